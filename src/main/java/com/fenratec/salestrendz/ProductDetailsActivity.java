/*
 * Shows one product for order booking and lets the user set its selling price, units, cases and
 * supplier before adding it to the cart. onCreate reads a serialized product ("modelData") and a
 * customer map ("map") from the launching intent, then setDataAsycTask calls init on the UI
 * thread. init calls funVariantUI, which picks a starting price and case size, and
 * UpdateTextValues, which attaches text watchers and +/- handlers that keep the first variant's
 * select_unit, select_cases, select_qty and selling price in step through Utils.fungetSlabs.
 * Choosing a supplier writes it into the shared hashMap and refreshes stock. onResume refreshes
 * the cart count and, after the sub-dealer screen returns, the sub-dealer totals.
 */
package com.fenratec.salestrendz;

import com.fenratec.salestrendz.Web.WebAccess;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.orderbooking.DotIndicatorPagerAdapter;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.ProductCardClass;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.ZoomOutPageTransformer;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Only the first entry of model_ow_product.getProd_variants() is edited on this screen; every
 * handler reads index 0.
 */
public class ProductDetailsActivity extends AppCompatActivity {

    /**
     * variant_LinearLayout is only looked up in onCreate; linear_save is handed to
     * Utils.getPercentageDiscount by the selling-price watcher.
     */
    LinearLayout variant_LinearLayout, linear_save;

    /**
     * Product taken from the "modelData" intent extra in onCreate; it stays null when that extra
     * is absent, and most methods below read it without a null check, so they must only run after
     * onCreate has set it.
     */
    private Model_OW_PRODUCT model_ow_product;
    /**
     * Cart helper built in onCreate with the same hashMap reference; onResume counts its rows,
     * addtoCard adds or updates rows, and the units watcher updates the current variant's row.
     */
    private ProductCardClass productCardClass;

    DatabaseHandler db;
    public Gson gson = new GsonBuilder().create();

    /**
     * Both come from hashMap keys "user_id" and "user_type"; setSubDealers runs Integer.parseInt
     * on selected_user_id, so it must hold digits.
     */
    private String selected_user_id, selected_user_type;
    private String user_id, comp_id;
    private TextView vari_tv_variant_sup_name, tv_mrp_title;
    /**
     * Customer and order details from the "map" intent extra; supplier choices later put
     * "supplier_name" and "supplier_id" into this same map, which is also sent on to
     * OrderCheckOutActivity.
     */
    private HashMap<String, String> hashMap;
    /**
     * Supplier account currently in effect; set from hashMap, from the company supplier in the
     * database, or from the supplier dialogs, and used for the inventory lookup at the end of
     * UpdateTextValues; it stays 0 until one of these sets it.
     */
    private int asign_sup_id;
    private String asign_sup_name;
    private int org_id;
    /**
     * Parsed from hashMap "account_id" when that value is usable, otherwise looked up through
     * MyApplication; used for the previous-order sheet and both supplier lists.
     */
    private int account_id;
    private SharedPreferences mPRefs;
    private BottomSheetLayout bottomsheet;
    ProgressDialog mProgressDialog;

    /**
     * Units box saved by setSubDealers so onResume can call it again with the same view.
     */
    TextView vari_txt_units_qty;
    TextView tv_subDealers, tv_tones;

    /**
     * Set to true when the sub-dealer list is opened; onResume clears it and reruns setSubDealers
     * once.
     */
    private boolean issecondFlag = false;
    /**
     * All three are passed to Utils.fungetSlabs on each price recomputation: saleingPriceFlag
     * turns true after any +/- tap, firstTimeFlag is true only while an unselected variant is
     * being initialised until the price field is touched, and ontouchSelling turns true in
     * UpdateTextValues and on touch and is never reset here.
     */
    boolean saleingPriceFlag = false, firstTimeFlag = false, ontouchSelling = false;

    /**
     * Scheme panel views that Utils.setSchemeDetailswithproductview fills whenever the selling
     * price text changes.
     */
    TextView tv_scheme_product_name, tv_scheme_unit, tv_scheme_cases, tv_scheme_details, tv_scheme_product_desc;
    LinearLayout mlinearLayout_priceCalulation;
    /**
     * Savings views that Utils.getPercentageDiscount updates from the selling-price watcher.
     */
    private TextView txt_save_mrp_price, tv_save_percentage;


    /**
     * Fills the header from hashMap and wires the back button and the cart card, so hashMap must
     * already be set when this runs.
     */
    private void setHeader() {
        ((TextView) findViewById(R.id.txt_subtitle)).setText("Book Order");
        ((TextView) findViewById(R.id.txt_subtitle)).setText(hashMap.get("user_name"));
        ((TextView) findViewById(R.id.txt_title)).setText("Shop ID : " + hashMap.get("account_id"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The cart card is made visible here because it opens checkout.
        findViewById(R.id.linear_cardView).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an "order_id" extra the checkout starts with NEW_TASK and CLEAR_TOP;
                // without one SINGLE_TOP is added as well, so an existing checkout at the top of
                // the stack is reused.
                Intent intent = new Intent(ProductDetailsActivity.this, OrderCheckOutActivity.class)
                        .setFlags(getIntent().hasExtra("order_id") ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("Cust_id", selected_user_id)
                        .putExtra("map", hashMap)
                        .putExtra("select_user_type", selected_user_type);
                startActivityForResult(intent, 2);
                // This screen is finished right after starting checkout, so pressing back from
                // checkout does not return here.
                finish();
            }
        });

    }


