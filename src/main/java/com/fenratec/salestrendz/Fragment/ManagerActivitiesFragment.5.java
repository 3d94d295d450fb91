package com.fenratec.salestrendz.Fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.Document;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.OrderPreCloseActivity;
import com.fenratec.salestrendz.OrderStartSupplyActivity;
import com.fenratec.salestrendz.OrderSupplyCancelActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.ShopBookOrderNewActivity;
import com.fenratec.salestrendz.Utills.AddData;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.OrderDetailModel;
import com.fenratec.salestrendz.model.ProductModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a salesman's activity list, fetched from the server when online and read from a local
 * Couchbase cache when offline. It also offers per-order actions through a bottom sheet.
 */
public class ManagerActivitiesFragment extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {
    private SwipeRefreshLayout swipeRefreshLayout;
    private BottomSheetLayout bottomSheetLayout;
    private ExpandableListView listview;

    View empty_view;
    SharedPreferences mPRefs;
    int id;

    private DatabaseHandler db;
    private Database database;


    /**
     * The request runs on a worker thread, and every view update is posted back with
     * runOnUiThread. The spinner is turned on first and is only turned off on the paths that post
     * back.
     */
    void get_User_Activity(final String salesman_id, String logged_in_userid, String comp_id, final String token) {
        swipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {
            public void run() {
                // Asks for up to 1000 records on the first page, so the whole list arrives in one
                // response.
                final String responseStr = WebAccess.executeGetRequest("user/activitylst?user_id=" +
                        salesman_id + "&logged_in_userid=" + logged_in_userid + "&comp_id=" + comp_id+"&limit=1000&page=1", token);
                if (responseStr != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseStr);
                        if (jsonObject.getBoolean("success")) {
                            JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                            // A "result" that is not an object means there is no data, so the
                            // empty view is shown instead of binding.
                            if (jsonObjectResponse.get("result") instanceof JSONObject) {
                                JSONObject resultJsonObj = jsonObjectResponse.getJSONObject("result");
                                JSONObject responseJsonObj = resultJsonObj.getJSONObject("data");

                                // Cache the activity list so it can be shown offline
                                Map<String, Object> props = new HashMap<String, Object>();
                                // getData reads this same "UserList" key when offline, so both
                                // places must use the same key name.
                                props.put("UserList", responseJsonObj.toString());

                                // The document id is the salesman id. getDocument creates the
                                // document if it is absent, because getData may have just deleted
                                // it.
                                Document document = database.getDocument(salesman_id);

                                document.putProperties(props);

                                bindAdapter(responseJsonObj);
                            } else {
                                if (getActivity() != null)
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(false);
                                            listview.setEmptyView(empty_view);
                                        }
                                    });
                            }
                        }


                    } catch (JSONException | CouchbaseLiteException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                e.printStackTrace();
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(), "somethings went wrong try again",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * When online, the cached document is deleted before the fetch, so the fetch always rewrites
     * it. When offline, only an existing document that has "UserList" can be shown; otherwise the
     * user gets a no-connection toast.
     */
    private void getData(String forwarding_user_id, String logged_in_userid, String comp_id) {
        Document document = database.getExistingDocument(forwarding_user_id);
        swipeRefreshLayout.setRefreshing(true);

        if (Utils.isOnline(getActivity())) {

            if (document != null) {
                try {
                    document.delete();
                } catch (CouchbaseLiteException e) {
                    e.printStackTrace();
                }
            }

            // A missing token is sent as an empty string rather than skipping the request.
            get_User_Activity(forwarding_user_id, logged_in_userid, comp_id, mPRefs.getString("TOKEN", ""));

        } else {
            swipeRefreshLayout.setRefreshing(false);
            if (document == null) {
                Toast.makeText(getContext(), "No internet connection !", Toast.LENGTH_SHORT).show();

            } else {
                if (document.getProperties().containsKey("UserList")) {
                    String response = document.getProperties().get("UserList").toString();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        bindAdapter(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getContext(), "No internet connection !", Toast.LENGTH_SHORT).show();

                }
            }

        }
    }

    /**
     * Builds one line per order item. For example,
     * [{"prod_name":"Soap","qty":2},{"prod_name":"Oil","qty":1}] gives "Soap - Qty 2\nOil - Qty
     * 1". An empty array gives "", and an item without either key throws JSONException.
     */
    public String getOrderMoreItems(JSONArray orderArray) throws JSONException {
        List<String> allNamesList = new ArrayList<>();

        for (int i = 0; i < orderArray.length(); i++) {
            JSONObject orderObj = orderArray.getJSONObject(i);

            String product = orderObj.getString("prod_name");
            int qty = orderObj.getInt("qty");
            allNamesList.add(product + " - Qty " + qty);
        }

        String allNames = TextUtils.join("\n", allNamesList);

        return allNames;
    }


    public void setColorScheme(int colorResId) {
        swipeRefreshLayout.setColorScheme(colorResId);
    }


    /**
     * The actions offered depend on the order status. Any status not listed here gets all four
     * actions.
     */
    void popupOrderAction(String orderChild, final int order_id) {
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.popup_order, null);

        TextView btn_cancel = sheetView.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheetLayout.isSheetShowing()) {
                    bottomSheetLayout.dismissSheet();
                }
            }
        });

        final ListView lv = sheetView.findViewById(R.id.listview);

        String items[];
        // The labels in these arrays are matched as text in the click listener below, so a label
        // must be changed in both places.
        if (orderChild.contentEquals("Supplied")) {
            items = new String[]{"Clone This Order"};

        } else if (orderChild.contentEquals("Cancelled")) {
            items = new String[]{"Clone This Order"};

        } else if (orderChild.contentEquals("Part Supplied")) {
            items = new String[]{"Clone This Order", "Start Supply", "Pre-Close"};

        } else if (orderChild.contentEquals("Pre-Closed")) {
            items = new String[]{"Clone This Order"};

        } else if (orderChild.contentEquals("Placed")) {
            items = new String[]{"Clone This Order", "Start Supply", "Cancel This Order"};

        } else {
            items = new String[]{"Clone This Order", "Start Supply", "Pre-Close", "Cancel This Order"};
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.row_popup_order, items);

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each action is chosen by comparing the clicked label, not by its position,
                // because the lists differ in length and order per status.
                String item = (String) lv.getItemAtPosition(position);
                if (item.contentEquals("Start Supply")) {

                    bottomSheetLayout.dismissSheet();

                    Intent intent = new Intent(getActivity(), OrderStartSupplyActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }

                if (item.contentEquals("Clone This Order")) {

                    ArrayList<ProductModel> array = new ArrayList<>();
                    List<ProductModel> list = db.getOfflineProducts(order_id);
                    for (int i = 0; i < list.size(); i++) {

                        ProductModel name = list.get(i);
                        // Every product of the original order is pre-selected, so the cloned order
                        // starts with the same items.
                        name.setSelected(true);
                        array.add(name);
                    }

                    OrderDetailModel order = db.getOrderDetails(order_id);

                    HashMap<String, String> name = new HashMap<>();
                    // Any order type other than "customer", compared without regard to case, is
                    // handled as a supplier order.
                    if (order.getOrder_type().toLowerCase().equalsIgnoreCase("customer")) {
                        name.put("user_type", "customer");
                        name.put("user_id", String.valueOf(order.getOrder_cust_id()));
                        name.put("user_name", order.getOrder_cust_name());
                        Intent intent = new Intent(getActivity(), ShopBookOrderNewActivity.class);
                        intent.putExtra("selected_cust_type_id", order.getCust_type_id());
                        intent.putExtra("map", name);
                        intent.putExtra("itemslist", array);

                        // The clone screen opens only if this user may access that customer;
                        // otherwise a toast names the customer.
                        if (db.CheckIdAvailableinCustomer(order.getOrder_cust_id())) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "You don't have access for " + order.getOrder_cust_name(), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        name.put("user_type", "supplier");
                        name.put("user_id", String.valueOf(order.getOrder_sup_id()));
                        name.put("user_name", order.getOrder_sup_name());
                        Intent intent = new Intent(getActivity(), ShopBookOrderNewActivity.class);
                        intent.putExtra("selected_sup_type_id", order.getSup_type_id());
                        intent.putExtra("map", name);
                        intent.putExtra("itemslist", array);

                        if (db.CheckIdAvailableinSupplier(order.getOrder_sup_id())) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "You don't have access for " + order.getOrder_sup_name(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    if (bottomSheetLayout.isSheetShowing()) {
                        bottomSheetLayout.dismissSheet();
                    }
                }

                // Pre-Close does nothing unless the sheet is still showing.
                if (item.contentEquals("Pre-Close") && bottomSheetLayout.isSheetShowing()) {

                    bottomSheetLayout.dismissSheet();

                    Intent intent = new Intent(getActivity(), OrderPreCloseActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
                if (item.contentEquals("Cancel This Order")) {
                    bottomSheetLayout.dismissSheet();

                    Intent intent = new Intent(getActivity(), OrderSupplyCancelActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
            }
        });

        bottomSheetLayout.showWithSheetView(sheetView);
    }

    /**
     * Fetches the order's edit form and hands the raw response to AddData, which stores it. The
     * request blocks until the response arrives, so this must run on a worker thread.
     */
    void updateOrders(int ord_id) {

        String logged_in_userid = mPRefs.getString("USER_ID", "");
        String comp_id = mPRefs.getString("COMPANY_ID", "");

        String url = "order/edit/form?comp_id=" + comp_id + "&logged_in_userid=" + logged_in_userid + "&ord_id=" + ord_id;

        String responseStr = WebAccess.executeGetRequest(url, mPRefs.getString("TOKEN", ""));

        AddData.addOrderfun(responseStr, mPRefs, db, getContext());
    }
}
