/*
 * Shows one product on an order-booking screen, lets the user pick a variant through attribute
 * chips, and edits the chosen variant's selling price, cases and units before adding it to a
 * customer's cart. onCreate reads the customer map and product model from the Intent, then calls
 * setHeader, setImageViewPager and init. init starts setDataAsycTask, whose onPostExecute calls
 * funVariantDataset; that groups the attributes from the local database and builds one
 * Influted_FilterAdapter per group in adapterList. funVariantUI scans those adapters for selected
 * chips, resolves a variant id and hands it to UpdateTextValues, which rebinds every price and
 * quantity control to that variant. The fields firstTimeFlag, saleingPriceFlag and ontouchSelling
 * are shared by the watchers and buttons and are passed into Utils.fungetSlabs, while hashMap is
 * read at start and rewritten when a supplier is chosen.
 */
package com.fenratec.salestrendz;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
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
import com.fenratec.salestrendz.orderbooking.adapter_pack.Influted_FilterAdapter;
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
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ProductVariantDetailsActivity extends AppCompatActivity {

    /**
     * Customer account id: parsed from the map's "account_id" entry when it is usable, otherwise
     * looked up through MyApplication; keys the previous-order lookup and the supplier list
     * queries.
     */
    private int account_id;
    /**
     * Default shared preferences, the source of the logged-in user, company, organisation, user
     * type and the MRP label.
     */
    private SharedPreferences mPRefs;
    /**
     * Logged-in user and company ids kept as strings; comp_id is later parsed with
     * Integer.parseInt in updategetIntentory, so it must hold digits there.
     */
    private String user_id, comp_id;
    /**
     * Organisation id from preferences, 0 when the key is absent; passed to both supplier list
     * queries.
     */
    private int org_id;
    DatabaseHandler db;

    /**
     * The "map" extra from the Intent. It is read for user, account and supplier entries and is
     * written back when a supplier is resolved, so later screens launched with putExtra("map",
     * hashMap) see that supplier.
     */
    private HashMap<String, String> hashMap;
    /**
     * Used to serialise models to JSON for log output and passed on to AddData.updateInventory.
     */
    public Gson gson = new GsonBuilder().create();
    /**
     * Filled by checkSelectedAttributePrice and never cleared, so entries from earlier calls stay
     * in it and take part in later duplicate checks.
     */
    Map<Integer, List<Integer>> map = new HashMap<>();
    /**
     * Set when the sub-dealer list is opened; onResume clears it and reloads the sub-dealer totals
     * for vModel.
     */
    boolean issecondFlag = false;
    public List<Integer> selectValueAttri = null;
    /**
     * Product taken from the "modelData" extra in onCreate; most methods read this field directly
     * instead of a parameter.
     */
    private Model_OW_PRODUCT model_ow_product;

    /**
     * Price and quantity panel; kept hidden until a selection resolves to a variant.
     */
    LinearLayout mlinearLayout_priceCalulation;
    private ProductCardClass productCardClass;
    private TextView tv_scheme_product_name, tv_scheme_unit, tv_scheme_product_desc, tv_scheme_cases, tv_scheme_details;

    /**
     * Customer id from the map; setSubDealers parses it with Integer.parseInt, so it must be
     * numeric.
     */
    String selected_user_id;
    /**
     * Product and variant ids of the variant last passed to setSubDealers, sent as extras to the
     * sub-dealer screen.
     */
    int selectproduct_id, selectvariant_id;
    /**
     * Supplier account id used for the stock lookup at the end of UpdateTextValues; stays 0 until
     * a supplier is taken from the map, the company record or a dialog.
     */
    private int asign_sup_id;

    private BottomSheetLayout bottomsheet;
    TextView tv_tones, tv_subDealers, tv_save_percentage, tv_carviewcount, txt_save_mrp_price;
    LinearLayout linear_save, variant_LinearLayout;
    private TextView tv_per_cases_qty, tv_mrp_title;

    String selected_user_type, uomName;
    private String asign_sup_name;
    /**
     * One adapter per attribute group, appended by funaddRecyview and scanned by funVariantUI;
     * nothing in this class removes entries from it.
     */
    ArrayList<Influted_FilterAdapter> adapterList = new ArrayList<>();
    /**
     * firstTimeFlag is true while a variant with no earlier selection is being filled in and drops
     * back to false on a touch of the price box; saleingPriceFlag turns true on any plus or minus
     * button; ontouchSelling marks a manual touch of the price box and is reset per variant. All
     * three are forwarded to Utils.fungetSlabs.
     */
    boolean firstTimeFlag = false, saleingPriceFlag, ontouchSelling = false;
    /**
     * Variant last given to setSubDealers, so onResume can refresh its sub-dealer totals after
     * returning from that screen.
     */
    Model_OW_Product_Variants vModel;
    private TextView vari_tv_variant_sup_name;
    /**
     * Units field captured by setSubDealers for the same onResume refresh.
     */
    TextView vari_txt_units_qty;
    /**
     * Kept as fields so each UpdateTextValues call can detach the watcher it added for the
     * previous variant before attaching a new one; otherwise every earlier variant's watcher would
     * also run on each edit.
     */
    private TextWatcher unitsQtyWatcher, casesQtyWatcher, sellingPriceWatcher;

    /**
     * Binds the header and scheme views and wires the back and cart buttons. It reads hashMap, so
     * onCreate assigns hashMap before calling it; the second text written to txt_subtitle, the
     * map's user_name, replaces "Book Order".
     */
    private void setHeader() {
        ((TextView) findViewById(R.id.txt_subtitle)).setText("Book Order");
        txt_save_mrp_price = (TextView) findViewById(R.id.txt_save_mrp_price);
        tv_save_percentage = (TextView) findViewById(R.id.tv_save_percentage);
        tv_carviewcount = (TextView) findViewById(R.id.tv_carviewcount);
        linear_save = (LinearLayout) findViewById(R.id.linear_save);

        ((TextView) findViewById(R.id.txt_subtitle))
                .setText(hashMap.get("user_name"));
        tv_scheme_product_name = (TextView) findViewById(R.id.tv_scheme_product_name);
        tv_scheme_unit = (TextView) findViewById(R.id.tv_scheme_unit);
        tv_scheme_product_desc = (TextView) findViewById(R.id.tv_scheme_product_desc);
        tv_scheme_cases = (TextView) findViewById(R.id.tv_scheme_cases);
        tv_scheme_details = (TextView) findViewById(R.id.tv_scheme_details);
        ((TextView) findViewById(R.id.txt_title))
                .setText("Shop ID : " + hashMap.get("account_id"));
        // Back goes through onBackPressed, so the normal back-stack handling applies.
        findViewById(R.id.btn_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        // The cart area opens OrderCheckOutActivity for this customer and then finishes this
        // screen. With an "order_id" extra present the flags are CLEAR_TOP and NEW_TASK; without
        // it SINGLE_TOP is added as well.
        findViewById(R.id.linear_cardView).setVisibility(View.VISIBLE);
        findViewById(R.id.linear_cardView).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(
                                new Intent(ProductVariantDetailsActivity.this, OrderCheckOutActivity.class)
                                        .setFlags(getIntent().hasExtra("order_id") ? Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                                : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra("Cust_id", selected_user_id)
                                        .putExtra("map", hashMap)
                                        .putExtra("select_user_type", selected_user_type),
                                2);
                        finish();
                    }
                });

    }

    /**
     * Runs after onCreate and after every return from another screen. It updates the cart counter
     * from the stored cart of the selected customer, leaving the text unchanged when the list is
     * null, and reloads sub-dealer totals only if that screen was opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<Model_Add_Cart> lst_productCart = productCardClass.funALLGetCardList(selected_user_id);
        if (lst_productCart != null) {
            int totalCount = lst_productCart.size();
            tv_carviewcount.setText("" + String.valueOf(totalCount) + " Items");
        }

        // The flag is cleared before setSubDealers so the reload happens once per visit to the
        // sub-dealer screen.
        if(issecondFlag){
            issecondFlag = false;
            setSubDealers(vModel,vari_txt_units_qty);
        }
        Utils.hideKeyboard(this);

    }

    /**
     * Set-up order matters: preferences and the database come first, then the "map" extra, which
     * every later step reads; an Intent without that extra leaves hashMap null and the next get
     * call throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_variant_details);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(getApplicationContext());

        mlinearLayout_priceCalulation = (LinearLayout) findViewById(R.id.linearLayout_priceCalulation);
        variant_LinearLayout = (LinearLayout) findViewById(R.id.variant_LinearLayout);

        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        tv_per_cases_qty = (TextView) findViewById(R.id.tv_per_cases_qty);
        tv_mrp_title = (TextView) findViewById(R.id.tv_mrp_title);
        // The MRP label text can be renamed through the PREF_PRODUCT_MRP preference and falls back
        // to "MRP".
        tv_mrp_title.setText(mPRefs.getString("PREF_PRODUCT_MRP", "MRP"));

        bottomsheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        tv_subDealers = (TextView) findViewById(R.id.tv_subDealers);
        tv_tones = (TextView) findViewById(R.id.tv_tones);

        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        selected_user_id = hashMap.get("user_id");
        selected_user_type = hashMap.get("user_type");

        // The account id is parsed only when the entry is non-null, non-empty and not "NULL" in
        // any case. For example "42" gives 42, while "null" or "" falls through to the
        // MyApplication lookup; any other non-numeric text makes parseInt throw.
        if (hashMap.get("account_id") != null && !hashMap.get("account_id").isEmpty() && !hashMap.get("account_id").equalsIgnoreCase("NULL")) {
            account_id = Integer.parseInt(hashMap.get("account_id"));
        } else {
            account_id = MyApplication.getAccount_id(selected_user_id, selected_user_type);
        }

        // The cart helper needs the preferences, database and customer map, so it is built only
        // after all three exist.
        productCardClass = new ProductCardClass(ProductVariantDetailsActivity.this, mPRefs, db, hashMap);

        setHeader();
        // Without a "modelData" extra nothing product-specific is drawn and the layout keeps its
        // defaults.
        if (getIntent().getSerializableExtra("modelData") != null) {
            model_ow_product = (Model_OW_PRODUCT) getIntent().getSerializableExtra("modelData");
            if (model_ow_product != null) {
                setImageViewPager();
                init(model_ow_product);
            }
        }
    }

    /**
     * Fills the fixed product fields, then starts the asynchronous attribute build. The MRP and
     * saving texts come from the first price list of the first variant, so the product must carry
     * at least one variant with at least one price list here.
     */
    private void init(final Model_OW_PRODUCT model_ow_product) {
        ((TextView) findViewById(R.id.tv_product_name))
                .setText(model_ow_product.getProduct_name());
        ((TextView) findViewById(R.id.tv_skuvalues))
                .setText(model_ow_product.getSku());
        ((TextView) findViewById(R.id.tv_hsnvalues))
                .setText(model_ow_product.getHsn());
        ((TextView) findViewById(R.id.tv_skuvalues)).setSelected(true);
        ((TextView) findViewById(R.id.tv_product_name)).setSelected(true);
        ((TextView) findViewById(R.id.txt_save_mrp_price))
                .setText("" + model_ow_product.getProd_variants().get(0).getProduct_priceLists().get(0).getPp_mrp());
        ((TextView) findViewById(R.id.tv_save_percentage))
                .setText("You Save (" +  model_ow_product.getProd_variants().get(0).getProduct_priceLists().get(0).getSaved_percentage() + " % )");

        // doInBackground does no work, so the task's effect is the progress view in onPreExecute
        // followed by funVariantDataset on the main thread in onPostExecute.
        setDataAsycTask asycTask = new setDataAsycTask(model_ow_product);
        asycTask.execute();
        // The panel stays hidden until funVariantUI resolves a variant and UpdateTextValues shows
        // it.
        mlinearLayout_priceCalulation.setVisibility(View.GONE);

    }

    /**
     * Loads the sub-dealer orders for this user, company, variant, customer and product. When any
     * exist, they are attached to the variant and the units field is set to "0"; otherwise the
     * field shows select_qty, or 1 when that is 0. Setting that text runs the units watcher when
     * one is attached, which recomputes select_unit, select_qty and the price.
     */
    private void setSubDealers(Model_OW_Product_Variants model_ow_product_variants,TextView vari_txt_units_qty) {
        vModel = model_ow_product_variants;
        selectproduct_id = model_ow_product_variants.getProduct_id();
        selectvariant_id = model_ow_product_variants.getProduct_variant_id();
        this.vari_txt_units_qty = vari_txt_units_qty;
        uomName = model_ow_product_variants.getUom_name();
        tv_subDealers.setText("Sub Dealers ");
        List<SubDealerModel> subDealerListAll = db.getSubDealerOrder(user_id, comp_id,selectvariant_id, Integer.parseInt(selected_user_id), selectproduct_id);
        if (subDealerListAll != null && subDealerListAll.size() > 0) {
            vari_txt_units_qty.setText("0");
            model_ow_product_variants.setSubDealerModelList(subDealerListAll);
        }else{
            vari_txt_units_qty.setText("" + (model_ow_product_variants.getSelect_qty() == 0 ? 1 : model_ow_product_variants.getSelect_qty()));
        }
        Double qty = 0.0;
        // The list returned by getSubDealerOrder is used here without a null check, so the query
        // must return an empty list rather than null.
        tv_subDealers.setText("Sub Dealers " + subDealerListAll.size());
        // Total quantity over all sub-dealers; for example rows of 10 and 15 give 25, which
        // Utils.getTonnesFromKg then formats using the product weight and unit name.
        for (SubDealerModel subList : subDealerListAll) {
            qty = qty + subList.getQty();
        }
        tv_tones.setText(Utils.getTonnesFromKg(qty, model_ow_product.getWeight(), uomName));
        // Both labels open SubDealersListActivity with request code 0; this one passes the first
        // variant's unit name as "Uom".
        tv_subDealers.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(ProductVariantDetailsActivity.this, SubDealersListActivity.class)
                                        .putExtra("product_id", selectproduct_id)
                                        .putExtra("variant_id", selectvariant_id)
                                        .putExtra("weight", model_ow_product.getWeight())
                                        .putExtra("Uom", model_ow_product.getProd_variants().get(0).getUom_name())
                                        .putExtra("map", getIntent().getSerializableExtra("map"))
                                        .putExtra("selected_user_id", selected_user_id)
                                , 0);
                        // Marks the visit so onResume reloads the totals on return.
                        issecondFlag = true;
                    }
                });
        // Same launch as the sub-dealer label, but with "Unit" as the "Uom" extra.
        tv_tones.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(ProductVariantDetailsActivity.this, SubDealersListActivity.class)
                                        .putExtra("product_id", selectproduct_id)
                                        .putExtra("variant_id", selectvariant_id)
                                        .putExtra("weight", model_ow_product.getWeight())
                                        .putExtra("Uom", "Unit")
                                        .putExtra("map", getIntent().getSerializableExtra("map"))
                                        .putExtra("selected_user_id", selected_user_id)
                                , 0);
                        issecondFlag = true;
                    }
                });
    }


    /**
     * Builds the attribute groups for all variants and then draws one chip row per group. Variant
     * ids are joined into a bracketed list for the database query: ids 5, 7 and 9 give "(5,7,9)",
     * a single id 5 gives "(5)", and no variants leave the string empty.
     */
    public void funVariantDataset(Model_OW_PRODUCT model_ow_product) {
        variant_LinearLayout.removeAllViews();
        int count = 0;

        List<Integer> allVarintid = new ArrayList<>();
        Integer[] numbers = new Integer[model_ow_product.getProd_variants().size()];
        String selectedValueString = "";
        for (Model_OW_Product_Variants variants : model_ow_product.getProd_variants()) {
            allVarintid.add(variants.getProduct_variant_id());
            // The single-variant case must close the bracket on the first pass, because the
            // closing branch below is reached only for the last item of a longer list.
            if (count == 0 && model_ow_product.getProd_variants().size() == 1) {
                selectedValueString = "(" + String.valueOf(variants.getProduct_variant_id()) + ")";
            } else if (count == 0) {
                selectedValueString = "(" + String.valueOf(variants.getProduct_variant_id()) + "";
            } else if (count == model_ow_product.getProd_variants().size() - 1){
                selectedValueString = selectedValueString + "," + variants.getProduct_variant_id() + ")";
            } else {
                selectedValueString = selectedValueString + "," + variants.getProduct_variant_id();
            }
            numbers[count] = variants.getProduct_variant_id();
            count++;
        }

        System.out.println("Strign Con " + selectedValueString);
        System.out.println("Strign Consdsa " + numbers.toString());
        // Fetches every attribute row for the listed variant ids of this product.
        List<Model_OW_Product_Attributes> allAttributeList = db.get_OW_Product_Attributenew(selectedValueString, model_ow_product.getProduct_id());
        System.out.println("List Size@@  " + String.valueOf(allAttributeList.size()));

        // Group the attributes by their master name
        Map<String, List<Model_OW_Product_Attributes>> myMap = new HashMap<String, List<Model_OW_Product_Attributes>>();
        Set<String> plateSet = new HashSet<String>();
        // Collects the distinct master names; HashSet order is unspecified, so group order on
        // screen is not fixed.
        for (Model_OW_Product_Attributes attvalue : allAttributeList) {
            plateSet.add(attvalue.getMasterName());
        }
        for (String platet : plateSet) {
            List<Model_OW_Product_Attributes> values = null;
            for (Model_OW_Product_Attributes attvalue : allAttributeList) {
                // An attribute whose master name is null joins every group, and names are matched
                // ignoring case. For example Size:S, Size:M and Color:Red give Size holding S and
                // M and Color holding Red.
                if (attvalue.getMasterName() == null || platet.equalsIgnoreCase(attvalue.getMasterName())) {
                    if (values == null) {
                        values = new ArrayList<>();
                        values.add(attvalue);
                        myMap.put(platet, values);
                    } else {
                        boolean varial = true;
                        if (varial) {
                            values.add(attvalue);
                            myMap.put(platet, values);
                        }
                    }

                }
            }

        }

        // The JSON trees here are only written to the log.
        JsonObject obj = gson.toJsonTree(myMap).getAsJsonObject();
        Log.d("ArrayList BAla ", String.valueOf(gson.toJsonTree(myMap).getAsJsonObject()));
        Log.d("ArrayList BABABBA ", String.valueOf(obj));
        // The grouped map is stored on the product, and funaddRecyview reads it back from there.
        model_ow_product.setNewProduct(myMap);
        gson.toJsonTree(model_ow_product).getAsJsonObject();
        funaddRecyview(model_ow_product);
    }

    /**
     * Inflates one row per attribute group: the group name as title and a horizontal RecyclerView
     * with an Influted_FilterAdapter over that group's attributes. Each adapter is also kept in
     * adapterList so funVariantUI can read which chips are selected.
     */
    private void funaddRecyview(Model_OW_PRODUCT model_ow_product) {
        LinearLayout linear = null;
        HashMap<String, List<String>> listDataTe = new HashMap<>();
        // Starts a fresh, empty selection list each time the rows are rebuilt.
        selectValueAttri = new ArrayList<>();
        for (Map.Entry<String, List<Model_OW_Product_Attributes>> entry : model_ow_product.getNewProduct().entrySet()) {
            linear = (LinearLayout) LayoutInflater.from(ProductVariantDetailsActivity.this).inflate(R.layout.influted_recyview_variant, null, false);
            TextView mTitle = linear.findViewById(R.id.txt_title);
            mTitle.setText(entry.getKey());
            RecyclerView recyclerView = linear.findViewById(R.id.recyview_sizeList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            Influted_FilterAdapter madpater = new Influted_FilterAdapter(ProductVariantDetailsActivity.this, entry.getValue(), model_ow_product, null);
            recyclerView.setAdapter(madpater);
            adapterList.add(madpater);
            variant_LinearLayout.addView(linear);
        }
    }

    /**
     * Shows the images of the chosen variant, and does nothing when its image string is null. The
     * string is split on commas with surrounding spaces dropped, so "a.jpg , b.jpg" gives two
     * pages; an empty string shows the default image instead.
     */
    private void setVariantImages(Model_OW_Product_Variants model_ow_product_variants) {
        if (model_ow_product_variants.getImages_string() != null) {

            View imageView = ProductVariantDetailsActivity.this.findViewById(R.id.imamgeView_defalut);
            imageView.setVisibility(View.GONE);
            ProductVariantDetailsActivity.this.findViewById(R.id.linear_imageViewPager).setVisibility(View.VISIBLE);

            String imagesName = model_ow_product_variants.getImages_string();
            System.out.println("String details " + imagesName);
            if (imagesName != null && !imagesName.equalsIgnoreCase("") && !imagesName.isEmpty()) {
                List<String> fileNames = Arrays.asList(imagesName.split("\\s*,\\s*"));
                SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) ProductVariantDetailsActivity.this.findViewById(R.id.spring_dots_indicator);
                ViewPager viewPager = ProductVariantDetailsActivity.this.findViewById(R.id.view_pager);
                // The pager caption is the first variant's name, whichever variant's images are
                // shown.
                viewPager.setAdapter(new DotIndicatorPagerAdapter(ProductVariantDetailsActivity.this, fileNames, model_ow_product.getProd_variants().get(0).getProduct_variant_name()));
                viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                dotsIndicator.setViewPager(viewPager);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ProductVariantDetailsActivity.this.findViewById(R.id.linear_imageViewPager).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses the first image set: with more than one variant and images on the first variant,
     * those images are used; otherwise the product's own image string; otherwise the default
     * image. A product with exactly one variant takes the product-level images here, not the
     * variant's.
     */
    private void setImageViewPager() {
        if (model_ow_product.getProd_variants() != null && model_ow_product.getProd_variants().size() > 1
                && model_ow_product.getProd_variants().get(0).getImages_string() != null && !model_ow_product.getProd_variants().get(0).getImages_string().isEmpty()
                && !model_ow_product.getProd_variants().get(0).getImages_string().equalsIgnoreCase("")) {
            View imageView = ProductVariantDetailsActivity.this.findViewById(R.id.imamgeView_defalut);
            imageView.setVisibility(View.GONE);
            ProductVariantDetailsActivity.this.findViewById(R.id.linear_imageViewPager).setVisibility(View.VISIBLE);

            String imagesName = model_ow_product.getProd_variants().get(0).getImages_string();
            System.out.println("String details " + imagesName);
            if (imagesName != null && !imagesName.equalsIgnoreCase("") && !imagesName.isEmpty()) {
                List<String> fileNames = Arrays.asList(imagesName.split("\\s*,\\s*"));
                SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) ProductVariantDetailsActivity.this.findViewById(R.id.spring_dots_indicator);
                ViewPager viewPager = ProductVariantDetailsActivity.this.findViewById(R.id.view_pager);
                viewPager.setAdapter(new DotIndicatorPagerAdapter(ProductVariantDetailsActivity.this, fileNames, model_ow_product.getProd_variants().get(0).getProduct_variant_name()));
                viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
                dotsIndicator.setViewPager(viewPager);
            } else {
                imageView.setVisibility(View.VISIBLE);
                ProductVariantDetailsActivity.this.findViewById(R.id.linear_imageViewPager).setVisibility(View.GONE);
            }
        } else if (model_ow_product.getImages_string() != null && !model_ow_product.getImages_string().isEmpty()) {
            // Same comma splitting as above; the caption still reads the first variant, so the
            // product must have at least one.
            List<String> fileNames = Arrays.asList(model_ow_product.getImages_string().split("\\s*,\\s*"));
            findViewById(R.id.imamgeView_defalut).setVisibility(View.GONE);
            findViewById(R.id.linear_imageViewPager).setVisibility(View.VISIBLE);
            SpringDotsIndicator dotsIndicator = (SpringDotsIndicator) findViewById(R.id.spring_dots_indicator);
            ViewPager viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(new DotIndicatorPagerAdapter(this, fileNames, model_ow_product.getProd_variants().get(0).getProduct_variant_name()));
            viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
            dotsIndicator.setViewPager(viewPager);
        } else {
            findViewById(R.id.imamgeView_defalut).setVisibility(View.VISIBLE);
            findViewById(R.id.linear_imageViewPager).setVisibility(View.GONE);
        }
    }

    //UPDATE VARIANT UI
    public void funVariantUI(final Model_OW_Product_Attributes model_ow_product_attributes, final Model_OW_PRODUCT model_ow_product, List<Model_OW_Product_Attributes> model_ow_product_attributes1, int mapValue, boolean isAllUnSelect_fromDataSet) {
        mlinearLayout_priceCalulation.setVisibility(View.GONE);
        // The "no record" view stays visible unless UpdateTextValues later finds a variant and
        // hides it.
        findViewById(R.id.rel_norecordview).setVisibility(View.VISIBLE);

        TreeSet<String> attributelist = new TreeSet<>();
        for (Influted_FilterAdapter myadapter : adapterList) {
            for (int i = 0; i < myadapter.listdata.size(); i++) {
                if (myadapter.listdata.get(i).getSelect()) {
                    mapValue = myadapter.listdata.get(i).getPa_product_variantId();
                    attributelist.add("'" + myadapter.listdata.get(i).getPa_attribute_value() + "'");
                }
            }

        }
        // TreeSet.toString separates entries with ", ", and only the outer brackets are swapped
        // for parentheses.
        String selectedValueString = attributelist.toString().replace("[", "(").replace("]", ")");

        List<Model_OW_Product_Attributes> selectedAttributeList = db.get_OW_Product_selectAttribute(selectedValueString, model_ow_product.getProduct_id());
        if (selectedAttributeList != null && selectedAttributeList.size() > 0) {
            mapValue = selectedAttributeList.get(0).getPa_product_variantId();
        }

        // A zero id means no variant matched, so the panel is set invisible and the "no record"
        // view stays.
        if (mapValue != 0) {
            for (Model_OW_Product_Variants variants : model_ow_product.getProd_variants()) {
                if (mapValue == variants.getProduct_variant_id()) {
                    // Three price sources: a price list whose first master has slabs passes slab
                    // data, qty_in_cases and isselectPrice true; a price list without slabs passes
                    // its price and the variant's unit_per_cases; no price list falls back to the
                    // variant's own price.
                    if (variants.getProduct_priceLists() != null && variants.getProduct_priceLists().size() > 0) {
                        if (variants.getProduct_priceLists().get(0).getProduct_priceList_masters() != null && variants.getProduct_priceLists().get(0).getProduct_priceList_masters().size() > 0
                                && variants.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs() != null && variants.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs().size() > 0) {
                            Model_OW_Product_PriceList_Master master = variants.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0);
                            if (master.getPriceLIst_slabs() != null && master.getPriceLIst_slabs().size() > 0) {
                                UpdateTextValues(variants.getProduct_priceLists().get(0).getPp_price().toString(), variants.getMrp(), variants, true, variants.getProduct_priceLists().get(0).getQty_in_cases(), master.getPriceLIst_slabs(), model_ow_product);
                            }
                        } else {
                            UpdateTextValues(variants.getProduct_priceLists().get(0).getPp_price().toString(), variants.getMrp(), variants, false, variants.getUnit_per_cases(), null, model_ow_product);
                        }
                    } else {
                        UpdateTextValues(variants.getPrice().toString(), variants.getMrp(), variants, false, variants.getUnit_per_cases(), null, model_ow_product);
                    }
                } else {
                    // Every variant that does not match is deselected, and so is the product as a
                    // whole whenever at least one other variant exists.
                    model_ow_product.setSelected(false);
                    variants.setSelect(false);
                }
            }
        } else {
            findViewById(R.id.rel_norecordview).setVisibility(View.VISIBLE);
            mlinearLayout_priceCalulation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Looks up the last order of this product variant for the current account and shows it in a
     * bottom sheet, or a toast when none is found. The total line is price times qty, and the
     * saving row appears only for a positive percentage, formatted to two decimals, so 12.5 shows
     * as "12.50".
     */
    public void showAccount(Model_OW_Product_Variants model_ow_product_variants) {
        ProductModel productModel = db.getPreviousOrderDetails(model_ow_product_variants.getProduct_id(), account_id, model_ow_product_variants.getProduct_variant_id());
        View view1 = LayoutInflater.from(this).inflate(R.layout.previews_product_view_bottom, null);
        if (productModel != null) {
            ((TextView) view1.findViewById(R.id.tv_product_name)).setText(productModel.getProd_name());
            ((TextView) view1.findViewById(R.id.txt_date)).setText(Utils.getDate(productModel.getAdd_dt()));
            ((TextView) view1.findViewById(R.id.salesPrice)).setText(Utils.getFormattedCurrencyString(mPRefs,productModel.getProd_price()));
            ((TextView) view1.findViewById(R.id.tv_units)).setText(Utils.getFormattedCurrencyString(mPRefs,productModel.getUnits()));
            ((TextView) view1.findViewById(R.id.tv_gst)).setText("" + productModel.getGst());
            ((TextView) view1.findViewById(R.id.tv_mrp_value)).setText(Utils.getFormattedCurrencyString(mPRefs,productModel.getMrp()));
            ((TextView) view1.findViewById(R.id.tv_hsn_value)).setText("" + productModel.getHSN());
            ((TextView) view1.findViewById(R.id.tv_sku_value)).setText("" + productModel.getProd_sku());
            ((TextView) view1.findViewById(R.id.tv_cases)).setText("" + productModel.getCases());
            ((TextView) view1.findViewById(R.id.tv_txtTotal)).setText(Utils.getFormattedCurrencyString(mPRefs,(productModel.getProd_price() * productModel.getQty())));
            ((TextView) view1.findViewById(R.id.tv_title_unit)).setText(productModel.getUom_name() != null && !productModel.getUom_name().equalsIgnoreCase("") ? productModel.getUom_name() : " Units");

            if (productModel.getSaved_in_percentage() > 0) {
                ((TextView) view1.findViewById(R.id.text_description1)).setText("You Save (" + String.format("%.2f", productModel.getSaved_in_percentage()) + " % ) : " + Utils.getFormattedCurrencyString(mPRefs, productModel.getSaved_in_amount()));
            } else {
                view1.findViewById(R.id.linear_description1).setVisibility(View.GONE);
            }
            bottomsheet.showWithSheetView(view1);
        } else {
            Toast.makeText(ProductVariantDetailsActivity.this, "Previous details not found ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebinds the whole price panel to one variant: images, codes, description, supplier, stock,
     * text watchers, plus and minus buttons, cart button and sub-dealers. unit_in_one_case is the
     * step used by the case buttons and slabs is the slab list from funVariantUI. The steps are
     * ordered so the new watchers are in place before the initial quantities are written, which
     * makes those writes run the price calculation for this variant.
     */
    private void UpdateTextValues(String price, double mrp, final Model_OW_Product_Variants model_ow_product_variants, Boolean isselectPrice, int unit_in_one_case, List<Model_OW_PriceLIst_Slabs> slabs, Model_OW_PRODUCT model_ow_product) {
        // A touch of the price box made for an earlier variant must not count as a manual edit for
        // this one.
        ontouchSelling = false;
        findViewById(R.id.rel_norecordview).setVisibility(View.GONE);
        setVariantImages(model_ow_product_variants);
        mlinearLayout_priceCalulation.setVisibility(View.VISIBLE);
        final TextView vari_txt_pselling_price_plus = (TextView) findViewById(R.id.txt_pselling_price_plus);
        final EditText vari_txt_selling_price = (EditText) findViewById(R.id.txt_selling_price);
        final TextView vari_txt_selling_price_minus = (TextView) findViewById(R.id.txt_selling_price_minus);
        final TextView vari_txt_mrp_price = (TextView) findViewById(R.id.txt_mrp_price);
        final TextView vari_txt_cases_minus = (TextView) findViewById(R.id.txt_cases_minus);
        final TextView vari_txt_cases_qty = (TextView) findViewById(R.id.txt_cases_qty);
        final TextView vari_txt_cases_plus = (TextView) findViewById(R.id.txt_cases_plus);
        final TextView vari_txt_units_minus = (TextView) findViewById(R.id.txt_units_minus);
        final TextView vari_txt_units_qty = (TextView) findViewById(R.id.txt_units_qty);
        final TextView vari_txt_units_plus = (TextView) findViewById(R.id.txt_units_plus);

        final TextView vari_tv_stock_cases = (TextView) findViewById(R.id.tv_stock_cases);
        final TextView vari_tv_stock_units = (TextView) findViewById(R.id.tv_stock_units);
        final TextView vari_tv_per_cases_qty = (TextView) findViewById(R.id.tv_per_cases_qty);
        vari_tv_variant_sup_name = (TextView) findViewById(R.id.txt_variant_sup_name);

        ((TextView) findViewById(R.id.tv_skuvalues))
                .setText(model_ow_product_variants.getSku());
        ((TextView) findViewById(R.id.tv_hsnvalues))
                .setText(model_ow_product_variants.getHsn());
        // HSN label visibility follows the product's HSN, while the value shown above comes from
        // the variant.
        if (model_ow_product.getHsn() != null && !model_ow_product.getHsn().isEmpty()) {
            ((TextView) findViewById(R.id.tv_hsn)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.tv_hsn)).setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.dotpreviewsdetails).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAccount(model_ow_product_variants);
                    }
                });

        if (model_ow_product_variants.getVariant_description() != null && !model_ow_product_variants.getVariant_description().isEmpty()) {
            ((TextView) findViewById(R.id.tv_descrption))
                    .setText(model_ow_product_variants.getVariant_description());
        } else {
            ((TextView) findViewById(R.id.tv_descrption))
                    .setText("");
        }

        // The weight string is parsed with Double.valueOf, so a non-numeric weight throws
        // NumberFormatException here.
        if (model_ow_product.getWeight() != null && !model_ow_product.getWeight().isEmpty() && Double.valueOf(model_ow_product.getWeight()) > 0) {
            ((TextView) findViewById(R.id.tv_unit_title))
                    .setText("Tonnes");
        } else {
            ((TextView) findViewById(R.id.tv_unit_title))
                    .setText(model_ow_product_variants.getUom_name() != null && !model_ow_product_variants.getUom_name().equalsIgnoreCase("") ? model_ow_product_variants.getUom_name() : " Units");
        }

        ((TextView) findViewById(R.id.tv_unit_title))
                .setText(model_ow_product_variants.getUom_name() != null && !model_ow_product_variants.getUom_name().equalsIgnoreCase("") ? model_ow_product_variants.getUom_name() : " Units");
        // Customers pick from the "customer" supplier list and all other user types from the
        // "supplier" list; selected_user_type must be non-null for this equals call.
        findViewById(R.id.txt_variant_sup_name).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selected_user_type.equals("customer")) {
                            ShowSupplierListCustomer(model_ow_product_variants, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units);
                        } else {
                            ShowSupplierList(model_ow_product_variants, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units);
                        }
                    }
                });
        vari_tv_per_cases_qty.setText("Package : " + model_ow_product_variants.getUnit_per_cases() + " units per cases.");
        // A supplier already in the map is shown straight away, before any lookup below.
        if (hashMap.get("supplier_name") != null) {
            vari_tv_variant_sup_name.setText(hashMap.get("supplier_name"));
        }
        vari_tv_stock_cases.setText("Cases : " + String.valueOf(model_ow_product_variants.getSup_cases()));
        vari_tv_stock_units.setText("Units : " + String.valueOf(model_ow_product_variants.getSup_units()));

        // Detach the watcher made for the previous variant first; removing a null watcher is
        // allowed by TextView.
        vari_txt_units_qty.removeTextChangedListener(unitsQtyWatcher);
        unitsQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text counts as 0 units; other text goes through Integer.parseInt, so a
                // value like "2.5" throws.
                int casesData = 0;
                if (!s.toString().isEmpty() && s != null && !s.equals(0) && !s.equals(0.0)) {
                    casesData = Integer.parseInt(s.toString());
                } else if (s.toString().isEmpty()) {
                    casesData = 0;
                }
                model_ow_product_variants.setSelect_unit(casesData);
                // Total units are cases times unit_per_cases plus loose units; for example 2 cases
                // of 12 plus 5 units give 29. The recomputed price is then written to the price
                // box, which runs the selling-price watcher.
                model_ow_product_variants.setSelect_qty((model_ow_product_variants.getSelect_cases() * model_ow_product_variants.getUnit_per_cases()) + model_ow_product_variants.getSelect_unit());
               Double pr = Utils.fungetSlabs(model_ow_product_variants,saleingPriceFlag,vari_txt_selling_price.getText().toString(),firstTimeFlag,ontouchSelling,db);
                vari_txt_selling_price.setText(String.format("%.2f", pr));

            }
        };
        vari_txt_units_qty.addTextChangedListener(unitsQtyWatcher);

        vari_txt_cases_qty.removeTextChangedListener(casesQtyWatcher);
        casesQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same parsing rules as the units watcher: empty means 0 and non-integer text
                // throws.
                int casesData = 0;

                if (!s.toString().isEmpty() && s != null && !s.equals(0) && !s.equals(0.0)) {
                    casesData = Integer.parseInt(s.toString());
                } else if (s.toString().isEmpty()) {
                    casesData = 0;
                }
                model_ow_product_variants.setSelect_cases(casesData);
                // Recomputed from the new case count and the current units, then the slab price is
                // refreshed the same way.
                model_ow_product_variants.setSelect_qty((model_ow_product_variants.getSelect_cases() * model_ow_product_variants.getUnit_per_cases()) + model_ow_product_variants.getSelect_unit());

                Double pr = Utils.fungetSlabs(model_ow_product_variants,saleingPriceFlag,vari_txt_selling_price.getText().toString(),firstTimeFlag,ontouchSelling,db);
                vari_txt_selling_price.setText(String.format("%.2f", pr));
            }
        };
        vari_txt_cases_qty.addTextChangedListener(casesQtyWatcher);

        // Returns false so the touch still reaches the EditText for focus and cursor handling; it
        // only marks that the price is now being typed by hand.
        vari_txt_selling_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                firstTimeFlag = false;
                ontouchSelling = true;
                return false;
            }
        });

        vari_txt_selling_price.removeTextChangedListener(sellingPriceWatcher);
        // On any non-empty price text, the price is recomputed through Utils.fungetSlabs, stored
        // on the variant and used for the saving and scheme displays. This watcher does not write
        // back to the price box, so it does not trigger itself.
        sellingPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    Double pr = Utils.fungetSlabs(model_ow_product_variants,saleingPriceFlag,vari_txt_selling_price.getText().toString(),firstTimeFlag,ontouchSelling,db);
                    model_ow_product_variants.setSelect_selling_price(pr);
                    // The saving is measured against the first price list's MRP when the variant
                    // has price lists, otherwise against the mrp argument.
                    Utils.getPercentageDiscount(model_ow_product_variants, txt_save_mrp_price, tv_save_percentage, model_ow_product_variants.getSelect_selling_price(), (model_ow_product_variants.getProduct_priceLists() != null && !model_ow_product_variants.getProduct_priceLists().isEmpty() ? model_ow_product_variants.getProduct_priceLists().get(0).getPp_mrp() : Double.valueOf(mrp)), model_ow_product_variants.getSelect_qty(), linear_save);
                    Utils.setSchemeDetailswithproductview(model_ow_product, model_ow_product_variants, findViewById(R.id.linear_scheme), db, tv_scheme_product_name, tv_scheme_product_desc, tv_scheme_details, tv_scheme_cases, tv_scheme_unit);
                }

            }
        };
        vari_txt_selling_price.addTextChangedListener(sellingPriceWatcher);
        // Cleared here and set again only on the no-selection path, so the initial writes below
        // see true only for a variant that had no earlier quantity.
        firstTimeFlag = false;

        // A variant already selected with a positive quantity keeps its units and cases; writing
        // them to the fields runs the watchers, which recompute select_qty from them. The price
        // string must be numeric on this path, and a zero price falls back to the variant's list
        // price.
        if (model_ow_product_variants.getSelect() && model_ow_product_variants.getSelect_qty() != 0 && model_ow_product_variants.getSelect_qty() > 0) {
            saleingPriceFlag = false;
            vari_txt_mrp_price.setText("" + mrp);
            vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
            vari_txt_cases_qty.setText(String.valueOf(model_ow_product_variants.getSelect_cases()));
            if (Double.valueOf(price) != 0 && Double.valueOf(price) != 0.0) {
                model_ow_product_variants.setSelect_selling_price(Double.valueOf(price));
            } else {
                model_ow_product_variants.setSelect_selling_price(model_ow_product_variants.getPrice());
            }
        } else {
            // Fresh variants start at the minimum quantity as loose units with no cases; with
            // min_qty 6 that gives units 6, cases 0 and qty 6. A null, empty, "null" or zero price
            // string falls back to the variant's list price.
            firstTimeFlag = true;
            saleingPriceFlag = false;
            int purchaseUnit = model_ow_product_variants.getMin_qty();
            model_ow_product_variants.setSelect_unit(purchaseUnit);
            model_ow_product_variants.setSelect_cases(0);
            model_ow_product_variants.setSelect_qty(model_ow_product_variants.getMin_qty());
            vari_txt_mrp_price.setText("" + mrp);
            if (price != null && !price.isEmpty() && !price.equalsIgnoreCase("null") && Double.valueOf(price) != 0 && Double.valueOf(price) != 0.0) {
                model_ow_product_variants.setSelect_selling_price(Double.valueOf(price));
            } else {
                model_ow_product_variants.setSelect_selling_price(model_ow_product_variants.getPrice());
            }
            vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
            vari_txt_cases_qty.setText(String.valueOf(model_ow_product_variants.getSelect_cases()));
        }

        // Utils.setProductCasesUnitZero works on the quantities just set, before the buttons are
        // wired.
        Utils.setProductCasesUnitZero(model_ow_product_variants, mPRefs);

        // Only these user types may change the selling price
        int user_typeId = mPRefs.getInt("USER_TYPE_ID", 0);
        if (user_typeId == 3 || user_typeId == 8 || user_typeId == 1 || user_typeId == 2 || user_typeId == 4) {
            vari_txt_pselling_price_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a positive selected price the value is truncated, raised by one and
                    // passed through the slab lookup: 12.75 becomes 13 before that lookup. With no
                    // usable selected price, the list price plus one is used directly without a
                    // slab lookup.
                    if (model_ow_product_variants.getSelect_selling_price() != null && model_ow_product_variants.getSelect_selling_price() != 0 && model_ow_product_variants.getSelect_selling_price() > 0) {
                         saleingPriceFlag = true;
                        int price = (int) (model_ow_product_variants.getSelect_selling_price() + 1);
                        Log.d("select price Values ",  String.valueOf(price));
                        Double pr = Utils.fungetSlabs(model_ow_product_variants,true,String.valueOf(price),firstTimeFlag,ontouchSelling,db);
                        model_ow_product_variants.setSelect_selling_price(pr);
                        // Writing the box also runs the selling-price watcher, which recomputes
                        // and stores the price again.
                        vari_txt_selling_price.setText(String.format("%.2f", model_ow_product_variants.getSelect_selling_price()));
                    } else {
                         saleingPriceFlag = true;
                        int price = (int) (model_ow_product_variants.getPrice() + 1);
                        Log.d("PRice Values " ,  String.valueOf(price));
                        model_ow_product_variants.setSelect_selling_price((double) price);
                        vari_txt_selling_price.setText(String.format("%.2f", model_ow_product_variants.getSelect_selling_price()));
                    }
                    Log.d("After PRice Values " ,  String.valueOf(model_ow_product_variants.getSelect_selling_price()));
                }
            });
            vari_txt_selling_price_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrement mirrors the increment: (int)(12.75 - 1) gives 11, then the slab
                    // lookup. Without a selected price it acts only when the list price is above
                    // 0.
                    if (model_ow_product_variants.getSelect_selling_price() != null && model_ow_product_variants.getSelect_selling_price() != 0 && model_ow_product_variants.getSelect_selling_price() > 0) {

                         saleingPriceFlag = true;
                        int price = (int) (model_ow_product_variants.getSelect_selling_price() - 1);
                        Log.d("select price Values ",  String.valueOf(price));
                        Double pr = Utils.fungetSlabs(model_ow_product_variants,true,String.valueOf(price),firstTimeFlag,ontouchSelling,db);
                        model_ow_product_variants.setSelect_selling_price(pr);
                        vari_txt_selling_price.setText(String.format("%.2f", model_ow_product_variants.getSelect_selling_price()));
                    } else {
                        if (model_ow_product_variants.getPrice() > 0) {
                             saleingPriceFlag = true;
                            int price = (int) (model_ow_product_variants.getPrice() - 1);
                            Log.d("PRice Values ",  String.valueOf(price));
                            model_ow_product_variants.setSelect_selling_price((double) price);
                            vari_txt_selling_price.setText(String.format("%.2f", model_ow_product_variants.getSelect_selling_price()));
                        }
                    }
                }
            });
        } else {
            vari_txt_selling_price.setEnabled(false);
        }
        vari_txt_units_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Units are capped at 99999. Writing the units text runs the units watcher, which
                // recomputes select_qty from cases and units, so that value replaces the direct
                // increment made here.
                if (model_ow_product_variants.getSelect_unit() < 99999) {
                    model_ow_product_variants.setSelect_unit(model_ow_product_variants.getSelect_unit() + 1);
                    if (model_ow_product_variants.getSelect_cases() == 0 &&  model_ow_product_variants.getSelect_unit() == 0) {
                         saleingPriceFlag = true;
                        // This branch and the unit and case minus buttons read the first price
                        // list's min_qty, so the variant must have at least one price list when
                        // they run.
                        model_ow_product_variants.setSelect_qty(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        model_ow_product_variants.setSelect_unit(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
                    } else {
                         saleingPriceFlag = true;
                        if (model_ow_product_variants.getSelect_qty() < 99999) {
                            model_ow_product_variants.setSelect_qty(model_ow_product_variants.getSelect_qty() + 1);
                        }
                        vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
                    }
                }
            }
        });
        // Acts only while there are loose units and the total is above the price list's minimum.
        // If both cases and units reach 0, the units are reset to that minimum instead of leaving
        // an empty order.
        vari_txt_units_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleingPriceFlag = true;
                if (model_ow_product_variants.getSelect_unit() > 0 && model_ow_product_variants.getSelect_qty() > model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty()) {
                    model_ow_product_variants.setSelect_unit(model_ow_product_variants.getSelect_unit() - 1);
                    if (model_ow_product_variants.getSelect_cases() == 0 && model_ow_product_variants.getSelect_unit() == 0) {
                        model_ow_product_variants.setSelect_qty(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        model_ow_product_variants.setSelect_unit(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
                    } else {
                        if (model_ow_product_variants.getSelect_qty() > 0) {
                            model_ow_product_variants.setSelect_qty(model_ow_product_variants.getSelect_qty() - 1);
                        }
                        vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
                    }
                }
            }
        });

        // Cases plus / minus
        vari_txt_cases_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 saleingPriceFlag = true;
                // Cases are capped at 999999, and the total grows by unit_in_one_case, for example
                // from 5 to 17 with 12 per case. The case text then runs the cases watcher, which
                // recomputes the total with unit_per_cases; where those two counts differ, the
                // watcher's value is the one kept.
                if (model_ow_product_variants.getSelect_cases() < 999999) {
                    model_ow_product_variants.setSelect_cases(model_ow_product_variants.getSelect_cases() + 1);
                    if (model_ow_product_variants.getSelect_cases() == 0 && model_ow_product_variants.getSelect_unit() == 0) {


                        model_ow_product_variants.setSelect_qty(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        model_ow_product_variants.setSelect_unit(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        model_ow_product_variants.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
                    } else {
                        if (model_ow_product_variants.getSelect_qty() < 999999) {
                            model_ow_product_variants.setSelect_qty(model_ow_product_variants.getSelect_qty() + unit_in_one_case);
                        }
                    }
                    vari_txt_cases_qty.setText(String.valueOf(model_ow_product_variants.getSelect_cases()));
                }
            }
        });

        vari_txt_cases_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 saleingPriceFlag = true;
                // Only a positive case count is lowered; when cases and units both reach 0, the
                // units fall back to the price list's minimum and the units field is rewritten.
                if (model_ow_product_variants.getSelect_cases() > 0) {
                    model_ow_product_variants.setSelect_cases(model_ow_product_variants.getSelect_cases() - 1);
                    if (model_ow_product_variants.getSelect_cases() == 0 && model_ow_product_variants.getSelect_unit() == 0) {


                        model_ow_product_variants.setSelect_qty(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        model_ow_product_variants.setSelect_unit(model_ow_product_variants.getProduct_priceLists().get(0).getMin_qty());
                        model_ow_product_variants.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(model_ow_product_variants.getSelect_unit()));
                    } else {
                        if (model_ow_product_variants.getSelect_qty() > 0) {
                            model_ow_product_variants.setSelect_qty(model_ow_product_variants.getSelect_qty() - unit_in_one_case);
                        }
                    }
                    vari_txt_cases_qty.setText(String.valueOf(model_ow_product_variants.getSelect_cases()));
                }
            }
        });
        // The footer saves the current variant to the cart through addtoCard.
        findViewById(R.id.rr_footer).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addtoCard(model_ow_product_variants, model_ow_product);
                    }
                });
        // Called after the watchers are attached, so the units text it writes is run through this
        // variant's watcher.
        setSubDealers(model_ow_product_variants, vari_txt_units_qty);
        Utils.setProductCasesUnitDisble(vari_txt_cases_qty, vari_txt_units_qty, mPRefs, ProductVariantDetailsActivity.this, vari_txt_cases_plus, vari_txt_cases_minus, vari_txt_units_plus, vari_txt_units_minus, model_ow_product_variants, db, vari_txt_selling_price,vari_txt_pselling_price_plus,vari_txt_selling_price_minus);

        // A supplier id in the map is parsed and used as is. Otherwise, for a company id other
        // than "607" and a non-customer user, the company's supplier is read from the database and
        // written into the map. That database result is used without a null check.
        if (hashMap != null && hashMap.get("supplier_id") != null) {
            asign_sup_id = Integer.parseInt(hashMap.get("supplier_id"));
            vari_tv_variant_sup_name.setText(hashMap.get("supplier_name"));
            asign_sup_name = hashMap.get("supplier_name");
        } else if (comp_id != null && !comp_id.equalsIgnoreCase("607") && !selected_user_type.equalsIgnoreCase("customer")) {
            SupplierModel supplierModel = db.getCompanySupplier(comp_id);
            if (model_ow_product != null) {

                hashMap.put("supplier_name", supplierModel.getSup_name());
                hashMap.put("supplier_id", "" + supplierModel.getAccount_id());
                asign_sup_id = supplierModel.getAccount_id();
                asign_sup_name = supplierModel.getSup_name();
                vari_tv_variant_sup_name.setText("Supplier: " + asign_sup_name);

            }
        }
        // Fills the stock labels for the resolved supplier; when no branch above assigned one,
        // asign_sup_id keeps its previous value, starting at 0.
        db.getInvertoryOnProductList(asign_sup_id, model_ow_product_variants, vari_tv_stock_units, vari_tv_stock_cases);
    }

    /**
     * Saves the variant to the cart after marking it selected. Because && binds tighter than ||,
     * it is saved when either the quantity is non-zero and at least min_qty, or the variant
     * carries sub-dealer rows, whatever the quantity. An existing cart id updates that entry;
     * otherwise a new entry is added and the returned item count is shown.
     */
    private void addtoCard(Model_OW_Product_Variants model_ow_product_variants, Model_OW_PRODUCT model_ow_product) {
        model_ow_product_variants.setSelect(true);
        System.out.println("Model Selected @@@@@ " + model_ow_product_variants.getSelect());
        System.out.println("Model CardID  @@@@@ " + model_ow_product_variants.getCart_id());
        int total = 0;
        if (model_ow_product_variants.getSelect() != null && model_ow_product_variants.getSelect() && model_ow_product_variants.getSelect_qty() != 0 && model_ow_product_variants.getSelect_qty() >= model_ow_product_variants.getMin_qty() ||
                model_ow_product_variants.getSubDealerModelList() != null && model_ow_product_variants.getSubDealerModelList().size() > 0) {
            if (productCardClass.funCheckCardID(model_ow_product_variants.getCart_id())) {
                productCardClass.UpdateRecords(model_ow_product_variants, model_ow_product);
                model_ow_product_variants.setSelect(false);
                Toast.makeText(ProductVariantDetailsActivity.this, "Product updated", Toast.LENGTH_SHORT).show();
            } else {
                total = productCardClass.funAddvariantCard(model_ow_product_variants, selected_user_id);
                Toast.makeText(ProductVariantDetailsActivity.this, "Product added", Toast.LENGTH_SHORT).show();
                ((TextView) findViewById(R.id.tv_carviewcount)).setText("" + String.valueOf(total) + " Items");
            }
            // total stays 0 on the update path, so the counter changes only after an add.
            if (total != 0) {
                tv_carviewcount.setText("" + String.valueOf(total) + " Items");
            }
        } else if (model_ow_product_variants.getSelect() != null && !model_ow_product_variants.getSelect()) {
            Toast.makeText(ProductVariantDetailsActivity.this, "Please select product", Toast.LENGTH_SHORT).show();
        } else if (model_ow_product_variants.getSelect_qty() < model_ow_product_variants.getMin_qty()) {
            Toast.makeText(ProductVariantDetailsActivity.this, "Minimum quantity is " + model_ow_product_variants.getMin_qty(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Shows the scheme section only when the first scheme entry's master variant id equals this
     * variant's id, and fills it from that first entry. The product name and description come from
     * a database lookup of the product's first variant.
     */
    private void setSchemeDetails(Model_OW_Product_Variants model_ow_product_variants) {
        if (model_ow_product.getScheme_productList() != null && model_ow_product.getScheme_productList().size() > 0
                && model_ow_product.getScheme_productList().get(0).master_product_variant_id == model_ow_product_variants.getProduct_variant_id()) {
            findViewById(R.id.linear_scheme).setVisibility(View.VISIBLE);
            if (model_ow_product.getScheme_productList().get(0).master_product_variant_qty_units > 0) {
                float myselectUnit = model_ow_product.getScheme_productList().get(0).master_product_variant_qty_units;
                int selectUnit = model_ow_product_variants.getSelect_unit();
            }
            Model_OW_Product_Variants model_ow_product_variants1 = db.getVariantDetails(model_ow_product.getProd_variants().get(0).getProduct_variant_id());
            if (model_ow_product_variants1 != null) {
                tv_scheme_product_name.setText(model_ow_product_variants1.getProduct_variant_name());
                String variantName = model_ow_product_variants1.getProduct_variant_name_String();
                tv_scheme_product_desc.setText(variantName);
            }
            tv_scheme_details.setText("Scheme Applied : " + model_ow_product.getScheme_productList().get(0).master_product_variant_qty_max);
            tv_scheme_cases.setText("Cases : " + model_ow_product.getScheme_productList().get(0).free_product_variant_qty_cases);
            tv_scheme_unit.setText("Unit : " + model_ow_product.getScheme_productList().get(0).free_product_variant_qty_units);

        } else {
            findViewById(R.id.linear_scheme).setVisibility(View.GONE);
        }
    }

    /**
     * Joins each attribute as value, space, base unit, with "-" between entries and none after the
     * last; for example 10 kg and Red with an empty unit give "10 kg-Red ". Order follows the map
     * returned by the database, and the result is also stored on the first variant.
     */
    private String getVariantName(Model_OW_PRODUCT model_ow_product) {
        String variantName = "";
        Map<String, Model_OW_Product_Attributes> values = db.get_OW_Product_Attribute(model_ow_product.getProd_variants().get(0).getProduct_variant_id(), model_ow_product.getProduct_id());
        int count = 1;
        for (Map.Entry<String, Model_OW_Product_Attributes> entry : values.entrySet()) {
            Model_OW_Product_Attributes model_ow_product_attributes = entry.getValue();

            if (count > values.size()) {
                variantName = variantName + model_ow_product_attributes.getPa_attribute_value() + " " + model_ow_product_attributes.getPa_base_value_unit() + "-";
            } else if (count == values.size()) {
                variantName = variantName + model_ow_product_attributes.getPa_attribute_value() + " " + model_ow_product_attributes.getPa_base_value_unit();
            } else {
                variantName = variantName + model_ow_product_attributes.getPa_attribute_value() + " " + model_ow_product_attributes.getPa_base_value_unit() + "-";
            }
            count++;
        }
        model_ow_product.getProd_variants().get(0).setVariantnamecustme(variantName);
        return variantName;
    }

    /**
     * Shows a dialog listing the "supplier" kind of accounts for this organisation, company and
     * account. Picking one stores its account id and name in the fields and in hashMap, then
     * reloads stock for it; the supplier's account id is passed as the last argument of
     * getSupplierInventory.
     */
    void ShowSupplierList(final Model_OW_Product_Variants model_ow_product_variants, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                ProductVariantDetailsActivity.this).create();
        alertDialog.setTitle("Select Supplier!");


        ListView lv = new ListView(this);
        // Positions in the list match positions in supplierList, which the click handler relies
        // on.
        final List<SupplierModel> supplierList = db.getAccountSupplierLists(org_id, comp_id, account_id, "supplier");
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < supplierList.size(); i++) {
            strings.add(supplierList.get(i).getSup_name());
        }
        lv.setAdapter(new ArrayAdapter(getApplicationContext(),
                R.layout.simple_row_items, strings));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                asign_sup_id = supplierList.get(position).getAccount_id();
                asign_sup_name = supplierList.get(position).getSup_name();
                vari_tv_variant_sup_name.setText("Supplier : " + supplierList.get(position).getSup_name());
                hashMap.put("supplier_name", supplierList.get(position).getSup_name());
                hashMap.put("supplier_id", String.valueOf(supplierList.get(position).getAccount_id()));
                getSupplierInventory(supplierList.get(position).getSup_id(), model_ow_product_variants, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, supplierList.get(position).getAccount_id());
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(lv);
        alertDialog.show();
    }

    /**
     * Same dialog as ShowSupplierList, but it lists the "customer" kind of accounts from
     * getAccountSupplierLists.
     */
    void ShowSupplierListCustomer(final Model_OW_Product_Variants model_ow_product_variants, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                ProductVariantDetailsActivity.this).create();
        alertDialog.setTitle("Select Supplier!");


        ListView lv = new ListView(this);
        final List<SupplierModel> supplierList = db.getAccountSupplierLists(org_id, comp_id, account_id, "customer");
        List<String> strings = new ArrayList<String>();
        for (int i = 0; i < supplierList.size(); i++) {
            strings.add(supplierList.get(i).getSup_name());
        }
        lv.setAdapter(new ArrayAdapter(getApplicationContext(),
                R.layout.simple_row_items, strings));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                asign_sup_id = supplierList.get(position).getAccount_id();
                asign_sup_name = supplierList.get(position).getSup_name();
                vari_tv_variant_sup_name.setText("Supplier : " + supplierList.get(position).getSup_name());
                hashMap.put("supplier_name", supplierList.get(position).getSup_name());
                hashMap.put("supplier_id", String.valueOf(supplierList.get(position).getAccount_id()));
                getSupplierInventory(supplierList.get(position).getSup_id(), model_ow_product_variants, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, supplierList.get(position).getAccount_id());
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(lv);
        alertDialog.show();
    }

    /**
     * With a connection, stock is refreshed through AddData.updateInventory; offline, it is read
     * from the local inventory table by updategetIntentory.
     */
    private void getSupplierInventory(final int sup_id, final Model_OW_Product_Variants model_ow_product_variants, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units, final int org_id) {
       if (Utils.isOnline(ProductVariantDetailsActivity.this)) {
            AddData.updateInventory(mPRefs, ProductVariantDetailsActivity.this, db, sup_id, model_ow_product_variants.getProduct_variant_id(), model_ow_product_variants, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, model_ow_product, gson, org_id);
        } else {
           updategetIntentory(sup_id, model_ow_product_variants, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, org_id);
        }

    }

    /**
     * Reads the local inventory for this company, supplier and id, and copies stock into the
     * product's variants. Each variant gets the cases and units of its first matching row, or 0
     * and 0 when none matches. Rows matching the passed variant also update its stock and the
     * three labels. An empty result only writes zero labels and leaves the variants' stock values
     * as they were.
     */
    public void updategetIntentory(int sup_id, Model_OW_Product_Variants model_ow_product_variants, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units, String asign_sup_name, int org_id) {
        if (vari_tv_variant_sup_name != null) {
            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
        }
        List<Model_OW_Inventory.Model_OW_Inventory_Product> mylist = db.getow_InverntoryProduct(Integer.parseInt(comp_id), sup_id, org_id);
        if (mylist != null && mylist.size() > 0) {
            Log.d("ArrayList ", String.valueOf(gson.toJsonTree(mylist).getAsJsonArray()));
            Boolean flag = false;

            for (Model_OW_Product_Variants variants : model_ow_product.getProd_variants()) {
                for (Model_OW_Inventory.Model_OW_Inventory_Product model : mylist) {
                    if (model_ow_product_variants != null && model_ow_product_variants.getProduct_variant_id() == model.getProduct_variant_id()) {
                        model_ow_product_variants.setSup_units(model.getUnit());
                        model_ow_product_variants.setSup_cases(model.getCases_qty());
                        vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
                        vari_tv_stock_cases.setText(model.getCases_qty() + " Cases ");
                        vari_tv_stock_units.setText(model.getUnit() + " Units");
                    }
                    if (variants.getProduct_variant_id() == model.getProduct_variant_id()) {
                        flag = true;
                        variants.setSup_units(model.getUnit());
                        variants.setSup_cases(model.getCases_qty());
                        // The break stops the inner scan at the first row matching the outer
                        // variant, so later rows are not checked against the passed variant on
                        // that pass.
                        break;
                    }
                }
                if (!flag) {
                    variants.setSup_units(0);
                    variants.setSup_cases(0);
                }
                // Reset for the next variant so a match on one variant does not count for the
                // next.
                flag = false;
            }

        } else {
            if (model_ow_product_variants != null) {
                vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
                vari_tv_stock_cases.setText("0 Cases ");
                vari_tv_stock_units.setText("0" + " Units");
            }
        }
    }

    /**
     * Returns the selling price of the first slab whose inclusive range holds the int argument, or
     * 0.0 when none does. With slabs 1–9 at 100 and 10–49 at 95, an argument of 10 gives 95, and
     * 60 gives 0.0.
     */
    public Double fungetSlabs(List<Model_OW_PriceLIst_Slabs> priceList, int price) {

        System.out.println("Slabs Found Qty " + price);
        Double priceRerurn = Double.valueOf(0);
        for (Model_OW_PriceLIst_Slabs slabs : priceList) {
            if (slabs.getQty_unit_from() <= price && slabs.getQty_unit_to() >= price) {
                System.out.println("Slabs Found In " + slabs.getId());
                priceRerurn = slabs.getQty_selling_price();
                System.out.println("Slabs Found priceRerurn " + priceRerurn);
                break;
            }
        }
        return priceRerurn;
    }

    /**
     * For each variant whose attribute map has an entry with the same pa_id as the given
     * attribute, the given attribute's variant id is appended to one shared list, which is stored
     * in map under its attribute id. It returns the first id of the remaining list when exactly
     * one entry survives the duplicate removal below, otherwise 0.
     */
    private int checkSelectedAttributePrice(Model_OW_PRODUCT model_ow_product, Model_OW_Product_Attributes model_ow_product_attributes) {
        List<Integer> list = new ArrayList<>();
        for (Model_OW_Product_Variants model_ow_product_variants : model_ow_product.getProd_variants()) {
            Map<String, Model_OW_Product_Attributes> model_ow_product_attributesMap = model_ow_product_variants.getProduct_attributesMap();
            for (Map.Entry<String, Model_OW_Product_Attributes> entry : model_ow_product_attributesMap.entrySet()) {
                Model_OW_Product_Attributes attributes = entry.getValue();
                if (attributes.getPa_id() == model_ow_product_attributes.getPa_id()) {
                    list.add(model_ow_product_attributes.getPa_product_variantId());
                }
            }
            map.put(model_ow_product_attributes.getPa_attribute_id(), list);

        }

        JsonObject obj1 = gson.toJsonTree(map).getAsJsonObject();
        System.out.println("ValuesBefore " + obj1);

        // Works on a copy so duplicate removal does not touch the shared field map.
        Map<Integer, List<Integer>> bimap = new HashMap<>(map);
        Collection<List<Integer>> values = bimap.values();
        Iterator<List<Integer>> iter = values.iterator();

        while (iter.hasNext()) {
            List<Integer> val = iter.next();
            // Frequency is counted on the live values view, so each earlier copy of a repeated
            // list is removed and the last one stays. For example {4:[11], 7:[11]} becomes a
            // single entry, and the method returns 11.
            if (Collections.frequency(values, val) > 1) {
                iter.remove();
            }
        }
        obj1 = gson.toJsonTree(bimap).getAsJsonObject();
        System.out.println("Values After" + obj1);
        if (bimap.size() == 1) {
            Map.Entry<Integer, List<Integer>> entry = bimap.entrySet().iterator().next();
            List<Integer> value = entry.getValue();
            if (value.size() > 0) {
                System.out.println("return" + value.get(0));
                return value.get(0);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Shows the progress bar and hides the main content while the attribute rows are being built.
     */
    private void onShowProgressbar() {
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        findViewById(R.id.relMainmm).setVisibility(View.GONE);
    }

    /**
     * Restores the main content once the attribute rows exist.
     */
    private void dissmissProgressbar() {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.relMainmm).setVisibility(View.VISIBLE);
    }


    /**
     * Carries the product to the main thread: onPreExecute shows the progress bar, doInBackground
     * returns null, and onPostExecute builds the attribute rows and then hides the bar. As an
     * inner class it holds a reference to the activity, and like any AsyncTask an instance can be
     * executed only once.
     */
    class setDataAsycTask extends AsyncTask<String, String, String> {
        Model_OW_PRODUCT model_ow_product;

        public setDataAsycTask(Model_OW_PRODUCT model_ow_product) {
            this.model_ow_product = model_ow_product;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            funVariantDataset(model_ow_product);
            dissmissProgressbar();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            onShowProgressbar();

        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
