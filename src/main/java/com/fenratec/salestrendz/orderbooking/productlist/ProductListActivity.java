/*
 * Shows the product catalogue for one customer or supplier account and builds its cart. onCreate
 * reads the intent's map; onResume registers two local broadcast receivers and calls getdataAPI,
 * which either syncs from the server (getUserInfo, whose reply parsingResponsefromVolley stores in
 * the local database) or loads a first page from that database in getLocalDBASYC. Each page is
 * matched against cart rows before ProductListViewAdapter shows it; scrolling pages on through
 * doApiCall, and search swaps the adapter in SearchAyscTask. The right drawer resolves a variant
 * from chosen attributes and edits quantity and price, and addtoCard stores it. Paging and sync
 * share mProductlistData, listType and the issetData, isLastPage and isLoading flags.
 */
package com.fenratec.salestrendz.orderbooking.productlist;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.adroitandroid.chipcloud.FlowLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.CircleAnimationUtil;
import com.fenratec.salestrendz.Utills.Constants;
import com.fenratec.salestrendz.Utills.PaginationListener;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.ProductModel;
import com.fenratec.salestrendz.model.SupplierModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.fenratec.salestrendz.orderbooking.OrderBookingInterface;
import com.fenratec.salestrendz.orderbooking.OrderCheckOutActivity;
import com.fenratec.salestrendz.orderbooking.ProductCardClass;
import com.fenratec.salestrendz.orderbooking.SubDealersListActivity;
import com.fenratec.salestrendz.orderbooking.adapter_pack.Influted_FilterAdapter;
import com.fenratec.salestrendz.orderbooking.adapter_pack.ProductListViewAdapter;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Cust_Sup_Mapping;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Inventory;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Org_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PRODUCT;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_PriceLIst_Slabs;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Pricelist_Cust_Sup_Type;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Attributes;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_PriceList_Master;
import com.fenratec.salestrendz.orderbooking.model.Model_OW_Product_Variants;
import com.fenratec.salestrendz.orderbooking.model.PriceListDelete_product_Model;
import com.fenratec.salestrendz.orderbooking.model.UpdateInventoryModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the screen, the activity provides showProgress and dismissProgress for
 * OrderBookingInterface and handles pull to refresh through onRefresh.
 */
