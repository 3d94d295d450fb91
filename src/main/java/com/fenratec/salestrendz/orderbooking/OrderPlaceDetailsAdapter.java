/*
 * Shows each ordered product line in a row with its name, SKU, HSN, MRP, price, quantity, tax and
 * savings, plus an optional free-scheme block and an optional sub-dealer block. onBindViewHolder
 * reads its labels from SharedPreferences and fills the scheme block first through setSchemeView.
 * When the product has sub-dealer entries, getTotalQty sums their quantities and discounts, and
 * two click areas ask the hosting activity for the sub-dealer list. Binding the last position
 * calls the activity's getTotalSubDealerqty. Number-format and null-pointer exceptions during a
 * bind are caught and printed, so the row keeps whatever was set before the failure.
 */
package com.fenratec.salestrendz.orderbooking;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;

import java.util.List;

public class OrderPlaceDetailsAdapter  extends RecyclerView.Adapter<OrderPlaceDetailsAdapter.ViewHolder> {
    public List<OrderDetailModel.OrderProductDetail> cartList;
    public Gson gson = new GsonBuilder().create();
    Context mContext;
    SharedPreferences mPRefs;
    /**
     * Passed unchanged to callSubDealerList when a sub-dealer click area is tapped.
     */
    int  Order_id;
    /**
     * Each bind appends one tax breakdown for its product to this text, so rebinding a recycled
     * row appends that product's breakdown again.
     */
    String gstTotal;
    /**
     * May be null; it is used only for the callback after the last position is bound.
     */
    OrderPlaceDetailsNewActivity act;
    /**
     * When true, the tax label defaults to "Vat" and one tax line is built per product; otherwise
     * the label defaults to "Gst" and the breakdown is IGST or split CGST/SGST.
     */
    boolean isHideDiscountField;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show after the adapter is notified.
     */
    public OrderPlaceDetailsAdapter(Context mContext, List<OrderDetailModel.OrderProductDetail> cartList, SharedPreferences mPRefs, int Order_id, OrderPlaceDetailsNewActivity activity, boolean isHideDiscountField) {
        this.mContext = mContext;
        this.cartList = cartList;
        this.mPRefs = mPRefs;
        this.gstTotal = gstTotal;
        this.Order_id = Order_id;
        this.act = activity;
        this.isHideDiscountField = isHideDiscountField;
    }

    /**
     * Returns the same list instance the adapter binds from, not a copy.
     */
    public List<OrderDetailModel.OrderProductDetail> getAllModels() {
        return cartList;
    }

