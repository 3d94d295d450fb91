/*
 * Lets the user search sub-dealers and either pick one or mark several with quantities, then
 * returns the outcome to the caller. onCreate reads the caller's extras and stored preferences
 * into the fields that customAdapter.filter later passes to DatabaseHandler.getSubDealerList. Each
 * query change calls filter, which merges selections from the shown rows into the adapter's kept
 * list before replacing the shown rows. Tapping a row that is not inactive returns its id and
 * name. Cancel, Done and Back return the shown list with its selection and quantity state instead.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.CustomerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SubDealerSearchActivity extends AppCompatActivity {
    private static final int ITEM = 0;
    private static final int ViewOnly = 1;
    List<CustomerModel> Listmodel;
    String UOM = "";
    private DatabaseHandler db;
    private TextView btn_done;
    private ImageButton btn_cancel;
    private ListView listview;
    private SearchView searchView;
    private customAdapter adapter;
    private SharedPreferences mPRefs;
    private String user_id;
    private String comp_id;
    /**
     * Read from preferences with a default of 1 and passed as the first argument of every
     * sub-dealer query.
     */
    private int organization_id;
    private int cust_db_start;
    /**
     * Set together with flag_loading when the list is scrolled down to its last row.
     */
    private boolean SearchData;
    private boolean flag_loading;
    /**
     * When true, rows show the editable quantity stepper instead of the read-only count, and the
     * flag is passed on to the database query.
     */
    private boolean typeValues;
    /**
     * Caller-supplied map from which the customer or supplier id, type and account id are taken.
     */
    private HashMap<String, String> hashMap;
    String cust_sup_id;
    String cust_sup_type;
    boolean collectionType;
    int account_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_dealer_search);

        db = DatabaseHandler.getInstance(getApplicationContext());
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        organization_id = mPRefs.getInt("ORGANISATION_ID", 1);
        Listmodel = new ArrayList<>();
        btn_cancel = (ImageButton) findViewById(R.id.btn_cancel);
        btn_done = (TextView) findViewById(R.id.btn_done);
        listview = (ListView) findViewById(R.id.search_listview);
        typeValues = getIntent().getBooleanExtra("typeValues", false);
        UOM = getIntent().getStringExtra("Uom");
        collectionType = getIntent().getBooleanExtra("collectionType", false);

        // Without a "map" extra, cust_sup_id and cust_sup_type stay null and account_id stays 0
        // unless collectionType sets it below.
        if (getIntent().getSerializableExtra("map") != null) {
            hashMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
            cust_sup_id = hashMap.get("user_id");
            cust_sup_type = hashMap.get("user_type");
            // account_id is parsed from the map only when it is present, non-empty and not the
            // text "NULL" in any case. Otherwise it is looked up from the customer or supplier id
            // and type. A non-numeric value here makes parseInt throw.
            if (hashMap.get("account_id") != null && !hashMap.get("account_id").isEmpty() && !hashMap.get("account_id").equalsIgnoreCase("NULL"))
                account_id = Integer.parseInt(hashMap.get("account_id"));
            else
                account_id = MyApplication.getAccount_id(cust_sup_id, cust_sup_type);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Done and Cancel both route through onBackPressed, so both return the current list rather
        // than cancelling.
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchView = findViewById(R.id.searchView);

        // This runs after the map handling, so in collection mode the account id passed as an int
        // extra replaces the one taken from the map. A missing extra gives 0.
        if (collectionType) {
            account_id = getIntent().getIntExtra("account_id", 0);
            TextView txt_orgName = findViewById(R.id.txt_organisation);
            txt_orgName.setText("Third Party Payment");
        }

        // The adapter starts empty. Rows appear only once filter runs from a query change.
        adapter = new customAdapter(getApplicationContext(), new ArrayList<>());
        listview.setAdapter(adapter);
        listview.setEmptyView(findViewById(R.id.ll_empty));
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomerModel model = (CustomerModel) adapter.getItem(position);
                // Rows whose status is "inactive" in any case ignore taps. Any other status ends
                // the screen with that row's id and name as the result.
                if (!model.getStatus_name().toLowerCase().equalsIgnoreCase("inactive")) {
                    Intent in = new Intent();
                    in.putExtra("org_id", model.getCust_id());
                    in.putExtra("org_name", model.getCust_name());
                    setResult(RESULT_OK, in);
                    finish();
                }
            }
        });
        searchView.setFocusable(true);
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setHintTextColor(getResources().getColor(R.color.black));
        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setIconified(false);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke runs a database query for the trimmed text. Clearing the text
                // instead restores the kept list.
                adapter.filter(newText.toString().trim());
                listview.invalidate();
                return false;
            }
        });

        cust_db_start = mPRefs.getInt("cust_db_start", 10);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int mLastFirstVisibleItem;


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Bottom detection only fires on a downward move, where the first visible index
                // grew since the last callback. For example, with 20 rows and 6 visible, it fires
                // when the first visible row reaches 14 (14 + 6 = 20). flag_loading stops it from
                // firing again.
                if (mLastFirstVisibleItem < firstVisibleItem) {
                    Log.i("SCROLLING DOWN", "TRUE");
                    if (((firstVisibleItem + visibleItemCount) == totalItemCount) && totalItemCount != 0 && !flag_loading) {
                        SearchData = true;
                        flag_loading = true;
                    }
                }
                if (mLastFirstVisibleItem > firstVisibleItem) {
                    Log.i("SCROLLING UP", "TRUE");
                }
                mLastFirstVisibleItem = firstVisibleItem;
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The shown rows, including their selected state and quantities, are returned as a
        // Serializable under "values". The cast holds because the adapter is built with an
        // ArrayList.
        bundle.putSerializable("SearchList", (Serializable) adapter.organizationModels);
        boolean callback = getIntent().getBooleanExtra("collectionType", false);
        if (callback)
            bundle.putBoolean("collectionType", true);

        intent.putExtra("values", bundle);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Copies the selected state of each shown row onto the row with the same cust_id in arraylist.
     * Shown rows that have no match and are selected are appended to arraylist after the loop. For
     * example, with shown ids {4 selected, 9 selected} and kept ids {4}, kept 4 becomes selected
     * and 9 is appended. An unselected row with no match is dropped. Only the selected flag is
     * copied onto matched rows, not the quantity.
     */
    public void checkSelectValues(List<CustomerModel> getItemModel, ArrayList<CustomerModel> arraylist) {
        ArrayList<CustomerModel> Selected = new ArrayList<>();
        for (int index = 0; index < getItemModel.size(); index++) {
            boolean notAvailable = false;
            CustomerModel prodSearchModel = getItemModel.get(index);
            for (int i = 0; i < arraylist.size(); i++) {
                CustomerModel prodModel = arraylist.get(i);
                if (prodSearchModel.getCust_id() == prodModel.getCust_id()) {
                    arraylist.get(i).setSelected(prodSearchModel.isSelected());
                    notAvailable = true;
                    break;
                }
            }
            if (!notAvailable && prodSearchModel.isSelected()) {

                Selected.add(prodSearchModel);

            }
        }

        if (Selected.size() > 0)
            arraylist.addAll(Selected);

    }

    /**
     * Caches one row's child views so recycled rows skip findViewById.
     */
    private class ViewHolder {

        TextView users, tv_cnt, txt_title,tv_unit_title;
        CheckBox checkbox;
        EditText txt_selling_price;
        ImageButton txt_selling_price_minus, txt_pselling_price_plus;
        ImageView img_profile, handleView;
        LinearLayout linear_end, ll_sellingPrice;
    }

    /**
     * organizationModels is the list on screen, while arraylist holds the rows kept between
     * searches and receives selections merged in by checkSelectValues.
     */
    class customAdapter extends BaseAdapter {
        ArrayList<CustomerModel> arraylist;
        private Context mContext;
        private List<CustomerModel> organizationModels;
        LayoutInflater inflater;

        public customAdapter(Context context, List<CustomerModel> organizationModels) {
            this.organizationModels = organizationModels;
            mContext = context;
            arraylist = new ArrayList<>();

        }

        @Override
        public int getCount() {
            return organizationModels.size();
        }

        @Override
        public Object getItem(int position) {
            return organizationModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the index of the first row equal to the one at this position, which is the
            // position itself unless an equal row appears earlier.
            return organizationModels.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {


            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.subdealer_searchview, parent, false);

                // linear_end is looked up and hidden only on a fresh inflate in collection mode.
                // In other modes that field stays null.
                if (collectionType) {
                    holder.linear_end = (LinearLayout) convertView.findViewById(R.id.linear_end);
                    holder.linear_end.setVisibility(View.GONE);
                }
                holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                holder.tv_cnt = (TextView) convertView.findViewById(R.id.tv_cnt);
                holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkBox1);
                holder.users = (TextView) convertView.findViewById(R.id.users);
                holder.tv_unit_title = (TextView)convertView.findViewById(R.id.tv_unit_title);
                holder.txt_selling_price_minus = convertView.findViewById(R.id.txt_selling_price_minus);
                holder.txt_pselling_price_plus = convertView.findViewById(R.id.txt_pselling_price_plus);
                holder.txt_selling_price = convertView.findViewById(R.id.txt_selling_price);
                holder.handleView = convertView.findViewById(R.id.img_drag);
                holder.img_profile = convertView.findViewById(R.id.img_profile);
                holder.ll_sellingPrice = convertView.findViewById(R.id.ll_sellingPrice);

                convertView.setTag(holder);
            } else {
                // view already defined, retrieve view holder
                holder = (ViewHolder) convertView.getTag();
            }

            if (typeValues) {
                holder.ll_sellingPrice.setVisibility(View.VISIBLE);
                holder.tv_cnt.setVisibility(View.GONE);
            } else {
                holder.ll_sellingPrice.setVisibility(View.GONE);
                holder.tv_cnt.setVisibility(View.VISIBLE);
            }

            // Everything below is rebound on every call, because a recycled view may carry another
            // row's state and listeners.
            final CustomerModel model = (CustomerModel) getItem(position);
            holder.txt_title.setText(model.getCust_name());
            holder.tv_unit_title.setText(UOM);
            holder.tv_cnt.setText(model.getSelect_Quantity() + "");
            holder.checkbox.setChecked(model.isSelected());


            final ViewHolder finalHolder = holder;
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Selecting a row adds 1 to its quantity. Unselecting leaves the quantity
                    // unchanged.
                    model.setSelected(!model.isSelected());
                    if (model.isSelected()) {
                        model.setSelect_Quantity(model.getSelect_Quantity() + 1);
                        // Writing into the quantity field triggers the watcher attached below,
                        // which stores the same value back into the model.
                        finalHolder.txt_selling_price.setText(model.getSelect_Quantity() + "");
                    }
                    notifyDataSetChanged();
                }
            });

            holder.txt_selling_price_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty field counts as 0. Values are written back as doubles, so 3
                    // displays as "3.0".
                    String txt_selling_price = finalHolder.txt_selling_price.getText().toString() != null && !finalHolder.txt_selling_price.getText().toString().isEmpty() ? finalHolder.txt_selling_price.getText().toString() : "0";
                    double sub = Double.parseDouble(txt_selling_price) - 1;
                    // A step below zero is refused by restoring the model's current quantity. For
                    // example, "0.0" gives -1, so the field is set back to the stored quantity.
                    if (!(sub >= 0))
                        sub = model.getSelect_Quantity();

                    finalHolder.txt_selling_price.setText(sub + "");
                }
            });

            holder.txt_pselling_price_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String txt_selling_price = finalHolder.txt_selling_price.getText().toString() != null && !finalHolder.txt_selling_price.getText().toString().isEmpty() ? finalHolder.txt_selling_price.getText().toString() : "0";
                    double sub = Double.parseDouble(txt_selling_price) + 1;

                    finalHolder.txt_selling_price.setText(sub + "");
                }
            });

            // The tagged watcher is removed before the field is rewritten and re-added afterwards.
            // This way the setText below does not run a quantity watcher from an earlier binding
            // of this recycled view against another row's model.
            Utils.removeTaggedTextWatcher(holder.txt_selling_price, R.id.txt_selling_price);
            String shownQuantity = holder.txt_selling_price.getText().toString().isEmpty() ? "0" : holder.txt_selling_price.getText().toString();
            // The field is rewritten only when its numeric value differs. "2" and a quantity of
            // 2.0 compare equal, so text being typed is left as it is. Text that is not a number
            // makes parseDouble throw.
            if (Double.parseDouble(shownQuantity) != model.getSelect_Quantity())
                holder.txt_selling_price.setText(model.getSelect_Quantity() + "");

            TextWatcher quantityWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Every edit, including ones made by the plus, minus and checkbox handlers, is
                    // parsed and stored as the row's quantity. Empty text stores 0.
                    String txt_selling_price = finalHolder.txt_selling_price.getText().toString() != null && !finalHolder.txt_selling_price.getText().toString().isEmpty() ? finalHolder.txt_selling_price.getText().toString() : "0";
                    double sub = Double.parseDouble(txt_selling_price);
                    model.setSelect_Quantity(sub);
                    // This redraws the whole list after each edit. The equality check above keeps
                    // the redraw from resetting the field being typed in.
                    notifyDataSetChanged();
                }
            };
            Utils.addTaggedTextWatcher(holder.txt_selling_price, R.id.txt_selling_price, quantityWatcher);

            return convertView;
        }

        /**
         * Sorts the incoming rows by descending cust_id, appends them to the shown list, then
         * rebuilds the kept list as a copy of the shown one.
         */
        public void addData(List<CustomerModel> productList) {


            Collections.sort(productList, new Comparator<CustomerModel>() {
                @Override
                public int compare(final CustomerModel object1, final CustomerModel object2) {
                    // Subtracting first from second orders ids high to low. For example, ids 3 and
                    // 7 give 7 - 3 > 0, so 7 comes first.
                    return object2.getCust_id() - object1.getCust_id();
                }
            });
            organizationModels.addAll(productList);
            arraylist.clear();
            arraylist.addAll(organizationModels);
            notifyDataSetChanged();
        }

        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // Empty text restores the kept rows after merging the shown rows' selections into
            // them. Since the adapter starts empty, the kept list only gains the selected rows
            // merged in by earlier searches.
            if (charText.length() == 0) {
                checkSelectValues(organizationModels, arraylist);
                organizationModels.clear();
                organizationModels.addAll(arraylist);
            } else {
                if (organizationModels != null)
                    checkSelectValues(organizationModels, arraylist);

                // Selections are merged into arraylist before the shown list is cleared, so marks
                // made in the previous results survive a new search. arraylist is also passed to
                // the query.
                organizationModels.clear();
                List<CustomerModel> searchList;

                searchList = db.getSubDealerList(organization_id, charText, "active",
                        charText, arraylist, typeValues, getIntent().getStringExtra("cust_idd"), cust_sup_id, cust_sup_type, comp_id, account_id);

                // Search results are shown in the same descending cust_id order as addData uses.
                Collections.sort(searchList, new Comparator<CustomerModel>() {
                    @Override
                    public int compare(final CustomerModel object1, final CustomerModel object2) {
                        return object2.getCust_id() - object1.getCust_id();
                    }
                });
                organizationModels.addAll(searchList);
            }
            notifyDataSetChanged();

        }
    }
}
