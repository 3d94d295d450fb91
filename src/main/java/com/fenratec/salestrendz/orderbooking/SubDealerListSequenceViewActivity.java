/*
 * Shows customers in a reorderable list, lets the user set quantities, and saves every customer
 * with a nonzero quantity as a sub-dealer order row. onCreate reads preferences and intent extras.
 * When a cust_id extra is present, it builds the list from the cart, the sub-dealer lookup and the
 * customer table, and pagination stays off. Otherwise a scroll listener pages in more customers
 * through loadNextPage and fetchResults, which share the "cust_db_start" preference as a cursor.
 * Search results merge in through onActivityResult, the toggle switches between all loaded
 * customers and selected ones, and the save handler rewrites the stored rows in list order.
 */
package com.fenratec.salestrendz.orderbooking;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.SubDealerSearchActivity;
import com.fenratec.salestrendz.Utills.PaginationScrollListener;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.orderbooking.adapter_pack.PaginationAdapter;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.fenratec.salestrendz.orderbooking.order_interface.OnStartDragListener;
import com.fenratec.salestrendz.orderbooking.order_interface.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements OnStartDragListener so the adapter, which receives this activity in its constructor,
 * can ask it to begin a drag on a row.
 */
public class SubDealerListSequenceViewActivity extends AppCompatActivity implements OnStartDragListener {

    RecyclerView recyview;
    PaginationAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private SharedPreferences mPRefs;
    int USER_TYPE;
    String comp_id, user_id;
    int organization_id;
    private List<CustomerModel> models;
    private DatabaseHandler db;
    public TextView txt_total_tones;
    int product_id;String selected_user_id;
    /**
     * Toggle state for the delivery-sequence button; after each tap the new value is whatever the
     * adapter's onChangeClick returns.
     */
    Boolean isvVisible = true;
    int variant_id=0;

