/*
 * Shows the sales reps who have access to one supplier, and lets the user add or remove that
 * access. The supplier id comes from the host activity's intent extra "id". Each resume reads the
 * ids from shared preferences into fields, and loadAssignSalesmanList then fetches
 * "supplier/edit/form" on a worker thread. It flattens the nested rep lists and hands them to the
 * inner adapter on the UI thread. A row's remove button posts to "supplier/removesupplier/access"
 * through removeSalesman, which reloads by calling onResume again. init must run in onCreateView
 * before onResume, because onResume uses txt_subtitle and swipeRefreshLayout.
 */
package com.fenratec.salestrendz.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.fenratec.salestrendz.CreateSupplierFullAccessActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.Web.WebAccess;
import com.fenratec.salestrendz.model.RoutesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupplierAccessFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener ,View.OnClickListener{

    /**
     * The request ids are re-read on every onResume, and the network calls read them later from
     * worker threads.
     */
    String comp_id, user_id;
    /**
     * org_id falls back to 0 when the preference is missing, and sup_id falls back to 0 when the
     * intent has no "id" extra.
     */
    int org_id, sup_id;
    private SwipeRefreshLayout swipeRefreshLayout;
    ListView listView;
     private SharedPreferences mPRefs;

    /**
     * Read once in onCreateView with a default of 1; the value 4 hides the add link, the subtitle
     * and every row's remove button.
     */
    private int USER_TYPE;

    /**
     * Replaced by a new list on each successful parse, then passed to a new customAdapter, so the
     * adapter never shares a list with an older load.
     */
    List<RoutesModel.Assignsalesreplst> assignsalesreplstList;
    LinearLayout empty_view;
    private TextView txt_add;
    private TextView txt_subtitle;
    customAdapter adapter;
    private String LABEL_Salesman;
    private TextView tv_month;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_access, container, false);
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // This is read before init so that init can already choose visibility from USER_TYPE.
        USER_TYPE = mPRefs.getInt("USER_TYPE_ID", 1);
        LABEL_Salesman = mPRefs.getString("lbl_Salesman", "Sales Rep.");
        init(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are re-read on each resume, so the ids stay current after returning from the
        // create screen and after a removal triggers a reload.
        mPRefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        user_id = mPRefs.getString("USER_ID", "");
        comp_id = mPRefs.getString("COMPANY_ID", "");
        org_id = mPRefs.getInt("ORGANISATION_ID", 0);

        sup_id = getActivity().getIntent().getIntExtra("id",0);
        txt_subtitle.setText("Tap to add "+ LABEL_Salesman +" to this shop");
        if (Utils.isOnline(getActivity())) {
            // Posting to the view's queue starts the refresh spinner and the load after the layout
            // pass, when setRefreshing has a visible effect.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadAssignSalesmanList();

                }
            });
        } else {
            // When offline no request starts, and only the no-internet dialog is shown.
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_add:
                Intent createCustomerIntent = new Intent(getActivity(), CreateSupplierFullAccessActivity.class);
                // The same "id" and "title" extras this screen received are forwarded, so the
                // create screen targets the same supplier.
                createCustomerIntent.putExtra("id",getActivity().getIntent().getIntExtra("id",0));
                createCustomerIntent.putExtra("title",getActivity().getIntent().getStringExtra("title"));
                startActivity(createCustomerIntent);
                break;
        }
    }

    /**
     * Runs the GET on a new thread, so it must not touch views directly; all view updates go
     * through runOnUiThread.
     */
    void loadAssignSalesmanList() {
        new Thread(new Runnable() {
            public void run() {
                    // Example: user "7", company "2", sup_id 15 and org_id 0 give
                    // "supplier/edit/form?logged_in_userid=7&comp_id=2&sup_id=15&org_id=0", sent
                    // with the saved token.
                    String response = WebAccess.executeGetRequest("supplier/edit/form" + "?logged_in_userid=" + user_id + "&comp_id=" + comp_id
                            + "&sup_id=" + sup_id + "&org_id=" + org_id, mPRefs.getString("TOKEN", ""));

                    // A null response means the request failed; the spinner is stopped and a toast
                    // is shown, and the parsing block below is skipped.
                    if (response == null && getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                Toast.makeText(getActivity(),
                                        "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean sucess = jsonObject.getBoolean("success");
                            // When "success" is false the list stays empty, so the count shows 0
                            // and the empty view appears.
                            assignsalesreplstList = new ArrayList<>();

                            JSONArray jsnarray;

                            if (sucess) {
                                JSONObject routObject = jsonObject.getJSONObject("response");
                                JSONArray jsarray = routObject.getJSONArray("result");
                                for (int i = 0; i <jsarray.length(); i++) {
                                    JSONObject jobect = jsarray.getJSONObject(i);
                                     // The "assignsalesmanlst" arrays of every result object are
                                     // joined into one list; for example, results holding 2 and 1
                                     // reps give 3 rows. optInt returns 0 and optString returns ""
                                     // for missing keys.
                                     jsnarray = jobect.getJSONArray("assignsalesmanlst");
                                    for(int j=0;j<jsnarray.length();j++){
                                        JSONObject sabobject = jsnarray.getJSONObject(j);
                                        RoutesModel.Assignsalesreplst assignsalesreplst = new RoutesModel.Assignsalesreplst();
                                        assignsalesreplst.setSup_id(sabobject.optInt("sup_id"));
                                        assignsalesreplst.setOrg_id(sabobject.optInt("org_id"));
                                        assignsalesreplst.setCustomer_count(sabobject.optInt("customer_count"));
                                        assignsalesreplst.setRoute_count(sabobject.optInt("route_count"));
                                        assignsalesreplst.setUser_fname(sabobject.optString("user_fname"));
                                        assignsalesreplst.setUser_profile_pic(sabobject.optString("user_profile_pic"));
                                        assignsalesreplst.setUser_id(sabobject.optInt("user_id"));
                                        assignsalesreplstList.add(assignsalesreplst);

                                    }
                                }


                            }
                            // getActivity is checked because the fragment may have been detached
                            // while the request was running.
                            if(getActivity()!=null){
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        // stopping swipe refresh
                                        swipeRefreshLayout.setRefreshing(false);
                                        // Example: three reps with the default label give "3 Sales
                                        // Rep.".
                                        tv_month.setText(assignsalesreplstList.size()+" "+LABEL_Salesman);
                                        adapter = new customAdapter(getContext(), assignsalesreplstList);
                                        listView.setAdapter(adapter);
                                        adapter.notifyDataSetChanged();
                                        // ll_empty is shown instead of the list whenever the
                                        // adapter's count is 0.
                                        listView.setEmptyView(empty_view);
                                    }
                                });
                            }

                        } catch (JSONException e) {

                            // On malformed JSON only a toast is shown; this path does not stop the
                            // refresh spinner.
                            if(getActivity()!=null){
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getActivity(),
                                                "Somethings went wrong try again", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                            e.printStackTrace();
                        }
                    }

            }

        }).start();
    }

    void init(View view) {
        listView = view.findViewById(R.id.listview);
        empty_view = view.findViewById(R.id.ll_empty);
        txt_add = (TextView) view.findViewById(R.id.txt_add);
        tv_month = (TextView) view.findViewById(R.id.tv_month);
        txt_subtitle = (TextView) view.findViewById(R.id.txt_subtitle);
        // User type 4 cannot add reps, so the add link and its hint are hidden.
        if (USER_TYPE == 4) {
            txt_add.setVisibility(View.GONE);
            txt_subtitle.setVisibility(View.GONE);
        } else {
            txt_add.setVisibility(View.VISIBLE);
            txt_subtitle.setVisibility(View.VISIBLE);
        }
        txt_add.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // This needs swipeRefreshLayout to be assigned first, because setColorScheme works on that
        // field.
        setColorScheme(R.color.theme_color);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh already runs on the UI thread, so the load starts directly instead of
        // being posted as in onResume.
        if (Utils.isOnline(getActivity())) {
            swipeRefreshLayout.setRefreshing(true);
            loadAssignSalesmanList();

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Utils.noInternetDialog(getContext());
        }

    }
    /**
     * Binds each rep to row_doctoraccess, showing name, route and customer counts and photo, and a
     * remove button that asks for confirmation.
     */
    private class customAdapter extends BaseAdapter {
        Context context;
        List<RoutesModel.Assignsalesreplst> assignsalesreplstList;
        private LayoutInflater mInflater;
        ViewHolder viewHolder;

        public customAdapter(Context context, List<RoutesModel.Assignsalesreplst> assignsalesreplstList) {
            this.context = context;
            this.assignsalesreplstList = assignsalesreplstList;
        }

        @Override
        public int getCount() {
            return assignsalesreplstList.size();
        }

        @Override
        public Object getItem(int position) {
            return assignsalesreplstList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Returns the index of the first element equal to the item at position, which is
            // position itself unless an earlier element compares equal.
            return assignsalesreplstList.indexOf(getItem(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = convertView;

            // Rows are inflated only when there is no view to recycle; otherwise the holder stored
            // in the tag gives the child views without new lookups.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(R.layout.row_doctoraccess, parent, false);
                viewHolder.rl_remove = (ImageButton) view.findViewById(R.id.rl_remove);
                viewHolder.check_icon = (ImageButton) view.findViewById(R.id.check_icon);
                viewHolder.tv_check = (TextView) view.findViewById(R.id.txt_subtitle);
                viewHolder.text_name = (TextView) view.findViewById(R.id.txt_title);
                viewHolder.text_route_customer = (TextView) view.findViewById(R.id.txt_route_customer);
                viewHolder.img_profile_pic = (RoundedImageView) view.findViewById(R.id.txt_right1);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();

            }
            final RoutesModel.Assignsalesreplst model = (RoutesModel.Assignsalesreplst) getItem(position);
            viewHolder.text_name.setText(model.getUser_fname());

            // Example: route_count 2 and customer_count 14 with default labels give "2 Route <dots
            // string> 14 Customer".
            viewHolder.text_route_customer.setText(model.getRoute_count()+" "+mPRefs.getString("lbl_Route","Route")+" "+getString(R.string.dots)+" "+model.getCustomer_count()+" "+mPRefs.getString("lbl_Customer","Customer"));

            // Visibility is set in both branches because recycled rows keep their previous state.
            if(USER_TYPE==4){
                viewHolder.rl_remove.setVisibility(View.GONE);
            }else {
                viewHolder.rl_remove.setVisibility(View.VISIBLE);
            }

            // The photo is loaded only for a non-empty URL, with img_fullsize shown while it
            // loads.
            if (model.getUser_profile_pic() != null && !model.getUser_profile_pic().isEmpty())
                Picasso.with(getContext()).load(model.getUser_profile_pic()).placeholder(R.drawable.img_fullsize).into(viewHolder.img_profile_pic);

            // A new listener is attached on every bind and captures this position's model, so a
            // recycled row removes the rep it currently shows.
            viewHolder.rl_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(getContext(), R.style.alert_dialog);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                    dialog.setContentView(R.layout.popup_remove);
                    txttitle = dialog.findViewById(R.id.txt_title);
                    txttitle.setText("Are you sure you would \n remove " + model.getUser_fname() + "?");
                    llpopupordercancel = (LinearLayout) dialog.findViewById(R.id.ll_popup_order_cancel);

                    txtcancelyes = (TextView) dialog.findViewById(R.id.txt_cancel_yes);
                    txtcancelno = (TextView) dialog.findViewById(R.id.txt_cancel_no);


                    txtcancelno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    txtcancelyes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row's user id is the rep to remove; the fragment's sup_id,
                            // logged-in user id, company id and token identify the request.
                            removeSalesman(model.getUser_id(),sup_id ,user_id ,comp_id,mPRefs.getString("TOKEN", ""));
                            dialog.dismiss();
                        }
                    });
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();


                }

                // These fields on the anonymous listener hold the views of the latest dialog and
                // are reassigned on each tap.
                private LinearLayout llpopupordercancel;
                private TextView txttitle;
                private TextView txtcancelyes;
                private TextView txtcancelno;
            });


            return view;
        }

    }


     /**
      * user_id here is the rep being removed, while logged_in_userid is the current user; both
      * parameters hide the fields of the same names. This is called on the UI thread, which shows
      * the progress dialog before the worker thread starts.
      */
     void removeSalesman(int user_id,int sup_id,String logged_in_userid,String comp_id,final String token) {
        Utils.showProgressDialog(getContext(), "");
        // All values are sent as strings, so the int ids are converted with String.valueOf.
        Map params = new HashMap();
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        params.put("sup_id", String.valueOf(sup_id));
        params.put("user_id", String.valueOf(user_id));

        new Thread(new Runnable() {
            public void run() {

                String response = WebAccess.executePostRequest("supplier/removesupplier/access", params, token);

                // The progress dialog is dismissed on both branches, before any parsing, so a
                // parse error cannot leave it open.
                if (response == null) {
                    Utils.dismissProgressDialog();
                }



                if (response != null) {

                    Utils.dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean sucess = jsonObject.getBoolean("success");
                            // "response.message" is read before "success" is checked, so a missing
                            // message throws, and the error is only logged.
                            JSONObject data_object = jsonObject.getJSONObject("response");
                            final String message=data_object.getString("message");
                            // Only a successful removal shows the server message and reloads; a
                            // failure reply shows nothing.
                            if (sucess && getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                        // Calling onResume re-reads the preferences and starts
                                        // loadAssignSalesmanList again through the posted refresh,
                                        // so the removed rep disappears from the list.
                                        onResume();
                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }




                }

            }

        }).start();
    }

    /**
     * Caches one row's child views in the row's tag, so getView can find them without calling
     * findViewById again.
     */
    private class ViewHolder {

        private ImageButton check_icon;
        private TextView tv_check;
        private TextView text_name;
        private TextView text_route_customer;
        private RoundedImageView img_profile_pic;
        ImageButton rl_remove;
    }


    /**
     * Passes the color resource to the refresh spinner; it can only be called after init has
     * assigned swipeRefreshLayout.
     */
    public void setColorScheme(int resId) {
        swipeRefreshLayout.setColorScheme(resId);
    }

}
