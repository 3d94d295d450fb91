/*
 * Renders one visit as a vertical timeline in a RecyclerView: the first row also shows the
 * check-in time, the last row also shows the check-out time, and each row in between shows
 * whichever sub-activity its VisitSubActivititModel carries (order, stock, free sample,
 * collection, return, supply, survey, custom form, brochure, feedback, geolocation, live image or
 * comment). onBindViewHolder first resets the recycled row, then checks each sub-activity in a
 * fixed order, calling a set* helper to fill the text, setVerifyClick to open the map screen, and
 * a listener that opens a detail screen. Visit-level values such as times, names, coordinates and
 * outcome come in once through the constructor and are shared by every row. Detail screens are
 * either started directly with FLAG_ACTIVITY_NEW_TASK or handed to the host through the onClick
 * interface.
 */
package com.fenratec.salestrendz.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.ActivityOnMapActivity;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Exit_CheckOutActivity;
import com.fenratec.salestrendz.FreeSamplePlacedDetailActivity;
import com.fenratec.salestrendz.OrderSuppliedItemHistoryActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ReturnDetailActivity;
import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.Stock.StockDetailsViewActivity;
import com.fenratec.salestrendz.Stock.model.SubmitStockModel;
import com.fenratec.salestrendz.Stock.model.ViewStockModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.Model_Brochure;
import com.fenratec.salestrendz.model.VisitCollectionModel;
import com.fenratec.salestrendz.model.VisitFeedbackModel;
import com.fenratec.salestrendz.model.VisitFreeSampleModel;
import com.fenratec.salestrendz.model.VisitGeoLocationModel;
import com.fenratec.salestrendz.model.VisitLiveImageModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;
import com.fenratec.salestrendz.model.Visit_OrderModel;
import com.fenratec.salestrendz.model.Visit_OrderSupply;
import com.fenratec.salestrendz.orderbooking.OrderPlaceDetailsNewActivity;
import com.fenratec.salestrendz.survey.SurveyResultActivity;
import com.fenratec.salestrendz.survey.model.SurveyModelQuestion;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every row uses the same inflated layout; each bind decides which sections of it are visible, so
 * all per-row state lives in stList and all visit-wide state lives in the fields below.
 */
public class VisitDetailsCustomerAdapter extends RecyclerView.Adapter<VisitDetailsCustomerAdapter.ViewHolder> {
    /**
     * Exit timestamp string of the visit; it is shown only on the last row and is also sent to the
     * checkout screen as visit_out_date_time after parsing with Utils.getDate.
     */
    String outTime;
    private int cust_id;
    String NextVisitDate;
    /**
     * When true, the entry row opens the map and the exit row opens the checkout screen; when
     * false, those rows are left non-clickable. Every constructor overwrites the default, and
     * onBindViewHolder unboxes it, so the argument passed in must not be null.
     */
    Boolean type_flag = false;
    /**
     * note takes the constructor's visit_outcome argument and visit_outCome takes the separate
     * visit_outCome argument; the checkout screen receives them as two different extras, Note and
     * "Visit outCome".
     */
    String note, Duration, visit_outimage, visit_outCome;
    /**
     * Passed to the map screen as the user's latitude and longitude when the entry row is tapped.
     */
    String visit_lat, visit_lon;
    /**
     * Passed to the map screen as the target latitude and longitude for the entry row, next to
     * visit_lat and visit_lon, which serve as the user position.
     */
    String visit_la, visit_ln;
    String NextVisitPurpose;
    /**
     * One element per row; getItemCount returns its size. Click listeners read it again at click
     * time using the position captured when the row was bound.
     */
    public List<VisitSubActivititModel> stList;
    Context context;
    String intime;
    String custName;
    String profilePic;
    String User_fname;
    /**
     * Receives the clicks the adapter does not handle itself: collections outside
     * SalesManSubActivity, custom forms and brochures.
     */
    private onClick onclick;
    /**
     * Static, so every constructor overwrites it and all adapter instances share whichever
     * preferences were passed last; it is read only when an order total is formatted as currency.
     */
    private static SharedPreferences mPRefs;
    /**
     * Visit-level verified flag; it picks the entry-row icon and both live-image icons, and null
     * is treated as not verified.
     */
    Boolean activityVerify;
    /**
     * Set only by the second constructor; with the first it stays null, and brochure clicks then
     * pass null to onclickPos.
     */
    VisitModel model;

    /**
     * Stores each argument in a field. The list reference is kept as it is, so changes the caller
     * makes to it appear only after the caller notifies the adapter.
     */
    public VisitDetailsCustomerAdapter(String profilePic, String visit_lat, String visit_lon, String user_fname, List<VisitSubActivititModel> stList, Context context
            , String intime, String outTime, Boolean activityVerify, String custName, String visit_la, String visit_ln, Boolean type, String duration,
                                       String nextVisitDate, String nextVisitPurpose, String visit_outimage, String visit_outcome, String visit_outCome, int cust_id, SharedPreferences mPRefs, onClick onclick) {
        super();
        this.profilePic = profilePic;
        this.NextVisitDate = nextVisitDate;
        this.NextVisitPurpose = nextVisitPurpose;
        this.User_fname = user_fname;
        this.visit_lat = visit_lat;
        this.visit_lon = visit_lon;
        this.stList = stList;
        this.onclick = onclick;
        this.context = context;
        this.intime = intime;
        this.outTime = outTime;
        this.custName = custName;
        this.visit_la = visit_la;
        this.visit_ln = visit_ln;
        this.activityVerify = activityVerify;
        this.type_flag = type;
        this.Duration = duration;
        this.note = visit_outcome;
        this.visit_outimage = visit_outimage;
        this.visit_outimage = visit_outimage;
        this.visit_outCome = visit_outCome;
        this.cust_id = cust_id;
        this.mPRefs = mPRefs;

    }