    @Override
    public OrderPlaceDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mMainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.influted_orderplace_details_new, null);
        ViewHolder _viewHolder = new ViewHolder(mMainView);
        return _viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            final OrderDetailModel.OrderProductDetail model = cartList.get(position);
            // Runs first, so a non-numeric free quantity throws here and ends the bind before any
            // other view is filled.
            setSchemeView(model,holder);

            // Both MRP labels come from the PREF_PRODUCT_MRP preference and fall back to "MRP".
            holder.tv_mrp_second.setText(mPRefs.getString("PREF_PRODUCT_MRP", "MRP"));
            holder.tv_mrp.setText(mPRefs.getString("PREF_PRODUCT_MRP", "MRP")); //MRP label

            holder.tv_product_name.setText(model.getProd_name());
            holder.tv_product_name.setSelected(true);

            if (isHideDiscountField) {
                gstTotal = gstTotal + mPRefs.getString("PREF_TAX", "Vat") + model.getGst() + "% on " + Utils.getFormattedCurrencyString(mPRefs, model.getDiscountPrice()) + " = " + Utils.getFormattedCurrencyString(mPRefs, model.getProduct_igstprice()) + "\n\n";
                holder.tv_gst_title.setText(mPRefs.getString("PREF_TAX", "Vat"));
            } else {
                holder.tv_gst_title.setText(mPRefs.getString("PREF_TAX", "Gst")); //gst tax
                // A null GST type throws NullPointerException here, which is caught and ends the
                // bind.
                if (model.getGstType().equalsIgnoreCase("IGST")) {
                    gstTotal = gstTotal + "IGST@" + model.getGst() + "% on " + Utils.getFormattedCurrencyString(mPRefs, model.getDiscountPrice()) + " = " + Utils.getFormattedCurrencyString(mPRefs, model.getProduct_igstprice()) + "\n\n";
                } else {
                    // The rate is halved as a float for each half, e.g. a GST of 18 gives "Cgst @
                    // 9.0" and "Sgst @ 9.0".
                    gstTotal = gstTotal + "Cgst @ " + model.getGst() / 2.0F + " on " + model.getDiscountPrice() + " = price = " + model.getProduct_cgstprice() + "\n" + "Sgst @ " + model.getGst() / 2.0F + " on " + model.getProduct_cgstprice() + " = price = " + model.getDiscountPrice() + "\n" + "\n";
                }
            }
            holder.tv_sku_value.setText(model.getProd_sku());
            holder.tv_hsn_value.setText(model.getHsn());

            // The savings row shows only for a positive percentage, formatted to two decimals,
            // e.g. 12.5 becomes "12.50".
            if (model.getSaved_in_percentage() > 0) {
                holder.linear_description1.setVisibility(View.VISIBLE);
                holder.text_description1.setText("You Save (" + String.format("%.2f", model.getSaved_in_percentage()) + " % ) : " + Utils.getFormattedCurrencyString(mPRefs, model.getSaved_in_amount()));
            } else {
                holder.linear_description1.setVisibility(View.GONE);
            }
            holder.tv_cases.setText(String.valueOf(model.getCases()));
            holder.tv_mrp_value.setText(Utils.getFormattedCurrencyString(mPRefs, model.getMrp()));
            holder.tv_units.setText("" + model.getUnits());
            holder.salesPrice.setText(Utils.getFormattedCurrencyString(mPRefs, model.getProd_price()));
            // Line total is unit price times quantity, e.g. 50 × 4 = 200, formatted by the
            // currency helper.
            holder.tv_txtTotal.setText(Utils.getFormattedCurrencyString(mPRefs, model.getProd_price() * model.getQty()));

            // Falls back to " Units" when the unit-of-measure name is null or empty.
            holder.tv_title_unit.setText((model.getUom_name() != null && !model.getUom_name().equalsIgnoreCase("")) ? model.getUom_name() : " Units");
            holder.tv_gst.setText("" + model.getGst());
            if (model.getVariant_attributes() != null && !model.getVariant_attributes().isEmpty()) {
                holder.txt_variantName.setVisibility(View.VISIBLE);
                holder.txt_variantName.setText("" + (model.getVariant_attributes()));
            } else {
                holder.txt_variantName.setVisibility(View.GONE);
            }
            //For showing & hiding the item
            if (model.getQty() > 0) {
                holder.linear_main.setVisibility(View.VISIBLE);
            } else {
                holder.linear_main.setVisibility(View.GONE);
            }

            //Sub Dealer start
            double total_qty = 0;
            if (model.getSubDealerModelList() != null && model.getSubDealerModelList().size() > 0) {
                holder.linear_second.setVisibility(View.VISIBLE);
                holder.tv_title_case_second.setText("Sub Dealer");

                holder.tv_product_name_second.setText(model.getProd_name());
                holder.tv_sku_value_second.setText(model.getProd_sku());
                holder.tv_hsn_value_second.setText(model.getHsn());
                // The cases field shows how many sub-dealer entries there are, not a case count.
                holder.tv_cases_second.setText("" + model.getSubDealerModelList().size());

                holder.tv_mrp_value_second.setText(Utils.getFormattedCurrencyString(mPRefs, model.getMrp()));
                // Price and GST come from the first sub-dealer entry only.
                holder.salesPrice_second.setText(Utils.getFormattedCurrencyString(mPRefs, model.getSubDealerModelList().get(0).getDealer_prod_price()));
                holder.tv_gst_second.setText("" + (model.getSubDealerModelList().get(0).getDealer_gst()));
                if (model.getVariant_attributes() != null && !model.getVariant_attributes().isEmpty()) {
                    holder.txt_variantName_second.setText("" + (model.getVariant_attributes()));
                }

                //SubDealers Calculated Qty Display

                total_qty = getTotalQty(model.getSubDealerModelList(), holder.linear_description2, holder.text_description2);

                // Weight is parsed as a number, and a non-numeric value throws
                // NumberFormatException, which ends the bind. Only a positive weight switches the
                // unit label to "Tonnes".
                if(model.getWeight()!=null && !model.getWeight().isEmpty() && Double.valueOf(model.getWeight())>0){
                    holder.tv_title_unit_second.setText("Tonnes");
                }else{
                    holder.tv_title_unit_second.setText(model.getUom_name());
                }

                // Total is the summed sub-dealer quantity times the first entry's price, e.g.
                // quantities 3 and 2 at 40 give 5 × 40 = 200.
                holder.tv_txtTotal_second.setText(Utils.getFormattedCurrencyString(mPRefs, total_qty * model.getSubDealerModelList().get(0).getDealer_prod_price()));
                // Replaces the first sub-dealer's GST written above, so the product's own GST is
                // what shows.
                holder.tv_gst_second.setText("" + model.getGst());
                // A final copy is needed for the anonymous listeners below to capture the sum.
                final double finalTotalqty = total_qty;
                holder.rel_tonnes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping does nothing unless the summed quantity is positive and the
                        // context is the order-details activity; ids are wrapped in parentheses,
                        // e.g. variant 7 becomes "(7)".
                        if (finalTotalqty > 0) {
                            if (mContext instanceof OrderPlaceDetailsNewActivity) {
                                //Sub Dealers
                                ((OrderPlaceDetailsNewActivity) mContext).callSubDealerList(Order_id, "(" + model.getProduct_variant_id() + ")", "(" + model.getProduct_id() + ")", model.getUom_name(), model.getWeight());
                            }
                        }
                    }
                });

                // Same action as the tonnes area, so either part of the block opens the sub-dealer
                // list.
                holder.rel_cases.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalTotalqty > 0) {
                            if (mContext instanceof OrderPlaceDetailsNewActivity) {
                                //Sub Dealers
                                ((OrderPlaceDetailsNewActivity) mContext).callSubDealerList(Order_id, "(" + model.getProduct_variant_id() + ")", "(" + model.getProduct_id() + ")", model.getUom_name(), model.getWeight());
                            }
                        }
                    }
                });

            } else {
                holder.linear_second.setVisibility(View.GONE);
            }

            // Runs for every row, passing 0 when the product has no sub-dealers.
            holder.tv_units_second.setText(Utils.getTonnesPlaceOrder(total_qty,model));

            // RecyclerView binds only rows coming on screen, so this runs once the last row is
            // first bound and again each time it is rebound.
            if (act != null && position == cartList.size() - 1) {
                act.getTotalSubDealerqty();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The literal string "null" counts as no free quantity; a non-integer value such as "2.5"
     * makes Integer.valueOf throw, and the caller catches it.
     */
    private void setSchemeView (final OrderDetailModel.OrderProductDetail model, ViewHolder holder) {
        if (model.getFree_qty() != null && !model.getFree_qty().isEmpty() && !model.getFree_qty().equalsIgnoreCase("null") && Integer.valueOf(model.getFree_qty()) > 0) {
            holder.linear_scheme.setVisibility(View.VISIBLE);
            holder.tv_scheme_unit.setText("Units : "+ model.getFree_units());
            holder.tv_scheme_cases.setText("Cases : "+ model.getFree_cases());
            holder.tv_scheme_product_name.setText(model.getFree_product_name());
        } else {
            holder.linear_scheme.setVisibility(View.GONE);
        }
    }

    /**
     * Sums quantity, discount amount and discount percentage over all entries; percentages are
     * added, not averaged, so 5% and 10% show as 15.0 %. An empty list returns 0 and hides the
     * savings row, while a null list throws.
     */
    public double getTotalQty(final List<SubDealerModel> subDealerModelList, RelativeLayout linear_description2, TextView text_description2) {
        double total_qty = 0;
        double sumDiscountAmout = 0;
        double sumPercentage = 0;

        for (int j = 0; j < subDealerModelList.size(); j++) {
            SubDealerModel model_second = subDealerModelList.get(j);
            total_qty = total_qty + model_second.getQty();

            sumDiscountAmout = sumDiscountAmout + model_second.getDealer_discount_amount();
            sumPercentage = sumPercentage + model_second.getDealer_discount_percentage();
        }
        if (sumDiscountAmout > 0) {
            linear_description2.setVisibility(View.VISIBLE);
            // The summed percentage is concatenated as a raw double, e.g. 15.0, without the
            // two-decimal format used for the main row.
            text_description2.setText("You Save (" + sumPercentage + " % ) : " + Utils.getFormattedCurrencyString(mPRefs, sumDiscountAmout));
        } else {
            linear_description2.setVisibility(View.GONE);
        }
        return total_qty;
    }

    @Override
    public int getItemCount() {
        // Counts hidden zero-quantity rows too.
        return cartList.size();
    }

    // View Holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name, tv_cases, tv_units, tv_mrp, tv_sku_value, tv_hsn_value, tv_txtTotal, tv_product_name_second;
        LinearLayout linear_main;
        TextView tv_cases_second, tv_units_second;
        TextView tv_mrp_value, tv_mrp_value_second, salesPrice, salesPrice_second;
        TextView tv_title_unit, tv_title_unit_second, txt_variantName, txt_variantName_second, tv_gst;
        TextView tv_sku_value_second, tv_hsn_value_second, tv_title_case_second;
        RelativeLayout linear_description1;
        RelativeLayout linear_description2;
        TextView text_description1;
        TextView text_description2;
        LinearLayout linear_second;
        RelativeLayout rel_tonnes, rel_cases;
        TextView tv_txtTotal_second;
        TextView tv_gst_second,tv_gst_title,tv_mrp_second;
        TextView tv_scheme_details,tv_scheme_product_desc,tv_scheme_unit,tv_scheme_cases, tv_scheme_product_name;
        RelativeLayout rel_productview, rel_scheme_case_unit;
        RelativeLayout linear_scheme;

        // Define Widgets of Custom View
        public ViewHolder(View itemView) {
            super(itemView);
            // Each cast must match the view type in the row layout; an id missing from it leaves
            // the field null, and the later setText throws inside the caught bind.
            linear_description2 = (RelativeLayout) itemView.findViewById(R.id.linear_description2);
            linear_scheme = (RelativeLayout) itemView.findViewById(R.id.linear_scheme);
            tv_scheme_details = (TextView)itemView.findViewById(R.id.tv_scheme_details);
            rel_productview = (RelativeLayout)itemView.findViewById(R.id.rel_productview);
            rel_scheme_case_unit = (RelativeLayout)itemView.findViewById(R.id.rel_scheme_case_unit);
            tv_scheme_product_name = (TextView)itemView.findViewById(R.id.tv_scheme_product_name);
            tv_scheme_unit = (TextView)itemView.findViewById(R.id.tv_scheme_unit);
            tv_scheme_cases = (TextView)itemView.findViewById(R.id.tv_scheme_cases);
            tv_scheme_product_desc = (TextView)itemView.findViewById(R.id.tv_scheme_product_desc);

            tv_gst_title = (TextView) itemView.findViewById(R.id.tv_gst_title);
            tv_mrp = (TextView) itemView.findViewById(R.id.tv_mrp);
            tv_mrp_second = (TextView) itemView.findViewById(R.id.tv_mrp_second);

            text_description2 = (TextView) itemView.findViewById(R.id.text_description2);
            linear_description1 = (RelativeLayout) itemView.findViewById(R.id.linear_description1);
            text_description1 = (TextView) itemView.findViewById(R.id.text_description1);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_sku_value = (TextView) itemView.findViewById(R.id.tv_sku_value);
            tv_txtTotal = (TextView) itemView.findViewById(R.id.tv_txtTotal);
            tv_hsn_value = (TextView) itemView.findViewById(R.id.tv_hsn_value);
            tv_mrp_value = (TextView) itemView.findViewById(R.id.tv_mrp_value);
            salesPrice = (TextView) itemView.findViewById(R.id.salesPrice); //price
            tv_cases = (TextView) itemView.findViewById(R.id.tv_cases);
            tv_units = (TextView) itemView.findViewById(R.id.tv_units);
            tv_title_unit = (TextView) itemView.findViewById(R.id.tv_title_unit);
            txt_variantName = (TextView) itemView.findViewById(R.id.txt_variantName);
            linear_main = (LinearLayout) itemView.findViewById(R.id.linear_main);
            tv_gst = (TextView) itemView.findViewById(R.id.tv_gst); //gst

            linear_second = (LinearLayout) itemView.findViewById(R.id.linear_second);
            rel_tonnes = (RelativeLayout) itemView.findViewById(R.id.rel_tonnes);
            rel_cases = (RelativeLayout) itemView.findViewById(R.id.rel_cases);
            tv_txtTotal_second = (TextView) itemView.findViewById(R.id.tv_txtTotal_second);
            tv_product_name_second = (TextView) itemView.findViewById(R.id.tv_product_name_second);
            tv_sku_value_second = (TextView) itemView.findViewById(R.id.tv_sku_value_second);
            tv_hsn_value_second = (TextView) itemView.findViewById(R.id.tv_hsn_value_second);
            tv_mrp_value_second = (TextView) itemView.findViewById(R.id.tv_mrp_value_second);
            salesPrice_second = (TextView) itemView.findViewById(R.id.salesPrice_second);
            tv_cases_second = (TextView) itemView.findViewById(R.id.tv_cases_second);
            tv_units_second = (TextView) itemView.findViewById(R.id.tv_units_second);
            tv_title_unit_second = (TextView) itemView.findViewById(R.id.tv_title_unit_second);
            txt_variantName_second = (TextView) itemView.findViewById(R.id.txt_variantName_second);
            tv_title_case_second = (TextView) itemView.findViewById(R.id.tv_title_case_second);

            tv_gst_second = (TextView) itemView.findViewById(R.id.tv_gst_second);
        }
    }
}
