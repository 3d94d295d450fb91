/*
 * Shows the orders for the customer and supplier ids passed in the launching intent as a checkable
 * list, lets the user narrow it by order id, and returns the ticked order ids to the caller.
 * onCreate reads the caller's "map" extra, pre-ticks orders whose ids appear in its "ids" entry,
 * and hands the list to the inner adapter. The adapter keeps a full copy and a filtered view over
 * the same OrderModel objects, and its row click handlers flip each model's selection flag. On
 * Done, onClick walks the full copy, writes "count" and "ids" back into the same map and returns
 * it with RESULT_OK.
 */
package com.fenratec.salestrendz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.OrderModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AgainstOrderActivity extends AppCompatActivity implements View.OnClickListener {

	private DatabaseHandler db;
	private ListView listviewagainstorder;
	private SearchView searchView;
	private LinearLayout llsearchview;
	private TextView txtMain, txtRightTitle, txtSubtitle;
	ImageView btnBack;
	private SharedPreferences mPRefs;
	OrderSupplyAdapter adapter;
	/**
	 * Replaced in onCreate by the map from the launching intent; the Done branch writes "count"
	 * and "ids" into that object and sends it back.
	 */
	private HashMap<String, String> map_supplier = new HashMap<>();
	String s;
	ArrayList<String> checkedValue;
	String user_id;
	List<OrderModel> orderSupplyItemses;
	int cust_id, sup_id;
	String comp_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_against_order);
		db = DatabaseHandler.getInstance(getApplicationContext());
		listviewagainstorder = (ListView) findViewById(R.id.listview_against_order);
		llsearchview = (LinearLayout) findViewById(R.id.ll_searchview);
		txtMain = (TextView) findViewById(R.id.tv_title);
		btnBack = (ImageView) findViewById(R.id.btn_back);
		txtRightTitle = (TextView) findViewById(R.id.txt_done);
		txtRightTitle.setOnClickListener(this);
		txtMain.setText("SELECT ORDER");
		btnBack.setOnClickListener(this);
		searchView = (SearchView) findViewById(R.id.searchView);
		searchView.clearFocus();
		searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
		searchView.setOnClickListener(this);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				String query = newText.trim();
				// Each change of the trimmed text re-filters by order id; the adapter field is
				// only assigned further down in onCreate.
				adapter.filter(query);
				listviewagainstorder.invalidate();
				// Returning false leaves the SearchView's default handling in place.
				return false;
			}
		});
		mPRefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		user_id = mPRefs.getString("USER_ID", "");
		comp_id = mPRefs.getString("COMPANY_ID", "");
		// Both ids fall back to 0 when the extra is absent, and the database query below is run
		// with that value.
		cust_id = getIntent().getIntExtra("cust_id", 0);
		sup_id= getIntent().getIntExtra("sup_id", 0);
		orderSupplyItemses = new ArrayList<>();
		map_supplier = (HashMap<String, String>) getIntent().getSerializableExtra("map");
		List<OrderModel> orderList = db.getAllOrdersbycustIdandSupId(cust_id, sup_id);
		// The brackets are stripped and the rest is split on commas with any surrounding spaces,
		// so "[12, 34]" becomes ["12", "34"]; "[]" gives a single empty string that matches no
		// order id.
		List<String> selectedIds = Arrays.asList(map_supplier.get("ids").replace("[", "").replace("]", "").trim().split("\\s*,\\s*"));
		// Pre-select orders already chosen for this supplier
		for(int i=0;i<orderList.size();i++) {
			// "ids" holds the List.toString form written on Done, e.g. "[12, 34]". A row is
			// pre-ticked when its id equals one of the ids in that string.
			if (selectedIds.contains(String.valueOf(orderList.get(i).getOrder_id()))) {
				orderList.get(i).setCkbSelected(true);
			}
		}
		// Created empty; addModels below supplies the rows.
		adapter = new OrderSupplyAdapter(getApplicationContext());
		listviewagainstorder.setAdapter(adapter);
		View empty = findViewById(R.id.ll_empty);
		adapter.addModels(orderList);
		// The empty layout shows whenever the adapter count is 0, which includes a search that
		// matches nothing.
		listviewagainstorder.setEmptyView(empty);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_back:
				onBackPressed();
				break;
			case R.id.searchView:
				// Tapping the collapsed search widget expands it for typing.
				searchView.setIconified(false);
				break;
			case R.id.txt_done:
				ArrayList<Integer> checkedValues = new ArrayList<>();
				// This is the adapter's full list, so ticked orders hidden by the active query
				// are collected too.
				List<OrderModel> orderSupplyItemses = adapter.getAllModels();

				for (int i = 0; i < orderSupplyItemses.size(); i++) {
					if (orderSupplyItemses.get(i).isCkbSelected()) {
						checkedValues.add(orderSupplyItemses.get(i).getOrder_id());
					}
				}

				// With nothing ticked the user gets a toast and the screen stays open.
				if (checkedValues.size() == 0) {
					Toast.makeText(this, "Please Select item!", Toast.LENGTH_SHORT).show();
				} else {
					map_supplier.put("count", String.valueOf(checkedValues.size()));
					// List.toString gives the "[12, 34]" form that onCreate parses when this
					// screen is opened again with the returned map.
					map_supplier.put("ids", checkedValues.toString());
					Intent intent = new Intent();
					intent.putExtra("map", map_supplier);
					// The same ids also go back as an Integer list under "id".
					intent.putIntegerArrayListExtra("id", checkedValues);
					setResult(RESULT_OK, intent);
					finish();
				}
				break;
		}
	}

	/**
	 * getCount and getItem read only the filtered list, while filter() rebuilds it from the full
	 * copy; both hold the same OrderModel objects, so a tick made on a filtered row is also seen
	 * in the full copy.
	 */
	private class OrderSupplyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		/**
		 * A single holder field that getView reassigns on every call.
		 */
		private ViewHolder holder;
		private Context mContext;
		private List<OrderModel> filteredModelItemsArray = new ArrayList<>();
		int s;
		List<OrderModel> arraylist;

		public List<OrderModel> getModels() {
			return (filteredModelItemsArray);
		}

		List<OrderModel> getAllModels() {
			return (arraylist);
		}

		public OrderSupplyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			this.mContext = context;
			arraylist = new ArrayList<>();
			// The filtered list is still empty here, so the full copy starts empty too.
			arraylist.addAll(filteredModelItemsArray);
		}

		public void addModels(List<OrderModel> model) {
			filteredModelItemsArray.clear();
			// From here the filtered list is the caller's own list object, so later filter() calls
			// clear and refill that list in place.
			this.filteredModelItemsArray = model;
			// Keep a full copy so filtering can restore the unfiltered list
			arraylist.clear();
			if (model != null) {
				arraylist.addAll(model);
			}
			notifyDataSetChanged();
		}

		private class ViewHolder {
			TextView txtMainOrderTitle, txtSubTitleName, txtMainOrderDate,
					txtOrderPlaced, txtOrderPlacedDate,
					txtOrderPartSupply, txtOrderPartSupplyDate, txtOrderSupplyQty,
					txtOrderSupplied, txtOrderSuppliedDate, txtOrderPreClosed,
					txtOrderPreClosedDate, txtOrderCancelled, txtOrderCancelledDate, txtOrderDetail, txt_date, txt_order_qty, txt_for, txt_line, txtStatus, txtOrderMore, txt_assign_supplier, txt_order_name, txt_orderby, txt_order_status;

			ImageView imageView1, imageView2, imageView3, imageView4, imageView5;

			LinearLayout colapseView;
			CheckBox checkBox1;

			CheckBox ckbOrder;
		}

		@Override
		public int getCount() {
			return filteredModelItemsArray.size();
		}

		@Override
		public OrderModel getItem(int i) {
			return filteredModelItemsArray.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The row position doubles as the item id.
			return i;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {

			LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (view == null) {
				view = vi.inflate(R.layout.rowview_order_for_feedback, null);
				holder = new ViewHolder();
				holder.txt_date = (TextView) view.findViewById(R.id.txt_date);
				holder.txt_order_name = (TextView) view.findViewById(R.id.txt_order_name);
				holder.txt_orderby = (TextView) view.findViewById(R.id.txt_orderby);
				holder.txt_order_status = (TextView) view.findViewById(R.id.txt_order_status);
				holder.txt_for = (TextView) view.findViewById(R.id.txt_for);
				holder.txt_order_qty = (TextView) view.findViewById(R.id.txt_order_qty);
				holder.txt_assign_supplier = (TextView) view.findViewById(R.id.txt_assign_supplier);
				holder.txt_line = (TextView) view.findViewById(R.id.txt_line);
				holder.ckbOrder = (CheckBox) view.findViewById(R.id.ckb_against_order);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();

			}

			final OrderModel orderSupplyItems = getItem(position);

			// Hidden on every bind, whether the row view is new or recycled.
			holder.txt_for.setVisibility(View.GONE);
			holder.txt_date.setText(Utils.getDate(orderSupplyItems.getOrder_add_date()));
				holder.txt_order_name.setText(MessageFormat.format("Order # {0}", orderSupplyItems.getComp_ord_id()));
			holder.txt_order_status.setText(orderSupplyItems.getOrder_status_name());
			// The first name is shown with only its first letter upper case, so "rAVI" becomes
			// "Ravi".
			holder.txt_orderby.setText(Utils.fromHtml("<u><font color=#757575>Order placed by</font></u> " + orderSupplyItems.getOrder_fname().substring(0, 1).toUpperCase() + orderSupplyItems.getOrder_fname().substring(1).toLowerCase()));
			if (!orderSupplyItems.getAssign_sup_name().isEmpty()) {
				holder.txt_assign_supplier.setText(MessageFormat.format("{0}{1}", orderSupplyItems.getAssign_sup_name().substring(0, 1).toUpperCase(), orderSupplyItems.getAssign_sup_name().substring(1).toLowerCase()));
			} else {
				// Cleared so a recycled row does not keep the previous order's supplier name.
				holder.txt_assign_supplier.setText(("") + "");
			}
			holder.txt_order_qty.setText(MessageFormat.format("{0} items \u2022 {1} {2}", orderSupplyItems.getTotal_qty(), AgainstOrderActivity.this.getString(R.string.Rs), orderSupplyItems.getOrd_total_amount()));

			// Kept unfocusable so the check box does not take focus away from the row.
			holder.ckbOrder.setFocusable(false);
			// Set from the model on every bind because row views are recycled across positions.
			holder.ckbOrder.setChecked(orderSupplyItems.isCkbSelected());
			holder.ckbOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The model flag is the source of truth; rebinding makes every visible check
					// box match it.
					orderSupplyItems.setCkbSelected(!orderSupplyItems.isCkbSelected());
					notifyDataSetChanged();
				}
			});

			// Tapping anywhere on the row toggles the same flag as the check box.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					orderSupplyItems.setCkbSelected(!orderSupplyItems.isCkbSelected());
					notifyDataSetChanged();
				}
			});

			return view;
		}

		public void filter(String query) {
			// The match is a substring test on the decimal order id, so "12" keeps orders 12, 112
			// and 1203.
			query = query.toLowerCase(Locale.getDefault());

			filteredModelItemsArray.clear();

			if (query.length() == 0) {

				// An empty query restores every order from the full copy.
				filteredModelItemsArray.addAll(arraylist);
			} else {
				for (OrderModel forSearch : arraylist) {
					if (query.length() != 0 && String.valueOf(forSearch.getOrder_id()).contains(query)) {
						filteredModelItemsArray.add(forSearch);
					}
				}
			}
			notifyDataSetChanged();
		}
	}


}
