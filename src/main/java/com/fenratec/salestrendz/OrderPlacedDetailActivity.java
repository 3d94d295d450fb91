/*
 * Shows one saved order, looked up in the local database by the id passed in the launching intent,
 * as a header, a product list and a totals panel. onCreate binds the views, reads ids and label
 * text from default preferences, loads the OrderDetailModel, fills the header texts and hands the
 * product list to CustomAdapter. doSubTotal then walks the same list the adapter holds to compute
 * the subtotal, the discounted total, GST and the grand total. If no order is found the activity
 * finishes at once. The row views and doSubTotal both format currency through mPRefs, so it must
 * be set before either runs.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.SharedPreferences;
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
 * Implements OnClickListener so the back button is handled in onClick rather than by an anonymous
 * listener.
 */
public class OrderPlacedDetailActivity extends AppCompatActivity implements View.OnClickListener {


    private CustomAdapter adapter;
    private TextView txtsuppliedhistorysubtotalvalue;
    private TextView txtsuppliedhistorysubtotal;
    private TextView txtsuppliedhistoryhandlingchargesvalue;
    private TextView txtsuppliedhistoryhandlingcharges;
    private TextView txtsuppliedhistoryservicetaxvalue;
    private TextView txtsuppliedhistoryservicetax;
    private TextView txtsuppliedhistorytotalcostvalue;
    private TextView txtsuppliedhistorytotalcost;
    private RoundedImageView imgsuppliedhistory;
    private ExpandableHeightListView listviewordersuppliedhistory;
    List<OrderDetailModel.OrderProductDetail> orderProductses;
    private TextView txtsuppliedhistorydate, txtsuppliedhistorybyname;
    private SharedPreferences mPRefs;
    /**
     * Read from preferences in onCreate and set to an empty string when the keys are absent.
     */
    String user_id, comp_id;
    private TextView txt_supplied_sgst_details, txt_supplied_cgst_details;
    private TextView textMain;
    private TextView textSubTitle;
    private TextView textRightTitle;
    private ImageButton btnBack;
    private TextView tv_cust_discount;
    private TextView tv_discount_percentage;
    private TextView tv_total_amount_after_discount;
    private TextView cust_sup_discount;
    /**
     * Loaded in onCreate; doSubTotal reads both discount percentages and the handling charge from
     * it.
     */
    OrderDetailModel model;

