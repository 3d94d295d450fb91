package com.fenratec.salestrendz.Fragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.SupplierVisitSubActivititModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerActivitiesFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {

    /**
     * Fills the customer sub-activities of visitModel from visitValue and passes the same raw JSON
     * to subActivityLocalDB. The three methods below follow the same shape rules.
     */
    private void parsingCust_SubActivity(JSONObject visitValue, VisitModel visitModel) throws JSONException {

    GsonBuilder gsonBuilder=new GsonBuilder();
    // hh is the 12-hour field, so the a (AM/PM) marker is what tells morning from afternoon when
    // Gson reads Date fields.
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<VisitSubActivititModel> subActivities;
        // has() must come first: get() throws JSONException for a missing key, and && stops before
        // reaching it.
        if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0) {
            // An array whose first element is an empty array, as in [[]], means no sub-activities
            // and leaves the model untouched. Only element 0 is checked, so [[], {...}] is skipped
            // as well.
            if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

                subActivities = new ArrayList<>();
                VisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
                // Arrays.asList gives a fixed-size list backed by the array, so adding to or
                // removing from the list stored on the model throws. The single-object branch
                // below stores an ArrayList instead.
                subActivities = Arrays.asList(subActivititModels);
                // The model is set before the local DB write, so an exception from
                // subActivityLocalDB still leaves the parsed list on the model.
                visitModel.setSub_activities(subActivities);
                subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

                System.out.println("SubActivity objectSize###  " + subActivities.size());
            }
        }else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
            // Reached only when sub_activities is a single object without activity_id. An object
            // with activity_id, an empty array or a missing key sets nothing.
            subActivities = new ArrayList<>();
            VisitSubActivititModel subActivititModel=gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
            subActivities.add(subActivititModel);
            visitModel.setSub_activities(subActivities);
            // Wrapping the lone object hands subActivityLocalDB the same array shape as the array
            // branch.
            JSONArray jsonArray=new JSONArray();
            jsonArray.put(visitValue.getJSONObject("sub_activities"));
            subActivityLocalDB(jsonArray);
            System.out.println("SubActivity EEESize###  " + subActivities.size());
        }

    }

    /**
     * Supplier variant: the parsed list goes to setSuplliper_sub_activities.
     */
    private void parsingSupplier_SubActivity(JSONObject visitValue, VisitModel visitModel) throws JSONException {

    GsonBuilder gsonBuilder=new GsonBuilder();
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<SupplierVisitSubActivititModel> suplliper_sub_activities;

    if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0) {
     if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

    SupplierVisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), SupplierVisitSubActivititModel[].class);
    // Fixed-size list, as in the customer variant.
    suplliper_sub_activities = Arrays.asList(subActivititModels);
    visitModel.setSuplliper_sub_activities(suplliper_sub_activities);
    subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

    System.out.println("SubActivity Size###InParsing  " + suplliper_sub_activities.size());
     }
    }else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
        SupplierVisitSubActivititModel suplliper_sub_activities1 = gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), SupplierVisitSubActivititModel.class);
        suplliper_sub_activities = new ArrayList<>();
        suplliper_sub_activities.add(suplliper_sub_activities1);
        visitModel.setSuplliper_sub_activities(suplliper_sub_activities);
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(visitValue.getJSONObject("sub_activities"));
        subActivityLocalDB(jsonArray);

        System.out.println("SubActivitySuppiler Size###ObjectParsing  " + suplliper_sub_activities.size());
    }

    }


    /**
     * Remote customer variant: the result goes onto remoteVisitModel.
     */
    private void parsingRemoteCust_SubActivity(JSONObject visitValue, RemoteVisitModel remoteVisitModel) throws JSONException {
    GsonBuilder gsonBuilder=new GsonBuilder();
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<VisitSubActivititModel> subActivities;
    if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0) {
        if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

            subActivities = new ArrayList<>();
            VisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), VisitSubActivititModel[].class);
            subActivities = Arrays.asList(subActivititModels);
            remoteVisitModel.setSub_activities(subActivities);
            subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

            System.out.println("SubActivity Size###  " + subActivities.size());
        }
    }
    else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
        subActivities = new ArrayList<>();
        VisitSubActivititModel subActivititModel=gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), VisitSubActivititModel.class);
        subActivities.add(subActivititModel);
        remoteVisitModel.setSub_activities(subActivities);
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(visitValue.getJSONObject("sub_activities"));
        subActivityLocalDB(jsonArray);
        System.out.println("SubActivity Size###  " + subActivities.size());
    }

    }


    /**
     * Remote supplier variant: the result goes to setSuppliersub_activities on remoteVisitModel.
     */
    private void parsingRemoteSupplier_SubActivity(JSONObject visitValue, RemoteVisitModel remoteVisitModel) throws JSONException {

    GsonBuilder gsonBuilder=new GsonBuilder();
    gsonBuilder.setDateFormat("M/d/yy hh:mm a");
    Gson gson=gsonBuilder.create();
    List<SupplierVisitSubActivititModel> subActivities;
    if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONArray && visitValue.getJSONArray("sub_activities").length()!=0 ) {
        if (!(visitValue.getJSONArray("sub_activities").get(0) instanceof JSONArray && visitValue.getJSONArray("sub_activities").getJSONArray(0).length() == 0)) {

            subActivities = new ArrayList<>();
            SupplierVisitSubActivititModel[] subActivititModels = gson.fromJson(visitValue.getJSONArray("sub_activities").toString(), SupplierVisitSubActivititModel[].class);
            subActivities = Arrays.asList(subActivititModels);
            remoteVisitModel.setSuppliersub_activities(subActivities);
            subActivityLocalDB(visitValue.getJSONArray("sub_activities"));

            System.out.println("SubActivityRemote Supllier Size###  " + subActivities.size());
        }
    }
    else if(visitValue.has("sub_activities") && visitValue.get("sub_activities") instanceof JSONObject && !visitValue.getJSONObject("sub_activities").has("activity_id")) {
        // Single-object case, handled as in the other three methods.
        subActivities = new ArrayList<>();
        SupplierVisitSubActivititModel subActivititModel=gson.fromJson(visitValue.getJSONObject("sub_activities").toString(), SupplierVisitSubActivititModel.class);
        subActivities.add(subActivititModel);
        remoteVisitModel.setSuppliersub_activities(subActivities);
        JSONArray jsonArray=new JSONArray();
        jsonArray.put(visitValue.getJSONObject("sub_activities"));
        subActivityLocalDB(jsonArray);

        System.out.println("SubActivitySuppiler Size###  " + subActivities.size());
    }
    }


}