    /**
     * Same assignments as the first constructor, plus the VisitModel that brochure clicks forward
     * to onclickPos.
     */
    public VisitDetailsCustomerAdapter(String profilePic, String visit_lat, String visit_lon, String user_fname, List<VisitSubActivititModel> stList, Context context
            , String intime, String outTime, Boolean activityVerify, String custName, String visit_la, String visit_ln, Boolean type, String duration,
                                       String nextVisitDate, String nextVisitPurpose, String visit_outimage, String visit_outcome, String visit_outCome, int cust_id, SharedPreferences mPRefs, onClick onclick,
                                       VisitModel model) {
        super();
        this.profilePic = profilePic;
        this.NextVisitDate = nextVisitDate;
        this.NextVisitPurpose = nextVisitPurpose;
        this.User_fname = user_fname;
        this.visit_lat = visit_lat;
        this.visit_lon = visit_lon;
        this.stList = stList;
        this.onclick = onclick;
        this.context = context;
        this.intime = intime;
        this.outTime = outTime;
        this.custName = custName;
        this.visit_la = visit_la;
        this.visit_ln = visit_ln;
        this.activityVerify = activityVerify;
        this.type_flag = type;
        this.Duration = duration;
        this.note = visit_outcome;
        this.visit_outimage = visit_outimage;
        this.visit_outimage = visit_outimage;
        this.visit_outCome = visit_outCome;
        this.cust_id = cust_id;
        this.mPRefs = mPRefs;
        this.model = model;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent and not attached; RecyclerView attaches the returned view
        // itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.influted_visitdetails, null);
        return new ViewHolder(itemLayoutView);
    }

