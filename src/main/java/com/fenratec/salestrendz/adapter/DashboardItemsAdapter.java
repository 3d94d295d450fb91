/*
 * Shows a dashboard list with two kinds of row: metric cards, each with a date-filter spinner and
 * up to four title/value pairs, and a check-in card. Each item's getViewType picks the row kind,
 * and both onCreateViewHolder and onBindViewHolder switch on that value. Metric cards read their
 * pairs from the item's LinkedHashMap in insertion order, and send clicks and user filter changes
 * to the DashboardItemListener. The check-in card takes a CheckStatusModel, copies its check-in
 * state into the given SharedPreferences, starts MyService_Event if it is not already running, and
 * sends button presses to the listener based on the stored CHECK_IN flag.
 */
package com.fenratec.salestrendz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.DateFilterUtils;
import com.fenratec.salestrendz.Utills.Logger;
import com.fenratec.salestrendz.Utills.MyService_Event;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.dashBoard.DashBoardMySelfDetailsActivity;
import com.fenratec.salestrendz.model.CheckStatusModel;
import com.fenratec.salestrendz.model.dashboard.NewDashboardItem;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to the class that
 * matches the item's view type.
 */
public class DashboardItemsAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DashboardItemsAdapter";

    /**
     * These values match what NewDashboardItem.getViewType returns: 1 for a metric card and 2 for
     * the check-in card.
     */
    private static final int LAYOUT_ONE = 1;
    private static final int LAYOUT_TWO = 2;
    /**
     * The caller's list is kept by reference, and every count and bind reads it directly.
     */
    private final List<NewDashboardItem> list;
    private final DashboardItemListener listener;

    /**
     * Used for string lookups, address lookup, toasts and starting the details activity.
     */
    Activity mactivity;
    /**
     * Holds the check-in keys (CHECK_IN, CHECK_IN_TIME and others) that setSalesManCheck writes
     * and the check-in button reads.
     */
    SharedPreferences mPRefs;
    private static final boolean firstTime = true;
    /**
     * Captured once when the adapter is built, so the "now" fallback for check-in time is the
     * adapter's creation time, not the bind time.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public DashboardItemsAdapter(List<NewDashboardItem> dashboardList, DashboardItemListener listener, FragmentActivity context, SharedPreferences mPRefs) {
        this.list = dashboardList;
        this.mactivity = context;
        this.mPRefs = mPRefs;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case LAYOUT_ONE:
                View viewOne = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_list_item, parent, false);
                holder = new ViewHolder(viewOne);
                break;
            case LAYOUT_TWO:
                View viewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.check_in_out_dashboardview, parent, false);
                holder = new CheckInView(viewTwo);
                break;
            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.dashboard_list_item, parent, false);
                holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch is on the item's type, not the holder's, so for a type other than 1 or 2
        // nothing is bound and the row keeps whatever it showed before.
        switch (list.get(position).getViewType()) {
            case LAYOUT_ONE:
                ViewHolder oneViewHolder = (ViewHolder) holder;
                oneViewHolder.bindView(list.get(position), listener, position);
                break;
            case LAYOUT_TWO:
                CheckInView viewTwoHolder = (CheckInView) holder;
                viewTwoHolder.bindView(list.get(position), listener, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps 1 and 2 to themselves and every other value to -1.
        switch (list.get(position).getViewType()) {
            case 1:
                return LAYOUT_ONE;
            case 2:
                return LAYOUT_TWO;
            default:
                return -1;
        }
    }

    /**
     * Metric-card holder; the spinner's adapter is built once per holder from the string array and
     * reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final CardView dashboardItemRootLayout;
        LinearLayout linear4;
        private final TextView title;
        private final Spinner dateFilterSpinner;
        String[] dateFilters;
        private final ArrayAdapter<String> adapter;
        private final TextView item1Title;
        private final TextView item2Title;
        private final TextView item3Title;
        private final TextView item4Title;
        private final TextView item1Value;
        private final TextView item2Value;
        private final TextView item3Value;
        private final TextView item4Value;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dashboardItemRootLayout = itemView.findViewById(R.id.dashboard_item_root_card_view);
            linear4 = itemView.findViewById(R.id.linear4);
            title = itemView.findViewById(R.id.dashboard_item_title);
            dateFilterSpinner = itemView.findViewById(R.id.dashboard_item_date_filters);
            //getting the date filters from the string resource
            dateFilters = itemView.getContext().getResources().getStringArray(R.array.date_filters_spinner_list);
            adapter = new ArrayAdapter<String>(itemView.getContext(), android.R.layout.simple_spinner_item, dateFilters);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
            dateFilterSpinner.setAdapter(adapter);
            item1Title = itemView.findViewById(R.id.item_1_title);
            item2Title = itemView.findViewById(R.id.item_2_title);
            item3Title = itemView.findViewById(R.id.item_3_title);
            item4Title = itemView.findViewById(R.id.item_4_title);
            item1Value = itemView.findViewById(R.id.item_1_value);
            item2Value = itemView.findViewById(R.id.item_2_value);
            item3Value = itemView.findViewById(R.id.item_3_value);
            item4Value = itemView.findViewById(R.id.item_4_value);
        }

        public void bindView(NewDashboardItem dashboardItem, DashboardItemListener listener, int i) {
            // A Spinner reports its initial selection through onItemSelected. This flag is raised
            // before the selection is set so the next callback for that selection is swallowed and
            // the listener hears only user changes.
            dashboardItem.setFirstTimeDateFilterSelected(true);
            title.setText(dashboardItem.getTitle());
            Log.i(TAG, "bindView: Selected DateFilter: " + dashboardItem.getDateFilter());
            // Falls back to index 0 when no label matches; the loop does not break, so the last
            // matching index wins.
            int position = 0;
            //selecting the spinner value to the date filter in the API
            for (int k = 0; k < dateFilters.length; k++) {
                // Each display label is converted to its API value and compared with the filter
                // stored on the item.
                if (DateFilterUtils.convertToApiViewDateFilter(dateFilterSpinner.getContext(), dateFilters[k]).equals(dashboardItem.getDateFilter())) {
                    position = k;
                }
            }
            dateFilterSpinner.setSelection(position);
            // Captured so that only a callback at the index set here counts as the initial one to
            // swallow.
            final int boundPosition = position;
            dateFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedFilter = DateFilterUtils.convertToApiViewDateFilter(parent.getContext(), parent.getItemAtPosition(position).toString());
                    // Every callback writes the converted label back into the item, including the
                    // swallowed initial one.
                    dashboardItem.setDateFilter(selectedFilter);
                    Logger.d("Aman", "First time date filter selected : " + dashboardItem.isFirstTimeDateFilterSelected());
                    // Example: the filter matches index 2, and the first callback arrives at 2, so
                    // the flag is cleared with no notification; a later user pick of 3 notifies. A
                    // first callback at any other index notifies at once.
                    if (dashboardItem.isFirstTimeDateFilterSelected() && position == boundPosition) {
                        dashboardItem.setFirstTimeDateFilterSelected(false);
                    } else {
                        dashboardItem.setFirstTimeDateFilterSelected(false);
                        listener.dashboardItemDateFilterItemSelected(dashboardItem);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The LinkedHashMap keeps insertion order, so the first three keys fill rows 1 to 3 in
            // the order the item added them.
            LinkedHashMap itemValuesHashmap = dashboardItem.getItemValuesHashmap();
            // When the map is null, nothing is bound and no click listener is set, so a recycled
            // holder keeps its earlier text and click handler.
            if (itemValuesHashmap != null && itemValuesHashmap.keySet() != null) {
                List list = new ArrayList<>(itemValuesHashmap.keySet());
                // Too few entries throws IndexOutOfBoundsException, and a value that is not a
                // CharSequence throws ClassCastException; both are caught below. Example: with two
                // entries, rows 1 and 2 are filled, row 3 keeps its earlier text, and linear4's
                // visibility is left unchanged.
                try {
                    item1Title.setText((CharSequence) list.get(0));
                    item1Value.setText((CharSequence) itemValuesHashmap.get(list.get(0)));

                    item2Title.setText((CharSequence) list.get(1));
                    item2Value.setText((CharSequence) itemValuesHashmap.get(list.get(1)));

                    item3Title.setText((CharSequence) list.get(2));
                    item3Value.setText((CharSequence) itemValuesHashmap.get(list.get(2)));

                    // The fourth row appears only when the title matches the live-tracking
                    // attendance string, ignoring case; every other card hides it even if the map
                    // has more entries.
                    if (dashboardItem.getTitle().equalsIgnoreCase(mactivity.getString(R.string.dashboard_title_LiveTracking_Attendance))) {

                        item4Title.setText((CharSequence) list.get(3));
                        item4Value.setText((CharSequence) itemValuesHashmap.get(list.get(3)));
                        linear4.setVisibility(View.VISIBLE);

                    } else {

                        linear4.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Minimum number of dashboard item value requirement doesn't meet ", e);
                }

                // Set after the try, so the card stays clickable even when the values failed to
                // fill.
                dashboardItemRootLayout.setOnClickListener(v -> listener.dashboardItemClick(dashboardItem));
            }
        }
    }

    /**
     * For "active" and "inactive" it shows the time and address, writes the prefs and starts the
     * service. "expired" changes nothing, and any other status shows a toast. In every case it
     * then calls setUIData and wires the buttons and the card.
     */
    private void setSalesManCheck(CheckStatusModel model, CheckInView oneViewHolder) {

        if (model != null && model.status != null) {
            if (model.status.equals("active")) {
                // The stored CHECK_IN_TIME is read before the write below, so this shows the
                // earlier stored time. A missing key or "0" shows the adapter's creation time
                // instead.
                oneViewHolder.txt_check_in_time.setText(Utils.getDateIn(mPRefs.getString("CHECK_IN_TIME", dateFormat.format(c.getTime())).equalsIgnoreCase("0") ? dateFormat.format(c.getTime()) : mPRefs.getString("CHECK_IN_TIME", dateFormat.format(c.getTime()))));
                try {
                    // An IOException or IndexOutOfBoundsException from the address lookup is
                    // caught, and the address text stays as it was.
                    oneViewHolder.txt_check_in_address.setText(Utils.getAddessFromLatLon(mactivity, Double.valueOf(model.checkin_lat),
                            Double.valueOf(model.checkin_lng)));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }


                // Copies the server state into prefs. CHECK_IN=true here makes the check-in button
                // take the check-out path.
                mPRefs.edit().putString("CHECK_IN_TIME", model.checkin_time).putString("CHECK_IN_LATITUDE", model.checkin_lat + "").putString("CHECK_IN_LONGITUDE", model.checkin_lng + "").putString("CHECK_IN_ADDRESS", "").putInt("is_selfie_checkin", model.is_selfie_checkin).putBoolean("CHECK_IN", true).apply();

                oneViewHolder.btn_check_in.setText("Check-in");
                oneViewHolder.btn_check_in.setEnabled(true);
                oneViewHolder.btn_check_in.setEnabled(true);

                // On API 26 and above a service started from the background must use
                // startForegroundService. Only this branch sets the "EVENT" action on the intent.
                Utils.setBackGroundLocationstartSerivce();
                if (!Utils.isMyServiceRunning(MyApplication.getApplicatonctx(), MyService_Event.class)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        MyApplication.getApplicatonctx().startForegroundService(new Intent(mactivity.getApplicationContext(), MyService_Event.class).setAction("EVENT"));
                    } else {
                        MyApplication.getApplicatonctx().startService(new Intent(mactivity.getApplicationContext(), MyService_Event.class).setAction("EVENT"));
                    }

                }
            } else if (model.status.equals("inactive")) {

                // Written before the time is read below, so this branch shows the model's
                // checkin_time unless it is "0". It also clears CHECK_IN_IMG.
                mPRefs.edit().putString("CHECK_IN_TIME", model.checkin_time).putString("CHECK_IN_LATITUDE", model.checkin_lat + "").putString("CHECK_IN_LONGITUDE", model.checkin_lng + "").putString("CHECK_IN_ADDRESS", "").putBoolean("CHECK_IN", false).putString("CHECK_IN_IMG", "").apply();


                oneViewHolder.txt_check_in_time.setText(Utils.getDateIn(mPRefs.getString("CHECK_IN_TIME", dateFormat.format(c.getTime())).equalsIgnoreCase("0") ? dateFormat.format(c.getTime()) : mPRefs.getString("CHECK_IN_TIME", dateFormat.format(c.getTime()))));
                try {
                    oneViewHolder.txt_check_in_address.setText(Utils.getAddessFromLatLon(mactivity, Double.valueOf(model.checkin_lat),
                            Double.valueOf(model.checkin_lng)));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                oneViewHolder.btn_check_in.setText("Check-in");
                oneViewHolder.btn_check_in.setEnabled(true);


                Utils.setBackGroundLocationstartSerivce();


                if (!Utils.isMyServiceRunning(MyApplication.getApplicatonctx(), MyService_Event.class)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        MyApplication.getApplicatonctx().startForegroundService(new Intent(mactivity.getApplicationContext(), MyService_Event.class));
                    } else {
                        MyApplication.getApplicatonctx().startService(new Intent(mactivity.getApplicationContext(), MyService_Event.class));
                    }
                }
            } else if (model.status.equals("expired")) {

            } else {
                // The listener wiring below still runs after the toast.
                Toast.makeText(mactivity, "Invalid user", Toast.LENGTH_LONG).show();
            }

        }
        // Called for every status, and also when status is null, after any pref writes above.
        listener.setUIData(oneViewHolder, false,model);
        oneViewHolder.btn_check_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing CHECK_IN key defaults to true, so with no stored state the button
                // calls dashboardCheckOut_Click.
                if (!mPRefs.getBoolean("CHECK_IN", true)) {
                    listener.dashboardCheckin_Click(oneViewHolder, true);
                } else {            //Call Check out
                    listener.dashboardCheckOut_Click(oneViewHolder, true);
                }
            }
        });

        oneViewHolder.btn_leave.setOnClickListener(view -> listener.markLeave());

        oneViewHolder.take_picture.setOnClickListener(view -> listener.dashboardTakePicture(oneViewHolder));
        oneViewHolder.txt_check_in_address.setSelected(true);


        // Opens DashBoardMySelfDetailsActivity directly instead of going through the listener.
        oneViewHolder.dashboard_item_root_card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mactivity.startActivity(new Intent(mactivity, DashBoardMySelfDetailsActivity.class));
            }
        });

    }

    /**
     * The fields are public so listener implementations can update these views in setUIData and
     * the click callbacks.
     */
    public class CheckInView extends RecyclerView.ViewHolder {
        public final Button btn_check_in;
        public final Button btn_leave;
        public Button take_picture;
        public final TextView txt_check_in_status;
        public final TextView txt_check_in_time;
        public final TextView txt_check_in_address;
        public CardView dashboard_item_root_card_view;
        public RoundedImageView iv_icon;

        public CheckInView(View itemView) {
            super(itemView);
            txt_check_in_status = itemView.findViewById(R.id.txt_check_in_status);
            txt_check_in_time = itemView.findViewById(R.id.txt_check_in_time);
            txt_check_in_address = itemView.findViewById(R.id.txt_check_in_address);
            btn_check_in = itemView.findViewById(R.id.btn_check_in);
            btn_leave = itemView.findViewById(R.id.btn_leave);
            take_picture = itemView.findViewById(R.id.take_picture);
            dashboard_item_root_card_view = itemView.findViewById(R.id.dashboard_item_root_card_view);
            iv_icon = itemView.findViewById(R.id.iv_icon);

        }

        /**
         * With a null model nothing is bound, so a recycled holder keeps its earlier text and
         * listeners.
         */
        public void bindView(NewDashboardItem viewTwo, DashboardItemListener listener, int i) {
            if (viewTwo.model != null) {

                setSalesManCheck(viewTwo.model, CheckInView.this);
            }
        }
    }

    /**
     * This adapter always passes true to the check-in and check-out callbacks, and false to
     * setUIData.
     */
    public interface DashboardItemListener {
        void dashboardItemClick(NewDashboardItem item);

        void dashboardItemDateFilterItemSelected(NewDashboardItem item);

        void setUIData(CheckInView viewT, boolean b, CheckStatusModel model);

        void markLeave();

        void dashboardCheckin_Click(CheckInView viewT, boolean b);

        void dashboardCheckOut_Click(CheckInView viewT, boolean b);

        void dashboardTakePicture(CheckInView viewT);

    }
}
