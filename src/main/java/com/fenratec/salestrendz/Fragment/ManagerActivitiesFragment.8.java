package com.fenratec.salestrendz.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.fenratec.salestrendz.CollectionDetailActivity;
import com.fenratec.salestrendz.Exit_CheckOutActivity;
import com.fenratec.salestrendz.FreeSamplePlacedDetailActivity;
import com.fenratec.salestrendz.NewOrderHistoryActivity;
import com.fenratec.salestrendz.OrderSuppliedItemHistoryActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ReturnDetailActivity;
import com.fenratec.salestrendz.StockDetailActivity;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.CollectionModel;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.FreeSampleModel;
import com.fenratec.salestrendz.model.LiveImageModel;
import com.fenratec.salestrendz.model.OrderModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.model.SuppliedModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.squareup.picasso.Picasso;
import java.text.MessageFormat;

/**
 * Lists a manager's activities as expandable groups, with swipe-to-refresh and the supplier-visit
 * adapter's click callback.
 */
public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {

    int id;
    /**
     * Read by Utils.getFormattedCurrencyString when the order total is shown.
     */
    SharedPreferences mPRefs;


    // Builds and binds the rows for the child items of the activities list.
    private class ExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Must be set before the first getChildView call, since every layout is inflated through
         * it.
         */
        private LayoutInflater infalInflater;

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            final Object child = getChild(groupPosition, childPosition);
            // The child's runtime class must match the cast in the branch for this type. For
            // example, type 0 must be an OrderModel and type 11 a RemoteVisitModel, or the cast
            // throws ClassCastException.
            final int childType = getChildType(groupPosition, childPosition);
            final ViewHolder holder;

            // Only a fresh view is inflated and its holder filled. The holder is stored as the
            // view's tag for later reuse.
            if (convertView == null) {

                holder = new ViewHolder();

                switch (childType) {

                    case 0:
                        convertView = infalInflater.inflate(R.layout.new_order_ui_rowview, parent, false);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_order_name = (TextView) convertView.findViewById(R.id.txt_order_name);
                        holder.txt_orderby = (TextView) convertView.findViewById(R.id.txt_orderby);
                        holder.txt_order_status = (TextView) convertView.findViewById(R.id.txt_order_status);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_order_qty = (TextView) convertView.findViewById(R.id.txt_order_qty);
                        holder.txt_assign_supplier = (TextView) convertView.findViewById(R.id.txt_assign_supplier);
                        holder.iv_more = (ImageView) convertView.findViewById(R.id.iv_more);
                        holder.txt_line = (TextView) convertView.findViewById(R.id.txt_line);
                        holder.ll_order = (LinearLayout) convertView.findViewById(R.id.ll_order);
                        convertView.setTag(holder);
                        break;

                    case 1:
                        convertView = infalInflater.inflate(R.layout.rowview_stock, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.ll_row_stock = (LinearLayout) convertView.findViewById(R.id.ll_row_stock);
                        convertView.setTag(holder);
                        break;

                    case 2:
                        convertView = infalInflater.inflate(R.layout.rowviewactivity, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_custname = (TextView) convertView.findViewById(R.id.txt_custname);
                        holder.visit_recycleview_display = (RecyclerView) convertView.findViewById(R.id.recycleview_display);
                        holder.recycler_visitDetails = (RecyclerView) convertView.findViewById(R.id.recycler_visitDetails);
                        holder.iv_verify = (ImageButton) convertView.findViewById(R.id.iv_verify);
                        // Visit_tv_durationtime and tv_durationtime both point at the same
                        // R.id.tv_durationtime view.
                        holder.visit_tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.frameDurationdiffernt = (FrameLayout) convertView.findViewById(R.id.frameDurationdiffernt);
                        holder.cardnextvisittime = (CardView) convertView.findViewById(R.id.cardnextvisittime);
                        holder.tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.tv_durationtimediffent = (TextView) convertView.findViewById(R.id.tv_durationtimediffent);
                        holder.tv_nextvisitTime = (TextView) convertView.findViewById(R.id.tv_nextvisitTime);
                        holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
                        holder.img_open = (ImageView) convertView.findViewById(R.id.img_open);
                        holder.text_description = (TextView) convertView.findViewById(R.id.text_description);
                        holder.tv_readmore = (TextView) convertView.findViewById(R.id.tv_readmore);
                        holder.linear_description = (RelativeLayout) convertView.findViewById(R.id.linear_description);
                        holder.img_questionmark = (ImageView) convertView.findViewById(R.id.img_questionmark);
                        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
                        convertView.setTag(holder);
                        break;

                    case 3:
                        convertView = infalInflater.inflate(R.layout.row_view_return, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.ll_row_stock = (LinearLayout) convertView.findViewById(R.id.ll_row_stock);

                        convertView.setTag(holder);
                        break;

                    case 4:
                        convertView = infalInflater.inflate(R.layout.row_view_collection, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.llRowCollection = (LinearLayout) convertView.findViewById(R.id.ll_row_collection);
                        convertView.setTag(holder);
                        break;

                    case 5:
                        convertView = infalInflater.inflate(R.layout.row_view_supplied, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_visit);
                        convertView.setTag(holder);
                        break;

                    case 6:
                        // The feedback layout uses its own ids, which are stored in the shared
                        // txt_for and ll_visit holder fields.
                        convertView = infalInflater.inflate(R.layout.row_view_feedback, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_feedback_for);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_feedback);
                        convertView.setTag(holder);
                        break;

                    case 7:
                        convertView = infalInflater.inflate(R.layout.row_view_free_sample, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_freesample);
                        convertView.setTag(holder);
                        break;

                    case 8:
                        convertView = infalInflater.inflate(R.layout.row_view_live_image, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.ll_visit = (LinearLayout) convertView.findViewById(R.id.ll_live_image);
                        holder.iv_live_image = (ImageView) convertView.findViewById(R.id.iv_live_image);
                        convertView.setTag(holder);
                        break;

                    case 9:
                        convertView = infalInflater.inflate(R.layout.row_view_comment, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_readMore = (ReadMoreTextView) convertView.findViewById(R.id.txt_readMore);
                        holder.txt_comment = (TextView) convertView.findViewById(R.id.txt_comment);
                        holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
                        holder.tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        convertView.setTag(holder);
                        break;

                    // Type 11 reuses the visit layout. The fixed subtitle and the hidden question
                    // mark and description are applied once here at inflation. Recycled type-11
                    // views only ever return to type-11 rows, so these settings persist and are
                    // not repeated on bind.
                    case 11:
                        convertView = infalInflater.inflate(R.layout.rowviewactivity, parent, false);
                        holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
                        holder.txt_subtitle.setText("Remote Activity");
                        holder.img_questionmark = (ImageView) convertView.findViewById(R.id.img_questionmark);
                        holder.img_questionmark.setVisibility(View.GONE);
                        holder.txt_date = (TextView) convertView.findViewById(R.id.txt_date);
                        holder.txt_for = (TextView) convertView.findViewById(R.id.txt_for);
                        holder.txt_custname = (TextView) convertView.findViewById(R.id.txt_custname);
                        holder.visit_recycleview_display = (RecyclerView) convertView.findViewById(R.id.recycleview_display);
                        holder.recycler_visitDetails = (RecyclerView) convertView.findViewById(R.id.recycler_visitDetails);
                        holder.iv_verify = (ImageButton) convertView.findViewById(R.id.iv_verify);
                        holder.visit_tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        // Tv_dtitle is looked up only for type 11, and only the type-11 branch
                        // below reads it.
                        holder.tv_dtitle = (TextView) convertView.findViewById(R.id.tv_dtitle);
                        holder.frameDurationdiffernt = (FrameLayout) convertView.findViewById(R.id.frameDurationdiffernt);
                        holder.cardnextvisittime = (CardView) convertView.findViewById(R.id.cardnextvisittime);
                        holder.tv_durationtime = (TextView) convertView.findViewById(R.id.tv_durationtime);
                        holder.tv_durationtimediffent = (TextView) convertView.findViewById(R.id.tv_durationtimediffent);
                        holder.tv_nextvisitTime = (TextView) convertView.findViewById(R.id.tv_nextvisitTime);
                        holder.img_close = (ImageView) convertView.findViewById(R.id.img_close);
                        holder.img_open = (ImageView) convertView.findViewById(R.id.img_open);
                        holder.text_description = (TextView) convertView.findViewById(R.id.text_description);
                        holder.tv_readmore = (TextView) convertView.findViewById(R.id.tv_readmore);
                        holder.linear_description = (RelativeLayout) convertView.findViewById(R.id.linear_description);

                        holder.text_description.setVisibility(View.GONE);
                        holder.linear_description.setVisibility(View.GONE);
                        holder.tv_readmore.setVisibility(View.GONE);
                        holder.rl = (RelativeLayout) convertView.findViewById(R.id.rl);
                        convertView.setTag(holder);
                        break;
                }

            } else {
                // A recycled view always comes from the same child type, so this holder already
                // has the fields that the branch below for that type reads.
                holder = (ViewHolder) convertView.getTag();
            }

            if (childType == 0) {
                final OrderModel orderSupplyItems = (OrderModel) child;

                // A customer id of 0 marks an order without a customer, so the supplier name is
                // shown.
                if (orderSupplyItems.getOrder_cust_id() == 0) {
                    holder.txt_for.setText(orderSupplyItems.getOrder_sup_name());
                } else {
                    holder.txt_for.setText(orderSupplyItems.getOrder_cust_name());
                }

                holder.txt_date.setText(Utils.getDate(orderSupplyItems.getOrder_add_date()));
                // A comp_ord_id of 0 means the order id is shown instead. For example, comp_ord_id
                // 0 and order_id 57 give "Order # 57". MessageFormat formats numbers with locale
                // grouping, so 1234 shows as "Order # 1,234" in an English locale.
                holder.txt_order_name.setText(MessageFormat.format("Order # {0}", orderSupplyItems.getComp_ord_id() == 0 ? orderSupplyItems.getOrder_id() : orderSupplyItems.getComp_ord_id()));
                holder.txt_order_status.setText(orderSupplyItems.getOrder_status_name());
                // Order_fname must hold at least one character, because substring(0, 1) throws
                // StringIndexOutOfBoundsException on an empty string. The name is shown with only
                // the first letter capitalised, so "aBC" becomes "Abc".
                holder.txt_orderby.setText(Utils.fromHtml("<u><font color=#757575>Order placed by</font></u> " + orderSupplyItems.getOrder_fname().substring(0, 1).toUpperCase() + orderSupplyItems.getOrder_fname().substring(1).toLowerCase()));
                if (!orderSupplyItems.getAssign_sup_name().isEmpty()) {
                    // Same capitalisation as the order-by name, so "xYZ" becomes "Xyz". It is
                    // reached only for a non-empty name, so substring(0, 1) is safe here.
                    holder.txt_assign_supplier.setText(MessageFormat.format("{0}{1}", orderSupplyItems.getAssign_sup_name().substring(0, 1).toUpperCase(), orderSupplyItems.getAssign_sup_name().substring(1).toLowerCase()));
                } else {
                    // The text is cleared explicitly because a recycled row would otherwise keep
                    // the previous order's supplier.
                    holder.txt_assign_supplier.setText("");
                }

                // Quantity and amount are joined without a separator. A quantity of 3 gives "items
                // •3" directly followed by the formatted currency string from mPRefs.
                holder.txt_order_qty.setText("items \u2022" + orderSupplyItems.getTotal_qty() + Utils.getFormattedCurrencyString(mPRefs, orderSupplyItems.getOrd_total_amount()));
                holder.iv_more.setVisibility(View.GONE);

                // The listener is replaced on every bind so a tap opens the order currently shown
                // in this row, not one from an earlier use of the view.
                holder.ll_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in_order_history = new Intent(getActivity(), NewOrderHistoryActivity.class);
                        in_order_history.putExtra("order_id", orderSupplyItems.getOrder_id());
                        startActivity(in_order_history);
                    }
                });
            } else if (childType == 1) {
                final StockModel model = (StockModel) child;
                holder.txt_subtitle.setText("by: " + model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                // An empty customer name means the stock entry belongs to a supplier. getCust_name
                // must be non-null for isEmpty to run.
                if (model.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }

                holder.ll_row_stock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), StockDetailActivity.class);
                        in.putExtra("stock_id", model.getStock_id());
                        startActivity(in);
                    }
                });
            } else if (childType == 2) {
                try {
                    final VisitModel model = (VisitModel) child;

                    holder.txt_for.setText(model.getUser_fname());
                    holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                    holder.txt_custname.setVisibility(View.GONE);
                    if (model.getModule() != null && model.getModule().equals("supplier_visit_lst")) {
                        holder.txt_for.setText("Supplier name" + model.getSup_name());
                    } else {
                        holder.txt_for.setText("Customer name " + model.getCust_name());
                    }
                    String value_getTimeSTART_INPUT_VISIT, value_getTimeEND_OUTPUT_VISIT;
                    value_getTimeSTART_INPUT_VISIT = model.getVisit_intime();
                    value_getTimeEND_OUTPUT_VISIT = model.getVisit_outtime();
                    System.out.println("ValuesGetDateIN" + value_getTimeSTART_INPUT_VISIT + "out dateout  " + value_getTimeEND_OUTPUT_VISIT);

                    String startdate = Utils.getvisitTime(value_getTimeSTART_INPUT_VISIT);
                    String enddate = Utils.getvisitTime(value_getTimeEND_OUTPUT_VISIT);
                    holder.tv_durationtime.setText("Duration: " + startdate + " - " + enddate);
                    System.out.println("ValuesGetDate " + startdate + "out date " + enddate);
                    holder.linear_description.setVisibility(View.GONE);
                    // A note counts as absent when it is null, empty, or the literal text "null".
                    // Only other values fill and show the description block.
                    if (model.getNote() == null || model.getNote().isEmpty() || model.getNote().equals("") || model.getNote().equals("null")) {
                        holder.linear_description.setVisibility(View.GONE);
                    } else {
                        setDescrption(model.getNote(), holder.tv_readmore, holder.text_description);
                        holder.linear_description.setVisibility(View.VISIBLE);
                    }
                    holder.img_questionmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String getValuerc;
                            if (model.getModule() != null && model.getModule().equals("supplier_visit_lst")) {
                                getValuerc = model.getSup_name();
                            } else {
                                getValuerc = model.getCust_name();
                            }
                            // The extra keys, including "Visit outCome" with its space, must match
                            // the names Exit_CheckOutActivity reads them by.
                            getActivity().startActivity(new Intent(getContext(), Exit_CheckOutActivity.class).
                                    putExtra("CustName", getValuerc).
                                    putExtra("Visit outCome", model.getVisit_outcome()).
                                    putExtra("visit_out_date_time", Utils.getDate(model.getVisit_outtime())).
                                    putExtra("Duration", model.getDuration()).
                                    putExtra("SaleManName", model.getUser_fname()).
                                    putExtra("Note", model.getNote()).
                                    putExtra("nextvisitdate", model.getNext_visit_datetime()).
                                    putExtra("nextvisitpurpose", model.getNext_visit_purpose()));
                        }
                    });

                    // The next-visit card is shown only when a next-visit date string is present.
                    // Otherwise it is hidden so recycled rows do not keep an old date.
                    if (model.getNext_visit_datetime() == null || model.getNext_visit_datetime().equals("") || model.getNext_visit_datetime().isEmpty()) {
                        holder.cardnextvisittime.setVisibility(View.GONE);
                    } else {
                        holder.cardnextvisittime.setVisibility(View.VISIBLE);
                        holder.tv_nextvisitTime.setText(model.getNext_visit_datetime());
                    }
                    // The duration frame is made visible only when a non-empty duration exists.
                    if (model.getDuration() == null || model.getDuration().isEmpty() || model.getDuration().equals("")) {
                    } else {
                        holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                        holder.tv_durationtimediffent.setText(model.getDuration());
                    }
                    // Every bind resets the row to its collapsed state: details list hidden,
                    // summary list shown, close icon hidden. This matters because the view may be
                    // recycled from an expanded row.
                    holder.recycler_visitDetails.setVisibility(View.GONE);
                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                    holder.img_close.setVisibility(View.GONE);

                    // A one-element array lets both anonymous listeners change the same flag. A
                    // new flag is created on every bind, so a reused row always starts collapsed,
                    // matching the visibility reset just above.
                    final Boolean[] flag = {false};
                    final ViewHolder finalHolder = holder;
                    holder.img_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first tap expands the row and rebuilds the details list from the
                            // model, and the next tap collapses it. The details are filled again
                            // on every expand, not cached.
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                                // The supplier sub-activity list is used only when the module is
                                // "supplier_visit_lst" and the list has at least one entry. An
                                // empty or null list falls through to the general details.
                                if (model.getModule() != null && model.getModule().equals("supplier_visit_lst") && model.getSuplliper_sub_activities() != null && model.getSuplliper_sub_activities().size() > 0) {
                                    setSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);

                            }
                        }
                    });
                    // Shares the flag with img_open, so a tap on either icon toggles the same
                    // state for this row.
                    holder.img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                if (model.getModule() != null && model.getModule().equals("supplier_visit_lst") && model.getSuplliper_sub_activities() != null && model.getSuplliper_sub_activities().size() > 0) {
                                    setSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The summary list is filled on every bind, whether or not the row is
                    // expanded.
                    setDisplayRecyview(holder.visit_recycleview_display, model);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                } catch (NullPointerException nullpointer) {
                    nullpointer.printStackTrace();
                }
            } else if (childType == 11) {
                try {
                    final RemoteVisitModel model = (RemoteVisitModel) child;
                    holder.txt_for.setText("by " + model.getUser_fname());
                    holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                    holder.txt_custname.setText(model.getCust_name());
                    if (model.getModule() != null && model.getModule().equals("supplier_visit_lst")) {
                        holder.txt_for.setText("by " + model.getCust_name());
                    } else {
                        holder.txt_for.setText("by " + model.getCust_name());
                    }
                    holder.txt_custname.setVisibility(View.GONE);

                    String value_getTimeSTART_INPUT_VISIT, value_getTimeEND_OUTPUT_VISIT;
                    value_getTimeSTART_INPUT_VISIT = model.getRemote_intime();
                    value_getTimeEND_OUTPUT_VISIT = model.getRemote_outtime();
                    System.out.println("Remote ValuesGetDateIN" + value_getTimeSTART_INPUT_VISIT + "out dateout  " + value_getTimeEND_OUTPUT_VISIT);

                    String startdate = Utils.getvisitTime(value_getTimeSTART_INPUT_VISIT);
                    String enddate = Utils.getvisitTime(value_getTimeEND_OUTPUT_VISIT);
                    holder.tv_durationtime.setText("Duration: " + startdate + " - " + enddate);
                    System.out.println("ValuesGetDate " + startdate + "out date " + enddate);
                    // Remote rows never show the next-visit card or the duration title.
                    holder.cardnextvisittime.setVisibility(View.GONE);
                    holder.tv_dtitle.setVisibility(View.GONE);
                    if (model.getDuration() == null || model.getDuration().isEmpty() || model.getDuration().equals("")) {
                    } else {
                        holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                        holder.tv_durationtimediffent.setText(model.getDuration());
                    }
                    holder.recycler_visitDetails.setVisibility(View.GONE);
                    holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                    holder.img_close.setVisibility(View.GONE);

                    final Boolean[] flag = {false};
                    final ViewHolder finalHolder = holder;
                    holder.img_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                                // Remote rows check "supplier_remote_lst", not the
                                // "supplier_visit_lst" used by visit rows. Each model carries its
                                // own module value.
                                if (model.getModule() != null && model.getModule().equals("supplier_remote_lst") && model.getSuppliersub_activities() != null && model.getSuppliersub_activities().size() > 0) {
                                    setRemoteSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRemoteRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    // Shares the flag with img_open, so a tap on either icon toggles the same
                    // state for this row.
                    holder.img_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!flag[0]) {
                                flag[0] = true;
                                finalHolder.recycler_visitDetails.setVisibility(View.GONE);
                                finalHolder.visit_recycleview_display.setVisibility(View.VISIBLE);
                                if (model.getModule() != null && model.getModule().equals("supplier_remote_lst") && model.getSuppliersub_activities() != null && model.getSuppliersub_activities().size() > 0) {
                                    setRemoteSupplierRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                } else {
                                    setRemoteRecyviewDetails(finalHolder.recycler_visitDetails, model);
                                }
                            } else {
                                flag[0] = false;
                                finalHolder.recycler_visitDetails.setVisibility(View.VISIBLE);
                                finalHolder.visit_recycleview_display.setVisibility(View.GONE);
                            }
                        }
                    });
                    // The summary list is filled on every bind, whether or not the row is
                    // expanded.
                    setRemoteDisplayRecyview(holder.visit_recycleview_display, model);
                } catch (ArrayIndexOutOfBoundsException exception) {
                    exception.printStackTrace();
                }
            } else if (childType == 3) {
                final ReturnModel model = (ReturnModel) child;

                holder.txt_subtitle.setText("by: " + model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                // An empty customer name shows the supplier instead. Both ids are passed on, so
                // the detail screen gets whichever side applies.
                if (model.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }

                holder.ll_row_stock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen receives the ids and header fields through these
                        // extras, and the keys must match the names it reads.
                        Intent in = new Intent(getContext(), ReturnDetailActivity.class);
                        in.putExtra("selected_sup_id", model.getSup_id());
                        in.putExtra("selected_cust_id", model.getCust_id());
                        in.putExtra("returns_id", model.getReturns_id());
                        in.putExtra("return_name", model.getUser_fname());
                        in.putExtra("return_date", model.getReturns_date());
                        startActivity(in);
                    }
                });
            } else if (childType == 4) {
                final CollectionModel collectionModel = (CollectionModel) child;

                holder.txt_subtitle.setText("by: " + collectionModel.getUser_fname());
                holder.txt_date.setText(Utils.getDate(collectionModel.getAdd_dt()));
                // An empty customer name means the collection was made from a supplier.
                if (collectionModel.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + collectionModel.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + collectionModel.getCust_name());
                }

                holder.llRowCollection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent in = new Intent(getContext(), CollectionDetailActivity.class);
                        in.putExtra("coll_id", collectionModel.getColl_id());
                        startActivity(in);
                    }
                });
            } else if (childType == 5) {
                final SuppliedModel model = (SuppliedModel) child;
                holder.txt_subtitle.setText("by: " + model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                // Supplied rows mark a missing customer with the literal text "null", not an empty
                // string, so that value is checked here.
                if ((model.getCust_name()).contentEquals("null")) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }
                holder.ll_visit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // All supplied details travel as extras, so the keys here must match those
                        // read by OrderSuppliedItemHistoryActivity.
                        Intent in_order_history = new Intent(getContext(), OrderSuppliedItemHistoryActivity.class);
                        in_order_history.putExtra("order_id", model.getOrd_id());
                        in_order_history.putExtra("order_supplied_by", model.getUser_fname());
                        in_order_history.putExtra("mdf_dt", model.getAdd_dt());
                        in_order_history.putExtra("product", model.getProduct());
                        in_order_history.putExtra("invoice_no", model.getInvoice_no());
                        in_order_history.putExtra("invoice_date", model.getInvoice_date());
                        in_order_history.putExtra("comments", model.getComments());
                        in_order_history.putExtra("lr_no", model.getLr_no());
                        in_order_history.putExtra("invoice_amount", model.getInvoice_amount());
                        startActivity(in_order_history);

                    }
                });
            } else if (childType == 7) {
                final FreeSampleModel model = (FreeSampleModel) child;
                holder.txt_subtitle.setText(model.getUser_fname());
                holder.txt_date.setText(Utils.getDate(model.getAdd_dt()));
                // An empty customer name means the sample went to a supplier.
                if (model.getCust_name().isEmpty()) {
                    holder.txt_for.setText("For: " + model.getSup_name());
                } else {
                    holder.txt_for.setText("For: " + model.getCust_name());
                }
                holder.ll_visit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sample id, author, date and products are all sent, and the keys must
                        // match FreeSamplePlacedDetailActivity.
                        Intent in = new Intent(getContext(), FreeSamplePlacedDetailActivity.class);
                        in.putExtra("free_sample_id", model.getSample_id());
                        in.putExtra("user_fname", model.getUser_fname());
                        in.putExtra("add_dt", model.getAdd_dt());
                        in.putExtra("product_detail", model.getProduct_detail());
                        startActivity(in);

                    }
                });

            } else if (childType == 8) {
                final LiveImageModel liveImageModel = (LiveImageModel) child;
                holder.txt_subtitle.setText(liveImageModel.getUser_fname());
                holder.txt_date.setText(Utils.getDate(liveImageModel.getAdd_dt()));
                // A non-zero customer id takes precedence over the supplier. If both ids are 0,
                // the for-text is not set in this bind.
                if (liveImageModel.getCust_id() != 0) {
                    holder.txt_for.setText(liveImageModel.getCust_name());
                } else if (liveImageModel.getSup_id() != 0) {
                    holder.txt_for.setText(liveImageModel.getSup_name());
                }
                // The image is requested only for a non-empty URL. The placeholder shows while
                // Picasso loads.
                if (liveImageModel.getLiveimage() != null && !liveImageModel.getLiveimage().isEmpty()) {
                    Picasso.with(getContext()).load(liveImageModel.getLiveimage()).placeholder(R.drawable.img_fullsize).into(holder.iv_live_image);
                }
            } else if (childType == 9) {
                final CommentModel commentModel = (CommentModel) child;
                holder.txt_subtitle.setText(commentModel.getUser_fname());
                // Only a non-blank add_dt that splits into more than two pieces is passed to
                // getvisitTime. Any other value leaves the label as "Duration: " with nothing
                // after it.
                if (commentModel.getAdd_dt() != null && !commentModel.getAdd_dt().isEmpty() && !commentModel.getAdd_dt().equalsIgnoreCase(""))
                {
                    String[] data = commentModel.getAdd_dt().split("");
                    if (data != null && data.length > 2) {
                        holder.tv_durationtime.setText("Duration: " + Utils.getvisitTime(commentModel.getAdd_dt()));
                    } else {
                        holder.tv_durationtime.setText("Duration: ");

                    }
                } else {
                    holder.tv_durationtime.setText("Duration: ");
                }
                holder.txt_type.setText("Comment");
                // Comments shorter than 50 characters use the plain text view, and 50 or more use
                // the read-more view. For example, 49 characters show in full and 50 become
                // collapsible. The comment must be non-null here, since length() is called before
                // any null check.
                if ((commentModel.getComment()).length() < 50) {
                    holder.txt_readMore.setVisibility(View.GONE);
                    holder.txt_comment.setVisibility(View.VISIBLE);
                    holder.txt_comment.setText(commentModel.getComment());
                } else {
                    try {
                        holder.txt_readMore.setVisibility(View.VISIBLE);
                        holder.txt_comment.setVisibility(View.GONE);
                        if (commentModel.getComment() != null && !commentModel.getComment().isEmpty() && !commentModel.getComment().equals("")) {
                            holder.txt_readMore.setText(commentModel.getComment());
                        }
                    } catch (StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            return convertView;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions. HasStableIds returns false, so the list does not rely on
            // them staying tied to the same item after the data changes.
            return childPosition;
        }

        @Override
        public int getChildTypeCount() {
            // Returns 12 so child types 0 to 11 are all valid. The list recycles a convertView
            // only into a child of the same type. That is why each holder needs only the fields
            // its own layout fills, and getChildType must never return a value outside 0 to 11.
            return 12;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // The group id is just its position, for the same reason as child ids.
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // All children are selectable. Navigation itself is handled by the click listeners set
            // on each row's inner layout during binding.
            return true;
        }
    }
}
