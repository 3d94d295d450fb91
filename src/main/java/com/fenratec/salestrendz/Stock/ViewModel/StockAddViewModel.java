/*
 * Drives the stock-entry screen. It reads the device location, wires a paged product-variant list
 * through StockDataFactory, and turns the user's selections into a SubmitStockModel.
 * setValueStockAddViewModel must run first: it stores the context, preferences and account, then
 * calls init, which builds the executor, factory, network-state stream and first paged list.
 * getArticleLiveData later pushes a search key into the factory and rebuilds the list.
 * submitSelectListData walks the loaded rows of a PagedList and collects the selected products.
 * With callType 15 it returns them to the calling Activity; otherwise it hands the JSON to the
 * factory's current data source for upload.
 */
package com.fenratec.salestrendz.Stock.ViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Account.NetworkState;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Service.LocationTracker;
import com.fenratec.salestrendz.Stock.AddStockAdapter;
import com.fenratec.salestrendz.Stock.datasource.StockDataFactory;
import com.fenratec.salestrendz.Stock.datasource.StockDataSource;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.Stock.model.SubmitStockModel;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.databinding.ActivityStockAddBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockAddViewModel extends ViewModel {

    /**
     * Each getArticleLiveData call replaces this, so an observer holding an earlier instance does
     * not see later searches.
     */
    private LiveData<PagedList<ProductVariantStockModel.StockProductVariant.StockDataClass>> articleLiveData;

    PagedList.Config pagedListConfig;
    private LiveData<PagedList<ProductVariantStockModel.StockProductVariant.StockDataClass>> SearchLiveData;

    private LiveData<NetworkState> networkState;
    Executor executor;

    Context context;
    SharedPreferences mPRefs;
    StockDataFactory feedDataFactory;
    public MutableLiveData<Boolean> isProductList;
    private String comp_id;
    private String user_id;
    DatabaseHandler db;
    Account_Model LeadAccountModel;
    /**
     * Kept as strings because they go straight into SubmitStockModel; "0.0" stays when no location
     * can be read.
     */
    String latitude = "0.0", longitude = "0.0";
    int selectAccount_id;
    private LocationTracker tracker;
    TextView txtProductCnt;
    /**
     * Compared against 15 to choose between returning selections to the caller and uploading stock
     * quantities.
     */
    int callType;
    String keyWord;

    /**
     * Must be called before any other method, because init and the getters rely on the context,
     * preferences and factory set here. The context must be an Activity, since init and
     * submitSelectListData cast it.
     */
    public void setValueStockAddViewModel(Context context, SharedPreferences pRef, DatabaseHandler db,
                                          int selectAccount_d, int calltypeTag, TextView txtProductCnt,
                                          Account_Model leadAccountModel) {

        this.context = context;
        mPRefs = pRef;
        this.db = db;
        LeadAccountModel = leadAccountModel;
        this.txtProductCnt = txtProductCnt;
        this.selectAccount_id = selectAccount_d;
        this.callType = calltypeTag;
        isProductList = new MutableLiveData<>();
        // Empty strings go into the submitted model when these keys are missing.
        comp_id = mPRefs.getString("COMPANY_ID", "");
        user_id = mPRefs.getString("USER_ID", "");
        init("");

    }

    /**
     * The key is the first keyword handed to the data factory; setValueStockAddViewModel passes an
     * empty one.
     */
    public void init(String key) {
        tracker = new LocationTracker(context, (Activity) context);

        // When device location is off or the app lacks access, an alert is shown and
        // latitude/longitude keep their previous values, initially "0.0".
        if (!tracker.canGetLocation()) {
            tracker.showSettingsAlert();
        } else {
            if (!tracker.canAppGetLocation()) {
                tracker.showAppSettingsAlert();
            } else {
                double latitudeNew = tracker.getLatitude();
                double longitudeNew = tracker.getLongitude();
                latitude = String.valueOf(latitudeNew);
                longitude = String.valueOf(longitudeNew);

                // Retry once when the first reading has no fix yet
                if (longitude.equalsIgnoreCase("0.0") && latitude.equalsIgnoreCase("0.0")) {
                    double latitudeNew1 = tracker.getLatitude();
                    double longitudeNew1 = tracker.getLongitude();
                    latitude = String.valueOf(latitudeNew1);
                    longitude = String.valueOf(longitudeNew1);
                }
            }
        }

        // Each init call makes a new pool of five threads; the paged lists fetch on it instead of
        // the main thread.
        executor = Executors.newFixedThreadPool(5);
        feedDataFactory = new StockDataFactory(mPRefs, key, selectAccount_id, txtProductCnt, LeadAccountModel);

        // switchMap follows whichever StockDataSource the factory created most recently, so the
        // network state stays current after the list is rebuilt.
        networkState = Transformations.switchMap(feedDataFactory.getMutableLiveData(),
                (Function<StockDataSource, LiveData<NetworkState>>) dataSource -> dataSource.getNetworkState());

        // With placeholders off, a PagedList holds only rows already loaded, in pages of 10, so
        // submitSelectListData sees only those rows.
        pagedListConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(10)
                .setPageSize(10).build();

        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();


    }

    /**
     * Builds a second paged list over the same factory and its current keyword, exposed through
     * getSearchLiveData.
     */
    public void SearchData(String search, AddStockAdapter addStockAdapter) {

        SearchLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();

    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }

    /**
     * Sets the keyword before building, because the factory reads it only when the new builder
     * asks for a data source. Callers must observe the returned LiveData; for example, searching
     * "soap" yields a fresh list whose data source is created with keyword "soap".
     */
    public LiveData<PagedList<ProductVariantStockModel.StockProductVariant.StockDataClass>> getArticleLiveData(String searchKey) {
        feedDataFactory.sendSearch(searchKey);
        articleLiveData = (new LivePagedListBuilder(feedDataFactory, pagedListConfig))
                .setFetchExecutor(executor)
                .build();
        return articleLiveData;
    }

    /**
     * Null until SearchData has been called.
     */
    public LiveData<PagedList<ProductVariantStockModel.StockProductVariant.StockDataClass>> getSearchLiveData() {
        return SearchLiveData;
    }

    /**
     * Turns the loaded rows marked isSelect into SubmitStockModel.ProductModel entries and adds
     * company, user, account, visit and location. It then either finishes the Activity with the
     * model or sends it for upload.
     */
    public void submitSelectListData(PagedList<ProductVariantStockModel.StockProductVariant.StockDataClass> pagedList, ActivityStockAddBinding binding) throws JSONException {

        String visit_id = "";
        String visit_Intime = "";
        String type = "";

        if (mPRefs.getString("Visit_in_id", "") != null && mPRefs.getString("Visit_in_Time", "") != null) {
            visit_id = mPRefs.getString("Visit_in_id", "");
            visit_Intime = mPRefs.getString("Visit_in_Time", "");
            type = mPRefs.getString("Visit_in_Type", "");
        } else {
            visit_id = "";
            visit_Intime = "";
        }

        SubmitStockModel submitStockModel = new SubmitStockModel();


        JSONArray jsonArray = new JSONArray();
        List<SubmitStockModel.ProductModel> productModelList = new ArrayList<>();


        // This is the lead path: callType 15 with a lead that has interested products uses
        // submitLeadProduct, which also records deselected interested products as "false".
        if (callType == 15 && LeadAccountModel != null && LeadAccountModel.interested_products != null) {
            submitLeadProduct(pagedList, productModelList);
        } else {

            // The progress dialog is shown only on this non-lead path.
            Utils.showProgressDialog(context, "");
            for (ProductVariantStockModel.StockProductVariant.StockDataClass productVariant : pagedList) {

                if (productVariant.isSelect) {

                    // With callType 15 but no interested list, every selected row is sent with
                    // status "true" and no quantities.
                    if (callType == 15) {
                        SubmitStockModel.ProductModel productModel = new SubmitStockModel.ProductModel();
                        JSONObject jsonObject2 = new JSONObject();
                        productModel.product_variant_id = "" + productVariant.product_variant_id;
                        productModel.product_id = "" + productVariant.product_id;
                        productModel.status = "true";

                        productModelList.add(productModel);
                    } else {

                        // Other call types keep a selected row only when it has a quantity. For
                        // example, 2 cases and 0 units gives cases "2" and units "0", while 0 and
                        // 0 is dropped even though it is selected.
                        if (productVariant.selectunitQty > 0 || productVariant.selectcasesQty > 0) {

                            SubmitStockModel.ProductModel productModel = new SubmitStockModel.ProductModel();
                            JSONObject jsonObject2 = new JSONObject();
                            productModel.product_variant_id = "" + productVariant.product_variant_id;
                            productModel.product_id = "" + productVariant.product_id;
                            productModel.status = "true";
                            productModel.cases = "" + productVariant.selectcasesQty;
                            productModel.units = "" + productVariant.selectunitQty;
                            productModel.unit_per_cases = "" + productVariant.unit_per_cases;    // Unit per cases

                            productModelList.add(productModel);
                        }


                    }
                }
            }

        }


        submitStockModel.comp_id = comp_id;
        submitStockModel.logged_in_userid = user_id;

        submitStockModel.account_id = selectAccount_id;
        submitStockModel.products = productModelList;
        submitStockModel.type = type;
        submitStockModel.visit_id = visit_id;
        submitStockModel.visit_intime = visit_Intime;
        submitStockModel.latitude = latitude;
        submitStockModel.longitude = longitude;

        // Round-tripping through Gson turns the model into a JsonObject, the type sendData takes,
        // with field names following SubmitStockModel's Gson mapping.
        String headerData = new Gson().toJson(submitStockModel);
        JsonParser parser = new JsonParser();
        JsonObject jsonLoginPost = parser.parse(headerData).getAsJsonObject();


        // With callType 15 the model goes back to the calling Activity as the "productModel" extra
        // with RESULT_OK, and nothing is sent to the server from here.
        if (callType == 15) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("productModel", submitStockModel);
            ((Activity) context).setResult(Activity.RESULT_OK, returnIntent);
            ((Activity) context).finish();
        } else {
            // Relies on the factory having already created a data source, which happens once the
            // paged list is observed and loads.
            feedDataFactory.sendData(jsonLoginPost, context, binding);
        }
    }

    /**
     * For each loaded row, a selected row gets status "true", and an unselected row matching an
     * interested variant id gets "false". Other rows are omitted. The break keeps it to one entry
     * per row even with duplicate interested ids. Selected rows are added even when
     * interested_products is empty.
     */
    public void submitLeadProduct(PagedList<ProductVariantStockModel.StockProductVariant.StockDataClass> pagedList, List<SubmitStockModel.ProductModel> productModelList) {
        for (ProductVariantStockModel.StockProductVariant.StockDataClass dataClass : pagedList) {

            if (dataClass.isSelect) {

                SubmitStockModel.ProductModel productModel = new SubmitStockModel.ProductModel();
                productModel.product_variant_id = "" + dataClass.product_variant_id;
                productModel.product_id = "" + dataClass.product_id;
                productModel.status = "true";

                productModelList.add(productModel);
                continue;
            }

            for (SubmitStockModel.ProductModel productModelInterested : LeadAccountModel.interested_products) {

                // Ids are compared as strings, ignoring case, since interested ids are strings and
                // the row id is converted with "" +.
                if (productModelInterested.product_variant_id.equalsIgnoreCase("" + dataClass.product_variant_id)) {
                    SubmitStockModel.ProductModel productModel = new SubmitStockModel.ProductModel();
                    productModel.product_variant_id = "" + dataClass.product_variant_id;
                    productModel.product_id = "" + dataClass.product_id;
                    productModel.status = "false";

                    productModelList.add(productModel);
                    break;
                }
            }
        }
    }
}
