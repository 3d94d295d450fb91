/*
 * Displays a live-tracking list with one row per DashBoardUserModel. Each row shows the user's
 * role, name, mobile number, visit count, a check-in/out line, a status dot, an initial letter and
 * a duration. The hosting AttendaceLiveTrackingActivity is shared state: rows read its resources
 * and report clicks to its dashboardItemClick. funFilter reads the activity's
 * dashBoardUserModelsList and passes the result to its setFilterAdaterView. A row click sends type
 * 0 and the attendance link sends type 1, so the activity tells the two apart by that number.
 */
package com.fenratec.salestrendz.adapter;

import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.dashBoard.AttendaceLiveTrackingActivity;
import com.fenratec.salestrendz.model.dashboard.DashBoardUserModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

public class DashboardILiveTrackingAdapter extends RecyclerView.Adapter<DashboardILiveTrackingAdapter.ViewHolder> {

    private static final String TAG = "DashboardItemsAdapter";
    /**
     * The list bound to rows. funFilter never reads it and filters the activity's
     * dashBoardUserModelsList instead.
     */
    private final List<DashBoardUserModel> list;
    private static final boolean firstTime = true;
    AttendaceLiveTrackingActivity linear;
    DateFormat format = new SimpleDateFormat("MM/dd/yyyy '@'hh:mm a");

    public interface DashboardItemListener {
        void dashboardItemClick(DashBoardUserModel item, int type);
    }

    public DashboardILiveTrackingAdapter(List<DashBoardUserModel> list, AttendaceLiveTrackingActivity linear) {
        this.list = list;
        this.linear = linear;
    }