public class ProductListActivity extends AppCompatActivity implements OrderBookingInterface, OrderBookingInterface.ProductList, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ProductListActivity.class.getSimpleName();
    /**
     * Request code handed to the storage permission prompt in verifyStoragePermissions; it is
     * separate from the activity request codes 1 and 2 checked in onActivityResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Static, so every instance shares it; onCreate sets it from the map or from MyApplication,
     * and showAccount and the cart calls read it.
     */
    static int account_id;
    private RecyclerView recyView;
    private LinearLayoutManager layoutManager;
    private ProgressDialog pDialog;
    SearchView searchView;
    public Gson gson = new GsonBuilder().create();
    private TextView txt_filter_apply;
    private TextView txt_filter;
    private TextView txt_title;
    private TextView txt_status;
    /**
     * List the screen is working on. The first page load, each doApiCall page and each search
     * result replace it, and funMappingCartListtoPRoductList marks cart rows in it in place.
     */
    private List<Model_OW_PRODUCT> mProductlistData;
    /**
     * Number of cart rows for the selected user, recounted after each load; the cart bar opens
     * checkout only when it is not zero.
     */
    public int cardProductCount = 0;
    static ApiService dataService;
    private ProductListViewAdapter productAdapter;
    /**
     * Category filter built by the chip listener as quoted names joined by commas, for example
     * "Soap","Oil", and passed as-is to every product query; an empty string means no filter.
     */
    private String selected = "";
    private String asign_sup_name = "Select Supplier";
    public int asign_sup_id;
    private static DatabaseHandler db;
    private String comp_id, user_id;
    private static SharedPreferences mPRefs;
    private static int org_id;
    static int cust_sup_type_id;
    private TextView txt_sup_name;
    private LinearLayout linear_cardView;
    ListView listview;
    public RelativeLayout rel_product_variant;
    /**
     * Map from the "map" extra. It carries the selected user and account keys, gains supplier_id
     * and supplier_name when a supplier is chosen, and is passed to the cart helper, sub dealers
     * and checkout.
     */
    public HashMap<String, String> hashMap;
    public TextView mtv_MainSubtotal;
    ProgressBar progressBar;
    RelativeLayout relativeProgress;
    public NavigationView navigationView;
    public DrawerLayout drawer_layout;
    public static NavigationView right_drawer;
    Spinner spinner_discountType;
    public TextView tv_carviewcount;
    private TextView txt_product_cnt;
    RelativeLayout rl_add_to_cart;
    TextView tv_subDealers, tv_tones;
    private BottomSheetLayout bottomsheet;
    /**
     * Static cart helper, rebuilt in each onCreate with that screen's map; every cart read and
     * write here goes through it.
     */
    public static ProductCardClass productCardClass;
    BroadcastReceiver receiver_insert_product;
    LinearLayout linear_Attributes;
    public RelativeLayout rl_category_filter;
    ChipCloud chip_cloud_category;
    ImageView img_cat_filter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Reset to a new empty map each time the variant drawer is rebuilt.
     */
    Map<Integer, List<Integer>> map = new HashMap<>();


    public List<Integer> selectValueAttri = null;
    /**
     * Product id of the last row in the adapter, used by doApiCall as the point after which the
     * next page is read.
     */
    int productLits_db_start = 0;
    /**
     * Static gate for loading: doApiCall and getUserInfo set it false while they run, and
     * loadMoreItems and UpdateProductCnt start a page load only while it is true.
     */
    static boolean issetData = true;
    /**
     * Set true once a server reply has been handled, so an empty local result afterwards does not
     * start yet another sync.
     */
    boolean isSingleSyc = false;
    /**
     * True while search results are on screen; the product queries and loadMoreItems change their
     * behaviour on it.
     */
    boolean SearchData;

    PaginationListener paginationListener;
    private int currentPage = 1;
    /**
     * Returned to PaginationListener; once true, scrolling asks for no further pages until a load,
     * refresh or search clears it.
     */
    private boolean isLastPage = false;
    private int totalPage = 30;
    /**
     * Returned to PaginationListener so a second page request is not started while one is pending.
     */
    private boolean isLoading = false;
    String selected_user_id;
    String selected_user_type;
    ImageView productImageView;
    int itemCount = 0;
    private String SearchText = null;
    /**
     * True when no category filter is applied. With it false, an empty result shows "No Product
     * Found" and clears the list instead of starting a server sync, and the chip cloud is not
     * rebuilt.
     */
    private boolean category_flag = true;
    /**
     * Whichever source returned rows first in getLocalDBASYC fixes the value, and doApiCall and
     * SearchAyscTask keep querying that same source.
     */
    int listType = 0; //1 = customer/supplier price list mapping, 2 = organisation wise list
    boolean isJsonList = false;
    boolean isServerCall = false;
    /**
     * Number of rows loaded so far, passed to the product queries together with the last product
     * id; getLocalDBASYC resets it to the first page size and doApiCall grows it.
     */
    int ListSize = 0;
    /**
     * These three flags are handed to Utils.fungetSlabs to tell it how the selling price was
     * reached: by a plus or minus button, by the first fill of the drawer, or by the user touching
     * the price field.
     */
    boolean saleingPriceFlag = false;
    boolean firstTimeFlag = false;
    boolean ontouchSelling = false;
    /**
     * When true, getdataAPI skips the local load and an empty first page shows "No product found"
     * at once; getLocalDBASYC sets it back to false after each run.
     */
    boolean sycCheck = false;
    /**
     * Set by onActivityResult so that the onResume which follows returning from checkout or
     * details does not reload the list; getdataAPI clears it.
     */
    boolean fromDetails = false;
    /**
     * Attribute adapters of the variant drawer; funVariantUI walks all of them to collect the
     * values the user has selected.
     */
    ArrayList<Influted_FilterAdapter> adapterList = new ArrayList<>();
    /**
     * The drawer's quantity and price fields are shared by every variant, so the last watcher of
     * each field is kept here and removed before a new one is added; otherwise an old watcher
     * would keep writing into the previously shown variant.
     */
    private TextWatcher unitsQtyWatcher;
    private TextWatcher casesQtyWatcher;
    private TextWatcher sellingPriceWatcher;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Unregisters the two receivers that onResume creates; onResume makes fresh receivers each
        // time, so this pairing keeps one registration of each while the screen is visible.
        super.onPause();
        if (receiver_insert_product != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver_insert_product);
        if (PRICELIST_CHANGE != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(PRICELIST_CHANGE);
    }

    /**
     * Checks only the write permission; when it is missing, both read and write are requested
     * together under REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * Needs hashMap to be read first, since the subtitle and title come from its user_name and
     * account_id values; onCreate calls it after account_id has been resolved into the map.
     */
    private void setHeader() {
        txt_filter_apply = findViewById(R.id.txt_filter_apply);
        txt_filter = findViewById(R.id.iv_icon);
        txt_title = findViewById(R.id.txt_title);
        searchView = findViewById(R.id.searchView);

        txt_status = findViewById(R.id.txt_subtitle);

        txt_status.setText(hashMap.get("user_name"));
        txt_title.setText("Shop ID : " + hashMap.get("account_id"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Compares the database's total product count for the adapter's price list with the rows shown
     * and fetches the next page when more exist. Example: count text "120" and 40 rows gives 119 >
     * 40, so doApiCall runs if no load is pending; otherwise paging is marked finished.
     */
    public void UpdateProductCnt() {
        if (productAdapter != null) {
            // The label is set before the null check, so a null count shows as "Total Product :
            // null".
            String cnt = db.getTotalProductCnt(productAdapter.priceList_id, Integer.parseInt(comp_id));
            txt_product_cnt.setText("Total Product" + " : " + cnt);
            if (cnt != null) {
                // Only the first line of the count text is used, and Integer.valueOf throws if
                // that line is not a whole number.
                String[] ValuesList = cnt.split("\n");
                if (ValuesList != null && ValuesList.length > 0 && productAdapter.arraylist != null) {
                    System.out.println("ValuesList Size " + ValuesList[0]);
                    System.out.println("ValuesAdapter Size " + String.valueOf(productAdapter.arraylist.size()));
                    if (Integer.valueOf(ValuesList[0]) - 1 > productAdapter.arraylist.size() && issetData)
                        doApiCall();
                    else {
                        isLastPage = true;
                        Log.e("no Product found ", "Yes");
                    }

                }
            }
        }
    }

    @Override
    protected void onStop() {
        // Puts the stored paging start back to 0 so the next visit begins from the first product.
        mPRefs.edit().putInt("productList_ow_db_start", 0).apply();
        super.onStop();
    }

    /**
     * Builds the category chip cloud for the drawer. The parameter is a price list id list such as
     * "(42)" and hides the company id field, so this.comp_id is read for the company and 0 is
     * passed when it is blank.
     */
    private void funSetRl_category_filter(String comp_id) {
        List<String> category_name;
        if (this.comp_id != null && !this.comp_id.equals("") && !this.comp_id.isEmpty()) {
            category_name = db.getProdCategory_OW_byID(comp_id, Integer.valueOf(this.comp_id));
        } else {
            category_name = db.getProdCategory_OW_byID(comp_id, 0);
        }
        // Array form of the names so the chip listener can turn a chip index back into its name.
        String[] Selected_category_name = category_name.toArray(new String[0]);

        chip_cloud_category = findViewById(R.id.chip_cloud_category);

        new ChipCloud.Configure()
                .chipCloud(chip_cloud_category)
                .selectedColor(Color.parseColor("#ff6900"))
                .selectedFontColor(Color.parseColor("#ffffff"))
                .deselectedColor(Color.parseColor("#e0e0e0"))
                .deselectedFontColor(Color.parseColor("#84837a"))
                .selectTransitionMS(500)
                .deselectTransitionMS(250)
                .labels(Selected_category_name)
                .mode(ChipCloud.Mode.MULTI)
                .allCaps(false)
                .gravity(FlowLayout.Gravity.LEFT)
                .textSize(getResources().getDimensionPixelSize(R.dimen.txt_12sp))
                .verticalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .minHorizontalSpacing(getResources().getDimensionPixelSize(R.dimen.pad_8dp))
                .chipListener(new ChipListener() {
                    @Override
                    public void chipSelected(int index) {
                        // First selected chip gives "Soap" in quotes; each later one appends a
                        // comma and its quoted name, so two picks give "Soap","Oil".
                        if (selected != null && selected.isEmpty()) {
                            selected = selected.concat("\"" + Selected_category_name[index] + "\"");
                        } else {
                            selected = selected.concat(",\"" + Selected_category_name[index] + "\"");
                        }
                    }

                    @Override
                    public void chipDeselected(int index) {
                        // The three replaces cover a name followed by a comma, preceded by a
                        // comma, or standing alone. Example: deselecting Soap from "Soap","Oil"
                        // matches the first form and leaves "Oil".
                        if (ProductListActivity.this.selected.trim().toLowerCase().contains(Selected_category_name[index].trim().toLowerCase())) {
                            selected = selected.replace("\"" + Selected_category_name[index] + "\",", "");
                            selected = selected.replace(",\"" + Selected_category_name[index] + "\"", "");
                            selected = selected.replace("\"" + Selected_category_name[index] + "\"", "");
                        }
                    }
                })
                .build();
        // Applying a filter sets category_flag false so an empty result is reported instead of
        // triggering a server sync, then reloads the first page from the database with the current
        // selection.
        txt_filter_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                category_flag = false;
                new getLocalDBASYC(selected).execute();
                drawer_layout.closeDrawers();
            }
        });
        // Reset clears every chip and the filter string, marks no filter, rewinds the stored
        // paging start and reloads the unfiltered first page.
        findViewById(R.id.txt_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chip_cloud_category.setMode(ChipCloud.Mode.NONE);
                selected = "";
                category_flag = true;
                drawer_layout.closeDrawers();
                mPRefs.edit().putInt("productList_ow_db_start", 0).apply();
                new getLocalDBASYC(selected).execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when products are on screen; with an empty list the screen
        // closes with RESULT_CANCELED.
        if (mProductlistData != null && mProductlistData.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Do you want to exit the order?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // In "clone" mode the cart for this user and account is emptied before
                            // leaving; parseInt throws if the map's user_id is not numeric.
                            if (getIntent().getStringExtra("act_come_type") != null && getIntent().getStringExtra("act_come_type").equals("clone")) {
                                productCardClass.funEmptyCart(Integer.parseInt(hashMap.get("user_id")), account_id);
                            }
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    /**
     * Builds a new adapter over a copy of the list, so adapter rows added later by addItems do not
     * change mProductlistData. With an empty list neither the adapter nor the search listener is
     * replaced, and the existing adapter, possibly null, is set on the list.
     */
    private void setProductAdapter(List<Model_OW_PRODUCT> mProductlistData) {
        if (mProductlistData != null && mProductlistData.size() > 0) {
            productAdapter = new ProductListViewAdapter(this, new ArrayList<>(mProductlistData), mPRefs, productCardClass, selected_user_id, db);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Each keystroke starts a search over a snapshot of the list captured when
                    // this listener was made; the snapshot is what the search restores when
                    // nothing matches.
                    new SearchAyscTask(mProductlistData).execute(newText);
                    return false;
                }
            });
        }

        recyView.setAdapter(productAdapter);
        // Attaches a fresh pagination listener; SearchAyscTask removes the current one before it
        // calls this again.
        addScrooling();

        // Reopens the page gate once a first page is on screen.
        issetData = true;

    }


    /**
     * PaginationListener calls loadMoreItems when the user nears the end of the list, unless
     * isLastPage or isLoading returns true.
     */
    private void addScrooling() {
        paginationListener = new PaginationListener(layoutManager) {
            @Override
            protected void loadMoreItems() {

                if (issetData && mProductlistData != null && mProductlistData.size() > 0) {
                    // A search result under 30 rows is treated as complete: the loading row goes
                    // and paging is marked finished, though the doApiCall below still runs once.
                    if (SearchData && mProductlistData.size() < 30) {
                        productAdapter.removeLoading();
                        isLastPage = true;
                    }

                    isLoading = true;
                    // currentPage is only counted here; the next page itself is found by the last
                    // product id in doApiCall.
                    currentPage += 1;
                    doApiCall();
                } else {
                    productAdapter.removeLoading();
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };

        recyView.addOnScrollListener(paginationListener);
    }


    private void doApiCall() {
        // Closing the gate at once means further scroll events cannot queue a second load during
        // the one second delay.
        issetData = false;
        final Handler handler = new Handler();
        // The work runs one second later on the thread that called doApiCall, which here is the UI
        // thread, so the database reads below run on it too.
        handler.postDelayed(new Runnable() {
            private List<Model_OW_PRODUCT> mainProductList;

            @Override
            public void run() {
                // Paging needs at least two adapter rows; the product id of the last row becomes
                // the start point for the next query.
                if (productAdapter != null && productAdapter.arraylist != null && productAdapter.arraylist.size() > 1) {
                    productLits_db_start = productAdapter.arraylist.get(productAdapter.arraylist.size() - 1).getProduct_id();

                    if (listType == 1) {
                        // Next page from the account or type price list source, filtered by
                        // category and search text and starting after productLits_db_start.
                        List<Model_OW_Cust_Sup_Mapping> primaryMappingList = db.get_OW_Price_cust_sup_Mapping(Integer.parseInt(selected_user_id), Integer.valueOf(comp_id), selected_user_type, selected, org_id, productLits_db_start, SearchData, SearchText, category_flag, ListSize, cust_sup_type_id, account_id);
                        Log.d("FirstOption ", "list");
                        if (primaryMappingList != null && primaryMappingList.size() > 0 && primaryMappingList.get(0).getProducts() != null && primaryMappingList.get(0).getProducts().size() > 0) {
                            mainProductList = primaryMappingList.get(0).getProducts();
                            mProductlistData = mainProductList;
                            listType = 1;
                            // Stores the last product id of the new page as the paging start kept
                            // in preferences.
                            mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
                        }
                    } else {
                        mainProductList = db.getOrgWiseList(Integer.parseInt(selected_user_id), Integer.valueOf(comp_id), selected_user_type, selected, org_id, productLits_db_start, cust_sup_type_id, SearchData, SearchText, category_flag, ListSize, account_id);
                        if (mainProductList != null && mainProductList.size() > 0) {
                            listType = 2;
                            mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
                            mProductlistData = mainProductList;
                        } else if (!category_flag) {
                            // Under a category filter, an empty org-wise page empties the list.
                            mainProductList.clear();
                        }
                    }

                    // Cart rows are read again so variants on the new page that are already in the
                    // cart show as selected with their cart quantities and price.
                    List<Model_Add_Cart> model = productCardClass.funALLGetCardList(selected_user_id);
                    Log.d("cartListsss ", gson.toJsonTree(model).getAsJsonArray().toString());
                    if (model != null && model.size() > 0) {
                        cardProductCount = model.size();
                        funMappingCartListtoPRoductList(model);
                    } else {
                        cardProductCount = 0;
                    }

                    if (mainProductList != null && mainProductList.size() > 0) {
                        // cntNew is the new page plus the rows already shown. Example: 40 shown,
                        // 20 new, ListSize 40 gives 60, so ListSize becomes 60; if ListSize were
                        // already 80 it would grow by Constants.ProductLimit instead.
                        int cntNew = mainProductList.size() + (productAdapter != null && productAdapter.arraylist != null ? productAdapter.arraylist.size() : 0);
                        if (ListSize >= cntNew) {
                            ListSize = Constants.ProductLimit + ListSize;
                        } else {
                            ListSize = cntNew;
                        }
                        // New rows are appended, the loading row is put back at the end and paging
                        // stays open for the next scroll.
                        productAdapter.addItems(mainProductList);
                        productAdapter.addLoading();
                        isLastPage = false;
                        isLoading = false;
                    } else {
                        // An empty page ends paging and removes the loading row.
                        productAdapter.removeLoading();
                        isLastPage = true;
                        Log.e("no Product found ", "Yes");
                    }
                    isLoading = false;
                } else {
                    productAdapter.removeLoading();
                    isLoading = false;
                    Log.e("Size is Zero Arraylist ", "");
                }

                // The gate reopens only after the delayed work has finished, whatever branch ran.
                issetData = true;
            }
        }, 1000);
    }


    /**
     * Both drawer labels open the same sub dealer screen with the same extras; the listeners are
     * rebound for each shown variant so they carry its product and variant ids.
     */
    public void setSubDealers(int product_id, int variant_id) {
        tv_subDealers.setText("Sub Dealers ");
        tv_tones.setText("Tonnes ");
        tv_subDealers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, SubDealersListActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("variant_id", variant_id);
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                intent.putExtra("user_type", getIntent().getStringExtra("user_type"));
                intent.putExtra("map", hashMap);
                intent.putExtra("selected_user_id", selected_user_id);
                startActivity(intent);
            }
        });
        tv_tones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, SubDealersListActivity.class);
                intent.putExtra("product_id", product_id);
                intent.putExtra("variant_id", variant_id);
                intent.putExtra("user_type", getIntent().getStringExtra("user_type"));
                intent.putExtra("user_id", getIntent().getStringExtra("user_id"));
                intent.putExtra("map", hashMap);
                intent.putExtra("selected_user_id", selected_user_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up this account's previous order line for the product and variant and shows it in a
     * bottom sheet; when none exists only a toast appears.
     */
    public void showAccount(Model_OW_Product_Variants vModel) {
        ProductModel productModel = db.getPreviousOrderDetails(vModel.getProduct_id(), ProductListActivity.account_id, vModel.getProduct_variant_id());

        View sheetView = LayoutInflater.from(this).inflate(R.layout.previews_product_view_bottom, null);
        if (productModel != null) {
            ((TextView) sheetView.findViewById(R.id.tv_product_name)).setText(productModel.getProd_name());
            ((TextView) sheetView.findViewById(R.id.txt_date)).setText(Utils.getDate(productModel.getAdd_dt()));
            ((TextView) sheetView.findViewById(R.id.salesPrice)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getProd_price()));
            ((TextView) sheetView.findViewById(R.id.tv_units)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getUnits()));
            ((TextView) sheetView.findViewById(R.id.tv_gst)).setText("" + productModel.getGst());
            ((TextView) sheetView.findViewById(R.id.tv_mrp_value)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getMrp()));
            ((TextView) sheetView.findViewById(R.id.tv_hsn_value)).setText("" + productModel.getHSN());
            ((TextView) sheetView.findViewById(R.id.tv_sku_value)).setText("" + productModel.getProd_sku());
            ((TextView) sheetView.findViewById(R.id.tv_cases)).setText("" + productModel.getCases());
            ((TextView) sheetView.findViewById(R.id.tv_txtTotal)).setText(Utils.getFormattedCurrencyString(mPRefs, productModel.getProd_price() * productModel.getQty()));
            ((TextView) sheetView.findViewById(R.id.tv_title_unit)).setText((productModel.getUom_name() != null && !productModel.getUom_name().equalsIgnoreCase("") ? productModel.getUom_name() : " Units"));
            // The savings row is shown only for a positive saved percentage, printed with two
            // decimals, for example "You Save (7.50 % )".
            if (productModel.getSaved_in_percentage() > 0) {
                ((TextView) sheetView.findViewById(R.id.text_description1)).setText("You Save (" + String.format("%.2f", productModel.getSaved_in_percentage()) + " % ) : " + Utils.getFormattedCurrencyString(mPRefs, productModel.getSaved_in_amount()));
            } else {
                sheetView.findViewById(R.id.linear_description1).setVisibility(View.GONE);
            }
            bottomsheet.showWithSheetView(sheetView);
        } else {
            Toast.makeText(this, "Previous details not found ", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Preferences, the database and the API service are static, so they are shared by every
        // instance of this screen and must be set before anything below uses them.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        db = DatabaseHandler.getInstance(this.getApplicationContext());
        dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        bottomsheet = (BottomSheetLayout) findViewById(R.id.bottomsheet);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The "map" extra must be present, with "user_id", "user_type" and a numeric
        // "selected_cust_type_id"; parseInt throws otherwise. account_id falls back to
        // MyApplication.getAccount_id when the map value is missing, empty or the text "NULL",
        // and goes into the map handed on to the cart and the checkout.
        hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
        selected_user_id = hashMap.get("user_id");
        selected_user_type = hashMap.get("user_type");
        cust_sup_type_id = Integer.parseInt(hashMap.get("selected_cust_type_id"));
        if (hashMap.get("account_id") == null || hashMap.get("account_id").isEmpty() || hashMap.get("account_id").equalsIgnoreCase("NULL")) {
            account_id = MyApplication.getAccount_id(selected_user_id, selected_user_type);
        } else {
            account_id = Integer.parseInt(hashMap.get("account_id"));
        }
        // The resolved account id is written back so everything that receives this map later sees
        // a numeric id.
        hashMap.put("account_id", String.valueOf(account_id));

        // The cart helper is built only after account_id is in the map it is given.
        productCardClass = new ProductCardClass(this, mPRefs, db, hashMap);

        recyView = (RecyclerView) findViewById(R.id.recyView);

        progressBar = findViewById(R.id.progressBar);
        relativeProgress = findViewById(R.id.relativeProgress);
        listview = findViewById(R.id.listview);
        spinner_discountType = findViewById(R.id.spinner_discountType);
        drawer_layout = findViewById(R.id.drawer_layout);
        rel_product_variant = findViewById(R.id.rel_product_variant);
        rl_category_filter = findViewById(R.id.rl_category_filter);
        rl_add_to_cart = findViewById(R.id.rl_add_to_cart);
        linear_Attributes = findViewById(R.id.linear_Attributes);
        right_drawer = findViewById(R.id.right_drawer);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        navigationView = findViewById(R.id.right_drawer);
        mtv_MainSubtotal = findViewById(R.id.txt_sub_total);
        tv_carviewcount = findViewById(R.id.tv_carviewcount);
        txt_sup_name = findViewById(R.id.txt_sup_name);
        txt_sup_name.setText("Supplier: Select Supplier");
        txt_product_cnt = findViewById(R.id.txt_product_cnt);
        linear_cardView = findViewById(R.id.linear_cardView);
        linear_cardView.setVisibility(View.VISIBLE);
        // The separate filter row stays hidden; categories are filtered through the drawer opened
        // by img_cat_filter instead.
        findViewById(R.id.linear_Filter).setVisibility(View.GONE);

        // Runs on every create, prompting only while write access is not granted.
        verifyStoragePermissions(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyView.setLayoutManager(layoutManager);
        // One-element array so the click listener can flip it; true means the search bar is
        // hidden, and each click toggles it.
        final boolean[] serview_flag = {true};
        findViewById(R.id.ib_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serview_flag[0]) {
                    serview_flag[0] = false;
                    findViewById(R.id.ll_searchview).setVisibility(View.VISIBLE);
                } else {
                    serview_flag[0] = true;
                    findViewById(R.id.ll_searchview).setVisibility(View.GONE);
                }

            }
        });
        recyView.setHasFixedSize(true);
        recyView.setNestedScrollingEnabled(false);



        // Checkout opens only with a non-empty cart. The clone mode and order id are passed on
        // when present, and this screen finishes right after starting checkout.
        linear_cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardProductCount != 0) {
                    Intent intent = new Intent(ProductListActivity.this, OrderCheckOutActivity.class);
                    if (getIntent().hasExtra("act_come_type")) {
                        intent.putExtra("act_come_type", getIntent().getStringExtra("act_come_type"));
                    }
                    if (getIntent().hasExtra("order_id")) {
                        intent.putExtra("order_id", getIntent().getIntExtra("order_id", 0));
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Cust_id", selected_user_id);
                    intent.putExtra("map", hashMap);
                    intent.putExtra("select_user_type", selected_user_type);
                    startActivityForResult(intent, 2);
                    finish();
                } else {
                    Toast.makeText(ProductListActivity.this, "Your cart is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        img_cat_filter = findViewById(R.id.img_cat_filter);
        // The drawer opens in category mode: the variant panel is hidden and the category panel
        // shown.
        img_cat_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rel_product_variant.setVisibility(View.GONE);
                rl_category_filter.setVisibility(View.VISIBLE);
                drawer_layout.openDrawer(right_drawer);
            }
        });
        findViewById(R.id.img_variant_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer_layout.closeDrawer(right_drawer);
            }
        });

        setHeader();

        // With null views, getSupplierInventory's online branch sends no request, and its offline
        // branch refreshes only the stock shown in the list rows.
        txt_sup_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selected_user_type.equals("customer")) {
                    ShowSupplierListCustomer(null, null, null, null);
                } else {
                    ShowSupplierList(null, null, null, null);
                }
            }
        });

        // The drawer's sub dealer labels are looked up once; setSubDealers rewrites their text and
        // listeners for each variant.
        tv_subDealers = (TextView) navigationView.findViewById(R.id.tv_subDealers);
        tv_tones = (TextView) navigationView.findViewById(R.id.tv_tones);
    }



    /**
     * For each product, each of its variants and each cart entry: a selected cart entry whose
     * variant id matches replaces the product at the same index, keeping the list size;
     * non-matching pairs have their selection flags cleared. The adapter is then rebuilt from the
     * result.
     */
    private void checkSelectedProductList(List<Model_OW_PRODUCT> cardList) {
        if (cardList != null && cardList.size() > 0) {
            for (int i = 0; i < mProductlistData.size(); i++) {
                for (Model_OW_Product_Variants vModel : mProductlistData.get(i).getProd_variants()) {
                    for (Model_OW_PRODUCT cardModel : cardList) {
                        if (cardModel.getSelected() && mProductlistData.get(i).getProduct_id() == vModel.getProduct_id()) {
                            for (Model_OW_Product_Variants vCardModel : cardModel.getProd_variants()) {
                                if (vCardModel.getSelect() && vCardModel.getProduct_variant_id() == vModel.getProduct_variant_id()) {
                                    mProductlistData.remove(mProductlistData.get(i));
                                    mProductlistData.add(i, cardModel);
                                } else {
                                    vModel.setSelect(false);
                                }
                            }
                        } else {
                            mProductlistData.get(i).setSelected(false);
                        }
                    }
                }
            }
        }

        if (mProductlistData != null && mProductlistData.size() > 0)
            setProductAdapter(mProductlistData);
    }

    /**
     * Animates the tapped product image into the cart bar over 1000 ms, then swings the cart bar
     * for 700 ms when the flight ends.
     */
    public void makeFlyAnimation(ImageView targetView) {
        LinearLayout destView = (LinearLayout) findViewById(R.id.linear_cardView);
        new CircleAnimationUtil().attachActivity(this).setTargetView(targetView).setMoveDuration(1000).setDestView(destView).setAnimationListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                YoYo.with(Techniques.Swing).duration(700)
                        .playOn(findViewById(R.id.linear_cardView));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).startAnimation();

    }


    @Override
    public void onRefresh() {
        // Online, paging counters are reset and a server sync starts unless one is already
        // running; offline, the refresh spinner is stopped and the no-internet dialog shown.
        if (Utils.isOnline(this)) {
            itemCount = 0;
            currentPage = 1;
            isLastPage = false;
            if (!isServerCall) {
                getUserInfo();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            Utils.noInternetDialog(this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records a screen view under a fixed name with the application's tracker.
        MyApplication.getApplication().trackScreenView("Customer List Fragment");
        receiver_insert_product = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ProductListActivity.this != null) {
                    // A product insert broadcast carrying productInserting shows the sync banner,
                    // reopens paging and checks whether a further page can be loaded.
                    if (intent.getAction().equals("insert_ow_product") && intent.getStringExtra("productInserting") != null) {
                        findViewById(R.id.rr_sync).setVisibility(View.VISIBLE);
                        isLastPage = false;
                        isLoading = true;
                        UpdateProductCnt();
                    }
                    // Read for every broadcast, so the stored ow_product_list flag has the last
                    // word: true hides the sync banner, false shows it.
                    boolean prdocutList_flag = mPRefs.getBoolean("ow_product_list", true);
                    if (prdocutList_flag) {
                        findViewById(R.id.rr_sync).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.rr_sync).setVisibility(View.VISIBLE);
                    }

                }
            }
        };

        // A price list change starts a server sync through onRefresh and then recounts products.
        PRICELIST_CHANGE = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ProductListActivity.this != null) {
                    onRefresh();
                    UpdateProductCnt();
                }
            }
        };


        LocalBroadcastManager.getInstance(this).registerReceiver(receiver_insert_product, new IntentFilter("insert_ow_product"));
        LocalBroadcastManager.getInstance(this).registerReceiver(PRICELIST_CHANGE, new IntentFilter("price_list_change"));
        // Supplier data is applied before the load, so the drawer's supplier label is ready when
        // products appear.
        setSupplierData();
        getdataAPI();
    }

    /**
     * A supplier already in the map wins unless its id is "0"; parseInt throws if that id is not
     * numeric. Otherwise, for companies other than 607 and for users who are not customers, the
     * company's supplier from the database becomes the default and is written into the map.
     */
    private void setSupplierData() {
        if (hashMap != null && hashMap.get("supplier_id") != null && !hashMap.get("supplier_id").equalsIgnoreCase("0")) {
            asign_sup_id = Integer.parseInt(hashMap.get("supplier_id"));
            txt_sup_name.setText("Supplier: " + hashMap.get("supplier_name"));
            asign_sup_name = hashMap.get("supplier_name");
        } else if (comp_id != null && !comp_id.equalsIgnoreCase("607") && !selected_user_type.equalsIgnoreCase("customer")) {
            SupplierModel supplierModel = db.getCompanySupplier(comp_id);
            if (supplierModel != null) {
                hashMap.put("supplier_name", supplierModel.getSup_name());
                hashMap.put("supplier_id", supplierModel.getAccount_id() + "");
                asign_sup_id = supplierModel.getAccount_id();
                asign_sup_name = supplierModel.getSup_name();
                txt_sup_name.setText("Supplier: " + asign_sup_name);
            }
        }
    }


    /**
     * When USER_TYPE_ID is 7 and a "firstTime" extra exists, every resume syncs from the server,
     * online only; otherwise the first page comes from the local database unless sycCheck is set.
     * A resume right after onActivityResult skips both, and the flag is cleared here.
     */
    private void getdataAPI() {
        int identity_type = mPRefs.getInt("USER_TYPE_ID", 0);
        if (!fromDetails) {
            if (identity_type == 7 && getIntent().getStringExtra("firstTime") != null) {
                if (Utils.isOnline(this)) {
                    if (!isServerCall) {
                        showProgress();
                        getUserInfo();
                    }
                } else
                    Utils.noInternetDialog(this);
            } else {
                if (!sycCheck)
                    new getLocalDBASYC(selected).execute();
            }
        }
        fromDetails = false;
    }


    /**
     * For each cart row, every product is scanned and its first variant with the cart's variant id
     * takes the cart id, units, cases, price, quantity and GST, and the product is marked
     * selected. The break leaves only the variant loop, so matching variants in several products
     * are all marked.
     */
    private void funMappingCartListtoPRoductList(List<Model_Add_Cart> model) {
        if (model != null) {
            if (mProductlistData != null) {
                JsonArray orderArray = gson.toJsonTree(mProductlistData).getAsJsonArray();
                for (Model_Add_Cart m : model) {
                    for (int i = 0; i < mProductlistData.size(); i++) {
                        if (mProductlistData.get(i).getProd_variants() != null) {
                            for (int j = 0; j < mProductlistData.get(i).getProd_variants().size(); j++) {
                                if (mProductlistData.get(i).getProd_variants().get(j).getProduct_variant_id() == m.getVariant_id()) {
                                    mProductlistData.get(i).setSelected(true);
                                    mProductlistData.get(i).getProd_variants().get(j).setSelect(true);
                                    mProductlistData.get(i).getProd_variants().get(j).setCart_id(m.getCart_id());
                                    mProductlistData.get(i).getProd_variants().get(j).setSelect_unit(m.getUnit());
                                    mProductlistData.get(i).getProd_variants().get(j).setSelect_cases(m.getCase_qty());
                                    mProductlistData.get(i).getProd_variants().get(j).setSelect_selling_price(m.getPrice());
                                    mProductlistData.get(i).getProd_variants().get(j).setSelect_qty(m.getQty());
                                    mProductlistData.get(i).getProd_variants().get(j).setSelectGST(m.getGst());
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Opens the drawer for a product and builds a SQL-style list of its variant ids. Example:
     * variants 11, 12, 13 give "(11", then "(11,12", then "(11,12,13)"; a single variant 11 gives
     * "(11)"; a product with no variants leaves it empty.
     */
    public void funVariantDataset(Model_OW_PRODUCT model, ImageView productImageView, TextView title_price_plus_minus) {
        drawer_layout.openDrawer(right_drawer);
        this.productImageView = productImageView;
        TextView tv_price_detail = findViewById(R.id.tv_varinatNameDrawer);
        tv_price_detail.setText(model.getProduct_name());
        linear_Attributes.removeAllViews();

        List<Integer> variants_id = new ArrayList<>();
        int i = 0;
        String var_id = "";
        Integer[] variantArray = new Integer[model.getProd_variants().size()];
        for (Model_OW_Product_Variants varinatModel : model.getProd_variants()) {
            variants_id.add(varinatModel.getProduct_variant_id());
            i = i + 1;
            if (i == 1 && model.getProd_variants().size() == 1) {
                var_id = "(" + String.valueOf(varinatModel.getProduct_variant_id()) + ")";
            } else if (i == 1) {
                var_id = "(" + String.valueOf(varinatModel.getProduct_variant_id());
            } else if (i == model.getProd_variants().size()) {
                var_id = var_id + "," + varinatModel.getProduct_variant_id() + ")";
            } else {
                var_id = var_id + "," + varinatModel.getProduct_variant_id();
            }
            variantArray[i - 1] = varinatModel.getProduct_variant_id();
        }
        // Attribute rows of those variants are grouped by master name, compared without case, into
        // the map stored on the product that funadd_Variant_Recyview turns into drawer sections.
        List<Model_OW_Product_Attributes> productAttribute = db.get_OW_Product_Attributenew(var_id, model.getProduct_id());
        Map<String, List<Model_OW_Product_Attributes>> attributeMap = new HashMap<>();
        Set<String> attributeSet = new HashSet<>();

        for (Model_OW_Product_Attributes product_attributes : productAttribute) {
            attributeSet.add(product_attributes.getMasterName());
        }

        for (String m_Name : attributeSet) {
            List<Model_OW_Product_Attributes> attributeList = null;
            for (Model_OW_Product_Attributes product_attributes : productAttribute) {
                if (product_attributes.getMasterName() == null || m_Name.equalsIgnoreCase(product_attributes.getMasterName())) {
                    if (attributeList == null) {
                        attributeList = new ArrayList<>();
                        attributeList.add(product_attributes);
                        attributeMap.put(m_Name, attributeList);
                    } else if (true) {
                        attributeList.add(product_attributes);
                        attributeMap.put(m_Name, attributeList);
                    }
                }
            }
        }
        model.setNewProduct(attributeMap);
        funadd_Variant_Recyview(model, title_price_plus_minus);

    }

    /**
     * Adds one titled section with a three-column grid per attribute group, and registers its
     * adapter in adapterList so funVariantUI can read the selections; the price panel stays hidden
     * until a variant is resolved.
     */
    private void funadd_Variant_Recyview(Model_OW_PRODUCT productModel, TextView title_price_plus_minus) {
        map = new HashMap<>();
        selectValueAttri = new ArrayList<>();
        for (Map.Entry<String, List<Model_OW_Product_Attributes>> entry : productModel.getNewProduct().entrySet()) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(ProductListActivity.this).inflate(R.layout.influted_recyview_variant, null, false);
            TextView title = linearLayout.findViewById(R.id.txt_title);
            title.setText(entry.getKey());
            RecyclerView recyView = (RecyclerView) linearLayout.findViewById(R.id.recyview_sizeList);
            recyView.setLayoutManager(new GridLayoutManager(ProductListActivity.this, 3));

            Influted_FilterAdapter productFilterAdpater = new Influted_FilterAdapter(ProductListActivity.this, entry.getValue(), productModel, title_price_plus_minus);
            recyView.setAdapter(productFilterAdpater);
            adapterList.add(productFilterAdpater);

            linear_Attributes.addView(linearLayout);
        }
        navigationView.findViewById(R.id.linear_showPrice).setVisibility(View.GONE);
    }


    /**
     * Collects every selected attribute value from all drawer adapters, looks up the variant they
     * describe and fills the price panel for it.
     */
    public void funVariantUI(Model_OW_Product_Attributes productModel_size, Model_OW_PRODUCT model, List<Model_OW_Product_Attributes> productAttributes, int p_product_variantId, boolean adpater_calls, TextView title_price_plus_minus) {
        navigationView.findViewById(R.id.linear_showPrice).setVisibility(View.GONE);
        navigationView.findViewById(R.id.rel_norecordview).setVisibility(View.VISIBLE);
        Influted_FilterAdapter productFilterAdpater;
        // TreeSet drops repeated values and sorts them, so the same selection always gives the
        // same text.
        Set<String> stringSet = new TreeSet<>();
        for (int i = 0; i < adapterList.size(); i++) {
            productFilterAdpater = adapterList.get(i);
            for (int j = 0; j < productFilterAdpater.listdata.size(); j++) {
                if (productFilterAdpater.listdata.get(j).getSelect()) {
                    p_product_variantId = productFilterAdpater.listdata.get(j).getPa_product_variantId();
                    // sqlEscapeString wraps each value in single quotes and escapes quotes inside
                    // it, so the values can sit inside the SQL IN list built next.
                    stringSet.add(DatabaseUtils.sqlEscapeString(String.valueOf(productFilterAdpater.listdata.get(j).getPa_attribute_value())));
                }
            }
        }

        // The set's text form is changed from brackets to parentheses. Example: selected L and Red
        // give "('L', 'Red')".
        String masterIds = stringSet.toString();
        masterIds = masterIds.replace("[", "(");
        masterIds = masterIds.replace("]", ")");

        List<Model_OW_Product_Attributes> attributeList = db.get_OW_Product_selectAttribute(masterIds, model.getProduct_id());

        if (attributeList != null && attributeList.size() > 0) {
            // A variant found by the database query takes precedence over the variant id of the
            // last selected attribute.
            p_product_variantId = attributeList.get(0).getPa_product_variantId();
        }

        if (p_product_variantId != 0) {
            for (Model_OW_Product_Variants variant_model : model.getProd_variants()) {
                if (p_product_variantId == variant_model.getProduct_variant_id()) { //Default set Select Variant
                    // Calls coming from the attribute adapters do not change selection; other
                    // calls mark the matching variant and its product selected.
                    if (!adpater_calls) {
                        variant_model.setSelect(true);
                        model.setSelected(true);  //Select_product_flag to true
                    }
                    if (variant_model.getProduct_priceLists() != null && variant_model.getProduct_priceLists().size() > 0) {
                        // Slab pricing is used only when the first price list's first master has
                        // slabs; a first price list without them is priced flat, and a variant
                        // without any price list falls back to its own price and units per case.
                        if (variant_model.getProduct_priceLists().get(0).getProduct_priceList_masters() != null && variant_model.getProduct_priceLists().get(0).getProduct_priceList_masters().size() > 0 && variant_model.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs() != null && variant_model.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0).getPriceLIst_slabs().size() > 0) {
                            Model_OW_Product_PriceList_Master pricelist_master = variant_model.getProduct_priceLists().get(0).getProduct_priceList_masters().get(0);
                            if (pricelist_master.getPriceLIst_slabs() != null && pricelist_master.getPriceLIst_slabs().size() > 0) {
                                UpdateTextValues(variant_model.getProduct_priceLists().get(0).getPp_price().toString(), variant_model.getMrp(), variant_model, true, variant_model.getProduct_priceLists().get(0).getQty_in_cases(), pricelist_master.getPriceLIst_slabs(), model, title_price_plus_minus);
                            }
                        } else {
                            UpdateTextValues(variant_model.getProduct_priceLists().get(0).getPp_price().toString(), variant_model.getMrp(), variant_model, false, variant_model.getProduct_priceLists().get(0).getQty_in_cases(), null, model, title_price_plus_minus);
                        }
                    } else {
                        UpdateTextValues(variant_model.getPrice().toString(), variant_model.getMrp(), variant_model, false, variant_model.getUnit_per_cases(), null, model, title_price_plus_minus);
                    }

                } else {
                    model.setSelected(false);
                    variant_model.setSelect(false);
                }
            }
        } else {
            // With no variant resolved, the no record view stays and the price panel stays hidden.
            navigationView.findViewById(R.id.rel_norecordview).setVisibility(View.VISIBLE);
            navigationView.findViewById(R.id.linear_showPrice).setVisibility(View.GONE);
        }
    }

    public void setUnSelectValues() {
    }


    /**
     * Binds the drawer's shared price and quantity controls to one variant. sp is the candidate
     * selling price as text and unit_per_cases is the case size used by the case buttons; every
     * listener below captures this vModel, which is why old watchers are removed first.
     */
    private void UpdateTextValues(String sp, double mrp, Model_OW_Product_Variants vModel, Boolean pricelist_flag, int unit_per_cases, List<Model_OW_PriceLIst_Slabs> slabs, Model_OW_PRODUCT model, TextView title_price_plus_minus) {
        setSubDealers(model.getProduct_id(), vModel.getProduct_variant_id());
        navigationView.findViewById(R.id.rel_norecordview).setVisibility(View.GONE);
        navigationView.findViewById(R.id.linear_showPrice).setVisibility(View.VISIBLE);
        TextView plus_Pricelist_master = navigationView.findViewById(R.id.txt_pselling_price_plus);
        EditText vari_txt_selling_price = navigationView.findViewById(R.id.txt_selling_price);
        TextView minus_Pricelist_master = navigationView.findViewById(R.id.txt_selling_price_minus);
        TextView vari_txt_mrp = navigationView.findViewById(R.id.txt_mrp_price);
        TextView vari_txt_cases_minus = navigationView.findViewById(R.id.txt_cases_minus);
        TextView vari_txt_cases_qty = navigationView.findViewById(R.id.txt_cases_qty);
        TextView vari_txt_cases_plus = navigationView.findViewById(R.id.txt_cases_plus);
        TextView vari_txt_units_minus = navigationView.findViewById(R.id.txt_units_minus);
        TextView vari_txt_units_qty = navigationView.findViewById(R.id.txt_units_qty);
        TextView vari_txt_units_plus = navigationView.findViewById(R.id.txt_units_plus);
        RelativeLayout rl_add_to_cart_Filter = (RelativeLayout) navigationView.findViewById(R.id.rl_add_to_cart_Filter);
        LinearLayout ll_apply = (LinearLayout) navigationView.findViewById(R.id.ll_apply);
        TextView tv_sub_total = navigationView.findViewById(R.id.txt_sub_total);
        TextView tv_stock_cases = findViewById(R.id.tv_stock_cases);
        TextView tv_stock_units = findViewById(R.id.tv_stock_units);
        TextView tv_per_cases_qty = findViewById(R.id.tv_per_cases_qty);
        TextView txt_variant_sup_name = findViewById(R.id.txt_variant_sup_name);


        ((TextView) navigationView.findViewById(R.id.txt_sku)).setText("SKU: " + vModel.getSku());
        ((TextView) navigationView.findViewById(R.id.txt_sku)).setText("SKU: " + vModel.getSku());
        ((TextView) navigationView.findViewById(R.id.txt_hsn)).setText("HSN: " + vModel.getHsn());
        ((TextView) navigationView.findViewById(R.id.tv_unit_title)).setText(vModel.getUom_name() != null && !vModel.getUom_name().equalsIgnoreCase("") ? vModel.getUom_name() : " Units");
        // INVISIBLE rather than GONE keeps the HSN line's space in the layout when there is no
        // HSN.
        if (vModel.getHsn() != null && !vModel.getHsn().isEmpty())
            ((TextView) navigationView.findViewById(R.id.txt_hsn)).setVisibility(View.VISIBLE);
        else
            ((TextView) navigationView.findViewById(R.id.txt_hsn)).setVisibility(View.INVISIBLE);
        navigationView.findViewById(R.id.dotpreviewsdetails).setVisibility(View.VISIBLE);
        navigationView.findViewById(R.id.dotpreviewsdetails).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccount(vModel);
            }
        });
        if (vModel.getVariant_description() != null && !vModel.getVariant_description().isEmpty())
            ((TextView) navigationView.findViewById(R.id.tv_descrption)).setText(vModel.getVariant_description());
        else
            ((TextView) navigationView.findViewById(R.id.tv_descrption)).setText("");
        // Example: 12 per case with unit name Kg gives "Package : 12Kg  per cases."; without a
        // unit name it reads "12 Units".
        tv_per_cases_qty.setText("Package : " + vModel.getUnit_per_cases() + (vModel.getUom_name() != null && !vModel.getUom_name().equalsIgnoreCase("") ? vModel.getUom_name() : " Units") + "  per cases.");
        if (unitsQtyWatcher != null)
            vari_txt_units_qty.removeTextChangedListener(unitsQtyWatcher);
        vari_txt_units_qty.addTextChangedListener(unitsQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int units = 0;
                // Empty text counts as 0 units; text that is not a whole number makes parseInt
                // throw.
                if (!s.toString().isEmpty() && (s != null && !s.equals(0) && !s.equals(0.0))) {
                    units = Integer.parseInt(s.toString());
                }
                vModel.setSelect_unit(units);
                // Total quantity is cases times units per case plus loose units. Example: 2 cases
                // of 12 plus 5 units gives 29. Rewriting the price text then fires the price
                // watcher so slab pricing follows the new quantity.
                vModel.setSelect_qty((vModel.getSelect_cases() * vModel.getUnit_per_cases()) + vModel.getSelect_unit());
                vari_txt_selling_price.setText(String.valueOf(vModel.getSelect_selling_price()));
            }
        });
        if (casesQtyWatcher != null)
            vari_txt_cases_qty.removeTextChangedListener(casesQtyWatcher);
        vari_txt_cases_qty.addTextChangedListener(casesQtyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                int cases = 0;
                // Same rule as for units: empty text is 0 cases and the total quantity is
                // recomputed from cases and units.
                if (!s.toString().isEmpty() && (s != null && !s.equals(0) && !s.equals(0.0))) {
                    cases = Integer.parseInt(s.toString());
                }
                vModel.setSelect_cases(cases);
                vModel.setSelect_qty((vModel.getSelect_cases() * vModel.getUnit_per_cases()) + vModel.getSelect_unit());
                vari_txt_selling_price.setText(String.valueOf(vModel.getSelect_selling_price()));
            }
        });

        vari_txt_selling_price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch marks the price as typed by the user; returning false lets the field
                // still take focus and the keyboard.
                ontouchSelling = true;
                firstTimeFlag = false;
                return false;
            }
        });
        if (sellingPriceWatcher != null)
            vari_txt_selling_price.removeTextChangedListener(sellingPriceWatcher);
        vari_txt_selling_price.addTextChangedListener(sellingPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is ignored, so clearing the field keeps the last price. The discount
                // is measured against the first price list's MRP, so it is shown only when vModel
                // has a price list.
                if (!editable.toString().isEmpty()) {
                    Double on_sp = Utils.fungetSlabs(vModel, saleingPriceFlag, vari_txt_selling_price.getText().toString(), firstTimeFlag, ontouchSelling, db);
                    vModel.setSelect_selling_price(on_sp);
                    if (vModel.getProduct_priceLists() != null && vModel.getProduct_priceLists().size() > 0)
                        Utils.getPercentageDiscountproductList(title_price_plus_minus, vModel.getSelect_selling_price(), vModel.getProduct_priceLists().get(0).getPp_mrp(), vModel.getSelect_qty(), mPRefs, (TextView) navigationView.findViewById(R.id.txt_save_mrp_price), (TextView) navigationView.findViewById(R.id.tv_save_percentage), vModel);
                    // The scheme lines are refreshed on every non-empty price change, with or
                    // without a price list.
                    Utils.setSecheme(model, vModel, navigationView.findViewById(R.id.linear_scheme), (TextView) navigationView.findViewById(R.id.tv_scheme_one), (TextView) navigationView.findViewById(R.id.tv_scheme_two));
                }
            }
        });

        // Stock figures are the supplier stock stored on the variant, which updategetIntentory
        // fills in after a supplier is chosen.
        txt_variant_sup_name.setText("Supplier: " + asign_sup_name);
        tv_stock_cases.setText("Cases: " + String.valueOf(vModel.getSup_cases()));
        tv_stock_units.setText("Units: " + String.valueOf(vModel.getSup_units()));
        // Apply stores the variant in the cart, redraws the list so the row shows as selected, and
        // flies the product image to the cart bar.
        ll_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gson.toJsonTree(vModel).getAsJsonObject();
                addtoCard(vModel, tv_sub_total, model);
                if (recyView != null && recyView.getAdapter() != null)
                    recyView.getAdapter().notifyDataSetChanged();
                makeFlyAnimation(productImageView);
            }
        });
        // The setText calls below fire the unit and case watchers, which rewrite the price field
        // and so run the price watcher with whatever these flags hold at that moment.
        firstTimeFlag = false;
        ontouchSelling = false;
        // A variant already in the cart with a positive quantity shows its stored units and cases;
        // a stored price of zero is replaced by the variant's base price.
        if (vModel.getSelect() && vModel.getSelect_qty() != 0 && vModel.getSelect_qty() > 0) {
            saleingPriceFlag = false;
            vari_txt_mrp.setText(String.valueOf(mrp));
            vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
            vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));

            if (vModel.getSelect_selling_price() == 0 || vModel.getSelect_selling_price() == 0.0) {
                vModel.setSelect_selling_price(vModel.getPrice());
            }
        } else {
            // A fresh variant starts at its minimum quantity as loose units and no cases.
            firstTimeFlag = true;
            saleingPriceFlag = false;
            vModel.setSelect_unit(vModel.getMin_qty());
            vModel.setSelect_cases(0);
            vModel.setSelect_qty(vModel.getMin_qty());
            vari_txt_mrp.setText(String.valueOf(mrp));
            // sp is used only when it is not empty, not the text "null" and not zero; otherwise
            // the base price is taken. Double.valueOf throws on other non-numeric text.
            if (sp != null && !sp.isEmpty() && !sp.equalsIgnoreCase("null") && Double.valueOf(sp) != 0 && Double.valueOf(sp) != 0.0) {
                vModel.setSelect_selling_price(Double.valueOf(sp));
            } else {
                vModel.setSelect_selling_price(vModel.getPrice());
            }
            vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
            vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));

        }
        Utils.setProductCasesUnitZero(vModel, mPRefs);
        int identity_type = mPRefs.getInt("USER_TYPE_ID", 0);
        // Only USER_TYPE_ID values 3, 8, 1, 2 and 4 get the price plus and minus buttons; for
        // every other type the price field is disabled.
        if (identity_type == 3 || identity_type == 8 || identity_type == 1 || identity_type == 2 || identity_type == 4) {
            plus_Pricelist_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // Plus adds 1 to the current price and passes it through the slab rules.
                        // Example: 100 becomes 101 before fungetSlabs adjusts it; with no current
                        // price, the base price plus 1 is set directly without slabs.
                        if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() != 0 && vModel.getSelect_selling_price() > 0) {
                            saleingPriceFlag = true;
                            double selling_p = vModel.getSelect_selling_price() + 1;
                            Double on_sp = Utils.fungetSlabs(vModel, true, String.valueOf(selling_p), firstTimeFlag, ontouchSelling, db);
                            vModel.setSelect_selling_price(on_sp);
                            vari_txt_selling_price.setText(String.valueOf(vModel.getSelect_selling_price()));
                        } else {
                            saleingPriceFlag = true;
                            double selling_p = vModel.getPrice() + 1;
                            vModel.setSelect_selling_price(selling_p);
                            vari_txt_selling_price.setText(String.valueOf(vModel.getSelect_selling_price()));
                        }
                    }
                }
            });
            minus_Pricelist_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // Minus works the same way downwards; with no current price it lowers the
                        // base price by 1 only when that base price is positive.
                        if (vModel.getSelect_selling_price() != null && vModel.getSelect_selling_price() != 0 && vModel.getSelect_selling_price() > 0) {
                            saleingPriceFlag = true;
                            double selling_p = vModel.getSelect_selling_price() - 1;
                            Double on_sp = Utils.fungetSlabs(vModel, true, String.valueOf(selling_p), firstTimeFlag, ontouchSelling, db);
                            vModel.setSelect_selling_price(on_sp);
                            vari_txt_selling_price.setText(String.valueOf(vModel.getSelect_selling_price()));
                        } else {
                            if (vModel.getPrice() > 0) {
                                saleingPriceFlag = true;
                                double selling_p = vModel.getPrice() - 1;
                                vModel.setSelect_selling_price(selling_p);
                                vari_txt_selling_price.setText(String.valueOf(vModel.getSelect_selling_price()));
                            }
                        }
                    }
                }
            });
        } else {
            vari_txt_selling_price.setEnabled(false);
        }
        // Adds one unit and one to the total. The first price list's minimum quantity is read when
        // both cases and units end at zero, so that branch expects the variant to have a price
        // list.
        vari_txt_units_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vModel.setSelect_unit(vModel.getSelect_unit() + 1);

                if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                    saleingPriceFlag = true;
                    vModel.setSelect_qty(vModel.getProduct_priceLists().get(0).getMin_qty());
                    vModel.setSelect_unit(vModel.getProduct_priceLists().get(0).getMin_qty());
                    vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                } else {
                    saleingPriceFlag = true;
                    vModel.setSelect_qty(vModel.getSelect_qty() + 1);
                    vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                }
            }
        });
        vari_txt_units_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saleingPriceFlag = true;
                // Lowers units only above the first price list's minimum quantity. Example:
                // minimum 5, units 6 and total 6 gives units 5 and total 5; pressing again changes
                // nothing.
                if (vModel.getSelect_unit() > 0 && vModel.getSelect_qty() > vModel.getProduct_priceLists().get(0).getMin_qty()) {
                    vModel.setSelect_unit(vModel.getSelect_unit() - 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(vModel.getProduct_priceLists().get(0).getMin_qty());
                        vModel.setSelect_unit(vModel.getProduct_priceLists().get(0).getMin_qty());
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
        // Adds one case and unit_per_cases to the total. Example: 12 per case and a total of 5
        // gives 17.
        vari_txt_cases_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    saleingPriceFlag = true;
                    vModel.setSelect_cases(vModel.getSelect_cases() + 1);
                    if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                        vModel.setSelect_qty(vModel.getProduct_priceLists().get(0).getMin_qty());
                        vModel.setSelect_unit(vModel.getProduct_priceLists().get(0).getMin_qty());
                        vModel.setSelect_cases(0);
                        vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                    } else {
                        vModel.setSelect_qty(vModel.getSelect_qty() + unit_per_cases);
                    }
                    vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                }
            }
        });
        vari_txt_cases_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    saleingPriceFlag = true;
                    // Removes a case and unit_per_cases from the total only while cases are above
                    // zero; when cases and units both reach zero, the total and the units reset to
                    // the first price list's minimum quantity.
                    if (vModel.getSelect_cases() > 0) {
                        vModel.setSelect_cases(vModel.getSelect_cases() - 1);

                        if (vModel.getSelect_cases() == 0 && vModel.getSelect_unit() == 0) {
                            vModel.setSelect_qty(vModel.getProduct_priceLists().get(0).getMin_qty());
                            vModel.setSelect_unit(vModel.getProduct_priceLists().get(0).getMin_qty());
                            vModel.setSelect_cases(0);
                            vari_txt_units_qty.setText(String.valueOf(vModel.getSelect_unit()));
                        } else {
                            if (vModel.getSelect_qty() > 0) {
                                vModel.setSelect_qty(vModel.getSelect_qty() - unit_per_cases);
                            }
                        }
                        vari_txt_cases_qty.setText(String.valueOf(vModel.getSelect_cases()));
                    }


                }
            }
        });
        Utils.setProductCasesUnitDisble(vari_txt_cases_qty, vari_txt_units_qty, mPRefs, ProductListActivity.this, vari_txt_cases_plus, vari_txt_cases_minus, vari_txt_units_plus, vari_txt_units_minus, vModel, db, vari_txt_selling_price, plus_Pricelist_master, minus_Pricelist_master);

    }


    /**
     * Inserts or updates the variant's cart row. The quantity must be non-zero and at least
     * min_qty. Example: minimum 6 and quantity 4 give "Minimum quantity is 6".
     */
    private void addtoCard(Model_OW_Product_Variants vModel, TextView tv_sub_total, Model_OW_PRODUCT model) {
        vModel.setSelect(true);
        if (vModel.getSelect() != null && vModel.getSelect() && vModel.getSelect_qty() != 0 && vModel.getSelect_qty() >= vModel.getMin_qty()) {

            int cardcount;
            // An existing cart id means the row is updated; the update path clears the selection
            // and leaves the count at 0, which leads to the "Product Updated" branch below.
            boolean flag_id = productCardClass.funCheckCardID(vModel.getCart_id());
            if (flag_id) {
                productCardClass.UpdateRecords(vModel, model);
                vModel.setSelect(false);
                cardcount = 0;
                Toast.makeText(ProductListActivity.this, "Product updated", Toast.LENGTH_SHORT).show();
            } else {
                // The add path returns the new number of cart rows, which drives the cart bar and
                // the drawer subtotal labels.
                cardcount = productCardClass.funAddvariantCard(vModel, selected_user_id);
                Toast.makeText(ProductListActivity.this, "Product added", Toast.LENGTH_SHORT).show();
                ((TextView) findViewById(R.id.tv_carviewcount)).setText((String.valueOf(cardcount)) + " " + "Items");
            }

            if (cardcount != 0) {
                drawer_layout.closeDrawer(right_drawer);
                cardProductCount = cardcount;
                mtv_MainSubtotal.setText(String.valueOf(cardcount) + " Item");
                tv_sub_total.setText(String.valueOf(cardcount) + " Item");
                tv_carviewcount.setText((String.valueOf(cardcount)) + " " + "Items");
            } else {
                drawer_layout.closeDrawer(right_drawer);
                Toast.makeText(ProductListActivity.this, "Product Updated", Toast.LENGTH_SHORT).show();
            }


        } else if (vModel.getSelect() != null && !vModel.getSelect()) {
            Toast.makeText(ProductListActivity.this, "Please select product", Toast.LENGTH_SHORT).show();
        } else if (vModel.getSelect_qty() < vModel.getMin_qty()) {
            Toast.makeText(ProductListActivity.this, "Minimum quantity is " + vModel.getMin_qty(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Lists the account's suppliers of type "supplier". The one-element array lets the click
     * listener read the list. A pick stores the supplier in the map and fields and then refreshes
     * stock for it.
     */
    void ShowSupplierList(Model_OW_Product_Variants vModel, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");
        final List<SupplierModel>[] models = new List[]{null};
        List<String> listItems = new ArrayList<String>();
        final ListView listView = new ListView(this);
        models[0] = db.getAccountSupplierLists(org_id, comp_id, account_id, "supplier");
        for (int i = 0; i < models[0].size(); i++) {
            listItems.add(models[0].get(i).getSup_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_row_items, listItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                asign_sup_id = models[0].get(position).getAccount_id();
                txt_sup_name.setText("Supplier : " + models[0].get(position).getSup_name());
                hashMap.put("supplier_name", models[0].get(position).getSup_name());
                hashMap.put("supplier_id", models[0].get(position).getAccount_id() + "");
                getSupplierInventory(models[0].get(position).getSup_id(), vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, models[0].get(position).getAccount_id());
                builder.dismiss();
            }
        });
        builder.setView(listView);
        builder.show();
    }

    /**
     * Same dialog for customer users, with the "customer" list; this one also updates
     * asign_sup_name used by the drawer's supplier label.
     */
    void ShowSupplierListCustomer(Model_OW_Product_Variants vModel, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units) {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setTitle("Select Supplier!");
        final List<SupplierModel>[] models = new List[]{null};
        List<String> listItems = new ArrayList<String>();
        final ListView listView = new ListView(this);
        models[0] = db.getAccountSupplierLists(org_id, comp_id, account_id, "customer");
        for (int i = 0; i < models[0].size(); i++) {
            listItems.add(models[0].get(i).getSup_name());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_row_items, listItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                asign_sup_id = models[0].get(position).getAccount_id();
                asign_sup_name = models[0].get(position).getSup_name();
                txt_sup_name.setText("Supplier : " + models[0].get(position).getSup_name());
                hashMap.put("supplier_name", models[0].get(position).getSup_name());
                hashMap.put("supplier_id", models[0].get(position).getAccount_id() + "");
                getSupplierInventory(models[0].get(position).getSup_id(), vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, models[0].get(position).getAccount_id());
                builder.dismiss();
            }
        });
        builder.setView(listView);
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled only when an adapter exists. The cart is reread, rows are
        // updated from it, and the map is replaced when the result carries one; fromDetails makes
        // the next onResume skip its reload.
        if (requestCode == 1 && productAdapter != null) {
            fromDetails = true;
            List<Model_Add_Cart> model = productCardClass.funALLGetCardList(selected_user_id);
            if (data != null && data.getSerializableExtra("map") != null) {
                this.hashMap = (HashMap<String, String>) data.getSerializableExtra("map");
            }
            productAdapter.funupdateFromCard(model);

            if (model != null && model.size() > 0) {
                cardProductCount = model.size();
                mtv_MainSubtotal.setText(String.valueOf(cardProductCount) + " Items");
                tv_carviewcount.setText(String.valueOf(cardProductCount) + " " + "Items");
                TextView tv_sub_total = navigationView.findViewById(R.id.txt_sub_total);
                tv_sub_total.setText(String.valueOf(0) + " " + "Items");
                tv_carviewcount.setText((String.valueOf(cardProductCount)) + " " + "Items");
            }
        } else if (requestCode == 2) {
            fromDetails = true;
            List<Model_Add_Cart> model = productCardClass.funALLGetCardList(selected_user_id);
            productAdapter.funupdateFromCard(model);
            if (data != null && data.getSerializableExtra("map") != null) {
                this.hashMap = (HashMap<String, String>) data.getSerializableExtra("map");
            }


            if (model != null && model.size() > 0) {
                cardProductCount = model.size();
                mtv_MainSubtotal.setText(String.valueOf(cardProductCount) + " Items");
                tv_carviewcount.setText(String.valueOf(cardProductCount) + " " + "Items");
                TextView tv_sub_total = navigationView.findViewById(R.id.txt_sub_total);
                tv_sub_total.setText(String.valueOf(0) + " " + "Items");
                tv_carviewcount.setText((String.valueOf(cardProductCount)) + " " + "Items");
            }

        }
        // Runs for every result, so a supplier in a map returned from another screen is applied to
        // the labels and fields.
        setSupplierData();
    }

    /**
     * Stores a sync reply in the local database and then, on the UI thread, reports the outcome
     * and reloads the first page. Any of null input, a JSON error or a false status skips the
     * storing, but the UI step below still runs.
     */
    private void parsingResponsefromVolley(final String strRes) {

        if (strRes != null)
            try {
                JSONObject jObj = new JSONObject(strRes);
                if (strRes != null && !strRes.equals("")) {
                    boolean status = jObj.getBoolean("status");
                    if (status) {
                        GsonBuilder builder = new GsonBuilder();
                        // Dates in the reply are parsed with this pattern by the Gson instance
                        // used throughout this method.
                        builder.setDateFormat("M/d/yy hh:mm a");
                        Gson gson = builder.create();
                        if (jObj.getJSONArray("products") != null && jObj.getJSONArray("products").length() > 0) {
                            List<Model_OW_PRODUCT> product_List = new ArrayList<>();
                            List<Model_OW_Product_Variants> prodctVariant_List;
                            List<Model_OW_Product_PriceList_Master> productPrclMaster_list = new ArrayList<>();
                            List<Model_OW_PriceLIst_Slabs> priceListSlabs;
                            Model_OW_PRODUCT product;
                            Model_OW_Product_PriceList product_priceList;
                            for (int i = 0; i < jObj.getJSONArray("products").length(); i++) {
                                JSONObject productOBJ = jObj.getJSONArray("products").getJSONObject(i);
                                product = gson.fromJson(productOBJ.toString(), Model_OW_PRODUCT.class);
                                if (product != null)
                                    product_List.add(product);

                                // Variants, price lists, slabs and attributes are parsed again
                                // from the raw JSON of each product and stored in their own
                                // tables.
                                prodctVariant_List = new ArrayList<>();
                                if (productOBJ.has("product_variants")) {
                                    prodctVariant_List = Arrays.asList(gson.fromJson(productOBJ.getJSONArray("product_variants").toString(), Model_OW_Product_Variants[].class));
                                    List<Model_OW_Product_PriceList> priceList_list = new ArrayList<>();
                                    for (int j = 0; j < productOBJ.getJSONArray("product_variants").length(); j++) {
                                        JSONObject varianteLIST = productOBJ.getJSONArray("product_variants").getJSONObject(j);
                                        // Only an object-valued product_pricelist is handled; a
                                        // JSON null or any other value skips that variant's price
                                        // list, slabs and attributes.
                                        if (varianteLIST.has("product_pricelist") && varianteLIST.get("product_pricelist") != null &&
                                                varianteLIST.get("product_pricelist") instanceof JSONObject) {
                                            product_priceList = gson.fromJson(varianteLIST.get("product_pricelist").toString(), Model_OW_Product_PriceList.class);
                                            if (product_priceList != null)
                                                priceList_list.add(product_priceList);
                                            // Slabs are stored only when the array exists and has
                                            // entries.
                                            if (varianteLIST.getJSONObject("product_pricelist").has("pricelist_slabs") && (varianteLIST.getJSONObject("product_pricelist").get("pricelist_slabs") != null) && (varianteLIST.getJSONObject("product_pricelist").getJSONArray("pricelist_slabs") != null) && (varianteLIST.getJSONObject("product_pricelist").getJSONArray("pricelist_slabs").length() > 0)) {
                                                priceListSlabs = Arrays.asList(gson.fromJson(varianteLIST.getJSONObject("product_pricelist").get("pricelist_slabs").toString(), Model_OW_PriceLIst_Slabs[].class));
                                                if (priceListSlabs != null)
                                                    db.add_OW_PriceList_Slabs(priceListSlabs);
                                            }
                                            if (varianteLIST.has("product_attribute")) {
                                                List<Model_OW_Product_Attributes> productAttribute = Arrays.asList(gson.fromJson(varianteLIST.get("product_attribute").toString(), Model_OW_Product_Attributes[].class));
                                                if (productAttribute != null)
                                                    db.add_OWProduct_Attributes_Product(productAttribute);
                                            }
                                        }
                                    }
                                    // Collected price lists are written once per product, after
                                    // all its variants have been read.
                                    if (priceList_list.size() > 0)
                                        db.add_OWProduct_PriceList(priceList_list);
                                }
                                if (prodctVariant_List != null && prodctVariant_List.size() > 0)
                                    db.add_OWProduct_Variant(prodctVariant_List);
                            }
                            if (product_List.size() > 0)
                                db.add_OWProduct(product_List);

                            // Deleted price list products are passed to the database so their
                            // status changes there.
                            if (jObj.has("pricelist_products_deleted")) {
                                Arrays.asList(gson.fromJson(jObj.getJSONArray("pricelist_products_deleted").toString(), PriceListDelete_product_Model[].class));
                                List<PriceListDelete_product_Model> priceList_deleted_product = Arrays.asList(gson.fromJson(jObj.getJSONArray("pricelist_products_deleted").toString(), PriceListDelete_product_Model[].class));
                                if (priceList_deleted_product != null && priceList_deleted_product.size() > 0)
                                    db.changesProductDeteleByAPIStatus(priceList_deleted_product);
                            }

                            if (jObj.has("pricelist_master")) {
                                Model_OW_Product_PriceList_Master price_master = gson.fromJson(jObj.get("pricelist_master").toString(), Model_OW_Product_PriceList_Master.class);
                                if (price_master != null) {
                                    productPrclMaster_list.add(price_master);
                                    db.add_OWProduct_PriceListMaster(productPrclMaster_list);
                                }
                            }
                            if (jObj.has("attributes")) {
                                List<Model_OW_Attributes> attributeArray = Arrays.asList(gson.fromJson(jObj.get("attributes").toString(), Model_OW_Attributes[].class));
                                if (attributeArray != null)
                                    db.add_OWProduct_Attributes_Master(attributeArray);
                            }
                            // The three pricelist_mapping parts are stored only when this reply
                            // also held at least one product.
                            if (jObj.has("pricelist_mapping") && jObj.getJSONObject("pricelist_mapping").has("individual_account")) {
                                List<Model_OW_Cust_Sup_Mapping> Cust_sup_mapping = Arrays.asList(gson.fromJson(jObj.getJSONObject("pricelist_mapping").getJSONArray("individual_account").toString(), Model_OW_Cust_Sup_Mapping[].class));
                                if (product_List.size() > 0)
                                    db.add_OWProduct_PriceList_Cust_sup_mapping(Cust_sup_mapping);
                            }
                            if (jObj.has("pricelist_mapping") && jObj.getJSONObject("pricelist_mapping").has("cust_sup_type_price_link")) {
                                List<Model_OW_Pricelist_Cust_Sup_Type> custSupType = Arrays.asList(gson.fromJson(jObj.getJSONObject("pricelist_mapping").getJSONArray("cust_sup_type_price_link").toString(), Model_OW_Pricelist_Cust_Sup_Type[].class));
                                if (product_List.size() > 0)
                                    db.add_OW_pricelist_cust_sup_type(custSupType);
                            }
                            if (jObj.has("pricelist_mapping") && jObj.getJSONObject("pricelist_mapping").has("org_pricelist")) {
                                List<Model_OW_Org_PriceList> orgPriceList = Arrays.asList(gson.fromJson(jObj.getJSONObject("pricelist_mapping").getJSONArray("org_pricelist").toString(), Model_OW_Org_PriceList[].class));
                                if (product_List.size() > 0)
                                    db.add_OW_org_pricelist(orgPriceList);
                            }
                        }
                    } else {
                        Log.d("timer 12", "Error");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        // The thread exists only to post the UI work; the parsing above has already run on the
        // callback's thread.
        new Thread(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        if (strRes != null) {
                            try {
                                JSONObject jObj = new JSONObject(strRes);
                                // A reply with status false shows the server's message; any other
                                // reply reports success and reloads the first page from the
                                // database.
                                if (jObj.has("status") && !jObj.getBoolean("status")) {
                                    Toast.makeText(ProductListActivity.this, jObj.getString("message"), Toast.LENGTH_SHORT).show();
                                    swipeRefreshLayout.setRefreshing(false);
                                    dismissProgress();
                                } else {
                                    // strRes is compared as a whole with the sentence, so only a
                                    // body that is exactly that text shows it.
                                    if (strRes.equalsIgnoreCase("Product already updated"))
                                        Toast.makeText(ProductListActivity.this, strRes, Toast.LENGTH_SHORT).show();
                                    else
                                        Toast.makeText(ProductListActivity.this, "Product Updated", Toast.LENGTH_SHORT).show();
                                    dismissProgress();
                                    // Marking the sync as done before the reload stops an empty
                                    // local result from starting another sync.
                                    isSingleSyc = true;
                                    new getLocalDBASYC(selected).execute();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(ProductListActivity.this, "Somethings went wrong ", Toast.LENGTH_SHORT).show();
                                swipeRefreshLayout.setRefreshing(false);
                                dismissProgress();
                            }
                        } else {

                            Toast.makeText(ProductListActivity.this, "Somethings went wrong ", Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                            dismissProgress();
                        }
                        isSingleSyc = true;
                    }
                });
            }
        }).start();
        // Cleared right away, before the posted UI work runs, so onRefresh and getdataAPI may
        // start a new sync from then on.
        isServerCall = false;
    }


    /**
     * Requests a full product sync for the account. isServerCall keeps onRefresh, getdataAPI and
     * getLocalDBASYC from starting another sync while this one runs, and the page gate stays
     * closed. Every outcome, including network failure, ends in parsingResponsefromVolley.
     */
    private void getUserInfo() {
        issetData = false;
        isServerCall = true;
        Call jsonArrayCall = dataService.getCustSupSycProduct("Bearer " + mPRefs.getString("TOKEN", ""), mPRefs.getString("COMPANY_ID", ""), "0","account", cust_sup_type_id + "", account_id + "", mPRefs.getString("USER_ID", ""), 50, org_id + "");
        Log.e(TAG, jsonArrayCall.request() + "");
        jsonArrayCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the shared progress dialog from Utils; the loading view of showProgress
                // is closed later by dismissProgress.
                Utils.dismissProgressDialog();
                issetData = false;
                String requestUrl = call.request().toString();
                Log.e(TAG, requestUrl);

                if (response != null && response.body() != null) {
                    String responce_data = null;
                    try {
                        // The body can be read only once, so it is kept as a string; an empty body
                        // is handled like a failure.
                        responce_data = response.body().string();
                        if (!TextUtils.isEmpty(responce_data)) {
                            parsingResponsefromVolley(responce_data);
                        } else {
                            parsingResponsefromVolley(null);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        parsingResponsefromVolley(null);
                    }
                } else {
                    parsingResponsefromVolley(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                issetData = false;
                Log.e("error", String.valueOf(t.getMessage()));
                parsingResponsefromVolley(null);
            }
        });

    }

    /**
     * Online with a variant, fresh stock is fetched from the server before the local read;
     * offline, stock is read from the local database only.
     */
    private void getSupplierInventory(final int sup_id, Model_OW_Product_Variants vModel, TextView vari_tv_variant_sup_name, TextView vari_tv_stock_cases, TextView vari_tv_stock_units, final int selectAccount_id) {
        if (Utils.isOnline(this)) {
            ProductListViewAdapter adapter = (ProductListViewAdapter) recyView.getAdapter();
            if (adapter != null) {
                if (vModel != null) {
                    updateInventory(mPRefs, this, db, sup_id, vModel.getProduct_variant_id(), vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, gson, selectAccount_id);
                }
            }

        } else
            updategetIntentory(sup_id, vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, selectAccount_id);
    }


    /**
     * Requests the supplier's stock for one variant and writes any inventory_product array into
     * the local database. Every onResponse, successful or not, ends by showing stock from the
     * database; onFailure only logs.
     */
    public void updateInventory(SharedPreferences mPRefs, final Context context, final DatabaseHandler db, final int sup_id, int variantId, Model_OW_Product_Variants vModel, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units, String asign_sup_name, Gson gson, final int selectAccount_id) {
        Utils.showProgressDialog(context, "");

        String acess = mPRefs.getString("TOKEN", "");
        String strAuth = "Bearer " + acess;

        final ApiService dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");

        Call<ResponseBody> jsonParamsCall = dataService.getInvertoryupdate(strAuth, sup_id, company_id, user_id, variantId, selectAccount_id);
        jsonParamsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                Log.e("url", call.request().url().toString());
                if (response.code() == 200) {
                    try {
                        Utils.dismissProgressDialog();
                        String responseStr = response.body().string();
                        JSONObject response_object = new JSONObject(responseStr);
                        if (response_object.getBoolean("status")) {
                            Gson gson = new Gson();
                            // The inventory is stored only when status is true and
                            // inventory_product is a JSON array.
                            if (response_object.get("inventory_product") instanceof JSONArray) {
                                List<UpdateInventoryModel> updateInventoryModels = Arrays.asList(gson.fromJson(response_object.getJSONArray("inventory_product").toString(), UpdateInventoryModel[].class));
                                db.updateInventory(updateInventoryModels, company_id, sup_id, selectAccount_id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Utils.dismissProgressDialog();
                    try {
                        response.errorBody().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every onResponse, so the drawer and list show whatever stock the
                // database holds even when the request was refused.
                updategetIntentory(sup_id, vModel, vari_tv_variant_sup_name, vari_tv_stock_cases, vari_tv_stock_units, asign_sup_name, selectAccount_id);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Copies supplier stock from the database onto every variant in the adapter, and onto vModel
     * and its drawer labels. Example: rows for variants 5 and 7 and list variants 5 and 6 give 5
     * the row's units and cases and zero both for 6.
     */
    private void updategetIntentory(final int sup_id, Model_OW_Product_Variants vModel, final TextView vari_tv_variant_sup_name, final TextView vari_tv_stock_cases, final TextView vari_tv_stock_units, final String asign_sup_name, final int selectAccount_id) {
        if (vari_tv_variant_sup_name != null)
            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
        // parseInt throws if the stored company id is blank or not numeric.
        List<Model_OW_Inventory.Model_OW_Inventory_Product> inventoryList = db.getow_InverntoryProduct(Integer.parseInt(comp_id), sup_id, selectAccount_id);
        if (inventoryList != null && inventoryList.size() > 0) {
            ProductListViewAdapter productListViewAdapter = (ProductListViewAdapter) recyView.getAdapter();
            if (productListViewAdapter != null) {

                Log.d("ArrayList ", gson.toJsonTree(inventoryList).getAsJsonArray().toString());
                Boolean value_flag = false;
                for (Model_OW_PRODUCT product : productListViewAdapter.arraylist) {
                    for (Model_OW_Product_Variants variantModel : product.getProd_variants()) {
                        for (Model_OW_Inventory.Model_OW_Inventory_Product invetoryModel : inventoryList) {
                            //set stock on search view
                            if (vModel != null) {
                                if (vModel.getProduct_variant_id() == invetoryModel.getProduct_variant_id()) {
                                    vModel.setSup_units(invetoryModel.getUnit());
                                    vModel.setSup_cases(invetoryModel.getCases_qty());
                                    vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
                                    vari_tv_stock_cases.setText(invetoryModel.getCases_qty() + " Cases ");
                                    vari_tv_stock_units.setText(invetoryModel.getUnit() + " Units");
                                }
                            }
                            //set Stock on AdapterView
                            if (variantModel.getProduct_variant_id() == invetoryModel.getProduct_variant_id()) {
                                value_flag = true;
                                variantModel.setSup_units(invetoryModel.getUnit());
                                variantModel.setSup_cases(invetoryModel.getCases_qty());
                                break;
                            }

                        }
                        // A variant with no inventory row is set to zero stock; the flag is reset
                        // for the next variant.
                        if (!value_flag) {
                            variantModel.setSup_units(0);
                            variantModel.setSup_cases(0);
                        }
                        value_flag = false;
                    }
                }
                productListViewAdapter.notifyDataSetChanged();
            }
        } else if (vModel != null) {
            vari_tv_variant_sup_name.setText("Supplier " + asign_sup_name);
            vari_tv_stock_cases.setText("0 Cases ");
            vari_tv_stock_units.setText("0 Units");
        }
    }

    @Override
    public void showProgress() {
        // Hides the main content behind the full screen loading view; dismissProgress reverses
        // each of these four changes.
        findViewById(R.id.loadingView).setVisibility(View.VISIBLE);
        findViewById(R.id.relative_main).setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        relativeProgress.setVisibility(View.GONE);
    }

    @Override
    public void dismissProgress() {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
        findViewById(R.id.relative_main).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        relativeProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Expects the body to be a JSON object and maps it onto the given class with a default Gson.
     */
    private <T> T getObject(Response<JsonElement> response, Class<T> type) {
        return new Gson().fromJson(response.body().getAsJsonObject().toString(), type);
    }

    /**
     * Assigned in onResume and unregistered in onPause, which checks it for null before that.
     */
    BroadcastReceiver PRICELIST_CHANGE;


    /**
     * Loads the first page from the local database in the background and shows it. The constructor
     * runs on the caller's thread and reopens paging; category is the filter string to apply.
     */
    class getLocalDBASYC extends AsyncTask<String, String, List<Model_OW_PRODUCT>> {

        String category;

        getLocalDBASYC(String category) {
            isLastPage = false;
            this.category = category;
        }

        @Override
        protected List<Model_OW_PRODUCT> doInBackground(String... strings) {
            List<Model_OW_PRODUCT> mainProductList;
            List<Model_Add_Cart> model;
            mainProductList = null;
            // The account or type price list source is tried first, from the start (last id 0,
            // size 0); only when it gives no products is the organisation list used, and the
            // winner sets listType for later pages.
            List<Model_OW_Cust_Sup_Mapping> mappingList = db.get_OW_Price_cust_sup_Mapping(Integer.parseInt(selected_user_id), Integer.valueOf(comp_id), selected_user_type, category, org_id, 0, SearchData, null, category_flag, 0, cust_sup_type_id, account_id);
            if (mappingList != null && mappingList.size() > 0 && mappingList.get(0).getProducts() != null && mappingList.get(0).getProducts().size() > 0) {
                mainProductList = mappingList.get(0).getProducts();
                mProductlistData = mainProductList;
                listType = 1;
                isJsonList = false;
                mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
                mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
            } else {
                mainProductList = db.getOrgWiseList(Integer.parseInt(selected_user_id), Integer.valueOf(comp_id), selected_user_type, category, org_id, 0, cust_sup_type_id, SearchData, null, category_flag, 0, account_id);
                if (mainProductList != null && mainProductList.size() > 0) {
                    mProductlistData = mainProductList;
                    listType = 2;
                    isJsonList = false;
                    mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
                } else if (!category_flag) {
                    // Under a category filter an empty result empties the shared list, which
                    // onPostExecute reports as no products.
                    mProductlistData.clear();

                }
            }


            model = productCardClass.funALLGetCardList(selected_user_id);
            if (model != null && model.size() > 0) {
                cardProductCount = model.size();
                funMappingCartListtoPRoductList(model);
            } else {
                cardProductCount = 0;
            }
            // The shared field is returned rather than the local result, so with no rows and no
            // filter the list already held is shown again.
            return mProductlistData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();

        }

        @Override
        protected void onPostExecute(List<Model_OW_PRODUCT> mProductlistData) {
            super.onPostExecute(mProductlistData);
            if (mProductlistData != null && mProductlistData.size() > 0) {
                ListSize = mProductlistData.size();
                findViewById(R.id.ll_empty).setVisibility(View.GONE);
                findViewById(R.id.swipe_refresh_layout).setVisibility(View.VISIBLE);
                ProductListActivity.this.mProductlistData = mProductlistData;
                setProductAdapter(mProductlistData);
                mtv_MainSubtotal.setText(String.valueOf(cardProductCount) + " Items");
                tv_carviewcount.setText(String.valueOf(cardProductCount) + " Items");
                TextView tv_sub_total = navigationView.findViewById(R.id.txt_sub_total);
                tv_sub_total.setText(String.valueOf(0) + " Items");
                tv_carviewcount.setText((String.valueOf(cardProductCount)) + " Items");
                dismissProgress();
                if (category_flag) {
                    if (mProductlistData != null && mProductlistData.size() > 0 && mProductlistData.get(0).getProd_variants() != null
                            && mProductlistData.get(0).getProd_variants().size() > 0 && mProductlistData.get(0).getProd_variants().get(0).getProduct_priceLists() != null
                            && mProductlistData.get(0).getProd_variants().get(0).getProduct_priceLists().size() > 0) {
                        String priceList_id = String.valueOf(mProductlistData.get(0).getProd_variants().get(0).getProduct_priceLists().get(0).getPp_pricelist_id());
                        priceList_id = "(" + priceList_id + ")";
                        funSetRl_category_filter(priceList_id);
                    }
                }
            } else {
                if (!category_flag) {
                    Toast.makeText(ProductListActivity.this, "No Product Found  : " + category, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                    findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
                    findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);
                } else {
                    // With no filter and no products, a server sync starts unless one already
                    // finished or is running.
                    if (!isSingleSyc && category_flag) {
                        if (!isServerCall) {
                            getUserInfo();
                        }
                    }
                    if (sycCheck) {
                        Toast.makeText(ProductListActivity.this, "No product found", Toast.LENGTH_SHORT).show();
                        dismissProgress();
                        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
                        findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);
                    } else {
                        ((TextView) findViewById(R.id.textView)).setText("Please Wait While Your Products Load From Server !");
                        boolean prdocutList_flag = mPRefs.getBoolean("ow_product_list", true);
                        if (prdocutList_flag) {
                            Toast.makeText(ProductListActivity.this, "No product found", Toast.LENGTH_SHORT).show();
                            dismissProgress();
                            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
                            findViewById(R.id.swipe_refresh_layout).setVisibility(View.GONE);
                        }
                    }
                }
            }
            sycCheck = false;
        }
    }

    /**
     * Runs one search over the database and swaps the list's adapter. It keeps a copy of the list
     * to fall back on, passes the adapter's row count as the size argument, and always starts from
     * the beginning since the start id stays 0. It expects productAdapter to exist.
     */
    class SearchAyscTask extends AsyncTask<String, String, List<Model_OW_PRODUCT>> {
        List<Model_OW_PRODUCT> listData;
        int AdapterListSize = 0;
        int localproductLits_db_start = 0;

        public SearchAyscTask(List<Model_OW_PRODUCT> mProductlistData) {
            listData = new ArrayList<>(mProductlistData);
            if (productAdapter.arraylist != null) {
                AdapterListSize = productAdapter.arraylist.size();
            } else {
                AdapterListSize = 0;
                localproductLits_db_start = 0;
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            recyView.removeOnScrollListener(null);
            findViewById(R.id.prgress_serach).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(List<Model_OW_PRODUCT> model_ow_prices) {
            super.onPostExecute(model_ow_prices);
            // The pagination listener is removed here and attached again by addScrooling below, so
            // only one stays on the list.
            isLastPage = false;
            if (paginationListener != null) {
                recyView.removeOnScrollListener(paginationListener);
            }
            // Matches are shown when found; otherwise the copy taken at construction is restored
            // and search mode ends.
            mProductlistData = model_ow_prices != null ? model_ow_prices : listData;
            // Cart rows are mapped onto whichever list is now shown, so rows already in the cart
            // stay selected.
            List<Model_Add_Cart> model = productCardClass.funALLGetCardList(selected_user_id);
            if (model != null && model.size() > 0) {
                cardProductCount = model.size();
                funMappingCartListtoPRoductList(model);
            } else {
                cardProductCount = 0;
            }
            if (model_ow_prices != null) {
                SearchData = true;
                productAdapter = new ProductListViewAdapter(ProductListActivity.this, new ArrayList<>(mProductlistData), mPRefs, productCardClass, selected_user_id, db);
                recyView.setAdapter(productAdapter);
            } else {
                // A cleared search box also ends here, because an empty query returns null, and
                // shows this toast as it restores the full list.
                Toast.makeText(ProductListActivity.this, "No records found ", Toast.LENGTH_SHORT).show();
                SearchText = null;
                SearchData = false;
                productAdapter = new ProductListViewAdapter(ProductListActivity.this, new ArrayList<>(listData), mPRefs, productCardClass, selected_user_id, db);
                recyView.setAdapter(productAdapter);
                isLastPage = false;
            }

            addScrooling();

            findViewById(R.id.prgress_serach).setVisibility(View.GONE);
        }

        @Override
        protected List<Model_OW_PRODUCT> doInBackground(String... strings) {
            List<Model_OW_PRODUCT> mainProductList;
            if (strings[0].length() != 0 && !strings[0].equalsIgnoreCase("")) {
                SearchData = true;
                SearchText = strings[0];
                if (listType == 1) {
                    List<Model_OW_Cust_Sup_Mapping> mappingList = db.get_OW_Price_cust_sup_Mapping(Integer.parseInt(selected_user_id), Integer.valueOf(comp_id), selected_user_type, selected, org_id, localproductLits_db_start, SearchData, strings[0], category_flag, AdapterListSize, cust_sup_type_id, account_id);
                    JsonArray orderArray = gson.toJsonTree(mappingList).getAsJsonArray();
                    Log.d("FirstOption ", "list");
                    Log.d("ArrayList ", orderArray.toString());
                    if (mappingList != null && mappingList.size() > 0 && mappingList.get(0).getProducts() != null && mappingList.get(0).getProducts().size() > 0) {
                        mainProductList = mappingList.get(0).getProducts();
                        mProductlistData = mainProductList;
                        listType = 1;
                        // The paging start in preferences moves to the last product of the search
                        // result.
                        mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
                        return mainProductList;
                    }

                } else {
                    mainProductList = db.getOrgWiseList(Integer.parseInt(selected_user_id), Integer.valueOf(comp_id), selected_user_type, selected, org_id, localproductLits_db_start, cust_sup_type_id, SearchData, strings[0], category_flag, AdapterListSize, account_id);
                    if (mainProductList != null && mainProductList.size() > 0) {
                        Log.d("secondOption ", gson.toJsonTree(mainProductList).toString());
                        listType = 2;
                        mPRefs.edit().putInt("productList_ow_db_start", mainProductList.get(mainProductList.size() - 1).getProduct_id()).apply();
                        return mainProductList;
                    }
                }
            }
            return null;
        }
    }
}
