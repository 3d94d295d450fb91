/*
 * Shows one stored order in read-only form and offers actions on it: share its order or invoice
 * PDF, edit it, or cancel it. Each time the screen resumes, getData pulls the newest order list
 * from the server on a background thread, hands it to AddData to write into the local database,
 * and then calls init on the UI thread. init reads the order selected by the "order_id" intent
 * extra from DatabaseHandler, fills every view and the product list, and builds the options popup.
 * The PDF path runs checkPermission, then getPdfDownalodLink, then DownloadTask. The edit path
 * returns through onActivityResult, which calls init again.
 */
package com.fenratec.salestrendz.orderbooking;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.OrderSupplyCancelActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.orderbooking.adapter_pack.OrderHistoryTrackerAdapter;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Rights_Model;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Needs the int extra "order_id" to name a row in the local database. When no order is found for
 * it, init closes the screen.
 */
public class OrderPlaceDetailsNewActivity extends AppCompatActivity {
    /**
     * Has the same value as the literal request code 1 that checkPermission passes to
     * requestPermissions.
     */
    public static final int REQUEST_LOCATION = 1;
    private double HandlingCharges;
    double TotalAmount = 0.0;
    /**
     * Company-side order number, copied from the loaded order in init and passed on to the cancel
     * screen with the local id.
     */
    int comp_order_id;
    public Gson gson = (new GsonBuilder()).create();
    DatabaseHandler db;
    RecyclerView recyview;
    /**
     * Set by each init call. The popup built in setmenuOption reads the order status from it when
     * the popup opens, not when the listener is attached.
     */
    OrderDetailModel product_model;
    /**
     * Created in callEditOrder with the chosen account's map, then used to copy the order's
     * products before checkout opens.
     */
    ProductCardClass cardModel;
    public SharedPreferences mPRefs;
    String user_id;
    String comp_id;
    /**
     * Local order id from the intent, 0 when the extra is absent. It keys every database lookup,
     * the PDF requests and the extras sent to the edit and cancel screens.
     */
    int ord_id;
    /**
     * Result of Utils.hideDiscountField for this company. When true, the tax text uses the VAT
     * format and the adapter gets the same flag.
     */
    private boolean isHideDiscountField;
    private NavigationView navigationView;
    private RelativeLayout rel_ViewOrderHistory;
    RecyclerView mRecyviewOrderHistory;
    private DrawerLayout drawer_layout;
    TextView tv_save;
    /**
     * Written only by getTotalSubDealerqty.
     */
    TextView total_tonnes;

