/*
 * Shows the customers mapped to one route, read from the local database and refreshed from the
 * server. When online, onResume and pull-to-refresh send two requests, one for route mappings and
 * one for organisation mappings. Each request stores its rows through DatabaseHandler and then
 * calls setData, which re-queries, sorts and hands the list to customAdapter. Offline, setData
 * alone shows what is cached. A local "insert_customer" broadcast and a search box that runs the
 * same database query also refresh the list; tapping a row opens that customer, and the add link
 * opens the account form for this route.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Account.model.AccountOrgModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteCustomerFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
	/**
	 * Holds the latest search result; setData fills a local list of the same name instead.
	 */
	List<CustomerModel> models;
	/**
	 * Route whose customers are listed, read from the host activity's intent, 0 if the extra is
	 * absent.
	 */
	int route_id;
	SearchView searchView;
	private TextView tv_customer, txt_add;
	private DatabaseHandler db;
	private customAdapter adapter;
	private SharedPreferences mPRefs;
	/**
	 * org_id filters every database query; it comes from preferences and is -1 when never saved.
	 */
	private int org_id,organization_id;
	Dialog dialog;
	private String user_id, comp_id, LABEL_Customer,user_type_name;
	/**
	 * Recreated on each onCreateView and shared by both sync requests.
	 */
	private static ApiService dataService;
	private SwipeRefreshLayout swipeRefreshLayout;
	boolean seFlag = false;
	/**
	 * Parses the "data" arrays of both sync responses, using the date pattern set in onCreateView.
	 */
	static Gson gson;

	private static final String TAG = "RouteCustomerFragement";
    KProgressHUD progressHUD;
	/**
	 * Non-null only between onResume and onPause, so onPause knows whether there is something to
	 * unregister.
	 */
	private BroadcastReceiver receiver;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_route_customer, container, false);

		db = DatabaseHandler.getInstance(getActivity());
		route_id = getActivity().getIntent().getIntExtra("route_id", 0);
		dataService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);

		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.setDateFormat("M/d/yy hh:mm a");
		gson = gsonBuilder.create();
		// init must run here, before onResume, because setData uses the adapter, count label and
		// refresh layout that init assigns.
		init(view);

		txt_add.setOnClickListener(this);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		MyApplication.getApplication().trackScreenView("Customer List Fragment");
		if (getActivity() != null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Reloads only while resumed, so a broadcast that arrives as the fragment
					// pauses does not touch the list.
					if (action.equals("insert_customer") && isResumed()) {
						setData();
					}
				}
			};
			// Paired with the unregister in onPause; each resume registers a fresh receiver.
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("insert_customer"));
		}
		// Online, both sync requests run and their callbacks reload the list; offline, only the
		// cached rows are shown.
		if (Utils.isOnline(getActivity())) {
			getAccountList();
			getAccountOrgMapping();
		} else {
			setData();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		if (receiver != null && getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
			receiver = null;
		}
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// In a pager this fires when the tab becomes visible; the isResumed check limits the
		// reload to a resumed fragment.
		if (isVisibleToUser && isResumed()) {
			setData();
		}

	}

	/**
	 * Re-reads this route's customers for the organisation (null means no search text), sorts them
	 * and replaces the adapter rows, then updates the count label.
	 */
	void setData() {
		// Stops the refresh spinner whichever path led here, pull-to-refresh included.
		swipeRefreshLayout.setRefreshing(false);

		List<CustomerModel>      models = new ArrayList<>();
		models = db.getRouteAccountLists(route_id, org_id, null);
		Collections.sort(models, new Comparator<CustomerModel>() {
			@Override
			public int compare(CustomerModel m, CustomerModel m1) {
				// Sorts by customer id, highest first: comparing ids 3 and 7 returns 7 - 3 = 4, so
				// 7 is placed first.
				return m1.getCust_id() - m.getCust_id();
			}
		});
		adapter.addModels(models);
		// The plural is used only above one: with the default label, 0 gives "0 Customer", 1 gives
		// "1 Customer" and 5 gives "5 Customers"; MessageFormat also groups large counts, for
		// example 1,234 in an English locale.
		tv_customer.setText(MessageFormat.format("{0}{1}", adapter.getCount(), adapter.getCount() > 1 ? " " + LABEL_Customer + "s" : " " + LABEL_Customer));
		swipeRefreshLayout.setRefreshing(false);

	}
	/**
	 * Shows a title-less please-wait popup with a transparent background that a touch outside
	 * cannot dismiss; any exception is only printed.
	 */
	public void showWaitDialog() {
		try {
			dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.popup_please_wait);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
					Color.TRANSPARENT));
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Reads organisation, label and user settings, wires the list, search and refresh views, and
	 * schedules a first load when online.
	 */
	void init(View v) {
		mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		org_id = mPRefs.getInt("ORGANISATION_ID", -1);
		LABEL_Customer = mPRefs.getString("lbl_Customer", "Customer");
		user_id = mPRefs.getString("USER_ID", "");
		comp_id = mPRefs.getString("COMPANY_ID", "");
		progressHUD=new KProgressHUD(getActivity());
		searchView = (SearchView) v.findViewById(R.id.searchView);
		searchView.setQueryHint(getResources().getString(R.string.txt_lbl_search_for_updates));
		TextView txt_route_name = (TextView) v.findViewById(R.id.txt_route_name);
		// Fills the route name from the same intent that supplies route_id.
		txt_route_name.setText(MessageFormat.format("added in {0}", getActivity().getIntent().getStringExtra("route_name")));
		ListView listView = (ListView) v.findViewById(R.id.listview);
		tv_customer = (TextView) v.findViewById(R.id.tv_customer);
		txt_add = (TextView) v.findViewById(R.id.txt_add);
		listView.setAdapter(adapter = new customAdapter(getActivity()));
		// The ListView shows ll_empty in place of the rows whenever the adapter holds none.
		listView.setEmptyView(v.findViewById(R.id.ll_empty));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View vieww, final int position,
			                        long arg3) {
				// getItem reads the adapter's current rows, so after a search the position maps to
				// the filtered customer.
				CustomerModel model = adapter.getItem(position);
				Intent intent = new Intent(getActivity(), CustomerSubActivity.class);
				intent.putExtra("title", model.getCust_name());
				intent.putExtra("type_id", model.getCust_type_id());
				intent.putExtra("cust_sup_type", "customer");
				intent.putExtra("CustomerName", model.getCust_name());
				intent.putExtra("id", model.getCust_id());
				intent.putExtra("account_id", model.getAccount_id());
				startActivity(intent);

			}
		});
		// Each tap shows or hides the search container.
		v.findViewById(R.id.ib_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (v.findViewById(R.id.ll_searchview).getVisibility() == View.VISIBLE) {
					v.findViewById(R.id.ll_searchview).setVisibility(View.GONE);
				} else {
					v.findViewById(R.id.ll_searchview).setVisibility(View.VISIBLE);
				}


			}
		});

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {

				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Each keystroke re-runs the database query with the typed text instead of
				// filtering rows already loaded, then sorts the same way setData does.
				models = new ArrayList<>();
				models = db.getRouteAccountLists(route_id, org_id, newText);
				Collections.sort(models, new Comparator<CustomerModel>() {
					@Override
					public int compare(CustomerModel m, CustomerModel m1) {
						return m1.getCust_id() - m.getCust_id();
					}
				});
				adapter.addModels(models);
				adapter.notifyDataSetChanged();
				return false;
			}

		});
		swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
		setColorScheme(R.color.theme_color);
		swipeRefreshLayout.setOnRefreshListener(this);
		if (Utils.isOnline(getActivity())) {
			// Posted so it runs after layout; it loads only when this page is the visible one, and
			// offline the first load comes from onResume instead.
			swipeRefreshLayout.post(new Runnable() {
				@Override
				public void run() {
					if (getUserVisibleHint()) {
						setData();
					}

				}
			});
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.txt_add:
				// Opens the add form as a new customer account, pre-filled with this route's name
				// and id (1 if the intent lacks route_id).
				startActivity(new Intent(getActivity(), AddAccountActivity.class)
						.putExtra("isUpdate", false)
						.putExtra("account_type", "Customer")
						.putExtra("route_name", getActivity().getIntent().getStringExtra("route_name"))
						.putExtra("route_id", getActivity().getIntent().getIntExtra("route_id", 1)));
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Same path as onResume: sync both mappings when online, otherwise redisplay the cache.
		if (Utils.isOnline(getActivity())) {
			getAccountList();
			getAccountOrgMapping();
		} else {
			setData();
		}

	}

	/**
	 * Requests organisation mappings changed since the stored sync date. On a 200 response with a
	 * "data" array it stores them and reloads the list; other codes and network failures are only
	 * logged.
	 */
	public void getAccountOrgMapping() {
        // Both sync requests read this same last-sync value from the route-mapping table.
        String last_sync_date = db.getAccountRouteMappingLastDateTable();
        if (last_sync_date != null) {
            String encoded = last_sync_date;
            last_sync_date = "";
            try {
                // The stored value is URL-encoded. After decoding, only the text before the first
                // space is kept, so a date followed by a time sends just the date. If decoding
                // throws, the value stays empty.
                last_sync_date = URLDecoder.decode(encoded, "UTF-8");
                if (last_sync_date != null) {
                    String[] temp = last_sync_date.split(" ");
                    if (temp.length > 0) {
                        last_sync_date = temp[0];
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            last_sync_date = "";
        }
        // Sends an empty string when no sync date is available; any "%3A" left after decoding
        // becomes a colon.
        Call<ResponseBody> request = dataService.getAccountMappingList("Bearer " + mPRefs.getString ("TOKEN", ""),
                mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("USER_ID", ""),
                "organisations",
                0,
                100,
                "json",
                0,
                last_sync_date != null && !TextUtils.isEmpty(last_sync_date) ? last_sync_date.trim().replace("%3A", ":") : "");
        Log.e("AccountListReq ", request.request() + "");
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The route's accounts join both mappings and either response may land last, so
                // this one reloads the list too once it has stored its mappings.
                Utils.dismissProgressDialog ();
                Log.e("message", call.request().toString());
                if (response.code() == 200) {
                    try {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            Log.e(TAG, json);
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or non-array "data" key throws JSONException, caught
                            // below, so nothing is stored or reloaded.
                            AccountOrgModel[] models = gson.fromJson(jsonObject.getJSONArray("data").toString(), AccountOrgModel[].class);
                            List<AccountOrgModel> accountOrgModels = Arrays.asList(models);
                            if (accountOrgModels != null) {
                                db.addSupplierOrgListw_Account(accountOrgModels);
                                setData();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, response.message().toString());
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
            }

        });

    }

	/**
	 * Sends the same request as getAccountOrgMapping, but for "routes". Its callback reloads the
	 * list after a success, an error code, a caught parse failure or a network failure, so cached
	 * rows are shown in each case.
	 */
	public void getAccountList() {
        String last_sync_date = db.getAccountRouteMappingLastDateTable();
        if (last_sync_date != null) {
            String encoded = last_sync_date;
            last_sync_date = "";
            try {
                last_sync_date = URLDecoder.decode(encoded, "UTF-8");
                if (last_sync_date != null) {
                    String[] temp = last_sync_date.split(" ");
                    if (temp.length > 0) {
                        last_sync_date = temp[0];
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            last_sync_date = "";
        }
        Call<ResponseBody> request = dataService.getAccountMappingList("Bearer " + mPRefs.getString ("TOKEN", ""),
                mPRefs.getString("COMPANY_ID", ""),
                mPRefs.getString("USER_ID", ""),
                "routes",
                0,
                100,
                "json",
                0,
                last_sync_date != null && !TextUtils.isEmpty(last_sync_date) ? last_sync_date.trim().replace("%3A", ":") : "");
        Log.e("AccountListReq ", request.request() + "");

        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Utils.dismissProgressDialog ();
                Log.e("message", call.request().toString());
                // The spinner is stopped here as well as in setData.
                swipeRefreshLayout.setRefreshing(false);
                if (response.code() == 200) {
                    try {
                        String json = response.body().string();
                        if (!TextUtils.isEmpty(json)) {
                            Log.e(TAG, json);
                            JSONObject jsonObject = new JSONObject(json);
                            AccountRouteModel[] models = gson.fromJson(jsonObject.getJSONArray("data").toString(), AccountRouteModel[].class);
                            List<AccountRouteModel> accountRouteModels = Arrays.asList(models);
                            if (accountRouteModels != null) {
                                // Stores route mappings without reloading; the setData after the
                                // try block does that.
                                db.addnewRouteSupplier(accountRouteModels);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, response.message().toString());
                }
                setData();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("error", String.valueOf(t.getMessage()));
                // On network failure the list falls back to what is already cached.
                setData();
            }

        });

    }
	/**
	 * Applies the given color resource to the pull-to-refresh spinner.
	 */
	public void setColorScheme(int res) {
		swipeRefreshLayout.setColorScheme(res);
	}
	/**
	 * Joins the array's strings with newlines, the format customAdapter splits to find a
	 * customer's first picture; null or empty input gives an empty string.
	 */
	public String getProfileImages(JSONArray jsonarray) throws JSONException {
		List<String> stringList = new ArrayList<String>();
		if (jsonarray != null) {
			for (int i = 0; i < jsonarray.length(); i++) {
				stringList.add(jsonarray.getString(i));
			}
		}
		return TextUtils.join("\n", stringList);
	}
	/**
	 * Caches one row's child views in that row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		RoundedImageView iv_icon;
		TextView txt_status;
		TextView txt_title;
		TextView txt_subtitle, tv_count, ic_order_cust_status, cust_address;
		CheckBox ck1;
		TextView apkName;
	}

	/**
	 * Passes resource id 0 to the superclass because getView inflates row_routecustomer itself.
	 */
	class customAdapter extends ArrayAdapter<CustomerModel> {


		LayoutInflater inflater;

		public customAdapter(Context context) {
			super(context, 0);
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Replaces the rows rather than appending, then redraws.
		 */
		void addModels(List<CustomerModel> models) {
			clear();
			addAll(models);
			notifyDataSetChanged();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches views only for a new row; a recycled row reuses its holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.row_routecustomer, parent, false);
				holder.iv_icon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
				holder.txt_status = (TextView) convertView.findViewById(R.id.txt_status);
				holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				holder.cust_address = (TextView) convertView.findViewById(R.id.cust_address);
				holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
				holder.ic_order_cust_status = (TextView) convertView.findViewById(R.id.ic_order_cust_status);
				holder.txt_subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CustomerModel model = getItem(position);
			holder.txt_status.setText(model.getCust_type_name());
			holder.txt_title.setText(model.getCust_name());
			holder.cust_address.setText(model.getCust_route_name());
			holder.ic_order_cust_status.setText(String.valueOf(model.getCust_status()));
			holder.iv_icon.setOval(true);
			if (model.getCust_pic_lst() != null && !model.getCust_pic_lst().isEmpty()) {
				// Only the first newline-separated URL is loaded.
				List<String> images = Arrays.asList(model.getCust_pic_lst().split("\n"));
				Picasso.with(getContext())
						.load(images.get(0))
						.placeholder(R.drawable.img_fullsize)
						.into(holder.iv_icon);
			} else {
				// Cancels any load still pending for a recycled row, so an earlier customer's
				// picture cannot land over the placeholder.
				Picasso.with(getContext()).cancelRequest(holder.iv_icon);
				holder.iv_icon.setImageResource(R.drawable.img_fullsize);
			}
			// Shows daily visit and order counts and the daily total, formatted with the currency
			// settings in preferences.
			holder.txt_subtitle.setText("Total: " + model.getDaily_visit_count() + " Visits " + getString(R.string.dots) + " " + model.getDaily_order_count() + " Orders " + getString(R.string.dots) + " " + Utils.getFormattedCurrencyString(mPRefs, model.getDaily_total_price()));
			return convertView;
		}
	}
}
