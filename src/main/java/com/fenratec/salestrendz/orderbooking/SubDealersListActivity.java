/*
 * Lists the sub dealer accounts of one customer or supplier and lets the user give each a quantity
 * for a product and variant, stored at once in the local database, or, in collection mode, pick
 * one third party payer and hand it back. onStart picks the mode from the launching intent:
 * collection, a read-only list built from the cart (cust_id) or from a saved order (Order_id), or
 * an editable paged list for a product_id. Pages of 50 rows are read by an account_id cursor kept
 * in shared preferences under cust_db_start, and a page shorter than 50 ends paging. Search picks
 * come back through onActivityResult and are merged by checkSelectValues, while an insert_customer
 * broadcast rebuilds the list after an account is added.
 */
package com.fenratec.salestrendz.orderbooking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Expense.Adapter.ExpenaseUserPaginationAdapter;
import com.fenratec.salestrendz.Expense.ExpenseUserListActivity;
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
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnStartDragListener so the adapter can start a row drag, and the UserInformation
 * callback of ExpenseUserListActivity, for which getPosition reports 0.
 */
public class SubDealersListActivity extends AppCompatActivity  implements OnStartDragListener, ExpenseUserListActivity.UserInformation {
    /**
     * Adapter for every mode but collection; its movieResults list holds the shown rows and is
     * what the done button writes to the database.
     */
    PaginationAdapter mAdapter;
    /**
     * Used only in collection mode; it is created in viewOnlyAycTask.onPostExecute, and its
     * checkPosition marks the row the done button returns.
     */
    ExpenaseUserPaginationAdapter collectionAdapter;
    private ItemTouchHelper mItemTouchHelper;
    private DatabaseHandler db;
    /**
     * account_id comes from the map extra or MyApplication.getAccount_id, and collection mode
     * overwrites it with the account_id int extra.
     */
    int organization_id, product_id, account_id;
    /**
     * Registered in onActivityResult after a 401 result and unregistered in onPause.
     */
    BroadcastReceiver receiver_insert_customer;
    private SharedPreferences mPRefs;
    /**
     * Last batch of accounts read from the database; addData and viewOnlyAycTask write it on
     * worker threads.
     */
    private List<CustomerModel> models;
    int USER_TYPE;
    /**
     * cust_sup_id and cust_sup_type come from the map extra; selected_user_id, user_id and comp_id
     * are parsed as integers for each sub dealer database call, so in product mode they must hold
     * digits.
     */
    String selected_user_id, user_id, comp_id, cust_sup_id, cust_sup_type;
    public TextView txt_total_tones;
    TextView txt_total_select, txt_total_subdealer;
    RecyclerView recyview;
    /**
     * Set by addData to whether only the selected sub dealers are being shown.
     */
    boolean isSelected;
    /**
     * True makes the next onStart rebuild the list; onCreate and the broadcast receiver set it,
     * and opening the search clears it.
     */
    private boolean isstartCall = false;
    /**
     * Unit label shown after "Total" and passed, with the weight extra, to the weight formatting
     * in Utils.
     */
    public String UOM;
    /**
     * Every row loaded so far; the delivery sequence toggle refills the adapter from it and
     * fetchResults appends each page to it.
     */
    List<CustomerModel> mainList = new ArrayList<CustomerModel>();
    /**
     * State of the delivery sequence toggle, as returned by mAdapter.onChangeClick.
     */
    Boolean isvVisible = true;
    /**
     * Stays 0 unless product mode reads a variant_id extra.
     */
    int variant_id = 0;
    /*Pagination*/
    private static final int PAGE_START = 1;
    /**
     * Set by the scroll listener before loadNextPage and cleared inside it, so the listener asks
     * for one page at a time.
     */
    private boolean isLoading = false;
    /**
     * Once true, the scroll listener stops asking for pages until a reload resets it.
     */
    private boolean isLastPage = false;
    /**
     * True only in product mode: rows are editable, paging is on and the Select and Total tabs are
     * shown; viewOnlyAycTask sets it false.
     */
    public boolean typeValues = true;
    /**
     * True for a list read from a saved order; passed to the search as HistoryView.
     */
    public boolean isHistoryView = false;
    /**
     * Counts pages asked for; the next page read is located by the cust_db_start cursor, not by
     * this number.
     */
    private int currentPage = PAGE_START;
    /**
     * Cust ids of the read-only list as a parenthesized comma list, for example "(4,9,12)", passed
     * on to the search.
     */
    String cust_idd = "";

