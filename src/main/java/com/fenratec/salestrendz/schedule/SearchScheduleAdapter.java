/*
 * Renders a mixed list of route, user, account and lead rows in one checkbox layout and keeps
 * their ticks in step with the owning activity's mSelectAccount map. addDataaccount marks incoming
 * rows whose id is already in the map, so ticks survive a new search. onBindViewHolder picks the
 * row kind by instanceof, fills name, subtitle and a two-letter badge, and wires the checkbox to
 * add or remove the row's id in the map. User rows in the "for" mode and account rows opened with
 * typecome "addLead" act as single choice through singlePosition, and every click rebinds the
 * whole list.
 */
package com.fenratec.salestrendz.schedule;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.model.MyLead;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchScheduleAdapter extends RecyclerView.Adapter<SearchScheduleAdapter.ViewHolder> {
    /**
     * Only grows; the activity builds a new adapter for each search result rather than clearing
     * this list.
     */
    List<Object> listData = new ArrayList<>();
    SearchScheduleActivity activity;
    /**
     * Index of the one ticked row in the single-choice modes, or -1 when none is ticked; route and
     * lead rows never read it.
     */
    int singlePosition = -1;

    /**
     * The activity must be a SearchScheduleActivity, since the cast throws otherwise and every row
     * reads its intent and selection map.
     */
    public SearchScheduleAdapter(FragmentActivity activity) {
        this.activity = (SearchScheduleActivity) activity;
    }

    public void addDataaccount(List<Object> listData) {
        // Re-ticks rows the user chose in an earlier search; rows not in the map keep whatever
        // selection flag they already carry.
        for (Object data : listData) {
            if (data instanceof RoutesModel) {
                RoutesModel routes = (RoutesModel) data;
                if (activity.mSelectAccount.containsKey(routes.getRoute_id()))
                    routes.setSelected(true);
            } else if (data instanceof UserModel) {
                UserModel routes = (UserModel) data;
                if (activity.mSelectAccount.containsKey(routes.getUser_id()))
                    routes.setSelected(true);
            } else if (data instanceof RoutesModel) {
                RoutesModel routes = (RoutesModel) data;
                if (activity.mSelectAccount.containsKey(routes.getRoute_id()))
                    routes.setSelected(true);
            } else if (data instanceof Account_Model) {
                Account_Model accounts = (Account_Model) data;
                if (activity.mSelectAccount.containsKey(accounts.account_id))
                    accounts.isSelect = true;
            } else if (data instanceof MyLead.Leads) {
                MyLead.Leads leads = (MyLead.Leads) data;
                if (activity.mSelectAccount.containsKey(leads.getLeadId()))
                    leads.isSelect = true;
            }
        }
        // Items are appended after marking. For example, a route search returning three routes,
        // one already in the map, adds three rows with that one pre-checked.
        this.listData.addAll(listData);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row kind shares this one layout, so no view type is needed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchrouteadapter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // For each row kind, a click sets the model's flag and the map together, and the check
        // state shown always comes from the model flag, because recycled views still carry the
        // previous row's state.
        if (listData.get(position) instanceof RoutesModel) {
            final RoutesModel list = (RoutesModel) listData.get(position);
            holder.setIcon(list.getRoute_name());
            String capitalize = list.getRoute_name();
            holder.txtrouteName.setText(capitalize);
            holder.txtcustcount.setText(list.getOrg_name());
            holder.radio_select.setChecked(list.isSelected());
            // A CheckBox has already toggled when onClick runs, so isChecked gives the new state.
            holder.radio_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.radio_select.isChecked()) {
                        list.setSelected(true);
                        activity.mSelectAccount.put(list.getRoute_id(), list);
                    } else {
                        list.setSelected(false);
                        activity.mSelectAccount.remove(list.getRoute_id());
                    }

                    notifyDataSetChanged();
                }
            });
        } else if (listData.get(position) instanceof UserModel) {
            final UserModel list = (UserModel) listData.get(position);
            // Falls back to the login name when the first name is null.
            String capitalize = list.getUser_fname() == null ? list.getUser_name() : list.getUser_fname();
            holder.txtrouteName.setText(capitalize);
            String fName;
            if (list.getUser_fname() != null) {
                fName = list.getUser_fname();
            } else if (list.getUser_name() != null) {
                // Copying the login name into the first name means later binds of this row take
                // the first branch.
                list.setUser_fname(list.getUser_name());
                fName = list.getUser_name();
            } else {
                fName = "";
            }
            holder.setIcon(fName);
            holder.txtcustcount.setText(list.getUser_type_name());
            // In the single-choice "for" mode the stored flag is overridden: only the row at
            // singlePosition shows ticked. With no choice yet (-1), every row shows unticked,
            // including ones pre-marked by addDataaccount.
            if (activity.getIntent().getStringExtra("isType") != null) {
                if (activity.getIntent().getStringExtra("isType").equalsIgnoreCase("for")) {
                    if (singlePosition >= 0) {
                        if (singlePosition == position)
                            list.setSelected(true);
                        else
                            list.setSelected(false);
                    } else {
                        list.setSelected(false);
                    }
                }
            }
            holder.radio_select.setChecked(list.isSelected());
            holder.radio_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.radio_select.isChecked()) {
                        list.setSelected(true);
                        // Single choice keeps the map at one entry. For example, ticking user A
                        // and then user B clears A's id before B's is added.
                        if ("for".equalsIgnoreCase(activity.getIntent().getStringExtra("isType")))
                            activity.mSelectAccount.clear();
                        activity.mSelectAccount.put(list.getUser_id(), list);
                    } else {
                        list.setSelected(false);
                        activity.mSelectAccount.remove(list.getUser_id());
                    }

                    System.out.println("Value " + list.isSelected());
                    if (activity.getIntent().getStringExtra("isType") != null) {
                        if (activity.getIntent().getStringExtra("isType").equalsIgnoreCase("for")) {
                            // The position is the one captured when this row was bound. An
                            // untick clears it, so no row shows ticked.
                            singlePosition = holder.radio_select.isChecked() ? position : -1;
                        }
                    }
                    // Rebinding every row lets the override above untick the previously chosen
                    // one.
                    notifyDataSetChanged();
                }
            });
        } else if (listData.get(position) instanceof Account_Model) {
            final Account_Model list = (Account_Model) listData.get(position);
            String str = list.name;
            holder.txtrouteName.setText(str);
            holder.txtcustcount.setText(list.account_typeName);
            holder.setIcon(list.name);
            // The same single-choice rule for account rows when the screen was opened with
            // typecome "addLead".
            if (activity.getIntent().getStringExtra("typecome") != null) {
                if (activity.getIntent().getStringExtra("typecome").equalsIgnoreCase("addLead")) {
                    if (singlePosition >= 0) {
                        if (singlePosition == position)
                            list.isSelect = true;
                        else
                            list.isSelect = false;
                    } else {
                        list.isSelect = false;
                    }
                }
            }
            holder.radio_select.setChecked(list.isSelect);
            holder.radio_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.radio_select.isChecked()) {
                        list.isSelect = true;
                        // As with users, single choice empties the map so only this account stays
                        // selected.
                        if ("addLead".equalsIgnoreCase(activity.getIntent().getStringExtra("typecome")))
                            activity.mSelectAccount.clear();
                        activity.mSelectAccount.put(list.account_id, list);
                        Log.e("Select HashMap Size ", "" + activity.mSelectAccount.size());

                    } else {
                        list.isSelect = false;
                        activity.mSelectAccount.remove(list.account_id);
                        Log.e("Select HashMap Size ", "" + activity.mSelectAccount.size());

                    }
                    if (activity.getIntent().getStringExtra("typecome") != null) {
                        if (activity.getIntent().getStringExtra("typecome").equalsIgnoreCase("addLead")) {
                            singlePosition = holder.radio_select.isChecked() ? position : -1;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        } else if (listData.get(position) instanceof MyLead.Leads) {
            final MyLead.Leads list = (MyLead.Leads) listData.get(position);
            String LeadName = list.getLeadName();
            holder.txtrouteName.setText(LeadName);
            holder.txtcustcount.setText(list.getCompanyName());
            holder.setIcon(list.getLeadName());
            holder.radio_select.setChecked(list.isSelect);

            // Leads are multi-choice only: each tick adds its id and each untick removes it, with
            // no singlePosition check.
            holder.radio_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.radio_select.isChecked()) {
                        activity.mSelectAccount.put(list.getLeadId(), list);
                        list.isSelect = true;
                    } else {
                        activity.mSelectAccount.remove(list.getLeadId());
                        list.isSelect = false;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * Holds the row's name, subtitle, badge and checkbox views, looked up once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtrouteName, txtcustcount, txtLetter;
        CheckBox radio_select;

        public ViewHolder(View itemView) {
            super(itemView);
            txtrouteName = itemView.findViewById(R.id.txtrouteName);
            txtcustcount = itemView.findViewById(R.id.txtcustcount);
            txtLetter = itemView.findViewById(R.id.txtLetter);
            radio_select = itemView.findViewById(R.id.radio_select);

        }

        /**
         * Badge text is the first two characters, e.g. "Delhi" becomes "De"; shorter names are
         * shown whole, and null leaves the badge empty. Any exception while setting the text is
         * swallowed so the colour is still applied.
         */
        private void setIcon(String firstName) {
            try {
                if (firstName != null && firstName.length() >= 2) {
                    String letter = firstName.substring(0, 2);
                    txtLetter.setText(letter);
                } else
                    txtLetter.setText(firstName);
            } catch (Exception e) {
            }
            // A fresh random colour is picked on each bind, so a badge can change colour whenever
            // the list rebinds, such as after every checkbox click.
            txtLetter.setBackgroundColor(getRandomIconBackgroundColor());
        }

        private int getRandomIconBackgroundColor() {
            List account = new ArrayList<>();
            account.add(itemView.getContext().getResources().getColor(R.color.order_account_background_blue_teal));
            account.add(itemView.getContext().getResources().getColor(R.color.order_account_background_pink_dark));
            account.add(itemView.getContext().getResources().getColor(R.color.order_account_background_green_parrot));
            account.add(itemView.getContext().getResources().getColor(R.color.order_account_background_yellow_orange));

            Random rand = new Random();
            // nextInt(4) gives an index from 0 to 3, one of the four colours added above.
            int index = rand.nextInt(account.size());
            return (int) account.get(index);
        }
    }
}
