/*
 * Displays one stock update chosen by the "stock_id" intent extra (0 when absent): header date,
 * user name and comment come from getStockListsbyStockId, and the product rows from
 * getStockProductDetail with an empty second argument. StockAdapter renders the rows in a list
 * expanded to full height, and each change of the search text refilters them by product name. The
 * adapter holds a full copy of the rows in arraylist and shows stockProductLists, which filter
 * rebuilds from that copy, so clearing the search restores every row.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.StockModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StockDetailActivity extends AppCompatActivity implements View.OnClickListener {


    private ExpandableHeightListView listviewstockdetail;
    List<StockModel.StockProductList> stockProductLists;
    StockAdapter adapter;
    private SearchView searchView;
    StockModel model;
    String user_id;
    String cust_id, comp_id, sup_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail);

        DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());

        TextView txt_comment = (TextView) findViewById(R.id.txt_stock_detail_comment_value);
        TextView txt_name = (TextView) findViewById(R.id.txt_stock_detail_name);
        TextView txt_date = (TextView) findViewById(R.id.txt_stock_detail_date_value);
        TextView txt_shadow_date = (TextView) findViewById(R.id.txt_stock_detail_date);
        listviewstockdetail = (ExpandableHeightListView) findViewById(R.id.listview_stock_detail);

        final LinearLayout ll_searchview = (LinearLayout) findViewById(R.id.ll_searchview);
        searchView = (SearchView) findViewById(R.id.searchView);

        TextView doneView = (TextView) findViewById(R.id.txt_done);
        ImageView imgBack = (ImageView) findViewById(R.id.btn_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        imgBack.setOnClickListener(this);
        // MessageFormat formats the id as a locale number, so in an English locale 1234 appears as
        // "STOCK UPDATE # 1,234".
        tvTitle.setText(MessageFormat.format("STOCK UPDATE # {0}", getIntent().getIntExtra("stock_id", 0)));
        doneView.setVisibility(View.GONE);

        adapter = new StockAdapter(getApplicationContext());
        listviewstockdetail.setAdapter(adapter);
        // Expanded mode makes the list measure every row instead of scrolling on its own.
        listviewstockdetail.setExpanded(true);

        //Get Data From DataBase
        model = db.getStockListsbyStockId(getIntent().getIntExtra("stock_id", 0));
        if (model != null) {
            txt_date.setText(Utils.getDate(model.getAdd_dt()));
            txt_name.setText(model.getUser_fname());
            String comment = "null";
            // A comment that is empty or the literal text "null" in any case is shown as "Comment
            // not available".
            if (!model.getStock_comments().isEmpty() && !model.getStock_comments().equalsIgnoreCase(comment)) {
                txt_comment.setText(model.getStock_comments());
            } else {
                txt_comment.setText("Comment not available");
            }
        }
        stockProductLists = new ArrayList<>();
        stockProductLists = db.getStockProductDetail(getIntent().getIntExtra("stock_id", 0), "");
        // addModels keeps this list object itself, so later filtering clears and refills the
        // activity's stockProductLists as well.
        adapter.addModels(stockProductLists);
        // The empty view appears whenever the adapter count is zero, including when a search
        // matches no product.
        listviewstockdetail.setEmptyView(findViewById(R.id.ll_empty));

        searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
        searchView.setOnClickListener(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //Filtering the ListView using the newText parameter
                adapter.filter(newText.trim());
                listviewstockdetail.invalidate();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.searchView:
                // Tapping the collapsed search view expands it into its text field.
                searchView.setIconified(false);
                break;
        }
    }

    private class StockAdapter extends BaseAdapter {
        ArrayList<StockModel.StockProductList> arraylist;
        List<StockModel.StockProductList> stockProductLists;
        Context context;

        StockAdapter(Context context) {
            super();
            this.context = context;
            stockProductLists = new ArrayList<StockModel.StockProductList>();
            arraylist = new ArrayList<StockModel.StockProductList>();
            // Both lists are empty until addModels supplies data.
            arraylist.addAll(stockProductLists);
        }

        void addModels(List<StockModel.StockProductList> stockProductLists) {
            // This empties the previously displayed list before the reference is swapped; on the
            // first call that is the constructor's empty list.
            this.stockProductLists.clear();
            this.stockProductLists = stockProductLists;
            // A separate copy is needed because filter clears the displayed list; without it the
            // source rows would be lost on the first search.
            arraylist = new ArrayList<StockModel.StockProductList>();
            arraylist.addAll(this.stockProductLists);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return stockProductLists.size();
        }

        @Override
        public Object getItem(int i) {
            return stockProductLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Returns the index of the first element equal to item i, which is i unless an earlier
            // element compares equal to it.
            return stockProductLists.indexOf(getItem(i));
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_return, null);
                holder = new ViewHolder();
                holder.txtProdName = (TextView) convertView.findViewById(R.id.txt_return_product_name);
                holder.txtProdQty = (TextView) convertView.findViewById(R.id.txt_return_product_qty);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row text is "Qty: " plus the quantity formatted by MessageFormat, for example
            // "Qty: 5".
            StockModel.StockProductList data = (StockModel.StockProductList) getItem(pos);
            holder.txtProdName.setText(data.getProd_name());
            holder.txtProdQty.setText(MessageFormat.format("Qty: {0}", data.getStock_qty()));
            return convertView;
        }


        public void filter(String charText) {
            // Both the query and each product name are lowercased with the default locale, so
            // "Sug" matches "Brown Sugar".
            charText = charText.toLowerCase(Locale.getDefault());
            stockProductLists.clear();
            // An empty query restores all rows from the full copy; otherwise only names containing
            // the query are kept, in their original order.
            if (charText.length() == 0) {
                stockProductLists.addAll(arraylist);
            } else {
                for (StockModel.StockProductList mdl : arraylist) {
                    if (charText.length() != 0 && mdl.getProd_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                        stockProductLists.add(mdl);
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    private class ViewHolder {
        TextView txtProdName;
        TextView txtProdQty;
        TextView apkName;

    }
}
