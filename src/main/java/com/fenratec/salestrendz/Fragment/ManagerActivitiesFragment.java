package com.fenratec.salestrendz.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.Custom.MyApplication;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.SpacesItemDecoration;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.VisitActivityViewActivity;
import com.fenratec.salestrendz.adapter.VisitDetailsCustomerAdapter;
import com.fenratec.salestrendz.adapter.VisitDetailsSupplierAdapter;
import com.fenratec.salestrendz.forms.ViewFormSupplier;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.SupplierCustomModel;
import com.fenratec.salestrendz.model.SupplierVisitSubActivititModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists a salesman's visits for a manager, refreshes on swipe or an "insert_order" broadcast, and
 * opens forms and collections clicked in the supplier visit adapter.
 */
public class ManagerActivitiesFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VisitDetailsSupplierAdapter.onClick {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    public static final String DATABASE_NAME = "cb-database";
    /**
     * Static, so it is shared by every instance of this fragment.
     */
    protected static Manager manager;

    private SwipeRefreshLayout swipeRefreshLayout;
    int id;
    private ExpandableListView listview;
    View empty_view;
    private Database database;
    String comp_id, user_id;
    int org_id;
    int salesman_id;
    SharedPreferences mPRefs;
    private BottomSheetLayout bottomSheetLayout;
    private DatabaseHandler db;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_man_acitivities, container, false);
        db = DatabaseHandler.getInstance(getActivity());
        init(view);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);
        Intent intent = getActivity().getIntent();
        // The salesman id comes from the host activity's intent extra "id", not from the fragment
        // arguments, and defaults to 0 when absent.
        salesman_id = intent.getIntExtra("id", 0);
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        // Loads only when already visible at creation; later visibility goes through
        // setUserVisibleHint, which needs isResumed(), so a fragment shown before it resumes
        // relies on this call.
        if (getUserVisibleHint()) {
            getData(String.valueOf(salesman_id), user_id, comp_id);
        }

        Bundle bundle = getArguments();
        int param1 = 0;
        if (bundle != null) {
            Objects.requireNonNull(bundle);
            param1 = bundle.getInt(ARG_PARAM1);
        }
        // id comes from ARG_PARAM1 and is 0 without arguments; it is used only as the collection
        // type_id, separate from salesman_id.
        id = param1;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getApplication().trackScreenView("Salesman Activities Fragment");
        BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("insert_order")) {
                    // Broadcasts that arrive while the fragment is not resumed are ignored, so no
                    // reload happens off screen.
                    if (isResumed()) {
                        getData(String.valueOf(salesman_id), user_id, comp_id);
                    }
                }
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("insert_order"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both checks are needed: the hint can arrive before onCreateView has read salesman_id,
        // user_id and comp_id, and in that case onCreateView does the load instead.
        if (isVisibleToUser && isResumed()) {
            getData(String.valueOf(salesman_id), user_id, comp_id);
        }
    }

    void init(View view) {
        try {
            // manager is static and is replaced on every init. If opening fails, the exception is
            // only printed and database keeps its previous value, null on the first view.
            manager = new Manager(new AndroidContext(getActivity()), Manager.DEFAULT_OPTIONS);
            DatabaseOptions options = new DatabaseOptions();
            options.setCreate(true);
            database = manager.openDatabase(DATABASE_NAME, options);
        } catch (IOException | CouchbaseLiteException e) {
            e.printStackTrace();
        }
        empty_view = view.findViewById(R.id.ll_empty);
        listview = view.findViewById(R.id.lvExp);

        bottomSheetLayout = view.findViewById(R.id.bottomsheet);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        int colorRes = R.color.theme_color;
        setColorScheme(colorRes);
        swipeRefreshLayout.setOnRefreshListener(this);

    }


    @Override
    public void onRefresh() {
        // The layout has already shown the spinner when the user pulled, so offline it must be
        // stopped here or it keeps spinning.
        if (Utils.isOnline(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            getData(String.valueOf(salesman_id), user_id, comp_id);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }
    }


    @Override
    public void onClickForm(SupplierCustomModel.CustomFormLstBean customFormLstBean) {
        Intent i = new Intent(getContext(), ViewFormSupplier.class);
        i.putExtra("formname", customFormLstBean.getForm_name());
        // getCustom_form_values must return an ArrayList of Parcelable items, or this cast throws
        // ClassCastException.
        i.putParcelableArrayListExtra("formList", (ArrayList<? extends Parcelable>) customFormLstBean.getCustom_form_values());
        startActivity(i);
    }

    @Override
    public void onClickCollection(int i) {
        Intent intent = new Intent(getContext(), CollrctionsDetailActivity.class);
        intent.putExtra("type_id", id);
        intent.putExtra("type", "manager");
        intent.putExtra("title", "");
        startActivity(intent);
    }

    /**
     * param2 and param3 are stored, but onCreateView reads only param1.
     */
    public static ManagerActivitiesFragment newInstance(int param1, String param2, String param3) {
        ManagerActivitiesFragment fragment = new ManagerActivitiesFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    private void setDescrption(final String desc, final TextView tv_readMore, final TextView tv_desc) {
        // Descriptions over 70 characters show their first 69 (indices 0 to 68): a 100 character
        // text shows 69 plus "read more", while a 70 character text is shown whole with the link
        // hidden.
        if (desc != null && desc.length() > 70) {
            tv_readMore.setVisibility(View.VISIBLE);
            tv_desc.setText(desc.substring(0, 69));
        } else {
            tv_readMore.setVisibility(View.INVISIBLE);
            tv_desc.setText(desc);
        }
        // A one-element array holds the expanded state because the anonymous listener can only
        // capture effectively final locals.
        final boolean[] read_cal = {false};
        tv_readMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reachable when desc is longer than 70, since the link is invisible
                // otherwise, so substring(0, 69) stays within bounds.
                if (read_cal[0]) {
                    read_cal[0] = false;
                    tv_desc.setText(desc.substring(0, 69));
                    tv_readMore.setText("read more");
                } else {
                    read_cal[0] = true;
                    tv_desc.setText(desc);
                    tv_readMore.setText("read less");
                }
            }
        });
    }

    /**
     * Shows the activity titles of a remote visit.
     */
    private void setRemoteDisplayRecyview(RecyclerView rv, RemoteVisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        // Customer sub-activities take priority, and supplier ones are used only when the customer
        // list is null or empty. Each entry adds one title, the first non-null list in this order.
        // An entry with none adds nothing, and this remote variant has no Custom Form case.
        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Remote CustomerRemote Title Size## " + detaillist.getSub_activities().size());
            for (VisitSubActivititModel vs : detaillist.getSub_activities()) {
                if (vs.getCust_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getCust_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getCust_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getCust_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getCust_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                }
            }
            // When neither list has entries this is never called, and the adapter gets whatever
            // titles the model already holds.
            detaillist.setTrackVisitName(title);
        } else if (detaillist.getSuppliersub_activities() != null && detaillist.getSuppliersub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Remote Supplier Title Size## " + detaillist.getSuppliersub_activities().size());
            for (SupplierVisitSubActivititModel vs : detaillist.getSuppliersub_activities()) {
                if (vs.getSup_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getSup_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getSup_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getSup_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getSup_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                }
            }
            detaillist.setTrackVisitName(title);

        }

        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new SpacesItemDecoration(1, 2));
        // Titles are laid out three per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(new VisitActivityViewActivity(detaillist.getTrackVisitName(), getContext()));
    }


    /**
     * Shows the remote supplier visit details.
     */
    private void setRemoteSupplierRecyviewDetails(final RecyclerView rv, RemoteVisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);

        // An empty list becomes a single "No Activity" entry so the adapter shows a row. A null
        // list is left unchanged, and the model itself is modified.
        if (detaillist.getSuppliersub_activities() != null && detaillist.getSuppliersub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + detaillist.getSuppliersub_activities().size());
            List<SupplierVisitSubActivititModel> supplierVisitSubActivititModels = new ArrayList<>();
            SupplierVisitSubActivititModel supplierVisitSubActivititModel = new SupplierVisitSubActivititModel();
            supplierVisitSubActivititModel.setNoActivity("No Activity");
            supplierVisitSubActivititModels.add(supplierVisitSubActivititModel);
            detaillist.setSuppliersub_activities(supplierVisitSubActivititModels);
        }
        if (detaillist.getSuppliersub_activities() != null) {
            System.out.println("Sub Activity List Size " + detaillist.getSuppliersub_activities().size());
        }

        // Remote visits have no profile picture, coordinates, next visit or outcome data, so empty
        // strings and isPopup false are passed, with the remote in and out times as visit times.
        VisitDetailsSupplierAdapter adapter = new VisitDetailsSupplierAdapter(
                "",
                "", "",
                detaillist.getUser_fname(), detaillist.getSuppliersub_activities(),
                getContext(), detaillist.getRemote_intime(),
                detaillist.getRemote_outtime(), detaillist.getActivity_verify(), detaillist.getCust_name(), "", "",
                false, detaillist.getDuration(), "", "", "", "", "", mPRefs, this);
        rv.setAdapter(adapter);
    }


    /**
     * Shows the remote customer visit details.
     */
    private void setRemoteRecyviewDetails(final RecyclerView rv, RemoteVisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);

        if (detaillist.getSub_activities() != null) {
            System.out.println("Sub Activity List Size " + detaillist.getSub_activities().size());
        }

        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + detaillist.getSub_activities().size());
            List<VisitSubActivititModel> visitSubActivititModellst = new ArrayList<>();
            VisitSubActivititModel visitSubActivititModel = new VisitSubActivititModel();
            visitSubActivititModel.setNoActivity("No Activity");
            visitSubActivititModellst.add(visitSubActivititModel);
            detaillist.setSub_activities(visitSubActivititModellst);
        }

        // The customer adapter gets 0 and a null listener, so its form and collection clicks are
        // not routed to this fragment, unlike the supplier adapter.
        VisitDetailsCustomerAdapter adapter = new VisitDetailsCustomerAdapter(
                "",
                "", "",
                detaillist.getUser_fname(),
                detaillist.getSub_activities(),
                getContext(), detaillist.getRemote_intime(),
                detaillist.getRemote_outtime(), detaillist.getActivity_verify(), detaillist.getCust_name(), "", "",
                false, detaillist.getDuration(), "", "", "", "", "", 0, mPRefs, null);
        rv.setAdapter(adapter);
    }

    /**
     * Shows the customer or supplier activity titles of a visit.
     */
    private void setDisplayRecyview(RecyclerView rv, VisitModel detaillist) throws ArrayIndexOutOfBoundsException {
        // Same selection as the remote variant, with Custom Form as the last case. The customer
        // list wins whenever it is non-empty.
        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Customer Title Size## " + detaillist.getSub_activities().size());
            for (VisitSubActivititModel vs : detaillist.getSub_activities()) {
                if (vs.getCust_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getCust_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getCust_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getCust_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getCust_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                } else if (vs.getCustom_form_lst() != null) {
                    title.add("Custom Form");
                }
            }
            detaillist.setTrackVisitName(title);
        } else if (detaillist.getSuplliper_sub_activities() != null && detaillist.getSuplliper_sub_activities().size() > 0) {
            List<String> title = new ArrayList<>();
            System.out.println("Supplier Title Size## " + detaillist.getSuplliper_sub_activities().size());
            for (SupplierVisitSubActivititModel vs : detaillist.getSuplliper_sub_activities()) {
                if (vs.getSup_stock_lst() != null) {
                    title.add("Stock");
                } else if (vs.getOrder_lst() != null) {
                    title.add("Order");
                } else if (vs.getFree_sample_lst() != null) {
                    title.add("Free Sample");
                } else if (vs.getSup_collection_lst() != null) {
                    title.add("Collection");
                } else if (vs.getFeedback_list() != null) {
                    title.add("Feedback");
                } else if (vs.getSup_liveimage_lst() != null) {
                    title.add("Live Image");
                } else if (vs.getSup_return_lst() != null) {
                    title.add("Order Return");
                } else if (vs.getSup_geolocation_lst() != null) {
                    title.add("Geo Location");
                } else if (vs.getOrd_prod_supplied_lst() != null) {
                    title.add("Order Supplied");
                } else if (vs.getSurvey_lst() != null) {
                    title.add("Survey");
                } else if (vs.getBrochure_lst() != null) {
                    title.add("Brochure");
                } else if (vs.getCustom_form_lst() != null) {
                    title.add("Custom Form");
                }
            }
            // A visit with no sub-activities on either side keeps its earlier titles.
            detaillist.setTrackVisitName(title);
        }

        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.addItemDecoration(new SpacesItemDecoration(1, 2));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.setAdapter(new VisitActivityViewActivity(detaillist.getTrackVisitName(), getContext()));
    }


    /**
     * Shows the supplier visit details.
     */
    private void setSupplierRecyviewDetails(RecyclerView rv, VisitModel detaillist) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);
        // Empty lists are replaced in the model by one "No Activity" entry. Null lists pass
        // through to the adapter.
        if (detaillist.getSuplliper_sub_activities() != null && detaillist.getSuplliper_sub_activities().size() == 0) {
            List<SupplierVisitSubActivititModel> supplierVisitSubActivititModels = new ArrayList<>();
            SupplierVisitSubActivititModel supplierVisitSubActivititModel = new SupplierVisitSubActivititModel();
            supplierVisitSubActivititModel.setNoActivity("No Activity");
            supplierVisitSubActivititModels.add(supplierVisitSubActivititModel);
            detaillist.setSuplliper_sub_activities(supplierVisitSubActivititModels);
        }
        // On-site visits are shown with isPopup true, unlike remote ones.
        final boolean isPopup = true;
        VisitDetailsSupplierAdapter adapter = new VisitDetailsSupplierAdapter(
                detaillist.getUser_profile_pic(),
                detaillist.getVisit_latitude(), detaillist.getVisit_longitude(),
                detaillist.getUser_fname(), detaillist.getSuplliper_sub_activities(),
                getContext(), detaillist.getVisit_intime(),
                detaillist.getVisit_outtime(), detaillist.isActivity_verify(), detaillist.getCust_name(),
                detaillist.getLatitude(), detaillist.getLongitude(),
                isPopup, detaillist.getDuration(),
                detaillist.getNext_visit_datetime(), detaillist.getNext_visit_purpose_name(),
                detaillist.getVisit_outcome_image(),
                detaillist.getNote(), detaillist.getVisit_outcome(),
                mPRefs, this);
        rv.setAdapter(adapter);

        if (detaillist.getSuplliper_sub_activities() != null) {
            System.out.println("SubSupplier Activity List Size " + detaillist.getSuplliper_sub_activities().size());
        }
    }


    /**
     * Shows the customer visit details.
     */
    private void setRecyviewDetails(RecyclerView rv, VisitModel detaillist) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setNestedScrollingEnabled(false);

        if (detaillist.getSub_activities() != null) {
            System.out.println("Sub Customer zeroActivity List Size " + detaillist.getSub_activities().size());
        }

        if (detaillist.getSub_activities() != null && detaillist.getSub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + detaillist.getSub_activities().size());
            List<VisitSubActivititModel> visitSubActivititModellst = new ArrayList<>();
            VisitSubActivititModel visitSubActivititModel = new VisitSubActivititModel();
            visitSubActivititModel.setNoActivity("No Activity");
            visitSubActivititModellst.add(visitSubActivititModel);
            detaillist.setSub_activities(visitSubActivititModellst);
        }
        final boolean isPopup = true;
        VisitDetailsCustomerAdapter adapter = new VisitDetailsCustomerAdapter(
                detaillist.getUser_profile_pic(),
                detaillist.getVisit_latitude(), detaillist.getVisit_longitude(),
                detaillist.getUser_fname(),
                detaillist.getSub_activities(),
                getContext(), detaillist.getVisit_intime(),
                detaillist.getVisit_outtime(), detaillist.isActivity_verify(), detaillist.getCust_name(),
                detaillist.getLatitude(), detaillist.getLongitude(), isPopup,
                detaillist.getDuration(), detaillist.getNext_visit_datetime(),
                detaillist.getNext_visit_purpose(), detaillist.getVisit_outcome_image(),
                detaillist.getNote(), detaillist.getVisit_outcome(), 0,
                mPRefs, null);

        rv.setAdapter(adapter);
    }


}