    /**
     * Running count of selected rows in setTotalTonesCnt, used as the stored position of a saved
     * row; it is never reset while the screen lives.
     */
    int totalCount = 0;

    @Override
    protected void onStop() {
        super.onStop();
        // Reset the paging cursor when the list is rebuilt on the next onStart, or the screen closes,
        // so the list starts again from the first row. A list kept across the search keeps its cursor.
        if (isstartCall || isFinishing()) {
            mPRefs.edit().putInt("cust_db_start", 0).apply();
        }

    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED; only the collection done button returns an account
        // with RESULT_OK.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_dealers_list);
        txt_total_tones = findViewById(R.id.txt_total_tones);
        db = DatabaseHandler.getInstance(this);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Session values come from the default preferences; user type and organisation default to
        // 1 when unset.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        recyview = findViewById(R.id.recyview);
        txt_total_select = findViewById(R.id.txt_total_select);
        txt_total_subdealer = findViewById(R.id.txt_total_subdealer);
        recyview.setNestedScrollingEnabled(false);
        // The map extra carries user_id, user_type and account_id as strings; an account_id that
        // is null, empty or "NULL" falls back to a lookup by id and type, so "17" gives 17 and
        // "NULL" gives the looked-up id. Any other text that is not a number makes
        // Integer.parseInt throw.
        if (getIntent().getSerializableExtra("map") != null) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> map = (HashMap<String, String>) getIntent().getSerializableExtra("map");
            cust_sup_id = map.get("user_id");
            cust_sup_type = map.get("user_type");
            if (map.get("account_id") != null && !map.get("account_id").isEmpty() && !map.get("account_id").equalsIgnoreCase("NULL")) {
                account_id = Integer.parseInt(map.get("account_id"));
            } else {
                account_id = MyApplication.getAccount_id(cust_sup_id, cust_sup_type);
            }
        }
        // Only a supplier gets the add button; it opens AddAccountActivity to create a sub dealer
        // customer under cust_sup_id with request code 401.
        if (cust_sup_type != null && !cust_sup_type.isEmpty() && cust_sup_type.equalsIgnoreCase("supplier")) {
            findViewById(R.id.txt_add).setVisibility(View.VISIBLE);
            findViewById(R.id.txt_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SubDealersListActivity.this, AddAccountActivity.class);
                    intent.putExtra("type", "subDelear");
                    intent.putExtra("isUpdate", false);
                    intent.putExtra("account_type", "Customer");
                    intent.putExtra("cust_sup_id", cust_sup_id);
                    startActivityForResult(intent, 401);

                }
            });

        } else {
            findViewById(R.id.txt_add).setVisibility(View.GONE);

        }

        // Makes the first onStart build the list.
        isstartCall = true;
        // The Select tab rewinds the cursor, empties the rows and loads only sub dealers that
        // already hold a stored quantity; addData(true) marks that list as the last page, so it
        // does not page.
        txt_total_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_total_select.setTextColor(getResources().getColor(R.color.text_color));
                txt_total_subdealer.setTextColor(getResources().getColor(R.color.black));
                mPRefs.edit().putInt("cust_db_start", 0).apply();
                /*To Clear the Data*/
                if (mAdapter.movieResults != null) {
                    mAdapter.movieResults.clear();
                }
                isLastPage = false;
                /*To clear the data*/
                if (mainList != null) {
                    mainList.clear();
                }
                addData(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        // The Total tab rewinds the cursor and reloads every sub dealer from the first page, with
        // paging open again.
        findViewById(R.id.txt_total_subdealer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPRefs.edit().putInt("cust_db_start", 0).apply();
                txt_total_select.setTextColor(getResources().getColor(R.color.black));
                txt_total_subdealer.setTextColor(getResources().getColor(R.color.text_color));

                isLastPage = false;
                /*To clear the data*/
                if (mAdapter.movieResults != null) {
                    mAdapter.movieResults.clear();
                }
                addData(false);
                isLastPage = false;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onPause() {
        // Any failure to unregister, such as when no receiver was ever made, is ignored.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver_insert_customer);
        } catch (Exception e) {

        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Collection mode: loads the organisation's active customers for the account through task "3",
     * hides the totals and top bar, pages through collectionAdapter, and returns the checked row
     * from the done button.
     */
    private void setCollectionType() {
        account_id = getIntent().getIntExtra("account_id", 0);
        isLastPage = false;
        // The task finishes on the main thread after this method returns, so the layout manager
        // set below is in place when onPostExecute attaches the adapter.
        new viewOnlyAycTask().execute("3");
        txt_total_tones.setVisibility(View.GONE);
        findViewById(R.id.lineartop).setVisibility(View.GONE);
        TextView txt_subtitle = findViewById(R.id.txt_subtitle);
        txt_subtitle.setText("Third Party Payment");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyview.setLayoutManager(linearLayoutManager);
        recyview.setHasFixedSize(true);
        /*Setting the pagination*/
        recyview.clearOnScrollListeners();
        recyview.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marked busy before the page read so the listener does not ask again while
                // loadNextPage runs.
                isLoading = true;
                currentPage += 1;
                /*Adding to the load more*/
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
        findViewById(R.id.searchView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubDealersListActivity.this, SubDealerSearchActivity.class);
                intent.putExtra("typeValues", true);
                intent.putExtra("account_id", account_id);
                intent.putExtra("collectionType", true);
                // Keeps onStart from reloading the list when the search returns, so
                // onActivityResult can merge its picks.
                isstartCall = false;
                startActivityForResult(intent, 1);
            }
        });
        findViewById(R.id.linear_cardView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a checked row (checkPosition 0 or more) the row is returned as
                // "customerModel" inside a "values" bundle with RESULT_OK; otherwise the screen
                // finishes with no result set.
                if (collectionAdapter != null) {
                    if (collectionAdapter.customerModelList != null && collectionAdapter.checkPosition >= 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("customerModel", collectionAdapter.customerModelList.get(collectionAdapter.checkPosition));
                        intent.putExtra("values", bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        finish();
                    }

                } else {
                    finish();
                }


            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs after returning from another screen, before onActivityResult. Opening
        // the search clears isstartCall, so the adapter is not rebuilt and reloaded over the
        // selection its results are merged into.
        if (isstartCall) {/*To check whether the Start Method will call because executing diffrently after on back pressed*/
            // The mode is read from the intent on every rebuild.
            if (getIntent().getBooleanExtra("collectionType", false)) {
                account_id = getIntent().getIntExtra("account_id", 0);
                setCollectionType();
            } else {
                // A fresh adapter drops all rows of an earlier build.
                mAdapter = new PaginationAdapter(this, this);
                // The rebuilt list starts again from its first page, so paging is open again.
                isLastPage = false;
                selected_user_id = getIntent().getStringExtra("selected_user_id");
                UOM = getIntent().getStringExtra("Uom");
                txt_total_tones.setText("Total  " + UOM);
                findViewById(R.id.txt_delivery_seq).setVisibility(View.INVISIBLE);
                // The first extra present picks the list: cust_id reads the cart's sub dealers,
                // else a non-zero Order_id reads a saved order, else a non-zero product_id opens
                // the editable list; with none of them the list stays empty.
                if (getIntent().getStringExtra("cust_id") != null) {
                    typeValues = false;
                    new viewOnlyAycTask().execute("1");
                } else if (getIntent().getIntExtra("Order_id", 0) != 0) {
                    typeValues = false;
                    isHistoryView = true;
                    new viewOnlyAycTask().execute("2");
                } else if (getIntent().getIntExtra("product_id", 0) != 0) {
                    typeValues = true;
                    product_id = getIntent().getIntExtra("product_id", 0);
                    variant_id = getIntent().getIntExtra("variant_id", 0);
                    addData(false);
                }

                // With the toggle on, the full mainList is put back; with it off, only rows with a
                // quantity above 0 stay, so quantities 0, 5 and 0 leave just the second row.
                findViewById(R.id.txt_delivery_seq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isLastPage = false;
                        if (isvVisible == true) {
                            mAdapter.movieResults.clear();
                            mAdapter.addAll(mainList);
                        } else {
                            mAdapter.addAll(checkSelectCustomer(mAdapter.movieResults));
                        }
                        // onChangeClick gets the flipped state and returns the state to keep.
                        isvVisible = mAdapter.onChangeClick(!isvVisible);
                    }
                });
                findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                TextView searchView = findViewById(R.id.searchView);
                searchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search gets the same mode flags, map, account and cust_idd so it
                        // covers the same set of rows.
                        isstartCall = false;
                        startActivityForResult(new Intent(SubDealersListActivity.this, SubDealerSearchActivity.class)
                                .putExtra("typeValues", typeValues)
                                .putExtra("Uom", UOM)
                                .putExtra("account_id", account_id)
                                .putExtra("map", getIntent().getSerializableExtra("map"))
                                .putExtra("HistoryView", isHistoryView).putExtra("cust_idd", cust_idd), 1);

                    }
                });
                findViewById(R.id.linear_cardView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In product mode the stored rows for this product, variant and user are
                        // deleted, then each row with a non-zero quantity is inserted numbered
                        // from 0 in list order, so quantities 5, 0 and 3 are saved at positions 0
                        // and 1. In the other modes each row's quantity and order are written
                        // back.
                        if (mAdapter != null && mAdapter.movieResults != null) {
                            /*Add SubDealers*/
                            if (typeValues) {
                                // comp_id, user_id and selected_user_id must be numeric strings
                                // here or the parse throws before anything is saved.
                                db.deleteSubDealerList(product_id, Integer.parseInt(comp_id), Integer.valueOf(user_id), Integer.valueOf(selected_user_id), variant_id);
                                int position = 0;
                                for (CustomerModel model : mAdapter.movieResults) {
                                    if (model.getSelect_Quantity() != 0.0 && model.getSelect_Quantity() != 0.0) {
                                        db.addSubDealerOrder(model.getCust_id(), position, comp_id, Utils.genetedTimeStampUTC(), model.getSelect_Quantity(), user_id, product_id, variant_id, model.getSubDealer_id(), selected_user_id, model.getAccount_id());
                                        position = position + 1;
                                    }

                                }
                            } else {
                                /*Update SubDealers  Update the position like drag and drop*/
                                int position = 0;
                                for (CustomerModel model : mAdapter.movieResults) {
                                    db.updateSubDealerOrder(model.getCust_id(), position, model.getSelect_Quantity(), false, 0, model.getAccount_id());
                                    position = position + 1;
                                    position = position + 1;
                                }

                            }
                        }
                        // No data goes back to the caller; the saved rows live only in the
                        // database.
                        setResult(RESULT_CANCELED);
                        onBackPressed();
                    }
                });

                recyview.setAdapter(mAdapter);
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
                recyview.setLayoutManager(mLinearLayoutManager);
                recyview.setHasFixedSize(true);
                recyview.setNestedScrollingEnabled(false);
                // Only the editable list pages; the read-only lists come whole from the task.
                if (typeValues) {
                    // The listener of an earlier build is dropped, so one listener drives paging.
                    recyview.clearOnScrollListeners();
                    recyview.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {
                        @Override
                        protected void loadMoreItems() {
                            isLoading = true;
                            currentPage += 1;
                            /*Adding to the load more*/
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
                mAdapter.notifyDataSetChanged();
            }
        }

        // Runs on every onStart, rebuilt or not, so the tabs follow the current typeValues.
        if (typeValues) {
            txt_total_select.setVisibility(View.VISIBLE);
            txt_total_subdealer.setVisibility(View.VISIBLE);
        } else {
            txt_total_select.setVisibility(View.INVISIBLE);
            txt_total_subdealer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves one row at once on a worker thread: a quantity above 0 is stored, 0 or less removes
     * that account's stored row; then the stored count and total weight are read back and the
     * labels refreshed on the main thread, where the progress dialog is closed.
     */
    public void setTotalTonesCnt(final CustomerModel model) {
        Utils.showProgressDialog(SubDealersListActivity.this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                double weight = 0;
                weight += model.getSelect_Quantity();
                // Only a selected row raises the count, so the first selected row is stored at
                // position 1, the next at 2.
                if (model.isSelected()) {
                    totalCount = totalCount + 1;
                }

                if (model.getSelect_Quantity() > 0) {
                    db.addSubDealerOrder(model.getCust_id(), totalCount, comp_id, Utils.genetedTimeStampUTC(), model.getSelect_Quantity(), user_id, product_id, variant_id, model.getSubDealer_id(), selected_user_id, model.getAccount_id());
                } else {
                    db.deleteSubDealerList_idd(product_id, Integer.parseInt(comp_id), Integer.valueOf(user_id), Integer.valueOf(selected_user_id), variant_id, model.getAccount_id());
                }
                final List<SubDealerModel> list = db.getSubDealerOrder(user_id, comp_id, variant_id, Integer.parseInt(selected_user_id), product_id);
                final Double totalWeight = db.getSubDealerOrderTotalWeight(user_id, comp_id, variant_id, Integer.parseInt(selected_user_id), product_id);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The total is formatted from the stored weight using the weight extra and
                        // UOM.
                        txt_total_tones.setText("Total  " + Utils.getTonnesFromKg(totalWeight, getIntent().getStringExtra("weight"), UOM));
                        TextView textView = findViewById(R.id.txt_total_subdealer);
                        // The Total tab shows the number of sub dealers held for the organisation,
                        // company and account.
                        textView.setText(db.getTotalSubDealer(organization_id, comp_id, account_id) + " Total");
                        if (list != null) {
                            txt_total_select.setText(list.size() + " Select ");
                        }
                        Utils.dismissProgressDialog();
                    }
                });
            }
        }).start();

    }

    /**
     * Reads the stored selections, their total weight and a page of accounts on a worker thread,
     * then fills the labels and adapter on the main thread; isSelectDisplay true reads only
     * selected sub dealers.
     */
    private void addData(final boolean isSelectDisplay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                isSelected = isSelectDisplay;
                final List<SubDealerModel> list = db.getSubDealerOrder(user_id, comp_id, variant_id, Integer.parseInt(selected_user_id), product_id);
                final Double totalWeight = db.getSubDealerOrderTotalWeight(user_id, comp_id, variant_id, Integer.parseInt(selected_user_id), product_id);
                models = db.getAccountSubDealer(organization_id, "", "active", "", list, cust_sup_type, cust_sup_id, comp_id, account_id, isSelectDisplay);
                // The selected-only list comes in one read, so it is never paged.
                if (isSelectDisplay) {
                    isLastPage = true;
                }
                // A short read ends paging: 37 rows mark the last page, while 50 rows let a scroll
                // ask for the next page.
                if (models == null || models.size() < 50) {
                    isLastPage = true;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        txt_total_tones.setText("Total  " + Utils.getTonnesFromKg(totalWeight, getIntent().getStringExtra("weight"), UOM));
                        TextView textView = findViewById(R.id.txt_total_subdealer);
                        textView.setText(db.getTotalSubDealer(organization_id, comp_id, account_id) + " Total");
                        if (list != null) {
                            txt_total_select.setText(list.size() + " Select ");
                        }

                        if (models != null && models.size() > 0) {
                            // The last row's account_id becomes the cursor that fetchResults
                            // starts from.
                            mPRefs.edit().putInt("cust_db_start", models.get(models.size() - 1).getAccount_id()).apply();
                            // mainList is replaced by what Utils.checkListData returns from the
                            // stored list and the accounts, and that list goes to the adapter.
                            mainList = Utils.checkListData(list, models, txt_total_tones, UOM, getIntent().getStringExtra("weight"), isSelectDisplay);
                            mAdapter.addAll(mainList);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Without more pages the loading footer is removed.
                        if (isLastPage) {
                            mAdapter.removeLoadingFooter();
                        }
                    }
                });
            }
        }).start();
    }


    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_main, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
    }

    // Start drag functions
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyview);
        mItemTouchHelper.startDrag(viewHolder);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The check is on the result code 401, not the request code; it arms a local receiver that
        // rebuilds the list when an insert_customer broadcast arrives, through setCollectionType
        // in collection mode or by forcing onStart otherwise.
        if (resultCode == 401) {/*To update only if the customer data change*/
            receiver_insert_customer = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("insert_customer")) {
                        Toast.makeText(context, "Create the customer", Toast.LENGTH_SHORT).show();
                        if (SubDealersListActivity.this != null && isvVisible == true) {
                            if (getIntent().getBooleanExtra("collectionType", false)) {
                                setCollectionType();
                            } else {
                                isstartCall = true;
                                onStart();
                            }

                        } else {
                            System.out.println("Create the customer ");
                            isstartCall = true;
                            onStart();
                        }
                    }

                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver_insert_customer, new IntentFilter("insert_customer"));
            // The copy below takes its place, so this one is unregistered first; onPause unregisters only the last.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver_insert_customer);
            receiver_insert_customer = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("insert_customer")) {
                        Toast.makeText(context, "Create the customer", Toast.LENGTH_SHORT).show();
                        if (SubDealersListActivity.this != null && isvVisible == true) {
                            if (getIntent().getBooleanExtra("collectionType", false)) {
                                setCollectionType();
                            } else {
                                isstartCall = true;
                                onStart();
                            }

                        } else {
                            System.out.println("Create the customer ");
                            isstartCall = true;
                            onStart();
                        }
                    }

                }
            };
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver_insert_customer, new IntentFilter("insert_customer"));
        } else if (data != null && data.getBundleExtra("values") != null) {
            // Keeps the coming onStart from reloading over the merged selection.
            isstartCall = false;
            Bundle values = data.getBundleExtra("values");
            if (values.getBoolean("collectionType")) {
                // In collection mode collectionAdapter must already exist here, as the task
                // created it before the search could open.
                checkSelectValues((List<CustomerModel>) values.getSerializable("SearchList"), collectionAdapter.customerModelList);
                collectionAdapter.notifyDataSetChanged();
            } else {
                // Only product mode merges and saves picks; the read-only lists are just redrawn.
                if (typeValues) {
                    checkSelectValues((List<CustomerModel>) values.getSerializable("SearchList"), mAdapter.movieResults);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This merges search results into listAll by cust_id. A matching entry takes the search
     * result's selection and quantity and, outside collection mode, is saved or deleted at once. A
     * selected entry with no match is appended at the end. This runs on the calling thread,
     * including its database calls.
     */
    public void checkSelectValues(List<CustomerModel> list, List<CustomerModel> listAll) {
        // Unmatched picks are gathered and appended after the loop, so the inner scan covers only
        // rows present before the merge.
        List<CustomerModel> addList = new ArrayList<>();
        for (CustomerModel addModel : list) {
            boolean isExist = false;
            for (int i = 0; i < listAll.size(); i++) {
                CustomerModel customerModel = listAll.get(i);
                // Rows match on cust_id; the first match takes the pick and ends the scan.
                if (addModel.getCust_id() == customerModel.getCust_id()) {
                    isExist = true;

                    listAll.get(i).setSelected(addModel.isSelected());
                    listAll.get(i).setSelect_Quantity(addModel.getSelect_Quantity());
                    // A third party payer of a collection holds no sub dealer share.
                    if (getIntent().getBooleanExtra("collectionType", false)) {
                        break;
                    }

                    // A quantity above 0 is stored at position totalCount; 0 or less deletes the
                    // account's stored row, so a search that sets a stored row to 0 removes it.
                    if (customerModel.getSelect_Quantity() > 0) {
                        db.addSubDealerOrder(customerModel.getCust_id(), totalCount, comp_id, Utils.genetedTimeStampUTC(), customerModel.getSelect_Quantity(), user_id, product_id, variant_id, customerModel.getSubDealer_id(), selected_user_id, customerModel.getAccount_id());
                    } else {
                        db.deleteSubDealerList_idd(product_id, Integer.parseInt(comp_id), Integer.valueOf(user_id), Integer.valueOf(selected_user_id), variant_id, customerModel.getAccount_id());
                    }

                    break;
                }
            }
            // A pick with no matching row is kept only when selected; unselected ones are dropped.
            if (!isExist && addModel.isSelected()) {
                addList.add(addModel);
            }
        }
        if (addList.size() > 0) {
            listAll.addAll(addList);
        }
        // Collection mode stops here, before any database read.
        if (getIntent().getBooleanExtra("collectionType", false)) {
            return;
        }


        // The Select tab count is read back from the stored rows after the merge.
        final List<SubDealerModel> listposition = db.getSubDealerOrder(user_id, comp_id, variant_id, Integer.parseInt(selected_user_id), product_id);
        final Double totalWeight = db.getSubDealerOrderTotalWeight(user_id, comp_id, variant_id, Integer.parseInt(selected_user_id), product_id);

        if (listposition != null) {
            txt_total_select.setText(listposition.size() + " Select ");
        }
        txt_total_tones.setText(totalWeight + " Select ");
    }

    /**
     * Returns the rows with a quantity above 0; listAll is emptied only when at least one such row
     * exists, so with quantities 0, 2.5 and 0 one row comes back and listAll is cleared, while
     * with all zero an empty list comes back and listAll keeps its rows.
     */
    public List<CustomerModel> checkSelectCustomer(List<CustomerModel> listAll) {
        List<CustomerModel> newlist = new ArrayList<>();
        for (CustomerModel customerModel : listAll) {
            if (customerModel.getSelect_Quantity() > 0) {
                newlist.add(customerModel);
            }
        }
        if (newlist.size() > 0) {
            listAll.clear();
        }
        return newlist;
    }

    /**
     * Loads a whole list on a worker thread by its argument: "1" from the cart, "2" from a saved
     * order, "3" for collection; the progress dialog opens before the load and closes in
     * onPostExecute when the list is not null.
     */
    public class viewOnlyAycTask extends AsyncTask<String, String, List<CustomerModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(SubDealersListActivity.this, "");
        }

        @Override
        protected void onPostExecute(List<CustomerModel> list) {
            super.onPostExecute(list);
            // Collection mode builds its adapter from the list and sets the cursor to the last
            // account_id so paging continues after it.
            if (list != null) {
                if (getIntent().getBooleanExtra("collectionType", false)) {
                    if (getIntent().getBooleanExtra("collectionType", false)) {
                        collectionAdapter = new ExpenaseUserPaginationAdapter(SubDealersListActivity.this, list, 1, SubDealersListActivity.this,2);
                        collectionAdapter.addAll(list);
                        if (list != null && list.size() > 0) {
                            mPRefs.edit().putInt("cust_db_start", list.get(list.size() - 1).getAccount_id()).apply();
                        }
                        recyview.setAdapter(collectionAdapter);
                        collectionAdapter.notifyDataSetChanged();

                    }
                } else {
                    // Other modes append to the adapter onStart made.
                    mAdapter.addAll(list);
                    if (list != null && list.size() > 0) {
                        mPRefs.edit().putInt("cust_db_start", list.get(list.size() - 1).getAccount_id()).apply();
                    }
                    mAdapter.notifyDataSetChanged();

                }
                Utils.dismissProgressDialog();
            }
        }

        @Override
        protected List<CustomerModel> doInBackground(String... strings) {
            int count = 0;
            // Each run turns typeValues off, so later fetchResults reads use the non-product
            // setting.
            typeValues = false;
            if (strings[0].equalsIgnoreCase("3")) {
                if (models == null) {
                    models = new ArrayList<>();
                }
                // mainList becomes this same list, so pages that fetchResults adds later are
                // appended to it.
                models = db.getAllCustomerwithOrg(organization_id, "active", getIntent().getIntExtra("account_id", 0), cust_sup_type, comp_id);
                mainList = models;

            } else if (strings[0].equalsIgnoreCase("1")) {
                // Cart items of the selected user type and cust_id give the product and variant
                // ids, joined as parenthesized comma lists: one item with product 3 gives "(3)",
                // two items with products 3 and 8 give "(3" and then "(3,8)"; an empty cart leaves
                // both "" and skips the rest.
                List<Model_Add_Cart> list = db.getCart_Variant_id(getIntent().getStringExtra("selected_user_type"), getIntent().getStringExtra("cust_id"));
                // These local strings hide the int fields of the same names.
                String product_id = "",variant_id="";
                int position = 0;
                for (Model_Add_Cart model : list) {
                    if (position == 0 && list.size() == 1) {
                        product_id = "(" + String.valueOf(model.getProduct_id()) + ")";
                        variant_id = "(" + String.valueOf(model.getVariant_id()) + ")";
                    } else if (position == 0) {
                        product_id = "(" + String.valueOf(model.getProduct_id());
                        variant_id = "(" + String.valueOf(model.getVariant_id());
                    } else if (position == list.size() - 1) {
                        product_id = product_id + "," + model.getProduct_id() + ")";
                        variant_id = variant_id + "," + model.getVariant_id() + ")";
                    } else {
                        product_id = product_id + "," + model.getProduct_id();
                        variant_id = variant_id + "," + model.getVariant_id();
                    }
                    position = position + 1;
                }
                if (product_id != null && !product_id.isEmpty()) {

                    // Sub dealers stored for those products and variants are read, and their cust
                    // ids are joined the same way into cust_idd to read their accounts and merge
                    // quantities.
                    List<SubDealerModel> subDealerbyProductid = db.getSubDealerbyProductid(product_id,variant_id);
                    count = 0;
                    cust_idd = "";
                    for (SubDealerModel subDealerModel : subDealerbyProductid) {
                        if (count == 0 && subDealerbyProductid.size() == 1) {
                            cust_idd = "(" + String.valueOf(subDealerModel.getCust_id()) + ")";
                        } else if (count == 0) {
                            cust_idd = "(" + String.valueOf(subDealerModel.getCust_id());
                        } else if (count == subDealerbyProductid.size() - 1) {
                            cust_idd = cust_idd + "," + subDealerModel.getCust_id() + ")";
                        } else {
                            cust_idd = cust_idd + "," + subDealerModel.getCust_id();
                        }
                        count = count + 1;
                    }
                    if (cust_idd != null && !cust_idd.isEmpty()) {
                        models = db.getAccountByaccount_id(organization_id, cust_idd, "active", subDealerbyProductid, cust_sup_type, cust_sup_id, account_id, comp_id);
                        mainList = Utils.checkListData_AllDealer(subDealerbyProductid, models, txt_total_tones, UOM);
                    }

                }

            } else {/*Fetch From order Table*/
                // Sub dealers stored on the saved order, filtered by the product_id and variant_id
                // string extras, become CustomerModel rows with quantity, position and order sub
                // dealer id; cust_idd is built the same way and is used only by the search.
                final List<SubDealerModel> list = db.getOrderSubDealerList(getIntent().getIntExtra("Order_id", 0), null, getIntent().getStringExtra("product_id"), getIntent().getStringExtra("variant_id"));
                cust_idd = "";
                count = 0;
                models = new ArrayList<CustomerModel>();
                for (SubDealerModel subDealerModel : list) {
                    CustomerModel model = new CustomerModel();
                    model.setId(subDealerModel.getCust_id());
                    model.setCust_name(subDealerModel.getCust_name());
                    model.setSelect_Quantity(subDealerModel.getQty());
                    model.setDealer_position(subDealerModel.getPosition());
                    model.setSubDealer_id(subDealerModel.getOrder_subdealer_id());
                    models.add(model);
                    if (count == 0 && list.size() == 1) {
                        cust_idd = "(" + String.valueOf(subDealerModel.getCust_id()) + ")";
                    } else if (count == 0) {
                        cust_idd = "(" + String.valueOf(subDealerModel.getCust_id());
                    } else if (count == list.size() - 1) {
                        cust_idd = cust_idd + "," + subDealerModel.getCust_id() + ")";
                    } else {
                        cust_idd = cust_idd + "," + subDealerModel.getCust_id();
                    }
                    count = count + 1;
                }
                mainList = Utils.checkListData_AllDealer(list, models, txt_total_tones, UOM);
            }
            // When the cart branch finds nothing, the earlier mainList is returned unchanged.
            return mainList;
        }
    }

    @Override
    public int getPosition() {
        return 0;
    }

    /*Load Next Page*/
    private void loadNextPage() {
        // Runs on the main thread from the scroll listener: drops the footer, clears isLoading,
        // reads the next page, and adds a footer again only after a full page of 50 or more rows;
        // 50 rows keep paging open, 12 rows mark the last page.
        if (getIntent().getBooleanExtra("collectionType", false)) {/*For Collection*/
            if (getIntent().getBooleanExtra("collectionType", false)) {
                collectionAdapter.removeLoadingFooter();
                isLoading = false;
                List<CustomerModel> movieResults = fetchResults();
                collectionAdapter.addAll(movieResults);
                if (movieResults != null && movieResults.size() > 0 && movieResults.size() >= 50) {
                    collectionAdapter.addLoadingFooter();
                } else {
                    isLastPage = true;
                }
                collectionAdapter.notifyDataSetChanged();
            }
        } else {
            mAdapter.removeLoadingFooter();
            isLoading = false;
            List<CustomerModel> movieResults = fetchResults();
            /*Go to the Next page*/
            mAdapter.addAll(movieResults);
            if (movieResults != null && movieResults.size() > 0 && movieResults.size() >= 50) {
                mAdapter.addLoadingFooter();
            } else {
                isLastPage = true;
            }
        }
    }


    private List<CustomerModel> fetchResults() {
        // Cursor saved as the account_id of the last row loaded; 0 starts from the first row.
        int cursor = mPRefs.getInt("cust_db_start", 0);/*Database start*/
        // The supplier id is cust_sup_id when set and not "0", else the intent's "id" int as text,
        // so cust_sup_id "0" with id 42 reads under "42".
        List<CustomerModel> listSubDealer = db.getAccountBySubDealerType(organization_id, "", "active", "", cursor, typeValues, cust_sup_type, (cust_sup_id != null && !cust_sup_id.isEmpty() && !cust_sup_id.equalsIgnoreCase("0")) ? cust_sup_id : "" + getIntent().getIntExtra("id", 0), comp_id,account_id);
        // Fewer than 50 rows means nothing is left to page.
        if (listSubDealer == null || listSubDealer.size() < 50) {
            isLastPage = true;
        }
        if (listSubDealer != null && listSubDealer.size() != 0) {
            // The cursor moves to the last row read, so the next call starts after it.
            mPRefs.edit().putInt("cust_db_start", listSubDealer.get(listSubDealer.size() - 1).getAccount_id()).apply();
        }
        mainList.addAll(listSubDealer);
        return listSubDealer;
    }

}