    /**
     * Only binds views and reads preferences. Loading is left to onResume, so the data is
     * refreshed on every return to the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_place_details_new);
        db = DatabaseHandler.getInstance(getApplicationContext());
        navigationView = findViewById(R.id.right_drawer);
        progressBar = findViewById(R.id.progressBar);
        mRecyviewOrderHistory = navigationView.findViewById(R.id.Recyview);
        drawer_layout = findViewById(R.id.drawer_layout);
        tv_save = findViewById(R.id.tv_save);
        total_tonnes = findViewById(R.id.total_tonnes);
        // User and company ids come from the default shared preferences and are empty strings when
        // they have not been stored yet.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        ord_id = getIntent().getIntExtra("order_id", 0);
        recyview = findViewById(R.id.recyview);
        // Utils.hideDiscountField receives the discount row view as well as the company id, and
        // its boolean result is kept for the tax text and the adapter.
        isHideDiscountField = Utils.hideDiscountField(comp_id, findViewById(R.id.rel_main_discount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stays visible until getData's UI-thread callback hides it, whether or not the server
        // call succeeded.
        progressBar.setVisibility(View.VISIBLE);
        getData();

    }

    /**
     * Shown from onResume until the sync in getData finishes.
     */
    private ProgressBar progressBar;
    /**
     * Rebuilds the whole screen from the local database. It is called after each server sync and
     * after returning from the edit screen, so it must not assume it runs once.
     */
    private void init() {

        rel_ViewOrderHistory = findViewById(R.id.ll2);
        navigationView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.closeDrawers();
            }
        });
        // The history adapter is created again from db.getOrderTrackerHistory on each open, so the
        // drawer lists whatever the database holds at that moment.
        rel_ViewOrderHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer_layout.openDrawer(navigationView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(OrderPlaceDetailsNewActivity.this);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyviewOrderHistory.setLayoutManager(layoutManager);
                mRecyviewOrderHistory.setAdapter(new OrderHistoryTrackerAdapter(OrderPlaceDetailsNewActivity.this, db.getOrderTrackerHistory(ord_id)));


            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderPlaceDetailsNewActivity.this.onBackPressed();
            }
        });

        // A null result sends control to the else branch, which finishes the activity instead of
        // filling the views.
        product_model = db.getOrderDetails(ord_id);
        if (product_model != null) {
            comp_order_id = product_model.getComp_ord_id();
            recyview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            recyview.setLayoutManager(new LinearLayoutManager(this));
            ((TextView) navigationView.findViewById(R.id.tv_order_number)).setText(MessageFormat.format("Order # {0}", product_model.getComp_ord_id() == 0 ? product_model.getOrder_id() : product_model.getComp_ord_id()));
            ((TextView) findViewById(R.id.tv_title)).setText(product_model.getAccountName() != null && !product_model.getAccountName().isEmpty() ? product_model.getAccountName() : (product_model.getOrder_cust_name() != null && !product_model.getOrder_cust_name().isEmpty()) ? product_model.getOrder_cust_name() : product_model.getOrder_sup_name());
            ((TextView) findViewById(R.id.tv_title)).setSelected(true);
            ((TextView) findViewById(R.id.tv_subtitle)).setText(MessageFormat.format("Order # {0}", product_model.getComp_ord_id() == 0 ? product_model.getOrder_id() : product_model.getComp_ord_id()));
            ((TextView) findViewById(R.id.txt_supplied_history_byname)).setText(Utils.fromHtml("Order Placed by <font color=#FF7E00>" + product_model.getAdd_by_name() + "</font>"));

            ((TextView) findViewById(R.id.txt_assign_name)).setText(Utils.fromHtml(product_model.getSup_assigned_name()));
            ((TextView) findViewById(R.id.txt_supplied_history_date)).setText("on " + Utils.getDate(product_model.getOrder_add_date()));

            // The savings row is shown only for a positive saved amount. For example, 0 hides it
            // and 12.5 shows it.
            if (product_model.getTotal_amount_saved()<=0){
                findViewById(R.id.rel_save).setVisibility(View.GONE);
            }
            else {
                findViewById(R.id.rel_save).setVisibility(View.VISIBLE);
            }
            ((TextView) findViewById(R.id.tv_save)).setText(String.valueOf(Utils.getFormattedCurrencyString(mPRefs, product_model.getTotal_amount_saved())));
            ((TextView) findViewById(R.id.txt_deviverydate)).setText(product_model.getExpected_delivery_date());
            // An address counts only if it is non-null, non-empty and not the literal text "null".
            // Otherwise the field is cleared, so a value from an earlier init does not remain.
            if (product_model.getDelivery_address() != null && !product_model.getDelivery_address().isEmpty() && !product_model.getDelivery_address().equals(null) && !product_model.getDelivery_address().equals("null")) {
                ((TextView) findViewById(R.id.edit_address)).setText(product_model.getDelivery_address());
            } else {
                ((TextView) findViewById(R.id.edit_address)).setText("");
            }
            // Notes follow the same rule as the address: null, empty or the text "null" clears the
            // field.
            if (product_model.getComments() != null && !product_model.getComments().isEmpty() && !product_model.getComments().equals(null) && !product_model.getComments().equals("null")) {
                ((EditText) findViewById(R.id.edt_notes)).setText(product_model.getComments());
            } else {
                ((EditText) findViewById(R.id.edt_notes)).setText("");
            }

            ((EditText) findViewById(R.id.edt_notes)).setFocusableInTouchMode(false);
            ((EditText) findViewById(R.id.edt_notes)).setEnabled(false);
            ((EditText) findViewById(R.id.edt_notes)).setFocusable(false);
            // With the disabled notes field above, hiding both edit icons keeps this screen
            // read-only. Changes go through the Edit Order menu path.
            findViewById(R.id.edit_noteicon).setVisibility(View.GONE);
            findViewById(R.id.edit_addressicon).setVisibility(View.GONE);

            // Besides the product list, the adapter gets this activity, the order id and the
            // hide-discount flag. getTotalSubDealerqty later reads its cartList.
            OrderPlaceDetailsAdapter adapter = new OrderPlaceDetailsAdapter(this, product_model.getProductModels(), mPRefs, product_model.getOrder_id(), this,isHideDiscountField);
            recyview.setAdapter(adapter);
            // Only a sub-total that is non-null, non-empty and not "null" in any case is parsed.
            // In every other case tv_subTotal keeps its earlier text.
            if ((product_model.getSub_total() != null) && (!(product_model.getSub_total().isEmpty()))
                    && (!(product_model.getSub_total().equals("")))
                    && (!(product_model.getSub_total().equalsIgnoreCase("null")))) {

                // Grouping commas are removed before parsing. For example, "1,250.50" becomes
                // "1250.50", which is parsed to 1250.5 and then formatted as currency. A string
                // that still fails to parse only prints the stack trace.
                try {
                    String subTotal = product_model.getSub_total();
                    if (subTotal.contains(",")){
                        subTotal = subTotal.replace(",","");
                    }
                    ((TextView) findViewById(R.id.tv_subTotal)).setText(String.valueOf(Utils.getFormattedCurrencyString(mPRefs, Double.valueOf(subTotal))));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            // Only the exact, case-sensitive type "rs" shows the general discount as an amount
            // with " rs". Any other type, including null, empty or "RS", shows it with " %".
            if (product_model.getGeneralDiscount_type() != null && !product_model.getGeneralDiscount_type().isEmpty() && !product_model.getGeneralDiscount_type().equals("null") &&
                    product_model.getGeneralDiscount_type().equals("rs")) {
                ((TextView) findViewById(R.id.tv_applyDiscount)).setText(String.valueOf(product_model.getGeneralDiscount()) + " rs");
            } else {
                ((TextView) findViewById(R.id.tv_applyDiscount)).setText(String.valueOf(product_model.getGeneralDiscount() + " %"));
            }

            // Uses the same rule as the general discount, applied to the customer/supplier
            // discount and its own type field.
            if (product_model.getCust_sup_discount_type() != null && !product_model.getCust_sup_discount_type().isEmpty() && !product_model.getCust_sup_discount_type().equals("null") &&
                    product_model.getCust_sup_discount_type().equals("rs")) {
                ((TextView) findViewById(R.id.tv_cust_discount)).setText(String.valueOf(product_model.getCust_sup_discount()) + " rs");
            } else {
                ((TextView) findViewById(R.id.tv_cust_discount)).setText(String.valueOf(product_model.getCust_sup_discount() + " %"));
            }
            // The suffix of the scheme discount is chosen from the customer/supplier discount
            // type, so both lines always show the same unit.
            if (product_model.getCust_sup_discount_type() != null && !product_model.getCust_sup_discount_type().isEmpty() && !product_model.getCust_sup_discount_type().equals("null") &&
                    product_model.getCust_sup_discount_type().equals("rs")) {
                ((TextView) findViewById(R.id.scheme_discount)).setText(String.valueOf(product_model.getScheme_discount()) + " rs");
            } else {
                ((TextView) findViewById(R.id.scheme_discount)).setText(String.valueOf(product_model.getScheme_discount() + " %"));
            }
            ((TextView) findViewById(R.id.tv_total_amount_after_discount)).setText(String.valueOf(Utils.getFormattedCurrencyString(mPRefs, product_model.getAfter_discount_total_price())));

            ((TextView) findViewById(R.id.tv_handling_chrages_values)).setText(String.valueOf(Utils.getFormattedCurrencyString(mPRefs, product_model.getHandling_charge())));

            ((TextView) findViewById(R.id.tv_total_cost)).setText(String.valueOf(Utils.getFormattedCurrencyString(mPRefs, product_model.getTotal_amount())));

            // Builds one text block per product, each ending in a blank line, and shows them all
            // together in tv_sGst.
            String sgst = "";
            for (OrderDetailModel.OrderProductDetail obj : product_model.getProductModels()) {
                // With the discount field hidden, the VAT format is used whatever the product's
                // GST type is.
                if(isHideDiscountField){
                    sgst = sgst + "VAT@"
                            + obj.getGst() + "% on "
                            + Utils.getFormattedCurrencyString(mPRefs, obj.getDiscountPrice()) + " = "
                            + Utils.getFormattedCurrencyString(mPRefs, obj.getProduct_igstprice())
                            + "\n\n";
                }
              else if (obj.getGstType() != null && !obj.getGstType().isEmpty() && !obj.getGstType().equals(null) && !obj.getGstType().equals("") && !obj.getGstType().equalsIgnoreCase("IGST")) {
                    // A GST type that is set and is not "IGST" in any case is split into CGST and
                    // SGST lines. These values are printed raw, without currency formatting.
                    sgst = sgst + "Cgst @ " + obj.getCgst() + " on " + obj.getDiscountPrice()
                            + " = price = " + obj.getProduct_cgstprice() + "\n" +

                            "Sgst @ " + obj.getSgst() + " on " + obj.getDiscountPrice()
                            + " = price = " + obj.getProduct_sgstprice()

                            + "\n\n";
                } else {
                    // Used when the type is IGST, null or empty. The base price and the tax amount
                    // are currency-formatted.
                    sgst = sgst + "IGST@"
                            + obj.getGst() + "% on "
                            + Utils.getFormattedCurrencyString(mPRefs, obj.getDiscountPrice()) + " = "
                            + Utils.getFormattedCurrencyString(mPRefs, obj.getProduct_igstprice())
                            + "\n\n";
                }
            }
            ((TextView) findViewById(R.id.tv_sGst)).setText(String.valueOf(sgst));
        } else {
            // No local order for this id, so the screen closes.
            finish();
        }

        findViewById(R.id.total_tones).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Runs after the adapter has been set above, so the total is taken from the rows just
        // shown.
        getTotalSubDealerqty();
// The menu listener is attached on every init call, and each call replaces the one before.
setmenuOption();
    }

    /**
     * Opens the sub-dealer list in "view" mode for one order line. The extra "Uom" is the fixed
     * text "Unit", and the uom argument is not sent.
     */
    public void callSubDealerList(int order_id, String variant_id, String product_id, String uom, String weight) {
        startActivity(new Intent(OrderPlaceDetailsNewActivity.this, SubDealersListActivity.class)
                .putExtra("historyType", "view")
                .putExtra("Order_id", order_id)
                .putExtra("weight", weight)
                .putExtra("Uom", "Unit")
                .putExtra("variant_id", variant_id)
                .putExtra("product_id", product_id));
    }

    /**
     * The right is looked up by company and user type, with 1 when no user type is stored. It is
     * granted only when a setting exists and its is_selected text equals "true" in any case. A
     * missing setting means false.
     */
    private boolean checkAddOrderSetting(String settingName) {
        OrderBasedSetting_Rights_Model objOrderSetting = db.getOrderEditID(mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("USER_TYPE_ID", 1), settingName);
        return objOrderSetting != null && objOrderSetting.is_selected != null && objOrderSetting.is_selected.equalsIgnoreCase("true");
    }

    /**
     * The popup is inflated again on each tap, so its labels and visible items match the order
     * status and rights at that moment.
     */
    private void setmenuOption() {
        findViewById(R.id.textViewOptions).setVisibility(View.VISIBLE);
        findViewById(R.id.textViewOptions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(OrderPlaceDetailsNewActivity.this, findViewById(R.id.textViewOptions));
                popup.inflate(R.menu.activity_menu_bottom);
                Menu popupMenu = popup.getMenu();
                popupMenu.findItem(R.id.item_comment).setTitle("Share Order PDF");
                popupMenu.findItem(R.id.item_invoice).setTitle("Share Invoice PDF");
                // Edit and cancel titles are the labels configured per company and user type. An
                // empty or missing edit label falls back to "Edit order".
                String editLabel = db.getOrderEditLabel(mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("USER_TYPE_ID", 1), "Edit Order");
                String cancelLabel = db.getOrderEditLabel(mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("USER_TYPE_ID", 1), "Cancel Order");
                popupMenu.findItem(R.id.item_visit).setTitle(editLabel == null || editLabel.isEmpty() ? "Edit order" : editLabel);
                popupMenu.findItem(R.id.item_remote_act).setTitle(cancelLabel == null || cancelLabel.isEmpty() ? "cancelValue" : cancelLabel);
                // dispatched orders can no longer be edited or cancelled
                if (product_model.getOrder_status_name() != null
                        && (product_model.getOrder_status_name().equalsIgnoreCase("Order Dispatched")
                        || product_model.getOrder_status_name().equalsIgnoreCase("Part - Order Dispatched"))) {
                    popupMenu.findItem(R.id.item_visit).setVisible(false);
                    popupMenu.findItem(R.id.item_remote_act).setVisible(false);
                }
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Both share items need a connection. Without one, an OK-only dialog
                        // appears and nothing is requested. Flag 0 asks for the order PDF and flag
                        // 1 for the invoice PDF.
                        switch (item.getItemId()) {
                            case R.id.item_comment: {
                                if (Utils.isOnline(OrderPlaceDetailsNewActivity.this)) {
                                    checkPermission(0);
                                    break;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderPlaceDetailsNewActivity.this);
                                builder.setMessage("No Internet").setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                                break;
                            }
                            case R.id.item_invoice: {
                                if (Utils.isOnline(OrderPlaceDetailsNewActivity.this)) {
                                    checkPermission(1);
                                    break;
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(OrderPlaceDetailsNewActivity.this);
                                builder.setMessage("No Internet").setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                                break;
                            }
                            // Cancel and edit check their own rights inside cancelOrder and
                            // EditOrder. Hiding them for dispatched orders happens before this
                            // point.
                            case R.id.item_remote_act:
                                cancelOrder();
                                break;
                            case R.id.item_visit:
                                EditOrder();
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        FrameLayout rootView = (FrameLayout) menu.findItem(R.id.item_remote_act).getActionView();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Inflates the same menu resource that the popup uses.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_menu_bottom, menu);
        return true;
    }

    /**
     * Sums getTonneswithWeight over the adapter's rows and shows the total with two decimals. For
     * example, 1.5 and 2.25 give "3.75 Tonnes". With no adapter or no list, it shows "0.00
     * Tonnes".
     */
    public void getTotalSubDealerqty() {
        OrderPlaceDetailsAdapter adapter = (OrderPlaceDetailsAdapter) recyview.getAdapter();
        double totalTonnes = 0.0;
        if (adapter != null && adapter.cartList != null) {
            String productIds = "";
            String variantIds = "";
            int index = 0;
            for (OrderDetailModel.OrderProductDetail obj : adapter.cartList) {
                // getTonneswithWeight is read from every row before the null check on the row
                // below.
                totalTonnes += obj.getTonneswithWeight();
                if (obj != null && obj.getSubDealerModelList() != null) {
                    for (SubDealerModel subDealerModel : obj.getSubDealerModelList()) {
                        obj.getTonneswithWeight();
                        obj.getUom_name();
                        obj.getWeight();
                    }
                }
                // The tonnes row becomes visible only when there is at least one product. With
                // none, it keeps its layout visibility.
                findViewById(R.id.total_tones).setVisibility(View.VISIBLE);
                // The ids are joined into parenthesised lists. For ids 7, 9 and 12 this gives
                // "(7", then "(7,9", then "(7,9,12)". A single product gives "(7)".
                if (index == 0 && adapter.cartList.size() == 1) {
                    productIds = "(" + String.valueOf(obj.getProduct_id()) + ")";
                    variantIds = "(" + String.valueOf(obj.getProduct_variant_id()) + ")";
                } else if (index == 0) {
                    productIds = "(" + String.valueOf(obj.getProduct_id());
                    variantIds = "(" + String.valueOf(obj.getProduct_variant_id());
                } else if (index == adapter.cartList.size() - 1) {
                    productIds = productIds + "," + obj.getProduct_id() + ")";
                    variantIds = variantIds + "," + obj.getProduct_variant_id() + ")";
                } else {
                    productIds = productIds + "," + obj.getProduct_id();
                    variantIds = variantIds + "," + obj.getProduct_variant_id();
                }
                index++;
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        total_tonnes.setText(decimalFormat.format(totalTonnes) + " Tonnes");
    }

    /**
     * Continues only when Utils.funCameraOpenPermission(this, 0) returns true. Storage permissions
     * are then requested, and the PDF link is fetched only if READ_EXTERNAL_STORAGE is already
     * granted.
     */
    public void checkPermission(int isflag) {
        if (Utils.funCameraOpenPermission(OrderPlaceDetailsNewActivity.this, 0)) {
            // From Android 11 onward, MANAGE_EXTERNAL_STORAGE is also named in the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ActivityCompat.requestPermissions(OrderPlaceDetailsNewActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.MANAGE_EXTERNAL_STORAGE"}, 1);
            } else {
                ActivityCompat.requestPermissions(OrderPlaceDetailsNewActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
            // While read access is missing, this call only asks for it and does not fetch the PDF.
            // A later tap after the grant reaches getPdfDownalodLink.
            if (ActivityCompat.checkSelfPermission(OrderPlaceDetailsNewActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(OrderPlaceDetailsNewActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
            } else {
                getPdfDownalodLink(String.valueOf(ord_id), isflag);
            }
        }
    }

    // isflag 1 shares the invoice PDF, otherwise the order PDF
    public void getPdfDownalodLink(final String order_id, final int isflag) {
        // The wait dialog opens on the UI thread before the request starts. The callback below
        // dismisses it on every branch.
        Utils.showProgressDialog(OrderPlaceDetailsNewActivity.this, "Please wait");
        // The blocking GET runs on its own thread because network calls are not allowed on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mPRefs.getString("timestamp_order", "");
                // Both endpoints get the company id, the user id, download=pdf and the order id,
                // with the stored token. Only the path differs by flag.
                final String strRes = isflag == 1
                        ? WebAccess.executeGetRequest("ordersinvoice/generateMobileInvoicePDF?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&download=pdf&order_id=" + order_id, mPRefs.getString("TOKEN", ""))
                        : WebAccess.executeGetRequest("order/generateOrderInvoiceURL?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&download=pdf&order_id=" + order_id, mPRefs.getString("TOKEN", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty response gives the generic error toast.
                        if (strRes != null && !strRes.isEmpty() && !strRes.equalsIgnoreCase("")) {
                            try {
                                JSONObject jsonObject = new JSONObject(strRes);
                                // A download starts only when status is true and url is non-empty.
                                // The order id becomes part of the local file name.
                                if (jsonObject.getBoolean("status") && jsonObject.has("url") && jsonObject.getString("url") != null && !jsonObject.getString("url").equalsIgnoreCase("") && !jsonObject.getString("url").isEmpty()) {
                                    new DownloadTask(OrderPlaceDetailsNewActivity.this, order_id).execute(jsonObject.getString("url"));
                                } else if (jsonObject.has("status") && !jsonObject.getBoolean("status")) {
                                    Toast.makeText(OrderPlaceDetailsNewActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(OrderPlaceDetailsNewActivity.this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Toast.makeText(OrderPlaceDetailsNewActivity.this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(OrderPlaceDetailsNewActivity.this, "Something went wrong try again", Toast.LENGTH_SHORT).show();
                        }
                        Utils.dismissProgressDialog();
                    }
                });
            }
        }).start();
    }

    /**
     * Opens the cancel screen with both the local and the company order ids, but only when the
     * "Cancel Order" right is granted. Otherwise it shows the no-permission error dialog.
     */
    private void cancelOrder() {
        if (checkAddOrderSetting("Cancel Order")) {
            Intent intent = new Intent(OrderPlaceDetailsNewActivity.this, OrderSupplyCancelActivity.class);
            intent.putExtra("order_id", ord_id);
            intent.putExtra("comp_order_id", comp_order_id);
            startActivity(intent);
        } else {
            new SweetAlertDialog(OrderPlaceDetailsNewActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("No permission! Please contact admin.").show();
            System.out.println("Days is greather then");
        }
    }

    /**
     * Checks the "Edit Order" right before any checkout screen opens. The offline products for
     * this order are marked selected first.
     */
    private void EditOrder() {
        ArrayList<ProductModel> cartItems = new ArrayList<>();
        List<ProductModel> getCartItems = db.getOfflineProducts(ord_id);
        for (int i = 0; i < getCartItems.size(); i++) {
            getCartItems.get(i).setSelected(true);
        }
        cartItems.addAll(getCartItems);
        OrderDetailModel orderDetailModel = db.getOrderDetails(ord_id);

        // The right grants editing when is_selected is "true". With order_type "self", only the
        // user who placed the order may edit, by case-insensitive comparison of the ids as text.
        // With "All", any user may edit. Any other order_type gets the no-permission dialog.
        OrderBasedSetting_Rights_Model objOrderEditID = db.getOrderEditID(mPRefs.getString("COMPANY_ID", ""), mPRefs.getInt("USER_TYPE_ID", 1), "Edit Order");
        try {
            if (objOrderEditID != null && objOrderEditID.order_type != null && objOrderEditID.is_selected != null && objOrderEditID.is_selected.equalsIgnoreCase("true")) {
                if ((objOrderEditID.order_type != null && objOrderEditID.order_type.equalsIgnoreCase("self") && user_id.equalsIgnoreCase(orderDetailModel.getOrder_user_id() + "")) || objOrderEditID.order_type.equalsIgnoreCase("All")) {
                    // a day limit applies only when duration_type is "days" and duration is not 0
                    if (objOrderEditID.duration_type != null && objOrderEditID.duration != 0 && objOrderEditID.duration_type.equalsIgnoreCase("days")) {
                        // check days config
                        int configDays = objOrderEditID.duration;
                        // The days since the order was added must be strictly below the configured
                        // limit. For example, with a limit of 3, an order 2 days old can be edited
                        // and one 3 days old cannot. A date that cannot be parsed reaches the
                        // ParseException catch, and no dialog is shown.
                        int calDays = Utils.getCalculatedDays(orderDetailModel.getOrder_add_date());
                        if (calDays < configDays) {
                            callEditOrder(orderDetailModel);
                        } else {
                            new SweetAlertDialog(OrderPlaceDetailsNewActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("No permission! Please contact admin.").show();
                            System.out.println("Days is greather then");
                        }
                    } else {
                        callEditOrder(orderDetailModel);
                    }

                } else {
                    // No permission
                    new SweetAlertDialog(OrderPlaceDetailsNewActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("No permission! Please contact admin.").show();
                }

            } else {
                // No setting, no order_type, or is_selected not "true" all end here.
                new SweetAlertDialog(OrderPlaceDetailsNewActivity.this, SweetAlertDialog.ERROR_TYPE).setTitleText("Oops...").setContentText("No permission! Please contact admin.").show();

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts checkout in "clone" mode for the order's account. An account missing from the local
     * database gives a toast, and nothing is started.
     */
    private void callEditOrder(OrderDetailModel orderDetailModel) {
        HashMap<String, String> selected_cust_hashmap = new HashMap<>();
        Account_Model account_model = db.getAccountDetails(orderDetailModel.getAccount_id());
        Intent intent = new Intent(OrderPlaceDetailsNewActivity.this, OrderCheckOutActivity.class);
        if (account_model != null) {
            // "customer" in any case is treated as a customer. Every other type is sent as a
            // supplier. Cust_id is the order's account id either way.
            if (account_model.type.toLowerCase().equalsIgnoreCase("customer")) {
                intent.putExtra("Cust_id", String.valueOf(orderDetailModel.getAccount_id()));
                selected_cust_hashmap.put("user_type", "customer");
            } else {
                intent.putExtra("Cust_id", String.valueOf(orderDetailModel.getAccount_id()));
                selected_cust_hashmap.put("user_type", "supplier");
            }
            selected_cust_hashmap.put("user_id", String.valueOf(account_model.account_id));
            selected_cust_hashmap.put("user_name", account_model.name);
            selected_cust_hashmap.put("selected_cust_type_id", String.valueOf(account_model.account_type_id));
            selected_cust_hashmap.put("account_id", account_model.account_id + "");
            // The map built above describes the selected account for ProductCardClass and is also
            // sent as the "map" extra.
            cardModel = new ProductCardClass(OrderPlaceDetailsNewActivity.this, mPRefs, db, selected_cust_hashmap);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("selected_cust_type_id", account_model.account_type_id);
            intent.putExtra("map", selected_cust_hashmap);
            intent.putExtra("user_id", String.valueOf(account_model.account_id));
            intent.putExtra("user_type", account_model.account_type);
            intent.putExtra("firstTime", "0");
            intent.putExtra("visit_id", "0");
            intent.putExtra("visit_intime", "0");
            intent.putExtra("act_come_type", "clone");
            intent.putExtra("order_id", ord_id);
            intent.putExtra("callvisit", false);
            // The order's products are copied for this account before the checkout activity is
            // started.
            cardModel.funAddCloneOrderProduct(orderDetailModel, account_model.account_id);
            // Request code 1. Whatever checkout returns, onActivityResult rebuilds this screen.
            startActivityForResult(intent, 1);
        } else {
            Toast.makeText(OrderPlaceDetailsNewActivity.this, "Account not found ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ignores the request and result codes and redraws from the local database. onResume follows
     * under the Android lifecycle and calls getData, so a server sync and a second init come after
     * this one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        init();
    }

    /**
     * Asks for orders changed since the stored "timestamp_order", with limit=1, and hands the JSON
     * to AddData.addOrderListfub together with the database. A null response or a JSONException
     * skips only the write, and init still runs on local data.
     */
    void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String timestamp = mPRefs.getString("timestamp_order", "");
                final String strRes = WebAccess.executeGetRequest("order/lists?comp_id=" + mPRefs.getString("COMPANY_ID", "") + "&logged_in_userid=" + mPRefs.getString("USER_ID", "") + "&mdf_dt_time=" + timestamp + "&limit=1", mPRefs.getString("TOKEN", ""));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (strRes != null) {
                            try {
                                AddData.addOrderListfub(strRes, mPRefs, db, OrderPlaceDetailsNewActivity.this);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The spinner is hidden and init runs on every outcome, so the screen
                        // always shows whatever the database holds.
                        progressBar.setVisibility(View.GONE);
                        init();
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads the PDF at the first URL argument and shares it with ACTION_SEND. It returns the
     * file, or null on any failure. The filename argument is the order id and becomes part of the
     * file name.
     */
    class DownloadTask extends AsyncTask<String, Integer, File> {
        ProgressDialog mProgressDialog;
        private PowerManager.WakeLock mWakeLock;
        private Context context;
        private String filename;

        DownloadTask(Context context, String filename) {
            this.context = context;
            this.filename = filename;
        }

        @Override
        protected File doInBackground(String... sUrl) {
            // If a file already exists at this path, it is returned and no download happens.
            File existingFile = new File(Environment.DIRECTORY_PICTURES + "order_invoice_" + filename, ".pdf");
            if (existingFile.exists()) {
                return existingFile;
            }
            File outputFile = null;
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            try {
                // Only sUrl[0] is used. Any further URLs are ignored.
                connection = (HttpURLConnection) new URL(sUrl[0]).openConnection();
                connection.connect();
                // Any status other than 200 returns null, which gives the error toast in
                // onPostExecute. The finally block still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // Can be -1 when the server sends no length, so progress is published only for a
                // positive value.
                int fileLength = connection.getContentLength();
                input = connection.getInputStream();
                // The output file comes from Utils.createImageFile with an "order_invoice_" prefix
                // and a ".pdf" suffix.
                outputFile = Utils.createImageFile("order_invoice_" + filename, ".pdf", OrderPlaceDetailsNewActivity.this);
                output = new FileOutputStream(outputFile);
                byte[] data = new byte[4096];
                long total = 0L;
                int count;
                while ((count = input.read(data)) != -1) {
                    if (isCancelled()) {
                        input.close();
                    }
                    total += count;
                    // publishing the progress only when the total length is known
                    if (fileLength > 0) {
                        // The long arithmetic keeps large sizes from overflowing int. For example,
                        // 2048 bytes read of 8192 gives 2048 * 100 / 8192 = 25 percent.
                        publishProgress((int) (total * 100L / fileLength));
                    }
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // a download that broke off returns no file
                outputFile = null;
            } finally {
                // Runs on every path, including the early return, so both streams are closed when
                // they were opened and the connection is always released.
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return outputFile;
        }

        /**
         * A partial wake lock keeps the CPU running for at most 10 * 60 * 1000 = 600000 ms, or ten
         * minutes, while the download runs. The dialog stays indeterminate until the first
         * progress value arrives.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire(10 * 60 * 1000L);
            mProgressDialog = new ProgressDialog(OrderPlaceDetailsNewActivity.this);
            mProgressDialog.setMessage("Downloading");
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        /**
         * The first published value switches the dialog to a 0 to 100 bar.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(File result) {
            // The wake lock and dialog are released first, whatever the result, so neither
            // outlives the download.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result == null) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            } else {
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(OrderPlaceDetailsNewActivity.this, getPackageName() + ".provider", result);
                } else {
                    uri = Uri.fromFile(result);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // On Android 5.0 and lower, the URI is also put in ClipData with grant flags so
                // the receiving app can open it.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setClipData(ClipData.newRawUri("", uri));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Shown when no installed app accepts ACTION_SEND for application/pdf.
                    Toast.makeText(context, "No Application Available to View Image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private class ayscTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }
    }

}
