/*
 * Lists device log entries as a timeline, choosing for each row between a check-in layout and a
 * regular entry layout. Each row is filled with the battery level, a time and the entry type. The
 * time text comes from gettimeSplit, which formats the raw datetime through Utils.getDate and
 * keeps the part after " at ". The static helpers convert minutes and meters for display and do
 * not use any adapter state.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.DeviceLog_Model;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public class Mobile_LogAdapter extends RecyclerView.Adapter<Mobile_LogAdapter.MyViewHolder> {
    Context context;
    /**
     * Kept by reference as passed in; the adapter reads from it on every bind but never changes
     * it.
     */
    List<DeviceLog_Model> listdata;
    String checkValues ;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_km,tv_title,tv_time,tv_bettery_percentage,tv_check_bettery_percentage,tv_checkin,tv_check_in_desc;
        ImageView img_second;
        RelativeLayout rel_secondView,Rel_checkinView;

        public MyViewHolder(View view) {
            super(view);
            Rel_checkinView=(RelativeLayout) view.findViewById(R.id.Rel_checkinView);
            tv_checkin=(TextView)view.findViewById(R.id.tv_checkin);
            tv_check_in_desc=(TextView)view.findViewById(R.id.tv_check_in_desc);

            tv_km = (TextView) view.findViewById(R.id.tv_km);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_bettery_percentage = (TextView) view.findViewById(R.id.tv_bettery_percentage);
            tv_check_bettery_percentage = (TextView) view.findViewById(R.id.tv_check_bettery_percentage);
            rel_secondView = (RelativeLayout) view.findViewById(R.id.rel_secondView);

        }
    }
    public Mobile_LogAdapter(List<DeviceLog_Model> listdata, Context ctx, boolean check) {
        this.listdata  =listdata;
        this.context = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps its XML layout
        // params while RecyclerView attaches it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mobile_history_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DeviceLog_Model deviceLog_model   = listdata.get(position);


        {
            // The first row always takes the check-in layout. Later rows take it only when their
            // type equals "checkin" ignoring case, so "CheckIn" also matches. Because position 0
            // is tested first, the first row's type is never compared.
            if (position==0 || deviceLog_model.getType().equalsIgnoreCase("checkin")){
                // Each branch sets the visibility of both containers, because a recycled holder
                // may still be showing the other layout.
                holder.rel_secondView.setVisibility(View.GONE);
                holder.Rel_checkinView.setVisibility(View.VISIBLE);
                // The (int) cast drops any fraction, so a battery value of 87.9 shows as "87%".
                holder.tv_check_bettery_percentage.setText(String.valueOf((int) deviceLog_model.getBattery()) + "%");
                try {
                    holder.tv_checkin.setText(getAmPmTime(gettimeSplit(deviceLog_model.getDatetime())));
                    holder.tv_check_in_desc.setText(deviceLog_model.getType());
                }catch (IndexOutOfBoundsException e){
                    // If the time lookup throws IndexOutOfBoundsException, the description is
                    // cleared instead of showing the type.
                    holder.tv_check_in_desc.setText("");
                    e.printStackTrace();
                }catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else{
                holder.tv_bettery_percentage.setText(String.valueOf((int) deviceLog_model.getBattery()) + "%");
                try {
                    holder.tv_title.setText(getAmPmTime(gettimeSplit(deviceLog_model.getDatetime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                holder.tv_time.setText(deviceLog_model.getType());
                holder.tv_km.setVisibility(View.GONE);
                holder.rel_secondView.setVisibility(View.VISIBLE);
                holder.Rel_checkinView.setVisibility(View.GONE);
                holder.tv_time.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Returns the text after the first " at " in the formatted date, so "X at 10:30 AM" gives
     * "10:30 AM". It returns null when Utils.getDate yields null, an empty string, or text without
     * " at ". Both the raw and the formatted values are printed to standard output.
     */
    public String gettimeSplit( String dateToFormat)  {
        System.out.println("Before Cha "+dateToFormat);
        String dateString = Utils.getDate(dateToFormat);
        System.out.println("After Cha "+dateString);
        if(dateString != null && !dateString.isEmpty()){
            String[] result = dateString.split(" at ");
            if(result != null && result.length > 1){
                return result[1];
            }
        }
        return null;
    }


    /**
     * Null or empty input gives an empty string. Any other text must parse as an integer, or
     * Integer.parseInt throws NumberFormatException.
     */
    public static String convertMinutesintohourse(String min) {
        if(min != null && !min.isEmpty()){
            return Utils.timeConversion(Integer.parseInt(min));
        } else{
            return "";
        }
    }

    /**
     * Divides by 1000 and rounds to two decimals, half-up. For example, 1234 m gives 1.23, and
     * 1235 m gives 1.24 because BigDecimal.valueOf works from the decimal text 1.235. A null
     * argument throws NullPointerException when it is unboxed.
     */
    public static double convertMeterToKilometer(Float mtr){
        Double mt = Double.valueOf(mtr);
        double value =  (mt / 1000);
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Returns its argument unchanged, so rows show exactly what gettimeSplit returned.
     */
    private String getAmPmTime(String time) throws ParseException {
        return time;
    }

    private String getAddress(double latitude, double longitude) throws IOException, IndexOutOfBoundsException {
        String strAdd = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
        if (addresses.size() > 0) {
            Address returnedAddress = addresses.get(0);
            strAdd = returnedAddress.getAddressLine(0);
        }
        strAdd = strAdd+" ";
        return strAdd;
    }
}
