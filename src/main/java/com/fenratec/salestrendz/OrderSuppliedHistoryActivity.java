/*
 * Shows a read-only summary of one supplied order, loaded from the local database using the order
 * id passed in the intent. onCreate binds the views, reads labels and currency settings from the
 * default shared preferences, fills the header and hands the order's product list to an inner
 * adapter. Every row the adapter draws calls doSubTotal. That method recomputes the totals over
 * the whole list using the order-level discount percentages held in the model field, so both
 * adapter and model must be set before the first row is drawn. If no order is found, the views
 * keep their layout defaults.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.OrderDetailModel;

import java.text.MessageFormat;
import java.util.List;

/**
 * Implements OnClickListener so the back button can route its clicks to this activity's onClick.
 */
public class OrderSuppliedHistoryActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout activitymain;

    private TextView txtsuppliedhistorytotalcostvalue;
    private TextView txtsuppliedhistorytotalcost;
    private TextView txtsuppliedhistoryhandlingchargesvalue;
    private TextView txtsuppliedhistoryhandlingcharges;
    private TextView txtsuppliedhistoryservicetaxvalue;
    private TextView txtsuppliedhistoryservicetax;
    private TextView txtsuppliedhistorysubtotalvalue;
    private TextView txtsuppliedhistorysubtotal;
    private ExpandableHeightListView listviewordersuppliedhistory;
    private RoundedImageView imgsuppliedhistory;
    private TextView txtsuppliedhistorydate;
    private TextView txtsuppliedhistorybyname;
    private TextView textMain;
    private TextView textSubTitle;
    private TextView textRightTitle;
    private ImageButton btnBack;
    private TextView tv_cust_discount;
    private TextView tv_discount_percentage;
    private TextView tv_total_amount_after_discount;
    /**
     * Created only when an order is found; doSubTotal reads the product list back through it.
     */
    private CustomAdapter adapter;
    String user_id, comp_id;
    private SharedPreferences mPRefs;
    int ord_id;
    /**
     * Loaded order whose two discount percentages and handling charge feed every total; doSubTotal
     * reaches it as this.model because its loop variable shadows the name.
     */
    OrderDetailModel model;
    List<OrderDetailModel.OrderProductDetail> orderProductses;
    /**
     * Label above the customer or supplier discount, worded per order type in onCreate.
     */
    private TextView cust_sup_discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_supplied_history);
        DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());

        activitymain = (LinearLayout) findViewById(R.id.activity_main);

        txtsuppliedhistorytotalcostvalue = (TextView) findViewById(R.id.txt_supplied_history_total_cost_value);
        txtsuppliedhistorytotalcost = (TextView) findViewById(R.id.txt_supplied_history_total_cost);
        txtsuppliedhistoryhandlingchargesvalue = (TextView) findViewById(R.id.txt_supplied_history_handling_charges_value);
        txtsuppliedhistoryhandlingcharges = (TextView) findViewById(R.id.txt_supplied_history_handling_charges);
        txtsuppliedhistoryservicetaxvalue = (TextView) findViewById(R.id.txt_supplied_history_service_tax_value);
        txtsuppliedhistoryservicetax = (TextView) findViewById(R.id.txt_supplied_history_service_tax);
        txtsuppliedhistorysubtotalvalue = (TextView) findViewById(R.id.txt_supplied_history_sub_total_value);
        txtsuppliedhistorysubtotal = (TextView) findViewById(R.id.txt_supplied_history_sub_total);
        listviewordersuppliedhistory = (ExpandableHeightListView) findViewById(R.id.listview_order_supplied_history);
        imgsuppliedhistory = (RoundedImageView) findViewById(R.id.img_supplied_history);
        txtsuppliedhistorydate = (TextView) findViewById(R.id.txt_supplied_history_date);
        txtsuppliedhistorybyname = (TextView) findViewById(R.id.txt_supplied_history_byname);
        textMain = (TextView) findViewById(R.id.tv_title);
        textSubTitle = (TextView) findViewById(R.id.tv_subtitle);
        textRightTitle = (TextView) findViewById(R.id.txt_right_title);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        tv_cust_discount = (TextView) findViewById(R.id.tv_cust_discount);
        tv_discount_percentage = (TextView) findViewById(R.id.tv_discount_percentage);
        tv_total_amount_after_discount = (TextView) findViewById(R.id.tv_total_amount_after_discount);
        cust_sup_discount = (TextView) findViewById(R.id.textView22);
        // The right-hand title is hidden and the main title fixed, so only the subtitle changes
        // per order.
        textRightTitle.setVisibility(View.GONE);
        textMain.setText("Supplied");
        btnBack.setOnClickListener(this);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        // Both ids fall back to an empty string when the keys are absent.
        comp_id = mPRefs.getString("COMPANY_ID", "");

        // A missing extra yields 0, which is still passed to the database lookup.
        ord_id = getIntent().getIntExtra("order_id", 0);
        model = db.getOrderDetails(ord_id);
        // Everything that depends on the order, including the adapter, is skipped when the lookup
        // returns null.
        if (model != null) {
            // Only the exact type "customer" picks the customer label; any other type gets the
            // supplier label, each with a stored override or a default word.
            if (model.getOrder_type().equals("customer")) {
                cust_sup_discount.setText(MessageFormat.format("{0} Discount(%)", mPRefs.getString("lbl_Customer", "Customer")));
            } else {
                cust_sup_discount.setText(MessageFormat.format("{0} Discount(%)", mPRefs.getString("lbl_Supplier", "Supplier")));
            }
            // A company order number of 0 falls back to the raw order id, e.g. comp 0 and id 57
            // gives "Order # 57"; MessageFormat also groups digits by locale, so 1234 may read
            // "1,234".
            textSubTitle.setText(MessageFormat.format("Order # {0}", model.getComp_ord_id() == 0 ? model.getOrder_id() : model.getComp_ord_id()));
            txtsuppliedhistorybyname.setText(Utils.fromHtml(
                    "<u><font color=#84837a>Order Placed by</font></u> " + model.getUser_fname()));
            txtsuppliedhistorydate.setText(Utils.getDate(model.getMdf_date()));

            tv_cust_discount.setText(MessageFormat.format("{0} %", model.getCust_sup_discount_percentage()));
            tv_discount_percentage.setText(MessageFormat.format("{0} %", model.getDiscount_percentage()));
            adapter = new CustomAdapter(getApplicationContext(), model.getProductModels());
            listviewordersuppliedhistory.setAdapter(adapter);
            // Makes the list report the height of all its rows instead of scrolling on its own.
            listviewordersuppliedhistory.setExpanded(true);
            // Shown in place of the list when the adapter has no products.
            listviewordersuppliedhistory.setEmptyView(findViewById(R.id.ll_empty));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so no other id is handled.
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Feeds the order's products to the list, one struck-through row per product.
     */
    private class CustomAdapter extends BaseAdapter {
        private List<OrderDetailModel.OrderProductDetail> orderProductses;
        private Context mContext;

        List<OrderDetailModel.OrderProductDetail> getAllModels() {
            return orderProductses;
        }

        public CustomAdapter(Context c, List<OrderDetailModel.OrderProductDetail> orderProductses) {
            this.orderProductses = orderProductses;
            mContext = c;
        }

        @Override
        public int getCount() {
            return orderProductses.size();
        }

        @Override
        public Object getItem(int position) {
            return orderProductses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the first position holding an equal item, which matches the position when
            // the products are distinct.
            return orderProductses.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A recycled row already carries its ViewHolder in its tag, so lookups run only for
            // newly inflated rows.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_view_new_order_history,
                        null);
                holder = new ViewHolder();
                holder.txt_prod_name = (TextView) convertView.findViewById(R.id.txt_product_name);
                holder.txt_cases = (TextView) convertView.findViewById(R.id.txt_cases);
                holder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
                holder.txt_rupees = (TextView) convertView.findViewById(R.id.txt_product_rupees);
                holder.txt_supplied = (TextView) convertView.findViewById(R.id.txt_supplied);
                holder.txt_product_orgprice = (TextView) convertView.findViewById(R.id.txt_product_orgprice);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderDetailModel.OrderProductDetail product = (OrderDetailModel.OrderProductDetail) getItem(position);
            holder.txt_prod_name.setText(product.getProd_name());
            holder.txt_rupees.setText(Utils.getFormattedCurrencyString(mPRefs, product.getProd_price()));
            holder.txt_supplied.setVisibility(View.VISIBLE);
            // The flag is OR-ed into the existing paint flags so other text flags survive, and it
            // is set again on reused rows.
            holder.txt_prod_name.setPaintFlags(holder.txt_prod_name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Quantities are split into cases and loose units; with whole numbers, 25 units at 12
            // per case show 2 cases here and 1 unit on the next line, as supplied over ordered.
            holder.txt_cases.setText(MessageFormat.format("{0} / {1}", product.getSupplied_qty() / product.getUnit_per_cases(), product.getQty() / product.getUnit_per_cases()));
            holder.txt_unit.setText(MessageFormat.format("{0} / {1}", product.getSupplied_qty() % product.getUnit_per_cases(), product.getQty() % product.getUnit_per_cases()));
            System.out.println("MRPSampleSSS " + product.getMrp());
            holder.txt_product_orgprice.setText(Utils.getFormattedCurrencyString(mPRefs, product.getMrp()));
            // Recomputes the totals over the whole list each time a row is bound; the result does
            // not depend on which row triggered it.
            doSubTotal();
            return convertView;
        }

    }

    /**
     * Caches one row's views in the row's tag so getView avoids repeated findViewById calls.
     */
    private class ViewHolder {
        TextView txt_prod_name;
        TextView txt_cases;
        TextView txt_unit;
        TextView txt_rupees;
        TextView txt_supplied;
        TextView txt_product_orgprice;
    }

    // Sums list prices, discounted prices and GST over all products and shows the totals
    void doSubTotal() {
        // Running sums: list price times quantity, discounted price times quantity, and GST on the
        // discounted price.
        Double sub_total = 0.0;
        Double total_cost = 0.0;
        Double sev_tax = 0.0;
        for (OrderDetailModel.OrderProductDetail model : adapter.getAllModels()) {
            int qty = model.getQty();
            // Passing the float through its string form keeps the decimal it prints as, so 19.99f
            // becomes 19.99 rather than its longer binary expansion.
            Double price = Double.valueOf(Float.valueOf(model.getProd_price()).toString());
            // The customer or supplier discount is taken first and the order discount is applied
            // to what remains, e.g. price 200 at 10% leaves 180, and 5% more leaves 171.
            Double cust_sup_dis = ((Double.valueOf(Float.valueOf(model.getProd_price()).toString())) / 100) * this.model.getCust_sup_discount_percentage();
            Double price_after_cust_sup_disc = Double.valueOf(Float.valueOf(model.getProd_price()).toString()) - cust_sup_dis;
            Double discount_amt = (price_after_cust_sup_disc / 100) * this.model.getDiscount_percentage();
            Double sub_total_w_disc = price_after_cust_sup_disc - discount_amt;
            Double gst = Double.valueOf(Float.valueOf(model.getGst()).toString());
            // Continuing the example with quantity 2 and GST 18: subtotal adds 400, total cost
            // adds 342, and tax adds 171/100*18*2 = 61.56.
            sub_total += price * qty;
            total_cost += sub_total_w_disc * qty;
            sev_tax += (sub_total_w_disc / 100) * gst * qty;
        }

        txtsuppliedhistorysubtotalvalue.setText(Utils.getFormattedCurrencyString(mPRefs, sub_total));
        // Here model is the order field again, because the loop variable's scope ended with the
        // loop.
        txtsuppliedhistoryhandlingchargesvalue.setText(Utils.getFormattedCurrencyString(mPRefs, model.getHandling_charge()));
        txtsuppliedhistoryservicetaxvalue.setText(Utils.getFormattedCurrencyString(mPRefs, sev_tax));
        // With a handling charge of 50 the example gives 342 + 50 + 61.56 = 453.56.
        Double grand_total = total_cost + model.getHandling_charge() + sev_tax;
        // Shows the discounted total as a raw double such as 342.0, without the currency
        // formatting the other totals use.
        tv_total_amount_after_discount.setText(String.valueOf(total_cost));
        txtsuppliedhistorytotalcostvalue.setText(Utils.getFormattedCurrencyString(mPRefs, grand_total));
    }
}