    /**
     * Replaces the view's click listener with one that opens ActivityOnMapActivity. user_lat and
     * user_lon become the user_latitude and user_longitude extras, and latitude and longitude
     * become the target. The name extras always come from the custName and User_fname fields, not
     * from cust_supp_name. Example: act_verify TRUE gives "Verified", FALSE gives "Not Verified",
     * and null leaves the activity_verified extra out.
     */
    private void setVerifyClick(View view, String module, String cust_supp_name, String cust_sup_type,
                                String user_lat, String user_lon, Boolean act_verify, String distance, String latitude, String longitude) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityOnMapActivity.class);
                intent.putExtra("module_name", module);
                intent.putExtra("user_name", User_fname);
                intent.putExtra("user_latitude", user_lat);
                intent.putExtra("user_longitude", user_lon);
                intent.putExtra("cust_sup_name", custName);
                intent.putExtra("cust_sup_type_name", cust_sup_type);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                if (act_verify != null) {
                    if (!act_verify.equals(""))
                        intent.putExtra("activity_verified", Boolean.valueOf(act_verify) ? "Verified" : "Not Verified");
                }
                // Every caller in this file passes "" for distance and for cust_sup_type, so those
                // extras always arrive empty.
                intent.putExtra("user_profile_pic", profilePic);
                intent.putExtra("distance", distance);
                // context may not be an Activity; the new-task flag lets startActivity run from
                // such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Binds a row in four steps: reset, entry row for position 0, one branch per sub-activity,
     * then the exit row for the last position. Stock, free sample, collection, return, supply,
     * survey, custom form, brochure, feedback, geolocation and comment all write to the same
     * orderstock section, img222 icon and linarstockimg listener. If one item carries several of
     * them, the later branch overwrites the earlier one; for example, an item with both stock and
     * survey shows the survey.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Holders are recycled, so optional sections are hidden first and a row shows only what
        // its own item sets. The order time and arrow image are shown again because the "No
        // Activities" case hides them.
        holder.rel_entry.setVisibility(View.GONE);
        holder.orderPlace.setVisibility(View.GONE);
        holder.orderstock.setVisibility(View.GONE);
        holder.rel_livePic.setVisibility(View.GONE);
        holder.tv_order_time.setVisibility(View.VISIBLE);
        holder.linerimg_order.setVisibility(View.VISIBLE);
        // Clears listeners that only some branches set, so a recycled row doesn't keep opening the
        // detail screen of the item it showed before.
        holder.linearplaceorder.setOnClickListener(null);
        holder.orderstock.setOnClickListener(null);
        holder.tv_stock_time.setOnClickListener(null);
        holder.linerimg_stock.setOnClickListener(null);
        holder.linarstockimg.setOnClickListener(null);

        // The first row also shows the visit entry time. Its item may still carry a sub-activity,
        // which the branches below render as on any other row.
        if (position == 0) {
            VisitSubActivititModel item = stList.get(position);
            holder.tv_entry.setText(Utils.getTimeString(Utils.getDate(intime)));
            holder.rel_entry.setVisibility(View.VISIBLE);
            holder.linerlayout.setClickable(false);

            // A NoActivity marker reuses the order section to show a "No Activities" label with
            // the generic icon, and hides the time and the arrow that would open order details.
            if (item != null && item.getNoActivity() != null) {
                holder.orderPlace.setVisibility(View.VISIBLE);
                holder.tv_ordername.setText("No Activities");
                holder.img2.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_activity));
                holder.tv_order_time.setVisibility(View.GONE);
                holder.tv_order_time.setVisibility(View.GONE);
                holder.linerimg_order.setVisibility(View.GONE);
            }

            // With type_flag set, tapping the entry opens the map with the visit coordinates, and
            // the icon reflects activityVerify, where null counts as not verified.
            if (type_flag) {
                holder.linerimg_order.setClickable(false);
                setVerifyClick(holder.linear_entry, "visit", custName, "", visit_lat, visit_lon,
                        activityVerify, "", visit_la, visit_ln);
                if (activityVerify != null && activityVerify) {
                    holder.img1.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.visit_act_verify));
                } else {
                    holder.img1.setImageDrawable(context.getResources().getDrawable(
                            R.drawable.visit_act_noverify));


                }


            } else {
                // Without type_flag, the entry shows the generic activity icon and no map listener
                // is attached here.
                holder.linerimg_order.setClickable(false);
                holder.img1.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_activity));


            }


        }


        // Order Place
        if (stList.get(position).getOrder_lst() != null) {


            // Order branch: the text comes from setOrderData, linearplaceorder opens the map using
            // the order coordinates as the user position, and linerimg_order opens the order
            // details by ord_id.
            VisitSubActivititModel subActivititModel = stList.get(position);
            setOrderData(holder, subActivititModel.getOrder_lst());
            Visit_OrderModel subActivititModel1 = subActivititModel.getOrder_lst();
            setVerifyClick(holder.linearplaceorder, subActivititModel1.getModule(), subActivititModel1.getCust_name(), "", subActivititModel1.getOrd_latitude()
                    , subActivititModel1.getOrd_longitude(), subActivititModel1.getActivity_verify(), "", subActivititModel1.getLatitude(), subActivititModel1.getLongitude());
            holder.linerimg_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderPlaceDetailsNewActivity.class);
                    // Reads the order again from stList at click time rather than using the local
                    // reference captured at bind.
                    intent.putExtra("order_id", stList.get(position).getOrder_lst().getOrd_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            // The order flag is a Boolean, and null is shown as not verified. img2 is the same
            // icon the "No Activities" case sets.
            if (subActivititModel1.getActivity_verify() != null && subActivititModel1.getActivity_verify()) {
                holder.img2.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_verify));
            } else {
                holder.img2.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_noverify));
            }
        }


        //Stock
        if (stList.get(position).getStockModel() != null) {
            // Stock branch: activity_verify is a String here, and only "true" in any letter case
            // counts as verified. For example, "TRUE" is verified, while "1" or null is not.
            setStockData(holder, stList.get(position).getStockModel());
            ViewStockModel subActivititModel = stList.get(position).getStockModel();

            setVerifyClick(holder.linarstockimg, subActivititModel.activity_module, subActivititModel.account_name, "",
                    subActivititModel.latitude, subActivititModel .longitude,
                    (subActivititModel.activity_verify != null && !subActivititModel.activity_verify.isEmpty() && subActivititModel.activity_verify.equalsIgnoreCase("true")) ? true : false,
                    "", subActivititModel.visit_latitude, subActivititModel.visit_longitude);
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, StockDetailsViewActivity.class);
                    // Concatenating with "" turns the ids into String extras whatever their field
                    // type.
                    intent.putExtra("account_id", "" + stList.get(position).getStockModel().account_id);
                    intent.putExtra("visit_id", "" + stList.get(position).getStockModel().visit_id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


            if (subActivititModel.activity_verify != null && !subActivititModel.activity_verify.isEmpty() && subActivititModel.activity_verify.equalsIgnoreCase("true")) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }


        }
        //Free sample
        if (stList.get(position).getFree_sample_lst() != null) {
            // Free sample branch: the map and arrow listeners are replaced, then setFreeSample
            // fills the shared section.
            VisitFreeSampleModel subActivititModel = stList.get(position).getFree_sample_lst();

            setVerifyClick(holder.linarstockimg, subActivititModel.getModule(), subActivititModel.getCust_name(), "",
                    subActivititModel.getFreesample_latitude(), subActivititModel.getFreesample_longitude(),
                    subActivititModel.getActivity_verify(), "", subActivititModel.getLatitude(), subActivititModel.getLongitude());
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, FreeSamplePlacedDetailActivity.class);
                    intent.putExtra("free_sample_id", stList.get(position).getFree_sample_lst().getSample_id());
                    intent.putExtra("user_fname", stList.get(position).getFree_sample_lst().getUser_fname());
                    intent.putExtra("add_dt", stList.get(position).getFree_sample_lst().getAdd_dt());
                    // The product list is put as a Serializable extra, so its runtime class must
                    // implement Serializable or the cast fails on click.
                    intent.putExtra("product_detail2", (Serializable) stList.get(position).getFree_sample_lst().getProducts());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            setFreeSample(holder, stList.get(position).getFree_sample_lst());

            if (subActivititModel.getActivity_verify() != null && subActivititModel.getActivity_verify()) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }
        }


        // Collection
        if (stList.get(position).getCust_collection_lst() != null) {
            // Collection branch: the map uses the collection coordinates as both user and target,
            // with an empty module and name, and always passes true, so the map shows "Verified"
            // whatever icon the row displays.
            setCollection(holder, stList.get(position).getCust_collection_lst());
            final VisitCollectionModel model = stList.get(position).getCust_collection_lst();
            setVerifyClick(holder.linarstockimg, "", "", "", String.valueOf(model.getColl_latitude()), String.valueOf(model.getColl_longitude()),
                    true, "", String.valueOf(model.getColl_latitude()), String.valueOf(model.getColl_longitude()));
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inside SalesManSubActivity, the collection screen opens directly with that
                    // activity's title; in any other host, the click goes to onClickCollection
                    // with this row's position and account id.
                    if (context instanceof SalesManSubActivity) {
                        Intent intent = new Intent(context, CollrctionsDetailActivity.class);
                        intent.putExtra("type_id", model.getCust_sup_id());
                        intent.putExtra("type", model.getCust_sup_type());
                        intent.putExtra("title", ((SalesManSubActivity) context).title);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        onclick.onClickCollection(position, model.getAccount_id());
                    }
                }
            });

            // Counts as verified when the string is "true" or "1" in any letter case; "0", "false"
            // or null shows the not-verified icon.
            if (model.getActivity_verify() != null && (model.getActivity_verify().equalsIgnoreCase("true") || model.getActivity_verify().equalsIgnoreCase("1"))) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }

        }

        // Returns
        if (stList.get(position).getCust_return_lst() != null) {
            // Return branch: setReturn fills the text, and the arrow opens the return details by
            // returns_id.
            setReturn(holder, stList.get(position).getCust_return_lst());
            Visit_OrderModel.Visit_OrderReturnModel model = stList.get(position).getCust_return_lst();
            setVerifyClick(holder.linarstockimg, model.getModule(), model.getCust_name(), "", model.getReturns_latitude(), model.getReturns_longitude(),
                    model.getActivity_verify(), "", model.getLatitude(), model.getLongitude());
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ReturnDetailActivity.class);
                    intent.putExtra("returns_id", stList.get(position).getCust_return_lst().getReturns_id());
                    // The name and date extras, together with the new-task flag, are added only
                    // when return info is present.
                    if (stList.get(position).getCust_return_lst().getCust_returns_info() != null) {
                        intent.putExtra("return_name", stList.get(position).getCust_return_lst().getCust_returns_info().getUser_fname());
                        intent.putExtra("return_date", stList.get(position).getCust_return_lst().getCust_returns_info().getReturns_date());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });

            if (model.getActivity_verify() != null && model.getActivity_verify()) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }
        }

        // Order suppply
        if (stList.get(position).getOrd_prod_supplied_lst() != null) {
            // Supply branch: the arrow opens the supplied-item history with invoice and product
            // details read from stList at click time.
            setProductSuppliy(holder, stList.get(position).getOrd_prod_supplied_lst());
            Visit_OrderSupply model = stList.get(position).getOrd_prod_supplied_lst();
            setVerifyClick(holder.linarstockimg, model.getModule(), "", "", model.getOrd_supplied_latitude(), model.getOrd_supplied_longitude(),
                    model.getActivity_verify(), "", model.getLatitude(), model.getLongitude());
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, OrderSuppliedItemHistoryActivity.class);
                    // The order id is held as a String and parsed here; a non-numeric id throws
                    // NumberFormatException when the arrow is tapped.
                    intent.putExtra("order_id", Integer.parseInt(stList.get(position).getOrd_prod_supplied_lst().getOrd_id()));
                    intent.putExtra("order_supplied_by", stList.get(position).getOrd_prod_supplied_lst().getUser_fname());
                    intent.putExtra("mdf_dt", stList.get(position).getOrd_prod_supplied_lst().getAdd_dt());
                    intent.putExtra("product2", (Serializable) stList.get(position).getOrd_prod_supplied_lst().getProduct());
                    intent.putExtra("invoice_no", stList.get(position).getOrd_prod_supplied_lst().getInvoice_no());
                    intent.putExtra("invoice_date", stList.get(position).getOrd_prod_supplied_lst().getInvoice_date());
                    intent.putExtra("comments", stList.get(position).getOrd_prod_supplied_lst().getComments());
                    intent.putExtra("lr_no", stList.get(position).getOrd_prod_supplied_lst().getLr_no());
                    intent.putExtra("invoice_amount", stList.get(position).getOrd_prod_supplied_lst().getInvoice_amount());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            if (model.getActivity_verify() != null && model.getActivity_verify()) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }
        }


        //Survey
        if (stList.get(position).getSurvey_lst() != null) {
            // Survey branch: both the time label and the arrow open the same results screen with a
            // map of ids marked as a customer view.
            setSurvey(holder, stList.get(position).getSurvey_lst());
            final SurveyModelQuestion.Survey model = stList.get(position).getSurvey_lst();
            setVerifyClick(holder.linarstockimg, model.getModule(), "", "",
                    model.getSurvey_latitude(), model.getSurvey_longitude(),
                    model.isActivity_verify(), "", model.getLatitude(), model.getLongitude());
            holder.tv_stock_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    // All map values are Strings; numeric ids are turned into Strings with
                    // String.valueOf or by concatenating with "".
                    map.put("user_id",String.valueOf(model.getCust_id()));
                    map.put("user_name",model.getCust_name());
                    map.put("user_type","customer");
                    map.put("account_id",""+model.getAccount_id());
                    map.put("visit_id",""+model.getVisit_id());
                    map.put("visit_type",""+model.getType());
                    map.put("selected_user_type_id",String.valueOf(model.getCust_type_id()));
                    Intent intent = new Intent(context, SurveyResultActivity.class);
                    intent.putExtra("selected_cust_type_id",model.getCust_type_id());
                    intent.putExtra("CallType", "customer_view");
                    intent.putExtra("model_View", model);
                    intent.putExtra("map", map).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("user_id",String.valueOf(model.getCust_id()));
                    map.put("user_name",model.getCust_name());
                    map.put("user_type","customer");
                    map.put("account_id",""+model.getAccount_id());
                    map.put("visit_id",""+model.getVisit_id());
                    map.put("visit_type",""+model.getType());
                    map.put("selected_user_type_id",String.valueOf(model.getCust_type_id()));
                    Intent intent = new Intent(context, SurveyResultActivity.class);
                    intent.putExtra("selected_cust_type_id",model.getCust_type_id());
                    intent.putExtra("CallType", "customer_view");
                    intent.putExtra("model_View", model);
                    intent.putExtra("map", map).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            // The survey flag is tested directly, so it is read as a plain boolean with no null
            // case.
            if (model.isActivity_verify()) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }

        }//Custom Form
        // Custom form branch: tapping the section hands the form to onClickForm, and the host
        // decides what to open.
        if (stList.get(position).getCustom_form_lst() != null) {
            setCustomForm(holder, stList.get(position).getCustom_form_lst());
            holder.orderstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick.onClickForm(stList.get(position).getCustom_form_lst());

                }
            });
            // Only "1" in any letter case counts as verified here, so a form flagged "true" shows
            // the not-verified icon.
            boolean ver =  stList.get(position).getCustom_form_lst().getActivity_verify() !=null && stList.get(position).getCustom_form_lst().getActivity_verify().equalsIgnoreCase("1")? true : false;
            setVerifyClick(holder.linarstockimg, stList.get(position).getCustom_form_lst().getModule(), stList.get(position).getCustom_form_lst().getCust_name(), "",
                    stList.get(position).getCustom_form_lst().getCustom_form_latitude(), stList.get(position).getCustom_form_lst().getCustom_form_longitude(), ver
                    , "", stList.get(position).getCustom_form_lst().getLatitude(), stList.get(position).getCustom_form_lst().getLongitude());
            if (ver) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }

        }//Brochure

        // Brochure branch: the section, the time label and the arrow all call onclickPos with this
        // row's item.
        if (stList.get(position).getBrochure_lst() != null) {
            setBrochure(holder, stList.get(position).getBrochure_lst());
            holder.orderstock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local brochure variable is declared further down, so model here is the
                    // adapter's VisitModel field, which is null if the first constructor was used.
                    onclick.onclickPos(stList.get(position), model);
                }
            });
            holder.tv_stock_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick.onclickPos(stList.get(position), model);
                }
            });
            holder.linerimg_stock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclick.onclickPos(stList.get(position), model);
                }
            });

            // The brochure coordinates are sent as both user and target position. The flag is
            // unboxed directly, so a null value would throw on bind.
            Model_Brochure model = stList.get(position).getBrochure_lst();
            setVerifyClick(holder.linarstockimg, "brochure", "", "",
                    model.getLatitude(), model.getLongitude(), model.getActivity_verify(),
                    "", model.getLatitude(), model.getLongitude());
            if (model.getActivity_verify()) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(R.drawable.visit_act_noverify));
            }
        }


        // Feedback
        if (stList.get(position).getFeedback_list() != null) {

            setFeedback(holder, stList.get(position).getFeedback_list());
        }

        //Visit Geolocation
        if (stList.get(position).getCust_geolocation_lst() != null) {
            setGeoLocation(holder, stList.get(position).getCust_geolocation_lst());
            if (stList.get(position).getCust_geolocation_lst().getActivity_verify() != null && stList.get(position).getCust_geolocation_lst().getActivity_verify().equalsIgnoreCase("true")) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_noverify));
            }
        }


        //Lead Geolocation
        if (stList.get(position).getLead_geolocation_lst() != null) {
            setGeoLocation(holder, stList.get(position).getLead_geolocation_lst());
            if (stList.get(position).getLead_geolocation_lst().getActivity_verify() != null && stList.get(position).getLead_geolocation_lst().getActivity_verify().equalsIgnoreCase("true")) {
                holder.img222.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_verify));
            } else {
                holder.img222.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_noverify));
            }
        }


        // live image
        if (stList.get(position).getCust_liveimage_lst() != null) {
            // Live image branch: img23 follows the visit-level activityVerify, while the map
            // listener uses the image's own flag parsed with Boolean.parseBoolean, so "True" is
            // verified and "1" is not.
            setLiveImage(holder, stList.get(position).getCust_liveimage_lst());
            if (activityVerify != null && activityVerify) {
                holder.img23.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_verify));
            } else {
                holder.img23.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_noverify));
            }
            VisitLiveImageModel model = stList.get(position).getCust_liveimage_lst();

           boolean ver =  model.getActivity_verify() !=null? Boolean.parseBoolean(model.getActivity_verify()) : false;
            setVerifyClick(holder.lineaarImage, stList.get(position).getCust_liveimage_lst().getModule(), model.getCust_name(), "",
                    model.getImg_latitude(), model.getImg_longitude(),ver
                    , "", model.getLatitude(), model.getLongitude());
            // The image tap acts only when the host is CustomerSubActivity; in any other host it
            // does nothing.
            holder.linerimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (context instanceof CustomerSubActivity) {
                        ((CustomerSubActivity) context).setMoveLiveImage();
                    }
                }
            });
        }
        // Lead live image follows the same rules as the customer live image above, with its own
        // model.
        if (stList.get(position).getLead_liveimage_lst() != null) {
            setLiveImage(holder, stList.get(position).getLead_liveimage_lst());
            if (activityVerify != null && activityVerify) {
                holder.img23.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_verify));
            } else {
                holder.img23.setImageDrawable(context.getResources().getDrawable(
                        R.drawable.visit_act_noverify));
            }
            VisitLiveImageModel model = stList.get(position).getLead_liveimage_lst();
            boolean ver =  model.getActivity_verify() !=null? Boolean.parseBoolean(model.getActivity_verify()) : false;

            setVerifyClick(holder.lineaarImage, stList.get(position).getLead_liveimage_lst().getModule(), model.getCust_name(), "",
                    model.getImg_latitude(), model.getImg_longitude(), ver
                    , "", model.getLatitude(), model.getLongitude());
            holder.linerimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof CustomerSubActivity) {
                        ((CustomerSubActivity) context).setMoveLiveImage();
                    }
                }
            });
        }

        // Comment branch: it runs after every other shared-section branch, so its "Feedback #"
        // text and time override any of them on the same item.
        if(stList.get(position).getCommentModel() !=null){
            holder.orderstock.setVisibility(View.VISIBLE);
            holder.tv_stock.setText("Feedback # " +stList.get(position).getCommentModel().getComment());
            holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(stList.get(position).getCommentModel().getAdd_dt())));
        }


        // The last row also shows the exit time. With a single-item list, row 0 shows both entry
        // and exit.
        if (position == stList.size() - 1) {
            holder.tv_exitTIme.setText(Utils.getTimeString(Utils.getDate(outTime)));
            System.out.println("Values in Exit ");
            holder.rel_exit.setVisibility(View.VISIBLE);
            if (type_flag) {

                holder.rel_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the checkout summary with the visit-wide values kept by the
                        // constructor; the exit time is passed as whatever Utils.getDate returns
                        // rather than as the raw string.
                        context.startActivity(new Intent(context, Exit_CheckOutActivity.class)
                                .putExtra("CustName", custName)
                                .putExtra("Visit outCome", visit_outCome)
                                .putExtra("visit_out_date_time", Utils.getDate(outTime))
                                .putExtra("Duration", Duration)
                                .putExtra("SaleManName", User_fname)
                                .putExtra("Note", note)
                                .putExtra("nextvisitdate", NextVisitDate)
                                .putExtra("nextvisitpurpose", NextVisitPurpose)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


                    }
                });


            } else {
                // Without type_flag, the exit row is shown but made non-clickable.
                holder.rel_exit.setClickable(false);
            }


        } else {
            System.out.println("Values in Exit Out");
            // Every row but the last hides the exit section, because it may be left visible by a
            // recycled last row.
            holder.rel_exit.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Entry and exit markers sit on the first and last sub-activity rows, so the count does
        // not add extra rows for them.
        return stList.size();

    }

    /**
     * Shows the order section labelled "Order <status>" with its time; the description line is
     * written only when the order has products.
     */
    private void setOrderData(ViewHolder holder, Visit_OrderModel order) {
        System.out.println("Set the Order## " + order.getStatus_name());
        holder.orderPlace.setVisibility(View.VISIBLE);
        holder.tv_ordername.setText("Order " + order.getStatus_name());
        holder.tv_order_time.setText(Utils.getTimeString(Utils.getDate(order.getAdd_dt())));
        if (order != null && order.getProducts() != null) {
            setOrderPlaceData(order, holder.order_desc);
        }
    }


    /**
     * Labels the shared section "Return #<id>", and the description shows the reason and the count
     * of returned products.
     */
    private void setReturn(ViewHolder holder, Visit_OrderModel.Visit_OrderReturnModel order) {
        System.out.println("Set the Order## " + order.getAdd_dt());
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Return # " + order.getReturns_id());
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(order.getAdd_dt())));
        setReturnFun(order.getCust_returns_info(), order.getReason(), holder.stockdesc);

    }


    /**
     * Labels the shared section with the feedback user id and shows the name, rating and comments
     * below.
     */
    private void setFeedback(ViewHolder holder, VisitFeedbackModel model) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Feedback # " + model.getFdbk_user_id());
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(model.getAdd_dt())));
        setFeedbackData(model, holder.stockdesc);
    }


    /**
     * Fills the live-image section, which is separate from the shared section, so a live image can
     * appear on the same row as a stock or order.
     */
    private void setLiveImage(ViewHolder holder, VisitLiveImageModel model) {
        holder.rel_livePic.setVisibility(View.VISIBLE);
        holder.tv_LiveImage.setText("Live Image # ");
        holder.tv_LiveTime.setText(Utils.getTimeString(Utils.getDate(model.getAdd_dt())));
        setLiveImagedata(model, holder);
    }

    /**
     * This overload fills the shared section's header; the two-argument TextView overload below
     * writes the coordinates.
     */
    private void setGeoLocation(ViewHolder holder, VisitGeoLocationModel model) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("GeoLocation # ");
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(model.getAdd_dt())));
        setGeoLocation(model, holder.stockdesc);

    }


    /**
     * Header shows the supplied order id; the body comes from setOrderSupplied.
     */
    private void setProductSuppliy(ViewHolder holder, Visit_OrderSupply orderSupply) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Product Supplied # " + orderSupply.getOrd_id());
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(orderSupply.getAdd_dt())));
        setOrderSupplied(orderSupply, holder.stockdesc);
    }


    /**
     * The body shows only the brochure name; the brochure time comes from add_dt.
     */
    private void setBrochure(ViewHolder holder, Model_Brochure orderCustomForm) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Brochure  ");
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(orderCustomForm.getAdd_dt())));
        holder.stockdesc.setText("Brochure Name " + orderCustomForm.getBrochure_name());
    }
    /**
     * The time comes from mdf_dt rather than add_dt, unlike the other sections.
     */
    private void setCustomForm(ViewHolder holder, CustomFormModel.CustomFormLstBean orderCustomForm) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Custom Form # " + orderCustomForm.getCustom_form_id());
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(orderCustomForm.getMdf_dt())));
        holder.stockdesc.setText(orderCustomForm.getForm_name());
    }

    /**
     * Header shows the survey id and the body its name, with the time from add_dt.
     */
    private void setSurvey(ViewHolder holder, SurveyModelQuestion.Survey survey) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Survey # " + survey.getSurvey_id());
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(survey.getAdd_dt())));
        holder.stockdesc.setText("Survey Name " + survey.getSurvey_name());
    }

    /**
     * The collection time comes from getDate, which the other models do not use.
     */
    private void setCollection(ViewHolder holder, VisitCollectionModel order) {
        System.out.println("Set the Order## " + order.getDate());
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Collection ");
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(order.getDate())));
        setCollectionData(order, holder.stockdesc);
    }

    private void setFreeSample(ViewHolder holder, VisitFreeSampleModel freeSample) {
        System.out.println("Set the Order## " + freeSample.getAdd_dt());
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Free Sample");
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(freeSample.getAdd_dt())));
        setProductFreeSample(freeSample.getProducts(), holder.stockdesc);
    }

    /**
     * Reads public fields of the stock model directly, and the body shows only the number of
     * products.
     */
    private void setStockData(ViewHolder holder, ViewStockModel stockModel) {
        holder.orderstock.setVisibility(View.VISIBLE);
        holder.tv_stock.setText("Order Stock");
        holder.tv_stock_time.setText(Utils.getTimeString(Utils.getDate(stockModel.add_dt)));
        setprod_qty_of_cust_stock(stockModel.products, holder.stockdesc);
    }


    /**
     * The user name is always set. The image loads only for a non-empty URL, with img_fullsize as
     * placeholder; otherwise imageview1 keeps whatever it showed before.
     */
    private void setLiveImagedata(VisitLiveImageModel model, ViewHolder viewHolder) {
        viewHolder.live_img_text.setText(model.getUser_fname());
        if (model.getLiveimage() != null && !model.getLiveimage().isEmpty()) {
            Picasso.with(context).load(model.getLiveimage()).placeholder(R.drawable.img_fullsize).into(viewHolder.imageview1);
        }
    }

    private void setGeoLocation(VisitGeoLocationModel order, TextView textView) {
        // Example: latitude 12.9 and longitude 77.6 give two lines, "Latitude: 12.9" and
        // "Longitude: 77.6".
        textView.setText("Latitude: " + order.getLatitude() + "\nLongitude: " + order.getLongitude());
    }


    private void setFeedbackData(VisitFeedbackModel feedbackModel, TextView textView) {

        // Example: name Ravi, rating 4 and comments Good give three lines, "User Name: Ravi",
        // "Rating: 4" and "Comments: Good".
        textView.setText("User Name: " + feedbackModel.getFdbk_user_name() + "\nRating: " + feedbackModel.getFdbk_rating() + "\nComments: " + feedbackModel.getFdbk_comments());

    }

    /**
     * Only the number of products reaches the screen. The loop needs getProduct to be non-null;
     * for example, two products give "Total product : 2" after the invoice amount, date and number
     * lines.
     */
    private void setOrderSupplied(Visit_OrderSupply order, TextView textView) {
        int count = 0;
        String product = "";
        for (Visit_OrderSupply.Product product1 : order.getProduct()) {
            count++;
            product += "\nProduct Name: " + product1.getProd_name();
        }

        textView.setText("Invoice amount: " + order.getInvoice_amount() + "\n" + "Invoice date: " + order.getInvoice_date() + "\n" + "Invoice invoice no: " + order.getInvoice_no() + "\n" +
                "Total product : " + count);
    }


    /**
     * returnInfo and its product list must be non-null for the loop. For example, the reason
     * "damaged" with three products gives "Reason: damaged" followed by "Total product no: 3" on
     * the next line.
     */
    private void setReturnFun(Visit_OrderModel.CustomerReturnInfo returnInfo, String reason, TextView textView) {
        int count = 0;
        String product = "";
        for (Visit_OrderModel.ProductQtyReturn product1 : returnInfo.getProd_qty_of_cust_returns()) {
            count++;
            product += "\nProduct Name: " + product1.getProd_name();
        }


        textView.setText("Reason: " + reason + " " + "\nTotal product no: " + count);
    }

    /**
     * Counts the products and formats the total as currency using the shared preferences. For
     * example, three products and a total of "1500" give "Order #<comp id>, <formatted
     * 1500.0>(3items)" followed by the supplier name line.
     */
    private void setOrderPlaceData(Visit_OrderModel order, TextView orderDesc) {
        String totalAmount = "";
        int count = 0;
        String product = "";
        for (Visit_OrderModel.Product product1 : order.getProducts()) {
            count++;
            product += "\nProduct Name: " + product1.getProd_name();
        }

        // A null or empty total leaves the amount blank; a non-numeric total makes
        // Double.parseDouble throw.
        if (order.getOrd_total_amount() != null && !order.getOrd_total_amount().equals("") && !order.getOrd_total_amount().isEmpty()) {
            totalAmount = Utils.getFormattedCurrencyString(mPRefs, Double.parseDouble(order.getOrd_total_amount()));
        }

        orderDesc.setText("Order #" + order.getComp_ord_id() + ", " + totalAmount + "(" + count + "items)\n" +
                "Supplier name: " + order.getSup_assigned_name());
    }


    /**
     * Joins the invoice ids with commas; for example, ids 12 and 15 give "Invoice Id: Invoice #12,
     * Invoice #15". An empty invoice list leaves the part after the label empty.
     */
    private void setCollectionData(VisitCollectionModel order, TextView textView) {
        List<String> collectionInvoices = new ArrayList<>();
        for (int i = 0; i < order.getCollection_invoices().size(); i++) {
            collectionInvoices.add("Invoice #" + order.getCollection_invoices().get(i).getInvoice_id());
        }
        textView.setText("TotalCollection: " + order.getColl_amount() + "\n" + "Invoice Id: " + TextUtils.join(", ", collectionInvoices));
    }


    /**
     * Shows only the product count; for example, two products give "Total product no: 2". The list
     * must be non-null.
     */
    private void setProductFreeSample(List<VisitFreeSampleModel.products> products, TextView orderDesc) {
        int count = 0;
        String product = "";
        for (VisitFreeSampleModel.products product1 : products) {
            count++;
            product += "ProductName: " + product1.getProd_name() + "\n";
        }

        orderDesc.setText("Total product no: " + count);
    }


    /**
     * Counts the stock products by iterating, so a null list throws, while an empty list shows
     * "Total product no: 0".
     */
    private void setprod_qty_of_cust_stock(List<SubmitStockModel.ProductModel> nameStocks, TextView orderDesc) {
        int count = 0;

        for (SubmitStockModel.ProductModel product1 : nameStocks) {
            count++;
        }

        orderDesc.setText("Total product no: " + count);
    }

    /**
     * Looks up every child view once, when the holder is created, so binding only sets text,
     * visibility, icons and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linerlayout, linerimg, linerimg_stock, linerimg_order;
        RelativeLayout rel_entry, orderPlace, rel_livePic,
                rel_exit, orderstock;
        ImageView img1, img2, img222, img23;
        TextView tv_entry, tv_exitTIme, tv_ordername, tv_order_time, order_desc, tv_LiveImage, tv_LiveTime, live_img_text,
                tv_exit, tv_stock_time, stockdesc, tv_stock;
        ImageView imageview1;
        LinearLayout lineaarImage, linear_entry, linear_exit, linearplaceorder, linarstockimg;

        public ViewHolder(View view) {
            super(view);
            linerlayout = (LinearLayout) view.findViewById(R.id.linerlayout);
            linerimg_stock = (LinearLayout) view.findViewById(R.id.linerimg_stock);
            linerimg_order = (LinearLayout) view.findViewById(R.id.linerimg_order);
            rel_entry = (RelativeLayout) view.findViewById(R.id.rel_entry);
            orderPlace = (RelativeLayout) view.findViewById(R.id.orderPlace);
            rel_livePic = (RelativeLayout) view.findViewById(R.id.rel_livePic);
            rel_exit = (RelativeLayout) view.findViewById(R.id.rel_exit);
            orderstock = (RelativeLayout) view.findViewById(R.id.orderstock);
            img1 = (ImageView) view.findViewById(R.id.img1);
            img23 = (ImageView) view.findViewById(R.id.img23);
            linear_entry = (LinearLayout) view.findViewById(R.id.linear_entry);
            linearplaceorder = (LinearLayout) view.findViewById(R.id.linearplaceorder);
            tv_entry = (TextView) view.findViewById(R.id.tv_entry);
            tv_exitTIme = (TextView) view.findViewById(R.id.tv_exitTIme);
            tv_ordername = (TextView) view.findViewById(R.id.tv_ordername);
            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
            order_desc = (TextView) view.findViewById(R.id.order_desc);
            img2 = (ImageView) view.findViewById(R.id.img2);
            img222 = (ImageView) view.findViewById(R.id.img222);
            lineaarImage = (LinearLayout) view.findViewById(R.id.lineaarImage);
            linerimg = (LinearLayout) view.findViewById(R.id.linerimg);
            tv_LiveImage = (TextView) view.findViewById(R.id.tv_LiveImage);
            tv_LiveTime = (TextView) view.findViewById(R.id.tv_LiveTime);
            live_img_text = (TextView) view.findViewById(R.id.live_img_text);
            imageview1 = (ImageView) view.findViewById(R.id.imageview1);
            tv_exit = (TextView) view.findViewById(R.id.tv_exit);
            tv_exitTIme = (TextView) view.findViewById(R.id.tv_exitTIme);
            linear_exit = (LinearLayout) view.findViewById(R.id.linear_exit);
            linarstockimg = (LinearLayout) view.findViewById(R.id.linarstockimg);
            tv_stock_time = (TextView) view.findViewById(R.id.tv_stock_time);
            stockdesc = (TextView) view.findViewById(R.id.stockdesc);
            tv_stock = (TextView) view.findViewById(R.id.tv_stock);
        }

    }

    /**
     * Callbacks for the clicks the host activity must handle; all three are invoked only from
     * listeners set in onBindViewHolder.
     */
    public interface onClick {
        /**
         * Called with the row position and the collection's account id, and only when the host is
         * not SalesManSubActivity.
         */
        void onClickCollection(int pos, int cust_id);

        /**
         * Called when the custom form section is tapped, with that row's form.
         */
        void onClickForm(CustomFormModel.CustomFormLstBean custom_form_lst);

        /**
         * Called from the three brochure listeners with the tapped row's item and the adapter's
         * VisitModel, which may be null.
         */
        void onclickPos(VisitSubActivititModel visitSubActivititModel, VisitModel visitModel);
    }
}