    /**
     * Looks up the last order line for this product, variant and account in the database and shows
     * it in the bottom sheet; when none exists it only shows a toast.
     */
    public void showAccount(final Model_OW_Product_Variants modelProduct) {

        final ProductModel productModel = db.getPreviousOrderDetails(modelProduct.getProduct_id(), account_id, modelProduct.getProduct_variant_id());
        View viewProduct = LayoutInflater.from(this).inflate(R.layout.previews_product_view_bottom, null);
        if (productModel != null) {
            ((TextView) viewProduct.findViewById(R.id.tv_product_name)).setText(productModel.getProd_name());
            ((TextView) viewProduct.findViewById(R.id.txt_date)).setText(Utils.getDate(productModel.getAdd_dt()));
            ((TextView) viewProduct.findViewById(R.id.salesPrice)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getProd_price()));
            ((TextView) viewProduct.findViewById(R.id.tv_units)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getUnits()));
            ((TextView) viewProduct.findViewById(R.id.tv_gst)).setText(productModel.getGst() + "");
            ((TextView) viewProduct.findViewById(R.id.tv_mrp_value)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getMrp()));
            ((TextView) viewProduct.findViewById(R.id.tv_hsn_value)).setText(productModel.getHSN() + "");
            ((TextView) viewProduct.findViewById(R.id.tv_sku_value)).setText(productModel.getProd_sku() + "");
            ((TextView) viewProduct.findViewById(R.id.tv_cases)).setText(productModel.getCases() + "");
            ((TextView) viewProduct.findViewById(R.id.tv_txtTotal)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getProd_price() * productModel.getQty()));
            ((TextView) viewProduct.findViewById(R.id.tv_title_unit)).setText((productModel.getUom_name() != null && !productModel.getUom_name().equalsIgnoreCase("") ? productModel.getUom_name() : " Units"));
            // The savings row is shown only for a positive saved percentage, formatted to two
            // places, for example 7.5 becomes "7.50 %"; otherwise the whole row is hidden.
            if (productModel.getSaved_in_percentage() > 0) {
                ((TextView) viewProduct.findViewById(R.id.text_description1)).setText("You Save (" + String.format("%.2f", productModel.getSaved_in_percentage()) + " % ) : " + Utils.getFormattedCurrencyString(mPRefs, productModel.getSaved_in_amount()));
            } else {
                viewProduct.findViewById(R.id.linear_description1).setVisibility(View.GONE);
            }
            bottomsheet.showWithSheetView(viewProduct);

        } else {
            Toast.makeText(this, "Previous details not found ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sets up the two sub-dealer buttons and shows how many sub-dealer orders exist for this
     * variant and their total in tonnes; called once from UpdateTextValues and again from
     * onResume.
     */
    private void setSubDealers(TextView vari_txt_units_qty
    ) {
        this.vari_txt_units_qty = vari_txt_units_qty;
        // Placeholder labels that are replaced further down once the database has been read.
        tv_subDealers.setText("Sub Dealers ");
        tv_tones.setText("Tonnes ");

        // Opens the sub-dealer list for variant 0 with request code 0; issecondFlag makes onResume
        // refresh the counts when this screen comes back.
        tv_subDealers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent = new Intent(ProductDetailsActivity.this, SubDealersListActivity.class)
                        .putExtra("product_id", model_ow_product.getProd_variants().get(0).getProduct_id())
                        .putExtra("variant_id", model_ow_product.getProd_variants().get(0).getProduct_variant_id())
                        .putExtra("Uom", model_ow_product.getProd_variants().get(0).getUom_name())
                        .putExtra("weight", model_ow_product.getWeight())
                        .putExtra("map", getIntent().getSerializableExtra("map"))
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("selected_user_id", selected_user_id);


                startActivityForResult(intent, 0);
                issecondFlag = true;

            }

        });

        // Same target screen as the sub-dealer button, but also forwards "user_id" and "user_type"
        // from the launching intent.
        tv_tones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                intent = new Intent(ProductDetailsActivity.this, SubDealersListActivity.class)
                        .putExtra("product_id", model_ow_product.getProd_variants().get(0).getProduct_id())
                        .putExtra("variant_id", model_ow_product.getProd_variants().get(0).getProduct_variant_id())
                        .putExtra("Uom", model_ow_product.getProd_variants().get(0).getUom_name())
                        .putExtra("weight", model_ow_product.getWeight())
                        .putExtra("user_id", getIntent().getStringExtra("user_id"))
                        .putExtra("user_type", getIntent().getStringExtra("user_type"))
                        .putExtra("user_id", getIntent().getStringExtra("user_id"))
                        .putExtra("user_type", getIntent().getStringExtra("user_type"))
                        .putExtra("map", getIntent().getSerializableExtra("map"))
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra("selected_user_id", selected_user_id);

                startActivityForResult(intent, 0);
                issecondFlag = true;
            }
        });

        // Sub-dealer orders are filtered by user, company, variant, selected customer and product.
        List<SubDealerModel> subDealerModelList = db.getSubDealerOrder(user_id, comp_id,
                model_ow_product.getProd_variants().get(0).getProduct_variant_id(),
                Integer.parseInt(selected_user_id), model_ow_product.getProduct_id());

        // Adds up the quantity of every sub-dealer order; for example two orders of 3 and 5 give
        // 8.0 and the label "Sub Dealers 2".
        Double qty = 0.0;
        tv_subDealers.setText("Sub Dealers " + subDealerModelList.size());
        for (SubDealerModel subDealerModel : subDealerModelList) {
            qty = qty + subDealerModel.getQty();
        }
        // When sub-dealer orders exist the direct units box is set to "0" and the list is attached
        // to the variant, which addtoCard treats as a reason to write the cart.
        if (subDealerModelList != null && subDealerModelList.size() > 0) {
            // This setText runs through the units watcher attached in UpdateTextValues, so
            // select_unit becomes 0 and select_qty, the price and the cart row are recomputed.
            vari_txt_units_qty.setText("0");
            model_ow_product.getProd_variants().get(0).setSubDealerModelList(subDealerModelList);
        } else {
            // The next line replaces this text, so the box shows select_unit exactly as stored, 0
            // included.
            int selectUnit = model_ow_product.getProd_variants().get(0).getSelect_unit();
            vari_txt_units_qty.setText(selectUnit == 0 ? 1 + "" : selectUnit + "");
            vari_txt_units_qty.setText(selectUnit + "");
        }
        // Converts the summed quantity into tonnes using the product weight and the variant's unit
        // name.
        tv_tones.setText(Utils.getTonnesFromKg(qty, model_ow_product.getWeight(), model_ow_product.getProd_variants().get(0).getUom_name()));
    }

    /**
     * Sets up preferences, the database and views, resolves the customer from the intent map, then
     * starts loading the product; the "map" extra is required because hashMap is read straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        //Preference
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The database handler is obtained before anything that queries it, including
        // ProductCardClass and the async product load.
        db = DatabaseHandler.getInstance(getApplicationContext());

        mlinearLayout_priceCalulation = (LinearLayout) findViewById(R.id.linearLayout_priceCalulation);
        txt_save_mrp_price = (TextView) findViewById(R.id.txt_save_mrp_price);
        tv_save_percentage = (TextView) findViewById(R.id.tv_save_percentage);

        tv_scheme_product_name = (TextView) findViewById(R.id.tv_scheme_product_name);
        tv_scheme_unit = (TextView) findViewById(R.id.tv_scheme_unit);
        tv_scheme_product_desc = (TextView) findViewById(R.id.tv_scheme_product_desc);
        tv_scheme_cases = (TextView) findViewById(R.id.tv_scheme_cases);
        tv_scheme_details = (TextView) findViewById(R.id.tv_scheme_details);
        variant_LinearLayout = (LinearLayout) findViewById(R.id.variant_LinearLayout);
        linear_save = (LinearLayout) findViewById(R.id.linear_save);
        tv_mrp_title = (TextView) findViewById(R.id.tv_mrp_title);
        // The MRP label text can be overridden by the "PREF_PRODUCT_MRP" preference and defaults
        // to "MRP".
        tv_mrp_title.setText(mPRefs.getString("PREF_PRODUCT_MRP", "MRP"));
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        bottomsheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        selected_user_id = hashMap.get("user_id");
        selected_user_type = hashMap.get("user_type");
        // An account id that is null, empty or the text "NULL" in any case counts as missing and
        // is resolved through MyApplication instead.
        if (hashMap.get("account_id") != null && !hashMap.get("account_id").isEmpty() && !hashMap.get("account_id").equalsIgnoreCase("NULL")) {
            account_id = Integer.parseInt(hashMap.get("account_id"));
        } else {
            account_id = MyApplication.getAccount_id(selected_user_id, selected_user_type);
        }

        tv_subDealers = (TextView) findViewById(R.id.tv_subDealers);
        tv_tones = (TextView) findViewById(R.id.tv_tones);
        //Add to card Control call
        productCardClass = new ProductCardClass(this, mPRefs, db, hashMap);

        // The product views are only filled when "modelData" is present; without it the screen
        // keeps its empty layout.
        if (getIntent().getSerializableExtra("modelData") != null) {
            model_ow_product = (Model_OW_PRODUCT) getIntent().getSerializableExtra("modelData");
            if (model_ow_product != null) {
                // init runs in the task's onPostExecute, so product views are filled after
                // setHeader, which runs right away.
                new setDataAsycTask(model_ow_product).execute();
            }
        }
        setHeader();
    }


    /**
     * Builds a display name for variant 0 from its attribute rows, joining "value unit" pieces
     * with "-" and no trailing dash; for example "500 ml" and "12 pcs" give "500 ml-12 pcs". The
     * order follows the map returned by the database, an empty map gives "", and the result is
     * also stored on the variant.
     */
    private String getVariantName(Model_OW_PRODUCT model) {
        String name = "";
        int count = 1;
        Map<String, Model_OW_Product_Attributes> modelAttributes = db.get_OW_Product_Attribute(model.getProd_variants().get(0).getProduct_variant_id(), model.getProduct_id());
        for (Map.Entry mapEntry : modelAttributes.entrySet()) {
            Model_OW_Product_Attributes modelOWProductAttributes = (Model_OW_Product_Attributes) mapEntry.getValue();
            if (count > modelAttributes.size()) {
                name = name + modelOWProductAttributes.getPa_attribute_value() + " " + modelOWProductAttributes.getPa_base_value_unit() + "" + "-";
            } else if (count == modelAttributes.size()) {
                name = name + modelOWProductAttributes.getPa_attribute_value() + " " + modelOWProductAttributes.getPa_base_value_unit();
            } else {
                name = name + modelOWProductAttributes.getPa_attribute_value() + " " + modelOWProductAttributes.getPa_base_value_unit() + "" + "-";
            }

            count++;
        }
        model.getProd_variants().get(0).setVariantnamecustme(name);
        return name;
    }

    /**
     * onResume also runs on first start, before init has attached any views, so issecondFlag must
     * be false then; it is, because only the sub-dealer buttons set it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<Model_Add_Cart> model_add_cartList = productCardClass.funALLGetCardList(selected_user_id);
        if (model_add_cartList != null) {
            // The cart row count for the selected customer is shown as "<n> Items".
            int card_id = model_add_cartList.size();

            ((TextView) findViewById(R.id.tv_carviewcount)).setText(String.valueOf(card_id) + " Items");
        }

        if (issecondFlag) {
            issecondFlag = false;
            setSubDealers(vari_txt_units_qty);
        }
    }

    /**
     * Fills the product name, SKU, HSN and unit title, decides whether the price panel shows, then
     * builds the variant controls and the image pager.
     */
    private void init(final Model_OW_PRODUCT model) {
        ((TextView) findViewById(R.id.tv_product_name)).setText(model.getProduct_name());

        ((TextView) findViewById(R.id.tv_skuvalues)).setText(model.getSku());
        ((TextView) findViewById(R.id.tv_hsnvalues)).setText(model.getHsn());
        ((TextView) findViewById(R.id.tv_skuvalues)).setSelected(true);
        ((TextView) findViewById(R.id.tv_product_name)).setSelected(true);

        // The HSN label is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (model.getHsn() != null && !model.getHsn().isEmpty()) {
            ((TextView) findViewById(R.id.tv_hsn)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_hsn)).setVisibility(View.INVISIBLE);

        }

        if (model.getProd_variants() != null && model.getProd_variants().size() > 0) {

            // A weight that parses to a value above 0 switches the unit title to "Tonnes";
            // Double.valueOf throws on a non-numeric weight.
            if (model.getWeight() != null && !model.getWeight().isEmpty() && Double.valueOf(model.getWeight()) > 0) {
                ((TextView) findViewById(R.id.tv_unit_title)).setText("Tonnes");
            } else {
                ((TextView) findViewById(R.id.tv_unit_title)).setText((model.getProd_variants().get(0).getUom_name() != null && !model.getProd_variants().get(0).getUom_name().equalsIgnoreCase("") ? model.getProd_variants().get(0).getUom_name() : " Unit"));

            }
        }
        if (model.getProduct_description() != null && !model.getProduct_description().isEmpty() && model.getProduct_description().equals("")) {
            if (model.getProduct_description().equals("null")) {
                ((TextView) findViewById(R.id.tv_descrption)).setText("Description \n " + model.getProduct_description());

            }
        }

        // The price calculation panel is shown only when the "ptype" extra equals "Product",
        // ignoring case.
        if (getIntent().getStringExtra("ptype") != null && getIntent().getStringExtra("ptype").equalsIgnoreCase("Product")) {
            mlinearLayout_priceCalulation.setVisibility(View.VISIBLE);
        } else {
            mlinearLayout_priceCalulation.setVisibility(View.GONE);
        }


        // The ViewHolder is created here rather than as a field because its initialisers call
        // findViewById, which needs the layout from setContentView.
        funVariantUI(new ViewHolder(), model);
        setImageViewPager();

    }

    /**
     * Shows the image pager when variant 0 has an image list, otherwise uses the product's image
     * list, and falls back to the default image when neither has one.
     */
    private void setImageViewPager() {
        if (model_ow_product.getProd_variants() != null && model_ow_product.getProd_variants().size() > 0 && model_ow_product.getProd_variants().get(0).getImages_string() != null && !model_ow_product.getProd_variants().get(0).getImages_string().isEmpty() && !model_ow_product.getProd_variants().get(0).getImages_string().equalsIgnoreCase("")) {
            findViewById(R.id.imamgeView_defalut).setVisibility(View.GONE);
            findViewById(R.id.linear_imageViewPager).setVisibility(View.VISIBLE);
            String images_string = model_ow_product.getProd_variants().get(0).getImages_string();
            System.out.println("String details " + images_string);
            if (images_string != null && !images_string.isEmpty() && !images_string.equals("")) {

                // The regex also trims spaces around commas, so "a.jpg , b.jpg" gives ["a.jpg",
                // "b.jpg"].
                List<String> items = Arrays.asList(images_string.split("\\s*,\\s*"));


                SpringDotsIndicator springDotsIndicator = findViewById(R.id.spring_dots_indicator);


                ViewPager viewPager = findViewById(R.id.view_pager);
                // The pager adapter receives the image names and variant 0's name; the dot
                // indicator is attached after the adapter so it can read the page count.
                DotIndicatorPagerAdapter dotIndicatorPagerAdapter = new DotIndicatorPagerAdapter(this, items, model_ow_product.getProd_variants().get(0).getProduct_variant_name());
                viewPager.setAdapter(dotIndicatorPagerAdapter);
                viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                springDotsIndicator.setViewPager(viewPager);


            } else {
                findViewById(R.id.imamgeView_defalut).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_imageViewPager).setVisibility(View.GONE);
            }

        } else {
            // Reached both when the product has no variants and when variant 0's image string is
            // empty.
            if (model_ow_product.getImages_string() != null && !model_ow_product.getImages_string().isEmpty() && model_ow_product.getImages_string() != null && !model_ow_product.getImages_string().equalsIgnoreCase("")) {

                List<String> items = Arrays.asList(model_ow_product.getImages_string().split("\\s*,\\s*"));

                // A string made only of commas splits into an empty list, so the pager is set up
                // only when at least one name remains.
                if (items != null && items.size() > 0) {
                    findViewById(R.id.imamgeView_defalut).setVisibility(View.GONE);
                    findViewById(R.id.linear_imageViewPager).setVisibility(View.VISIBLE);

                    SpringDotsIndicator springDotsIndicator = findViewById(R.id.spring_dots_indicator);
                    ViewPager viewPager = findViewById(R.id.view_pager);
                    DotIndicatorPagerAdapter dotIndicatorPagerAdapter = new DotIndicatorPagerAdapter(this, items, model_ow_product.getProd_variants().get(0).getProduct_variant_name());
                    viewPager.setAdapter(dotIndicatorPagerAdapter);
                    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                    springDotsIndicator.setViewPager(viewPager);


                }
            } else {
                findViewById(R.id.imamgeView_defalut).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_imageViewPager).setVisibility(View.GONE);
            }

        }


    }

    //Banner Slider
    public class MainSliderAdapter extends SliderAdapter {

        /**
         * The slider always reports three slides.
         */
        @Override
        public int getItemCount() {
            return 3;
        }

        @Override
        public void onBindImageSlide(int position, ImageSlideViewHolder viewHolder) {
            // Each position binds a fixed upload path appended to WebAccess.BASE_URL; any other
            // position binds nothing.
            switch (position) {
                case 0:
                    viewHolder.bindImageSlide(WebAccess.BASE_URL + "uploads/dcc07ea4-845a-463b-b5f0-4696574da5ed/preview.jpg");
                    break;
                case 1:
                    viewHolder.bindImageSlide(WebAccess.BASE_URL + "uploads/20ded50d-cc85-4e72-9ce3-452671cf7a6d/preview.jpg");
                    break;
                case 2:
                    viewHolder.bindImageSlide(WebAccess.BASE_URL + "uploads/76d63bbc-54a1-450a-a462-d90056be881b/preview.png");
                    break;
            }
        }
    }

    /**
     * Chooses the starting selling price, case size and slab list for variant 0, then hands them
     * to UpdateTextValues together with the variant's MRP.
     */
    public void funVariantUI(ViewHolder view, Model_OW_PRODUCT model_product) {

        Boolean selectPriceList = false;
        Model_OW_Product_Variants modelVariants = model_product.getProd_variants().get(0);
        // The product's selected flag is copied to the variant first, because UpdateTextValues
        // uses it to decide between restoring saved values and starting fresh.
        modelVariants.setSelect(model_product.getSelected());

        if (modelVariants.getProduct_priceLists() != null && modelVariants.getProduct_priceLists().size() > 0) {


            // Slabs are used only when the first price list has a first master with at least one
            // slab; then the price list's qty_in_cases is used as the case size instead of the
            // variant's unit_per_cases.
            if (modelVariants.getProduct_priceLists().get(0).getProduct_priceList_masters() != null && modelVariants.getProduct_priceLists().get(0).getProduct_priceList_masters().size() > 0

                    && modelVariants.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs() != null && modelVariants.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs().size() > 0) {

                //master is not null
                Model_OW_Product_PriceList_Master model_product_priceList_master = modelVariants.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0);
                if (model_product_priceList_master.getPriceLIst_slabs() != null && model_product_priceList_master.getPriceLIst_slabs().size() > 0) {
                    // priceList is not null
                    List<Model_OW_PriceLIst_Slabs> modelProductPriceListSlabs = model_product_priceList_master.getPriceLIst_slabs();
                    selectPriceList = true;
                    this.UpdateTextValues(modelVariants.getProduct_priceLists().get(0).getPp_price().toString(), modelVariants.getMrp(), modelVariants, selectPriceList, modelVariants.getProduct_priceLists().get(0).getQty_in_cases(), modelProductPriceListSlabs, view);

                }

            } else {

                // A price list without slabs still supplies pp_price, but the case size comes from
                // the variant.
                UpdateTextValues(modelVariants.getProduct_priceLists().get(0).getPp_price().toString(), modelVariants.getMrp(), modelVariants, selectPriceList, modelVariants.getUnit_per_cases(), null, view);
            }


        } else {

            // With no price list at all the variant's own price is the starting value.
            UpdateTextValues(modelVariants.getPrice().toString(), modelVariants.getMrp(), modelVariants, selectPriceList, modelVariants.getUnit_per_cases(), null, view);
        }
    }

    /**
     * Groups the editable price and quantity views; every field is looked up in the activity
     * layout when an instance is constructed.
     */
    class ViewHolder {
        TextView txt_pselling_price_plus = (TextView) findViewById(R.id.txt_pselling_price_plus);
        EditText txt_selling_price = (EditText) findViewById(R.id.txt_selling_price);
        TextView txt_selling_price_minus = (TextView) findViewById(R.id.txt_selling_price_minus);
        TextView txt_mrp_price = (TextView) findViewById(R.id.txt_mrp_price);
        TextView txt_cases_minus = (TextView) findViewById(R.id.txt_cases_minus);
        EditText txt_cases_qty = (EditText) findViewById(R.id.txt_cases_qty);
        TextView txt_cases_plus = (TextView) findViewById(R.id.txt_cases_plus);
        TextView txt_units_minus = (TextView) findViewById(R.id.txt_units_minus);
        EditText txt_units_qty = (EditText) findViewById(R.id.txt_units_qty);
        TextView txt_units_plus = (TextView) findViewById(R.id.txt_units_plus);
        RelativeLayout rl_add_to_cart_Filter = (RelativeLayout) findViewById(R.id.rr_footer);
        TextView tv_descrption = (TextView) findViewById(R.id.tv_descrption);
    }

    /**
     * Saves the current variant to the cart: it updates the row when the variant's cart_id already
     * exists in the cart, otherwise adds a new one.
     */
    private void addtoCard(Model_OW_Product_Variants modelVariants, Model_OW_PRODUCT model_product) {
        boolean checkValue = true;
        // Both flags are set to true before the check, so the branch below runs on every tap.
        modelVariants.setSelect(checkValue);
        model_ow_product.setSelected(checkValue);

        if (modelVariants.getSelect() || (modelVariants.getSubDealerModelList() != null && modelVariants.getSubDealerModelList().size() > 0)) {


            boolean checkCardID = productCardClass.funCheckCardID(modelVariants.getCart_id());
            if (checkCardID) {
                productCardClass.UpdateRecords(modelVariants, model_product);
                // After an update the selected flags are cleared again, while after an add they
                // stay true.
                modelVariants.setSelect(false);
                model_ow_product.setSelected(false);
                Toast.makeText(this, "Product updated", Toast.LENGTH_SHORT).show();

            } else {
                // The int returned by funAddvariantCard is shown as the cart count.
                int cardID = productCardClass.funAddvariantCard(modelVariants, selected_user_id);
                Toast.makeText(this, "Product added", Toast.LENGTH_SHORT).show();
                ((TextView) findViewById(R.id.tv_carviewcount)).setText(String.valueOf(cardID) + " Items");

            }


        }
    }

    /**
     * Wires all controls for one variant and writes its starting values. Listeners are attached
     * before the starting values are written, so those setText calls already pass through the
     * watchers and update the model and cart row.
     */
    private void UpdateTextValues(String p_price, final double mrp, final Model_OW_Product_Variants vModel, Boolean selectPriceList, final int unit_in_one_case, List<Model_OW_PriceLIst_Slabs> modelProductPriceListSlabs, ViewHolder viewHolder) {
        // Set before any setText below, so every price recomputation started during setup sees it
        // as true.
        ontouchSelling = true;
        TextView txt_pselling_price_plus = viewHolder.txt_pselling_price_plus;

        final TextView vari_txt_selling_price = viewHolder.txt_selling_price;
        TextView txt_selling_price_minus = viewHolder.txt_selling_price_minus;
        TextView txt_mrp_price = viewHolder.txt_mrp_price;
        TextView txt_cases_minus = viewHolder.txt_cases_minus;
        TextView vari_txt_cases_qty = viewHolder.txt_cases_qty;
        TextView txt_cases_plus = viewHolder.txt_cases_plus;
        TextView txt_units_minus = viewHolder.txt_units_minus;
        TextView vari_txt_units_qty = viewHolder.txt_units_qty;
        TextView txt_units_plus = viewHolder.txt_units_plus;


        TextView vari_tv_stock_cases = (TextView) findViewById(R.id.tv_stock_cases);
        TextView vari_tv_stock_units = (TextView) findViewById(R.id.tv_stock_units);
        TextView vari_tv_per_cases_qty = (TextView) findViewById(R.id.tv_per_cases_qty);
        // The dot control opens the previous-order sheet for this variant.
        findViewById(R.id.dotpreviewsdetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAccount(vModel);
            }
        });


        ((TextView) findViewById(R.id.tv_unit_title)).setText((model_ow_product.getProd_variants().get(0).getUom_name() != null && !model_ow_product.getProd_variants().get(0).getUom_name().equalsIgnoreCase("") ? model_ow_product.getProd_variants().get(0).getUom_name() : " Unit"));

        vari_tv_variant_sup_name = (TextView) findViewById(R.id.txt_variant_sup_name);


        if (vModel.getVariant_description() != null && !vModel.getVariant_description().isEmpty()) {
            viewHolder.tv_descrption.setText(vModel.getVariant_description());
        } else {

            viewHolder.tv_descrption.setText("");

        }

        findViewById(R.id.txt_variant_sup_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compared case-sensitively with "customer"; customers get the customer-type
                // supplier list and everyone else the supplier-type list.
                if (selected_user_type.equals("customer")) {
                    ShowSupplierListCustomer(vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units);
                } else {
                    ShowSupplierList(vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units);
                }
            }
        });

        // Keeps select_unit in step with the units box. Empty text counts as 0, select_qty becomes
        // cases × unit_per_cases + units (2 × 12 + 5 = 29), and the price is recomputed from the
        // current price text; writing that price fires the price watcher, and the cart row is then
        // updated.
        vari_txt_units_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int a, int n) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                try {
                    int enter_value = 0;
                    if (!e.toString().isEmpty() && e != null && !e.equals(0) && !e.equals(0.0)) {
                        enter_value = Integer.parseInt(e.toString());
                    }
                    vModel.setSelect_unit(enter_value);
                    vModel.setSelect_qty((vModel.getSelect_cases() * vModel.getUnit_per_cases()) + vModel.getSelect_unit());
                    Double priceRerurn = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, ontouchSelling, db);
                    vari_txt_selling_price.setText(String.format("%.2f", priceRerurn));
                    productCardClass.UpdateRecords(vModel, model_ow_product);

                } catch (NumberFormatException exp) {
                    exp.printStackTrace();
                }
            }
        });


        // Same recomputation for cases, using the variant's unit_per_cases even when the case
        // buttons step by a price-list case size; unlike the units watcher it does not update the
        // cart row.
        vari_txt_cases_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int a, int n) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                int enter_value = 0;
                if (!e.toString().isEmpty() && e != null && !e.equals(0) && !e.equals(0.0)) {
                    enter_value = Integer.parseInt(e.toString());
                }
                vModel.setSelect_cases(enter_value);
                vModel.setSelect_qty((vModel.getSelect_cases() * vModel.getUnit_per_cases()) + vModel.getSelect_unit());
                Double priceReturn = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, ontouchSelling, db);
                vari_txt_selling_price.setText(String.format("%.2f", priceReturn));
            }
        });


        // selling price
        vari_txt_selling_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                firstTimeFlag = false;
                ontouchSelling = true;
                return false;
            }
        });

        // On any non-empty price text, the price is recomputed from that text, stored as
        // select_selling_price, and the savings and scheme panels are refreshed; it does not write
        // the field back, so it cannot trigger itself.
        vari_txt_selling_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {
            }

            @Override
            public void onTextChanged(CharSequence s, int st, int a, int n) {
            }

            @Override
            public void afterTextChanged(Editable e) {

                if (!e.toString().isEmpty()) {
                    Double priceRerurn = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, ontouchSelling, db);
                    vModel.setSelect_selling_price(priceRerurn);
                    // Reads the first price list's MRP, or the variant MRP when the variant has
                    // no price list.
                    Utils.getPercentageDiscount(vModel, txt_save_mrp_price, tv_save_percentage, vModel.getSelect_selling_price(), (vModel.getProduct_priceLists() != null && vModel.getProduct_priceLists().size() > 0) ? vModel.getProduct_priceLists().get(0).getPp_mrp() : mrp, vModel.getSelect_qty(), linear_save);

                    // The scheme panel is refreshed from the same price change, after the savings
                    // row.
                    Utils.setSchemeDetailswithproductview(model_ow_product, vModel, findViewById(R.id.linear_scheme), db, tv_scheme_product_name, tv_scheme_product_desc, tv_scheme_details, tv_scheme_cases, tv_scheme_unit);


                }

            }
        });


        // Initial values: a variant that is already selected keeps its saved price, units and
        // cases; any other variant starts fresh.
        firstTimeFlag = false;
        if (vModel.getSelect()) {
            saleingPriceFlag = false;
            firstTimeFlag = false;
            // A saved price that is null or not above 0 is replaced by the variant's list price.
            if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() > 0) {
                System.out.println("Values Alex in if contion " + vModel.getSelect_selling_price());
                System.out.println("Values Alex in if contion " + p_price);
                System.out.println("Values Alex in if contion " + vModel.getPrice());
            } else {
                System.out.println("Values Alex in else contion " + vModel.getSelect_selling_price());
                System.out.println("Values Alex in else contion " + p_price);
                System.out.println("Values Alex in else contion " + vModel.getPrice());
                vModel.setSelect_selling_price(vModel.getPrice());
            }

            // This setText fires the price watcher, and the two quantity setText calls after it
            // fire the units and cases watchers with saleingPriceFlag false.
            vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));

            txt_mrp_price.setText(String.valueOf(mrp));
            vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
        } else {
            // firstTimeFlag is true only here, so the setText calls below reach Utils.fungetSlabs
            // with it set until the user touches the price field.
            firstTimeFlag = true;
            saleingPriceFlag = false;
            // The p_price text is used when it parses to a non-zero value; "0.0", an empty string
            // or "null" fall back to the variant price, and non-numeric text throws.
            if (p_price != null && !p_price.isEmpty() && !p_price.equalsIgnoreCase("null") && Double.valueOf(p_price) != 0 && Double.valueOf(p_price) != 0.0) {
                vModel.setSelect_selling_price(Double.valueOf(p_price));
            } else {
                vModel.setSelect_selling_price(vModel.getPrice());
            }
            // A new selection starts at the variant's minimum quantity, all of it as loose units
            // and no cases.
            vModel.setSelect_unit(vModel.getMin_qty());
            vModel.setSelect_cases(0);
            vModel.setSelect_qty(vModel.getMin_qty());
            txt_mrp_price.setText(String.valueOf(mrp));
            vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
        }
        // Runs after the starting values are in the model and views.
        Utils.setProductCasesUnitZero(vModel, mPRefs);

        vari_tv_per_cases_qty.setText("Total : " + vModel.getUnit_per_cases() + " units per cases.");

        viewHolder.rl_add_to_cart_Filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addtoCard(vModel, model_ow_product);
            }
        });


        // Only user type ids 3, 8, 1, 2 and 4 get price +/- buttons; for every other id the price
        // field is disabled and the buttons have no listeners.
        int USER_TYPE_ID = mPRefs.getInt("USER_TYPE_ID", 0);
        if (USER_TYPE_ID == 3 || USER_TYPE_ID == 8 || USER_TYPE_ID == 1 || USER_TYPE_ID == 2 || USER_TYPE_ID == 4) {
            // Adds one to the price and truncates it to a whole number, for example 12.75 becomes
            // 13, then lets Utils.fungetSlabs adjust it; with no current price it steps from the
            // variant price without that call. The setText then runs the price watcher, which
            // recomputes once more.
            txt_pselling_price_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() != 0.0 && vModel.getSelect_selling_price() > 0) {
                        saleingPriceFlag = true;
                        int price = (int) (vModel.getSelect_selling_price() + 1);
                        Log.d("select price Values ", String.valueOf(price));
                        Double priceRerurn = Utils.fungetSlabs(vModel, saleingPriceFlag, String.valueOf(price), firstTimeFlag, ontouchSelling, db);
                        vModel.setSelect_selling_price(priceRerurn);
                        vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));

                    } else {
                        saleingPriceFlag = true;
                        int price = (int) (vModel.getPrice() + 1);
                        Log.d("PRice Values ", String.valueOf(price));
                        vModel.setSelect_selling_price(Double.valueOf(price));
                        vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));


                    }

                    Log.d("After PRice Values ", String.valueOf(vModel.getSelect_selling_price()));
                }
            });


            // Subtracts one and truncates, for example 12.75 becomes 11; with no current price it
            // steps down from the variant price only when that price is above 0.
            txt_selling_price_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() != 0.0 && vModel.getSelect_selling_price() > 0) {
                        saleingPriceFlag = true;
                        int price = (int) (vModel.getSelect_selling_price() - 1);
                        Log.d("select price Values ", String.valueOf(price));
                        Double priceRerurn = Utils.fungetSlabs(vModel, saleingPriceFlag, String.valueOf(price), firstTimeFlag, ontouchSelling, db);
                        vModel.setSelect_selling_price(priceRerurn);
                        vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));
                    } else {
                        if (vModel.getPrice() > 0) {
                            saleingPriceFlag = true;

                            int price = (int) (vModel.getPrice() - 1);
                            Log.d("PRice Values ", String.valueOf(price));
                            vModel.setSelect_selling_price(Double.valueOf(price));
                            vari_txt_selling_price.setText(String.format("%.2f", vModel.getSelect_selling_price()));
                        }
                    }

                }
            });
        } else {
            vari_txt_selling_price.setEnabled(false);
        }

        // Adds one unit while select_unit is below 99999; the setText then fires the units
        // watcher, which recomputes select_qty from cases and units, replacing the count kept
        // here.
        txt_units_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saleingPriceFlag = true;
                if (vModel.getSelect_unit() < 99999) {
                    vModel.setSelect_unit(vModel.getSelect_unit() + 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        if (vModel.getSelect_qty() < 99999) {
                            vModel.setSelect_qty(vModel.getSelect_qty() + 1);
                        }
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    }
                }
            }
        });


        // Removes one unit only while select_unit is above 0; if that would leave no units and no
        // cases the line is reset to 1 unit, so 0 cases and 1 unit stays at 1 unit.
        txt_units_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vModel.getSelect_unit() > 0) {
                    saleingPriceFlag = true;
                    vModel.setSelect_unit(vModel.getSelect_unit() - 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        if (vModel.getSelect_qty() > 0) {
                            vModel.setSelect_qty(vModel.getSelect_qty() - 1);
                        }
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    }
                }
            }
        });


        // Adds one case while select_cases is below 999999 and adds unit_in_one_case to
        // select_qty, for example 5 + 12 = 17; the cases setText then runs the cases watcher,
        // which recomputes select_qty with the variant's unit_per_cases.
        txt_cases_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vModel.getSelect_cases() < 999999) {
                    saleingPriceFlag = true;
                    vModel.setSelect_cases(vModel.getSelect_cases() + 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vModel.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        if (vModel.getSelect_qty() < 999999) {
                            vModel.setSelect_qty(vModel.getSelect_qty() + unit_in_one_case);
                        }
                    }

                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });


        // Removes one case only while select_cases is above 0; if that leaves no cases and no
        // units the line becomes 1 unit, so 1 case and 0 units ends as 0 cases and 1 unit.
        txt_cases_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (vModel.getSelect_cases() > 0) {
                    saleingPriceFlag = true;
                    vModel.setSelect_cases(vModel.getSelect_cases() - 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(1);
                        vModel.setSelect_unit(1);
                        vModel.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        if (vModel.getSelect_qty() > 0) {
                            vModel.setSelect_qty(vModel.getSelect_qty() - unit_in_one_case);
                        }
                    }
                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });

        // Called after the watchers are attached, so the units value it writes updates the model
        // and the cart row.
        setSubDealers(vari_txt_units_qty);


        // Every quantity and price control is passed with the variant to
        // Utils.setProductCasesUnitDisble, after all listeners are set.
        Utils.setProductCasesUnitDisble(viewHolder.txt_cases_qty, viewHolder.txt_units_qty, mPRefs, this, viewHolder.txt_cases_plus, viewHolder.txt_cases_minus, viewHolder.txt_units_plus, viewHolder.txt_units_minus, vModel, db, viewHolder.txt_selling_price, viewHolder.txt_pselling_price_plus, viewHolder.txt_selling_price_minus);
        // A supplier already in hashMap wins; otherwise, for any company id other than the literal
        // "607" and for non-customer users, the company's default supplier from the database is
        // used and also written into hashMap.
        if (hashMap != null && hashMap.get("supplier_id") != null) {
            asign_sup_id = Integer.parseInt(hashMap.get("supplier_id"));
            vari_tv_variant_sup_name.setText(hashMap.get("supplier_name"));
            asign_sup_name = hashMap.get("supplier_name");
        } else {
            if (comp_id != null && !comp_id.equalsIgnoreCase("607")) {

                if (!selected_user_type.equalsIgnoreCase("customer")) {
                    SupplierModel supplierModel = db.getCompanySupplier(comp_id);
                    if (supplierModel != null) {
                        hashMap.put("supplier_name", supplierModel.getSup_name());
                        hashMap.put("supplier_id", supplierModel.getAccount_id() + "");
                        asign_sup_id = supplierModel.getAccount_id();
                        asign_sup_name = supplierModel.getSup_name();
                        vari_tv_variant_sup_name.setText("Supplier: " + asign_sup_name);
                    }
                }
            }
        }
        // Stock is looked up for asign_sup_id, which is still 0 when no supplier was resolved
        // above.
        db.getInvertoryOnProductList(asign_sup_id, vModel, vari_tv_stock_units, vari_tv_stock_cases);
    }

    /**
     * Lists supplier-type accounts for the organisation, company and account in a dialog; an empty
     * result gives a dialog with no rows.
     */
    void ShowSupplierList(final Model_OW_Product_Variants vModel, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");
        ListView listView = new ListView(this);
        List<SupplierModel> models = db.getAccountSupplierLists(org_id, comp_id, account_id, "supplier");
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SupplierModel supplierModel = models.get(i);
            strings.add(supplierModel.getSup_name());
        }

        listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.simple_row_items, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap stores the chosen account id and name in the fields and in hashMap before
                // fetching stock, so later cart and checkout steps see the new supplier.
                asign_sup_id = models.get(i).getAccount_id();
                asign_sup_name = models.get(i).getSup_name();
                vari_tv_variant_sup_name.setText("Supplier : " + models.get(i).getSup_name());
                hashMap.put("supplier_name", models.get(i).getSup_name());
                hashMap.put("supplier_id", String.valueOf(models.get(i).getAccount_id()));
                // The supplier's sup_id is passed as the first argument and its account id as the
                // last.
                getSupplierInventory(models.get(i).getSup_id(), vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, models.get(i).getAccount_id());
                builder.dismiss();
            }
        });


        builder.setView(listView);
        builder.show();


    }

    /**
     * Same dialog as ShowSupplierList, but it lists customer-type accounts.
     */
    void ShowSupplierListCustomer(final Model_OW_Product_Variants vModel, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");

        ListView listView = new ListView(this);
        List<SupplierModel> models = db.getAccountSupplierLists(org_id, comp_id, account_id, "customer");
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SupplierModel supplierModel = models.get(i);
            strings.add(supplierModel.getSup_name());
        }

        listView.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.simple_row_items, strings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                asign_sup_id = models.get(i).getAccount_id();
                asign_sup_name = models.get(i).getSup_name();
                vari_tv_variant_sup_name.setText("Supplier : " + models.get(i).getSup_name());
                hashMap.put("supplier_name", models.get(i).getSup_name());
                hashMap.put("supplier_id", String.valueOf(models.get(i).getAccount_id()));
                getSupplierInventory(models.get(i).getSup_id(), vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, models.get(i).getAccount_id());
                builder.dismiss();
            }
        });


        builder.setView(listView);
        builder.show();


    }

    /**
     * Updates stock for the chosen supplier through AddData.updateInventory when the device is
     * online, or from the local inventory table when it is not; the first argument is forwarded as
     * org_id in both cases.
     */
    private void getSupplierInventory(int org_id, Model_OW_Product_Variants vModel, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units, int supplier_account_id) {
        if (Utils.isOnline(this)) {
            AddData.updateInventory(mPRefs, this, db, org_id, vModel.getProduct_variant_id(), vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, model_ow_product, gson, supplier_account_id);

        } else {


            updategetIntentory(org_id, vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, supplier_account_id);
        }
    }


    /**
     * Copies the supplier's stock into every variant of the product and shows the current
     * variant's stock. For example, with variants 10 and 11 and rows only for 10, variant 10 gets
     * that row's units and cases and variant 11 gets 0 and 0.
     */
    public void updategetIntentory(int org_id, Model_OW_Product_Variants vModel, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units, String asign_sup_name_pass, int account_id) {
        boolean flag = false;

        if (vari_tv_variant_sup_name != null) {
            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name_pass);
        }
        // comp_id is parsed as an int here, so it must hold digits.
        List<Model_OW_Inventory.Model_OW_Inventory_Product> model_ow_inventory_productList = db.getow_InverntoryProduct(Integer.parseInt(comp_id), org_id, account_id);
        if (model_ow_inventory_productList != null && model_ow_inventory_productList.size() > 0) {
            Log.d("ArrayList ", gson.toJsonTree(model_ow_inventory_productList).getAsJsonArray().toString());
            for (Model_OW_Product_Variants modelProduct : model_ow_product.getProd_variants()) {
                for (Model_OW_Inventory.Model_OW_Inventory_Product modelProductInventory : model_ow_inventory_productList) {
                    // This check comes before the break below, so it only sees rows up to the one
                    // that matches the outer variant.
                    if (vModel != null) {
                        if (vModel.getProduct_variant_id() == modelProductInventory.getProduct_variant_id()) {
                            vModel.setSup_units(modelProductInventory.getUnit());
                            vModel.setSup_cases(modelProductInventory.getCases_qty());
                            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name_pass);

                            vari_tv_stock_cases.setText(modelProductInventory.getCases_qty() + " Cases ");
                            vari_tv_stock_units.setText(modelProductInventory.getUnit() + " Units");

                        }

                    }
                    // The first matching row wins; the break skips any later rows for the same
                    // variant.
                    if (modelProduct.getProduct_variant_id() == modelProductInventory.getProduct_variant_id()) {
                        flag = true;
                        modelProduct.setSup_units(modelProductInventory.getUnit());
                        modelProduct.setSup_cases(modelProductInventory.getCases_qty());
                        break;
                    }

                }
                if (!flag) {
                    modelProduct.setSup_units(0);
                    modelProduct.setSup_cases(0);
                }
                // Reset for each variant, so a match for one variant does not carry over to the
                // next.
                flag = false;

            }
        } else {
            // With no inventory rows the current variant is shown with 0 cases and 0 units, while
            // the model values are left as they were.
            if (vModel != null) {
                vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name_pass);

                vari_tv_stock_cases.setText("0 Cases ");
                vari_tv_stock_units.setText("0 Units");
            }
        }
    }

    /**
     * Hides the main layout while the spinner shows, so controls cannot be used before init has
     * wired them.
     */
    private void onShowProgressbar() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.relMainmm).setVisibility(View.GONE);

    }

    private void dissmissProgressbar() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.relMainmm).setVisibility(View.VISIBLE);

    }

    /**
     * doInBackground does no work; the task only ensures the spinner appears in onPreExecute and
     * init runs later in onPostExecute, both on the UI thread.
     */
    class setDataAsycTask extends AsyncTask<String, String, String> {
        Model_OW_PRODUCT model_ow_product;

        /**
         * Holds the same product reference that onCreate stored in the activity field.
         */
        public setDataAsycTask(Model_OW_PRODUCT model_ow_product) {

            this.model_ow_product = model_ow_product;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (model_ow_product != null) {
                init(model_ow_product);
            }
            dissmissProgressbar();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onShowProgressbar();
        }

        @Override
        protected String doInBackground(String... strings) {


            return null;
        }
    }

    /**
     * Returns the selling price of the first slab whose inclusive range contains qty, or 0.0 when
     * none matches or the list is empty; for example, with slabs 1–9 at 10.0 and 10–49 at 9.5, qty
     * 10 gives 9.5 and qty 60 gives 0.0.
     */
    public Double fungetSlabs(List<Model_OW_PriceLIst_Slabs> modelOWPriceLIstSlabs, int qty) {
        Double priceRate = 0.0;
        System.out.println("Slabs Found Qty " + qty);
        for (Model_OW_PriceLIst_Slabs modelOWPriceLIstSlabs1 : modelOWPriceLIstSlabs) {
            if (modelOWPriceLIstSlabs1.getQty_unit_from() <= qty && modelOWPriceLIstSlabs1.getQty_unit_to() >= qty) {
                System.out.println("Slabs Found In " + modelOWPriceLIstSlabs1.getId());
                priceRate = modelOWPriceLIstSlabs1.getQty_selling_price();
                System.out.println("Slabs Found priceRerurn " + priceRate);

                break;
            }
        }
        return priceRate;
    }
}
