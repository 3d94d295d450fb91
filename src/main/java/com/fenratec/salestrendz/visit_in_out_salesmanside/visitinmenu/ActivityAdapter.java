/*
 * Shows the visit-in menu's activities as a RecyclerView list of cards, each with a label and an
 * icon picked from the activity id. onCreateViewHolder inflates influted_activityadapter into a
 * ViewHolder, and onBindViewHolder then sets the text, the icon and the card's click handler. A
 * tap passes the activity id to the presenter's sendactiviticlick, along with the customer,
 * supplier and type identifiers given to the constructor. Whether the tap reaches the presenter
 * depends on the visit type, a SharedPreferences flag and the account coordinates stored in the
 * database.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ViewHolder>  {

    /**
     * Both binding and click handlers read this list by position. The constructor keeps the
     * caller's list rather than a copy, so the caller must notify the adapter when it changes the
     * list.
     */
    public List<ModelActivity> listdata;
    Context context;
    /**
     * Every setDisableCarView call overwrites this with the location just loaded for Account_id,
     * so it carries nothing from one row to the next.
     */
    Account_Model selectAccountModel;
    DatabaseHandler db;
    /**
     * Used only as the key for db.getAccountLatLong.
     */
    int Account_id;
    SharedPreferences mPRefs;
    private String mvisitType;
    private String customerId;
    private String supplierId;
    private String cust_type_id;
    private String cust_sup_type;

    /**
     * The customer, supplier and type strings are only stored here, and are passed unchanged to
     * sendactiviticlick on every allowed tap.
     */
    public ActivityAdapter(Context context, List<ModelActivity> listdata ,VisitInMenuPresenter pResenter,String customerId,String supplierId,String cust_type_id,String cust_sup_type,DatabaseHandler db,int selectedAccountId, String mvisitType  ,SharedPreferences mPRefs) {
        this.listdata = listdata;
        this.db = db;
        this.Account_id = selectedAccountId;
        this.context = context;
        this.mPRefs = mPRefs;
        this.mvisitType = mvisitType;
        this.mPresenter = pResenter;
        this.customerId = customerId;
        this.supplierId = supplierId;
        this.cust_type_id = cust_type_id;
        this.cust_sup_type = cust_sup_type;
    }
    // Activities other than geolocation ("11") are only clickable once the account has a marked location
    public void setDisableCarView(ViewHolder holder, int pos){
        // The click handlers below also capture pos and look the item up again when tapped.
        String id = listdata.get(pos).activity_id;
        // The location is read again on every bind. Once a location is saved and the list is
        // rebound, the grey cards turn white and become clickable.
        selectAccountModel = db.getAccountLatLong(Account_id);
        // A null id takes the else branch, so that card is always clickable, just like id "11".
        if(id != null && !id.equalsIgnoreCase("11")) {
            // Both coordinates must be non-null and non-empty. For example, latitude "12.9" with
            // longitude "" still gives a grey card.
            if(selectAccountModel != null && selectAccountModel.latitude != null && selectAccountModel.longitude != null
                    && !selectAccountModel.latitude.isEmpty() && !selectAccountModel.longitude.isEmpty()) {

                // Every branch sets both the background and the listener, because a recycled
                // holder would otherwise keep the colour and handler of the row it showed before.
                holder.carview.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.carview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.sendactiviticlick(listdata.get(pos).getActivity_id(),customerId,supplierId,cust_type_id,cust_sup_type);
                    }
                });

            }else {
                holder.carview.setBackgroundColor(context.getResources().getColor(R.color.light_gray_color));
                holder.carview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In this state a tap only shows the toast and never reaches the
                        // presenter.
                        Toast.makeText(context, "Please Mark Geolocation For This Account To Continue With Other Activities !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            holder.carview.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.carview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.sendactiviticlick(listdata.get(pos).getActivity_id(),customerId,supplierId,cust_type_id,cust_sup_type);
                }
            });
        }

    }
    /**
     * Assigned in the constructor and used by every click handler and by the order-label lookup.
     */
    VisitInMenuPresenter mPresenter;
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.influted_activityadapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Expects a non-null activity_id. For id "2", the presenter's order label replaces the
        // stored name unless the label is null or empty.
        if (listdata.get(position).activity_id.equalsIgnoreCase("2")){
            String mOrderLabel = mPresenter.getOrderLabel();
            holder.tv_name.setText(mOrderLabel == null || mOrderLabel.isEmpty()?listdata.get(position).getActivity_name():mOrderLabel);
        }else
            holder.tv_name.setText(listdata.get(position).getActivity_name());
    // && binds tighter than ||, so the location check is skipped when the visit is "remote" or
    // when is_first_GeoLocation is false or unset. For example, a non-remote visit with the flag
    // true goes to setDisableCarView.
    if(mvisitType != null && mvisitType.equals("remote") || !mPRefs.getBoolean("is_first_GeoLocation",false)){
        holder.carview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.sendactiviticlick(listdata.get(position).getActivity_id(),customerId,supplierId,cust_type_id,cust_sup_type);
            }
        });

    }else {
        // Only this path can grey out a card or block its tap.
        setDisableCarView(holder,position);
    }
        // The icon is set whether or not the card is clickable.
        setIcon(listdata.get(position).getActivity_id(),holder.img_stock1);
    }

    private void setIcon(String activity_id, ImageView img_stock) {
        // The id must be non-null, because a switch on a null String throws NullPointerException.
        switch (activity_id) {
            case "1":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic1));
                break;
            case "2":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_orderx));
                break;
            case "3":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.stock3));
                break;
            case "4":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.return3));
                break;
            case "5":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.collection3));
                break;
            case "6":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.brochure3));
                break;
            case "7":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.feedbck3));
                break;
            case "8":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.survey3));
                break;
            case "9":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.free_sample3));
                break;
            case "10":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.supply3));
                break;
            case "11":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.geolocation3));
                break;
            case "12":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.download));
                break;
            case "13":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.cancel_order));
                break;
            case "14":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.checkbox_check));
                break;
            case "15":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_activities));
                break;
            case "16":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_camerax));
                break;
            case "17":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.h7_selected));
                break;
            case "18":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.a1));
                break;
            case "19":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_info));
                break;
            case "20":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.unassignedroute));
                break;
            case "21":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_app));
                break;case "22":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_phone));
                break;case "23":
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_edit));
                break;
            // Any id without a case, for example "24", gets the ic_qty_plus drawable.
            default:
                img_stock.setImageDrawable(context.getDrawable(R.drawable.ic_qty_plus));
                break;
        }
    }
    @Override
    public int getItemCount() {
        // Reads the current size of the shared list, so changes the caller makes show up after a
        // notify call.
        return listdata.size();
    }

    }