    /**
     * Picks users from the activity's list by flag and hands them to setFilterAdaterView. When
     * isCheck is false, it passes null instead of a list. The second argument is true only for
     * flag 0, and a flag outside 0 to 3 passes nothing. The progress dialog is shown before the
     * work moves to a new thread.
     */
    public void funFilter(int flag,boolean isCheck){
        Utils.showProgressDialogwithoutcompa(linear,"");

        new Thread(new Runnable() {
            public void run() {
                // Collection streams need API level N, so the whole filtering body runs only on N
                // or newer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Flag 3 keeps users whose leave_status equals "approved", ignoring case. A
                    // null leave_status is skipped before the comparison.
                    if(flag==3){
                        if(isCheck){
                            List<DashBoardUserModel> dashBoardUserModels  =linear.dashBoardUserModelsList.stream()
                                    .filter(p -> p.leave_status!=null && p.leave_status.equalsIgnoreCase("approved"))
                                    .collect(Collectors.toList());
                            linear. setFilterAdaterView(dashBoardUserModels,false);
                        }else {
                            linear. setFilterAdaterView(null,false);
                        }

                    }else  if(flag==2){
                        if(isCheck){
                            // Flag 2 needs a non-null check-out time and a checkin_status of
                            // "inactive", ignoring case. A user with a check-out time but status
                            // "Active" is left out. Flag 1 below instead needs a non-null check-in
                            // time and status "active".
                            List<DashBoardUserModel> dashBoardUserModels  =linear.dashBoardUserModelsList.stream()
                                    .filter(p ->  p.checkout_date_time!=null&&  p.checkin_status!=null && p.checkin_status.equalsIgnoreCase("inactive"))
                                    .collect(Collectors.toList());
                            linear. setFilterAdaterView(dashBoardUserModels,false);
                        }else {
                            linear. setFilterAdaterView(null,false);
                        }
                    }else  if(flag==1){
                        if(isCheck){
                            List<DashBoardUserModel> dashBoardUserModels  =linear.dashBoardUserModelsList.stream()
                                    .filter(p -> p.checkin_date_time!=null && p.checkin_status!=null && p.checkin_status.equalsIgnoreCase("active"))
                                    .collect(Collectors.toList());
                            linear. setFilterAdaterView(dashBoardUserModels,false);
                        }else {
                            linear. setFilterAdaterView(null,false);
                        }
                    }else  if(flag==0){
                        if(isCheck){
                            // Flag 0 passes the activity's own list unfiltered.
                            linear. setFilterAdaterView(linear.dashBoardUserModelsList,true);
                        }else {
                            linear. setFilterAdaterView(null,true);
                        }
                    }
                }
            }
        }).start();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dashboardItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.livetrackingadapter, parent, false);
        return new ViewHolder(dashboardItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView visit_cnt, mobileno, time,name,title,checktitle,checkouttitle,txtLetter;
        RoundedImageView iv_icon;
        TextView tvViewAttendence;
        SwipeLayout swipeLayout;
        ImageView img_dot;
        RelativeLayout order_by_user_root_layout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img_dot=(ImageView) itemView.findViewById(R.id.img_dot);

            visit_cnt=(TextView) itemView.findViewById(R.id.visit_cnt);
            mobileno=(TextView) itemView.findViewById(R.id.mobileno);
            title=(TextView) itemView.findViewById(R.id.title);
            name=(TextView) itemView.findViewById(R.id.name);
            iv_icon=(RoundedImageView) itemView.findViewById(R.id.iv_icon);
            checktitle=(TextView) itemView.findViewById(R.id.checktitle);
            time = (TextView) itemView.findViewById(R.id.time);
            tvViewAttendence = (TextView) itemView.findViewById(R.id.tvViewAttendence);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            txtLetter=(TextView) itemView.findViewById(R.id.txtLetter);
            checkouttitle=(TextView) itemView.findViewById(R.id.checkouttitle);
            order_by_user_root_layout=(RelativeLayout) itemView.findViewById(R.id.order_by_user_root_layout);

        }

        public void bindView(DashBoardUserModel item, final int pos) {
            try {
                name.setSelected(true);
                title.setText(item.user_type_name);
                // Concatenating with "" gives setText a String, so the count shows as text.
                visit_cnt.setText(item.total_visit+"");
                name.setText(item.user_name);
                mobileno.setText("Mobile No: "+item.user_number);

                // A user is shown as Absent with no dot only when both times are null. Empty
                // strings do not count: an empty check-in with a null check-out takes the other
                // branch and reads "Check in/out:-" and " On Field".
                if(item.checkin_date_time==null&&item.checkout_date_time==null){

                    checktitle.setText("Check in/out:");
                    checkouttitle.setText("Absent");
                    checkouttitle.setTextColor(linear.getResources().getColor(R.color.red));

                    img_dot.setVisibility(View.GONE);

                }else{
                    img_dot.setVisibility(View.VISIBLE);


                    // A null or empty check-in time leaves only the label and the trailing dash.
                    // The check-out part goes to checkouttitle separately.
                    checktitle.setText("Check in/out:"+(item.checkin_date_time!=null && !item.checkin_date_time.isEmpty()?Utils.getConvertDatenew(item.checkin_date_time):"") +"-");

                    checkouttitle.setTextColor(linear.getResources().getColor(R.color.greentextcolor));
                    checktitle.setTextColor(linear.getResources().getColor(R.color.greentextcolor));


                    img_dot.setImageDrawable(linear.getResources().getDrawable(R.drawable.green_dot));

                    // A non-empty check-out time turns both texts dark red and the dot red.
                    // Otherwise the green set above stays and the row reads " On Field".
                    if((item.checkout_date_time!=null && !item.checkout_date_time.isEmpty())){
                        checkouttitle.setText(Utils.getConvertDatenew(item.checkout_date_time));
                        checkouttitle.setTextColor(linear.getResources().getColor(R.color.dark_red));
                        checktitle.setTextColor(linear.getResources().getColor(R.color.dark_red));
                        img_dot.setImageDrawable(linear.getResources().getDrawable(R.drawable.red_dot));
                    }else{
                        checkouttitle.setText(" On Field");
                    }
                }

                // The initial replaces the icon only for names of two or more characters. A null
                // or one-character name leaves both views untouched.
                if(item.user_name!=null && item.user_name.length()>1){
                    iv_icon.setVisibility(View.GONE);
                    txtLetter.setText(String.valueOf(item.user_name.charAt(0)));
                }

                // Utils.timeConversion turns duration_second into display text. A null result or
                // "00" shows an empty time.
                String times=Utils.timeConversion(item.duration_second);
                time.setText((times!=null&&!times.equalsIgnoreCase("00"))?times:"");

                // Type 0 marks a click on the whole row; the attendance link below sends type 1
                // with the same item.
                order_by_user_root_layout.setOnClickListener(view -> linear.dashboardItemClick(item,0));

                // Swiping is disabled: close the layout as soon as it starts opening
                swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                    @Override
                    public void onStartOpen(SwipeLayout layout) {
                        swipeLayout.close();
                    }

                    @Override
                    public void onOpen(SwipeLayout layout) {

                    }

                    @Override
                    public void onStartClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onClose(SwipeLayout layout) {

                    }

                    @Override
                    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                    }

                    @Override
                    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                    }
                });


                tvViewAttendence.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        linear.dashboardItemClick(item,1);
                    }
                });

            } catch (Exception e) {
                // Any exception during binding is logged and swallowed. The row keeps whatever was
                // set before the failure, and the list keeps working.
                Log.e(TAG, "Minimum number of dashboard item value requirement doesn't meet ", e);
            }
        }
    }
}