    /**
     * isLoading and isLastPage are read by the scroll listener to decide whether loadMoreItems may
     * run again.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    boolean typeValues=true;
    private int currentPage = 1;
    private static  final int PAGE_START=1;

    /**
     * Holds every customer loaded so far, including pages appended by fetchResults, so the toggle
     * can restore the full list.
     */
    List<CustomerModel> mainList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_dealer_list_sequence_view);
        mainList = new ArrayList<>();

        txt_total_tones = findViewById(R.id.txt_total_tones);
        db = DatabaseHandler.getInstance(SubDealerListSequenceViewActivity.this);

        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id=mPRefs.getString("USER_ID", "");
        comp_id=mPRefs.getString("COMPANY_ID", "");
        organization_id=mPRefs.getInt("ORGANISATION_ID", 1);
        recyview = (RecyclerView) findViewById(R.id.recyview);

        mAdapter = new PaginationAdapter(this,this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyview.setLayoutManager(layoutManager);
        recyview.setHasFixedSize(true);
        recyview.setAdapter(mAdapter);
        recyview.setNestedScrollingEnabled(false);
         selected_user_id=getIntent().getStringExtra("selected_user_id");
        product_id=getIntent().getIntExtra("product_id", 0);
        variant_id=getIntent().getIntExtra("variant_id", 0);


        // Cart-driven path; clearing typeValues here keeps the pagination listener from being
        // attached further down.
        if(getIntent().getStringExtra("cust_id")!=null)
        {
            List<Model_Add_Cart> model_add_carts=db.getCart_Variant_id(getIntent().getStringExtra("selected_user_type"),getIntent().getStringExtra("cust_id"));
            typeValues=false;
            // build "(id1,id2,...)" lists of product and variant ids
            String product_id="";
            String variantId="";
            int i=0;
            for(Model_Add_Cart model: model_add_carts)
            {

                // Builds parenthesised comma lists. For product ids 4, 7, 9 the string grows "(4"
                // then "(4,7" then "(4,7,9)"; a single entry gives "(4)"; an empty cart leaves
                // both strings empty.
                if (i==0 && model_add_carts.size()==1) {//single item
                    product_id="("+model.getProduct_id() + ")";
                    variantId="("+model.getVariant_id() + ")";
                } else if ((0)==(i)) {//first condition
                    product_id="("+model.getProduct_id();
                    variantId="("+model.getVariant_id();
                } else if ((model_add_carts.size() - 1)==(i)) { //last condition
                    product_id+=","+model.getProduct_id() + ")";
                    variantId+=","+model.getVariant_id() + ")";
                } else {//middle
                    product_id+=","+model.getProduct_id();
                    variantId+=","+model.getVariant_id();

                }
                i++;
            }
            // The two list strings are passed as built; the returned sub-dealers supply the
            // customer ids for the next lookup.
            List<SubDealerModel> subDealerModels = db.getSubDealerbyProductid(product_id,variantId);
            // Reuses the counter for the same first/middle/last joining of customer ids.
            i=0;
            String subDealerIds="";
            for(SubDealerModel sub: subDealerModels)
            {
                if (i==0 && subDealerModels.size()==1) {//single item
                    subDealerIds="("+sub.getCust_id() + ")";
                } else if ((0)==(i)) {//first condition
                    subDealerIds="("+sub.getCust_id();
                } else if ((subDealerModels.size() - 1)==(i)) { //last condition
                    subDealerIds+=","+sub.getCust_id() + ")";
                } else {//middle
                    subDealerIds+=","+sub.getCust_id();

                }

                i++;
            }
            models = db.getCustomerByCust_id (organization_id, subDealerIds, "active", subDealerModels , "customer","");
            // Sorts by descending cust_id; for ids 12 and 5 the comparator gives 5-12 = -7, so 12
            // comes first.
            Collections.sort(models, new Comparator<CustomerModel>() {
                @Override
                public int compare(CustomerModel p1, CustomerModel p2) {
                    return  p2.getCust_id()-p1.getCust_id() ;
                }
            });
            // The merged result becomes both mainList and the adapter's contents; the weight extra
            // is passed through as given.
            mainList =Utils.checkListData(subDealerModels,models,txt_total_tones,"",getIntent().getStringExtra("weight"),false);
            mAdapter.addAll(mainList);

            // Stores the last customer's id as the cursor that fetchResults reads. Skipped when
            // mainList is empty.
            if (!mainList.isEmpty())
                mPRefs.edit().putInt("cust_db_start", mainList.get(mainList.size()-1).getCust_id()).apply();

            mAdapter.notifyDataSetChanged();
        }

        // When isvVisible is true, the adapter is refilled from mainList; otherwise only customers
        // with quantity above zero are shown.
        findViewById(R.id.txt_delivery_seq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets paging so that scrolling can fetch again after the list contents are
                // replaced.
                isLastPage=false;
                if (isvVisible){
                    mAdapter.movieResults.clear();
                    mAdapter.addAll(mainList);
                }else{
                    mAdapter.addAll(checkSelectCustomer(mAdapter.movieResults));
                }
                isvVisible= mAdapter.onChangeClick(!isvVisible);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        TextView openSearch =(TextView)findViewById(R.id.searchView);
        openSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubDealerListSequenceViewActivity.this,SubDealerSearchActivity.class);
                startActivityForResult(intent, 1);
            }
        });


        // Deletes the stored rows for this product, variant and user pair, then inserts one row
        // per customer with a nonzero quantity. The counter advances only on inserts, so rows get
        // sequence 0, 1, 2… in the adapter's current (possibly dragged) order.
        findViewById(R.id.linear_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAdapter!=null &&mAdapter.movieResults!=null){
                    // Integer.parseInt and Integer.valueOf throw NumberFormatException if comp_id,
                    // user_id or selected_user_id is empty, null or not numeric.
                    db.deleteSubDealerList(product_id,Integer.parseInt(comp_id),Integer.valueOf(user_id),Integer.valueOf(selected_user_id),variant_id);
                    int i=0;
                    for(CustomerModel customerModel:mAdapter.movieResults){
                        if (customerModel.getSelect_Quantity()!=0 &&customerModel.getSelect_Quantity()!=0){
                            db.addSubDealerOrder(customerModel.getCust_id(),i++,comp_id,Utils.genetedTimeStampUTC(),customerModel.getSelect_Quantity(),user_id,product_id,variant_id,customerModel.getSubDealer_id(),selected_user_id,0);
                            System.out.println("Values Add Local Db "+product_id+" cnt "+i+" Cust_id "+customerModel.getCust_id());
                        }
                    }
                }
                finish();
            }
        });


        // Scroll-driven paging is attached only when the activity was not opened with a cust_id
        // extra.
        if (typeValues){
            recyview.addOnScrollListener(new PaginationScrollListener(layoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Set before loading so the listener does not trigger again; loadNextPage
                    // clears it once the synchronous fetch returns.
                    isLoading = true;
                    currentPage += 1;

                    loadNextPage();
                }

                @Override
                public int getTotalPageCount() {
                    return 0;
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });

        }

    }
    /**
     * Sums getSelect_Quantity over the adapter's rows on a worker thread, then posts the label
     * update to the UI thread. A one-element array holds the sum because the anonymous Runnable
     * can only capture effectively final locals.
     */
    public void setTotalTonesCnt(){
     new Thread(new Runnable() {
         @Override
         public void run() {
             double[] val={0};
             for(CustomerModel model:mAdapter.movieResults){
                 val[0]=val[0]+model.getSelect_Quantity();
             }

             SubDealerListSequenceViewActivity.this.runOnUiThread(new Runnable() {
                 @Override
                 public void run() {
                     if (val.length>0)
                         txt_total_tones.setText("Total  "+val[0]+" tones");
                     else
                         txt_total_tones.setText("Total  0 tones");
                 }
             });

         }
     }).start();

    }

    /**
     * Loads all active customers sorted by descending id, merges in the saved sub-dealer orders
     * for this user, product and variant, and stores the last customer's id as the paging cursor.
     * It reads the last element of mainList, so it expects that list to be non-empty.
     */
    private void addData() {
        models = db.getCustomerByCustomerType (organization_id, "", "active", "");
        Collections.sort(models, new Comparator<CustomerModel>() {

            @Override
            public int compare(CustomerModel p1, CustomerModel p2) {
                return p2.getCust_id()-p1.getCust_id() ;
            }
        });
        List<SubDealerModel> subDealerModels = db.getSubDealerOrder(user_id,comp_id, variant_id,Integer.parseInt(selected_user_id),product_id);

        mainList =Utils.checkListData(subDealerModels,models,txt_total_tones,"",getIntent().getStringExtra("weight"),false);
        mAdapter.addAll(mainList);

        mPRefs.edit().putInt("cust_db_start", mainList.get(mainList.size()-1).getCust_id()).apply();

    }

    /**
     * Inflates menu_main and looks up the SearchView attached to the action_search item.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_main, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
         SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
    }

    /**
     * Each call wraps the adapter in a new SimpleItemTouchHelperCallback and attaches a fresh
     * ItemTouchHelper before starting the drag on the given row.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyview);
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Any OK result carrying a "values" bundle is handled, whatever the request code; its
     * "SearchList" entry is merged into the adapter's list in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            if (data!=null&&data.getBundleExtra("values")!=null)

                if (data.getBundleExtra("values")!=null) {
                    List<CustomerModel> cartFlag = (List<CustomerModel>) data.getBundleExtra("values").getSerializable("SearchList");
                    checkSelectValues(cartFlag,mAdapter.movieResults);
                    mAdapter.notifyDataSetChanged();
                }

        }

    }


    /**
     * For each returned customer, the first row with the same cust_id takes its selected flag and
     * quantity. Selected customers with no match are appended at the end. Example: current [1, 2]
     * and returned [2 selected qty 5, 9 selected] gives [1, 2 (qty 5), 9]. Unselected, unmatched
     * entries are dropped.
     */
    public void checkSelectValues(List<CustomerModel> cartFlag, List<CustomerModel> movieResults) {
        List<CustomerModel> newAddList =new ArrayList<>();
        for (CustomerModel list :cartFlag){
            boolean selected =false;
            for (int i =0;i<movieResults.size();i++){
                CustomerModel list_s  =  movieResults.get(i);

                if (list.getCust_id() == list_s.getCust_id()){
                    movieResults.get(i).setSelected(list.isSelected());
                    movieResults.get(i).setSelect_Quantity(list.getSelect_Quantity());

                    selected =true;
                    break;
                }

            }

            if (!selected && list.isSelected()) {
                newAddList.add(list);
            }
        }

          if (newAddList.size()>0) {
              movieResults.addAll(newAddList);
          }
    }

    /**
     * The parameter is the adapter's list. Customers with quantity above zero are copied out, and
     * the list is cleared only when at least one was found. Example: [A qty 0, B qty 2] returns
     * [B] and empties the list, so the caller's addAll leaves just [B]. With no selections,
     * nothing is cleared and an empty list is returned.
     */
    public List<CustomerModel> checkSelectCustomer(List<CustomerModel> mAdapter) {

        List<CustomerModel> newList =new ArrayList<>();
        for (CustomerModel model : mAdapter){
            if (model.getSelect_Quantity()>0)
            {
                newList.add(model);
            }
        }
        if (newList.size()>0) mAdapter.clear();
        return  newList;
    }

    /**
     * Fetches synchronously on the calling thread; an empty batch marks the last page, which stops
     * further loadMoreItems calls.
     */
    private void loadNextPage() {
        mAdapter.removeLoadingFooter();
        isLoading = false;

        List<CustomerModel> results = fetchResults();
        mAdapter.addAll(results);
        if (results!=null && results.size() > 0) {

        } else isLastPage = true;
    }




    /**
     * Cursor paging. It reads the last customer id stored so far, or 10 if none is stored, and
     * passes it to the query. It then advances the cursor to the last id of the returned batch and
     * appends the batch to mainList, so the toggle can restore every loaded page.
     */
    private List<CustomerModel> fetchResults() {
        int data = mPRefs.getInt("cust_db_start",10);
        List<CustomerModel> models = db.getCustomerByCustomerType (organization_id, "", "active", "",data);
        if (models.size()>0) {
            mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getCust_id()).apply();
            mainList.addAll(models);
        }
        return models;
    }
}
