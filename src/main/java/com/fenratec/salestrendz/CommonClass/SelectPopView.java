/*
 * Both pickers build a new dialog on each call. They query DatabaseHandler, copy the names into a
 * parallel list for an ArrayAdapter, and on a tap map the row position back to the model at the
 * same index to pass its name and id. The organisation comes from the ORGANISATION_ID preference,
 * 0 when unset. Dialog titles come from the lbl_Customer and lbl_Route preferences, with fixed
 * defaults.
 */
package com.fenratec.salestrendz.CommonClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.TypeMasterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pickers for an account's customer type and route, read from the local database for the current
 * organisation. A tap hands the chosen name and id to the host activity when it implements
 * ValueInteface.
 */
public class SelectPopView {

    /**
     * Receives the value picked in one of the lists.
     */
    public interface ValueInteface {
        void setRouteData(String routeName, int Id);

        void setCustomer_Type_List(String customerTypeName, int customerTypeId);
    }

    private Activity activity;
    private DatabaseHandler db;
    private SharedPreferences mPRefs;

    public SelectPopView(Activity activity, DatabaseHandler db, SharedPreferences mPRefs) {
        this.activity = activity;
        this.db = db;
        this.mPRefs = mPRefs;
    }

    /**
     * Lists the customer types of the current organisation whose name contains searchText; an
     * empty searchText lists them all.
     */
    public void ShowCustomer_Type_List(String searchText) {
        // create() returns the dialog itself, kept final so the listener can dismiss it after a
        // tap.
        final AlertDialog builder = new AlertDialog.Builder(activity).create();
        builder.setTitle("Select " + mPRefs.getString("lbl_Customer", "Customer") + " type !");
        ListView input = new ListView(activity);

        // list is final so the click listener can index it; names must keep the same order, since
        // one position is used for both.
        final List<TypeMasterModel> list = db.getCustomerTypeList_Search(mPRefs.getInt("ORGANISATION_ID", 0), searchText);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            names.add(list.get(i).getCust_type_name());

        input.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the activity does not implement ValueInteface, the tap only dismisses the
                // dialog.
                if (activity instanceof ValueInteface) {
                    ((ValueInteface) activity).setCustomer_Type_List(list.get(position).getCust_type_name(), list.get(position).getCust_type_id());
                }
                builder.dismiss();
            }
        });
        builder.setView(input);
        builder.show();
    }

    /**
     * Lists the routes of organisation orgId; 0 stands for the current organisation.
     */
    public void ShowRouteList(int orgId) {
        final AlertDialog builder = new AlertDialog.Builder(activity).create();
        builder.setTitle("Select " + mPRefs.getString("lbl_Route", "Route") + " !");
        ListView input = new ListView(activity);

        // Example: orgId 5 lists organisation 5; orgId 0 uses ORGANISATION_ID from preferences,
        // which is itself 0 when unset.
        final List<RoutesModel> list = db.getRouteLists(orgId == 0 ? mPRefs.getInt("ORGANISATION_ID", 0) : orgId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++)
            names.add(list.get(i).getRoute_name());

        // An empty result still shows the dialog, with an empty list.
        input.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        input.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activity instanceof ValueInteface) {
                    ((ValueInteface) activity).setRouteData(list.get(position).getRoute_name(), list.get(position).getRoute_id());
                }
                builder.dismiss();
            }
        });
        builder.setView(input);
        builder.show();
    }
}