    private LinearLayout activitymain;
    /**
     * Order id from the intent extra, or 0 when the extra is missing.
     */
    int ord_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_placed_detail);


        DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());
        activitymain = (LinearLayout) findViewById(R.id.activity_main);
        txtsuppliedhistorytotalcostvalue = (TextView)
                findViewById(R.id.txt_supplied_history_total_cost_value);
        txtsuppliedhistorytotalcost =
                (TextView) findViewById(R.id.txt_supplied_history_total_cost);

        txtsuppliedhistoryhandlingchargesvalue = (TextView)
                findViewById(R.id.txt_supplied_history_handling_charges_value);
        txtsuppliedhistoryhandlingcharges = (TextView)
                findViewById(R.id.txt_supplied_history_handling_charges);

        txtsuppliedhistoryservicetaxvalue = (TextView)
                findViewById(R.id.txt_supplied_history_service_tax_value);
        txtsuppliedhistoryservicetax = (TextView)
                findViewById(R.id.txt_supplied_history_service_tax);

        txtsuppliedhistorysubtotalvalue = (TextView)
                findViewById(R.id.txt_supplied_history_sub_total_value);
        txtsuppliedhistorysubtotal = (TextView)
                findViewById(R.id.txt_supplied_history_sub_total);
        listviewordersuppliedhistory = (ExpandableHeightListView)
                findViewById(R.id.listview_order_supplied_history);
        imgsuppliedhistory = (RoundedImageView)
                findViewById(R.id.img_supplied_history);
        txtsuppliedhistorydate = (TextView)
                findViewById(R.id.txt_supplied_history_date);
        txtsuppliedhistorybyname = (TextView)
                findViewById(R.id.txt_supplied_history_byname);
        txt_supplied_sgst_details = (TextView)
                findViewById(R.id.txt_supplied_sgst_details);
        txt_supplied_cgst_details = (TextView)
                findViewById(R.id.txt_supplied_cgst_details);
        textMain = (TextView) findViewById(R.id.tv_title);
        textSubTitle = (TextView) findViewById(R.id.tv_subtitle);
        textRightTitle = (TextView) findViewById(R.id.txt_right_title);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        tv_cust_discount = (TextView) findViewById(R.id.tv_cust_discount);
        tv_discount_percentage = (TextView) findViewById(R.id.tv_discount_percentage);
        tv_total_amount_after_discount = (TextView) findViewById(R.id.tv_total_amount_after_discount);
        // Caption for the customer or supplier discount; its wording depends on the order type.
        cust_sup_discount = (TextView) findViewById(R.id.textView22);


        // The empty layout is shown whenever the list's adapter reports zero rows.
        listviewordersuppliedhistory.setEmptyView(findViewById(R.id.ll_empty));
        textRightTitle.setVisibility(View.GONE);
        textMain.setText("Placed");
        btnBack.setOnClickListener(this);
        /*
        Get user_id and company_id from preferences
        */
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // A missing extra yields 0, which is still passed to getOrderDetails.
        ord_id = getIntent().getIntExtra("order_id",0);
        System.out.println("Order Id in OrderPlace Details "+ord_id);
        // A null result means no stored order matched, and the else branch below closes the
        // screen.
        model = db.getOrderDetails(ord_id);

        if (model!=null) {
            // Only the exact value "customer" picks the customer label; any other order type gets
            // the supplier label. Both labels come from preferences and default to "Customer" and
            // "Supplier".
            if (model.getOrder_type().equals("customer")){
            cust_sup_discount.setText(MessageFormat.format("{0} Discount(%)",mPRefs.getString("lbl_Customer","Customer")));
            }else {
                cust_sup_discount.setText(MessageFormat.format("{0} Discount(%)",mPRefs.getString("lbl_Supplier","Supplier")));
            }

            // Uses the company order number when it is nonzero and otherwise falls back to the
            // local order id. For example, comp_ord_id 0 with order_id 57 gives "Order # 57".
            // MessageFormat formats numbers with locale grouping, so 1234 shows as "1,234" in
            // English locales.
            textSubTitle.setText(MessageFormat.format("Order # {0}", ( model.getComp_ord_id()==0 )?model.getOrder_id() : model.getComp_ord_id()));
            // fromHtml renders an underlined grey caption followed by the name of the user who
            // placed the order.
            txtsuppliedhistorybyname.setText(Utils.fromHtml("" +
                    "<u><font color=#84837a>Order Placed by</font></u> "
                    + model.getAdd_by_name()));
            txtsuppliedhistorydate.setText(Utils
                    .getDate(model.getOrder_add_date()));


            // Both percentages are shown as stored; the same values drive the calculation in
            // doSubTotal.
            tv_cust_discount.setText(MessageFormat.format("{0} %",model.getCust_sup_discount_percentage()));
            tv_discount_percentage.setText(MessageFormat.format("{0} %",model.getDiscount_percentage() ));

            adapter = new CustomAdapter
                    (getApplicationContext(), model.getProductModels());

            listviewordersuppliedhistory.setAdapter(adapter);
            // Sizes the list to show every row, so it does not scroll on its own inside the page.
            listviewordersuppliedhistory.setExpanded(true);
            listviewordersuppliedhistory.setEmptyView(findViewById(R.id.ll_empty));

            // doSubTotal iterates the adapter's list, so it runs only after the adapter has been
            // built.
            if (adapter!=null){
                doSubTotal();
            }
        }else finish();

    }


    @Override
    public void onClick(View v) {
        // The back button is the only view registered with this listener.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();

        }
    }
    /**
     * Totals the order and writes four currency values into the panel. Worked example: price 100,
     * qty 3, customer discount 10%, normal discount 5%, GST 18%. The price becomes 90, then 85.5.
     * The subtotal gains 300, the discounted total gains 256.5, and GST gains 15.39 × 3 = 46.17.
     */
    void doSubTotal(){
        // Accumulators start at zero, so an order with no products shows zero totals plus the
        // handling charge.
        Double price_value,subTotal = 0d, total_gst = 0d, total_after_discount = 0d;

        for (OrderDetailModel.OrderProductDetail prod_model:adapter.getAllModels()){

            int qty = prod_model.getQty();
            // The unit price is turned into a Double through its string form.
            price_value = Double.valueOf(prod_model.getProd_price() + "");

            // The customer or supplier discount is taken first, as a percentage of the full unit
            // price.
            Double discountValue = (Double.valueOf(prod_model.getProd_price()+"")/100)*model.getCust_sup_discount_percentage();

            Double price_after_discount_value = Double.valueOf(prod_model.getProd_price()+"")-discountValue;

            // The normal discount applies to the already reduced price, so the two compound: 10%
            // then 5% removes 14.5%, not 15%.
            Double normal_Discount_Value = (price_after_discount_value/100)* model.getDiscount_percentage();//Normal Discount
            price_after_discount_value = price_after_discount_value-normal_Discount_Value;
            // gst holds the product's GST rate as a percentage.
            Double gst = prod_model.getGst() != 0 ? Double.valueOf(prod_model.getGst() + "") :
                    Double.valueOf(prod_model.getGst() + "");
            System.out.println((prod_model.getGst() != 0) ? "gst$$ " + gst.toString() : "GST00Set$$ " +
                    gst);


            // The subtotal uses the undiscounted price, so it shows the gross value before any
            // discount.
            subTotal = subTotal + ( price_value * qty);


            total_after_discount = total_after_discount + (price_after_discount_value * qty);
            // GST is charged on the unit price after both discounts, then multiplied by the
            // quantity.
            Double one_prod_gst = (price_after_discount_value/100)*gst;
            total_gst = total_gst + (one_prod_gst * qty);
            System.out.println("Values" +
                    " Price= "+subTotal+"\n" +
                    " total_qty= "+qty+"\n" +
                    " value= "+price_value+"\n" +
                    " one_prod_gst= "+one_prod_gst+
                    "price_after_normal_discount_value= "+price_after_discount_value+"\n" +
                    "gst= "+gst+"\total_gst="+total_gst);


        }

        // Currency text comes from Utils using settings read from the shared preferences.
        txtsuppliedhistorysubtotalvalue.setText(Utils.getFormattedCurrencyString(mPRefs
                ,subTotal));
        txtsuppliedhistoryhandlingchargesvalue.setText(Utils.getFormattedCurrencyString(mPRefs
                ,(model.getHandling_charge())));

        // The handling charge is added once per order, not per product, and GST is not charged on
        // it.
        Double grandTotal =  total_after_discount +(model.getHandling_charge()) + total_gst;

        tv_total_amount_after_discount.setText(Utils.getFormattedCurrencyString(mPRefs
                ,total_after_discount));
        txtsuppliedhistoryservicetaxvalue.setText(Utils.getFormattedCurrencyString(mPRefs
                ,total_gst));
        txtsuppliedhistorytotalcostvalue.setText(Utils.getFormattedCurrencyString(mPRefs,grandTotal));


    }


    /**
     * Backs the product list; doSubTotal reads the same list through getAllModels.
     */
    private class CustomAdapter extends BaseAdapter {
        private Context mContext;
        private List<OrderDetailModel.OrderProductDetail> orderProductses;

        /**
         * Returns the backing list itself, so the totals cover exactly the rows on screen.
         */
        List<OrderDetailModel.OrderProductDetail> getAllModels(){
            return orderProductses;
        }

        public CustomAdapter
                (Context mContext, List<OrderDetailModel.OrderProductDetail> orderProductses) {

            // Keeps the caller's list reference rather than a copy.
            this.orderProductses = orderProductses;
            this.mContext = mContext;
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
            // indexOf returns the first equal element, so two entries equal under equals would
            // share one id.
            return orderProductses.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The inflater is fetched from the application context passed in at construction.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            ViewHolder viewholder;
            // New rows are inflated and their child views cached in a ViewHolder. Recycled rows
            // reuse that holder from the view's tag.
            if (convertView == null) {
                // Inflating with a null parent means the row's own layout parameters are not
                // applied from a parent.
                convertView = inflater.inflate(
                        R.layout.row_view_new_order_history, null);
                viewholder = new ViewHolder();
                viewholder.txt_prod_name = (TextView) convertView.findViewById(
                        R.id.txt_product_name);
                viewholder.txt_cases = (TextView) convertView.findViewById(R.id.txt_cases);
                viewholder.txt_unit = (TextView) convertView.findViewById(R.id.txt_unit);
                viewholder.txt_rupees = (TextView) convertView.findViewById(
                        R.id.txt_product_rupees);
                viewholder.txt_supplied = (TextView) convertView.findViewById(R.id.txt_supplied);
                viewholder.txt_product_orgprice = (TextView) convertView.findViewById(
                        R.id.txt_product_orgprice);
                convertView.setTag(viewholder);

            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }

            OrderDetailModel.OrderProductDetail orderProducts =
                    (OrderDetailModel.OrderProductDetail) getItem(position);

            viewholder.txt_prod_name.setText(orderProducts.getProd_name());
            // The selling price and the MRP are both formatted with the activity's preferences.
            viewholder.txt_rupees.setText(Utils.getFormattedCurrencyString(mPRefs,orderProducts.getProd_price()));
            viewholder.txt_product_orgprice.setText(Utils.getFormattedCurrencyString(mPRefs,orderProducts.getMrp()));
            System.out.println("MRP AAAAJordansssss "+orderProducts.getMrp());
            // The quantity is split into full cases and leftover units. With integer values, qty
            // 25 at 12 per case shows 2 cases and 1 unit.
            viewholder.txt_cases.setText(String.valueOf(orderProducts.getQty()/orderProducts.getUnit_per_cases()));
            viewholder.txt_unit.setText(String.valueOf(orderProducts.getQty()%orderProducts.getUnit_per_cases()));

            return convertView;

        }

    }

    /**
     * Holds one row's child views so that recycled rows skip repeated findViewById lookups.
     */
    private class ViewHolder {

        TextView txt_prod_name, txt_supplied, txt_rupees, txt_product_orgprice, txt_cases, txt_unit;


    }


}
