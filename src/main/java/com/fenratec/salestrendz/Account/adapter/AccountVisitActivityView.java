/*
 * Binds a RecyclerView feed of account activity in which each entry is either a VisitModel or a
 * CommentModel. A visit row shows its header, times, note, next-visit card and a three-column grid
 * of sub-activity labels, and the visit row's open icon swaps that grid for a detailed list built
 * with VisitDetailsCustomerAdapter. That nested adapter reports taps back through onclickPos,
 * onClickForm and onClickCollection. A brochure tap goes online to getBrochureDetail, then to
 * checkDuplicate for each returned brochure, which either opens a copy already in the SalesTrendz
 * folder or starts DownloadTask. The brochure path casts mcontext to Activity, and DownloadTask
 * shares the adapter's mProgressDialog field.
 */
package com.fenratec.salestrendz.Account.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Brocher.BrocherDetailModel;
import com.fenratec.salestrendz.Custom.CollrctionsDetailActivity;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.Exit_CheckOutActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.adapter.VisitActivityViewActivity;
import com.fenratec.salestrendz.adapter.VisitDetailsCustomerAdapter;
import com.fenratec.salestrendz.forms.ViewFormActivity;
import com.fenratec.salestrendz.model.CommentModel;
import com.fenratec.salestrendz.model.CustomFormModel;
import com.fenratec.salestrendz.model.RemoteVisitModel;
import com.fenratec.salestrendz.model.VisitModel;
import com.fenratec.salestrendz.model.VisitSubActivititModel;
import com.fenratec.salestrendz.network.ApiService;
import com.fenratec.salestrendz.network.RetrofitInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountVisitActivityView extends RecyclerView.Adapter<AccountVisitActivityView.ViewHolder> implements VisitDetailsCustomerAdapter.onClick {
    private static final String LOG = "AccountVisit";
    /**
     * Created by DownloadTask.onPreExecute and used by its progress and post-execute steps; one
     * field serves every download, so a second task started before the first ends replaces the
     * reference.
     */
    ProgressDialog mProgressDialog;
    Context mcontext;
    /**
     * Holds VisitModel and CommentModel items; an item of any other type leaves its row exactly as
     * the recycled holder had it.
     */
    List<Object> listObject;
    /**
     * When true, row headers show the account name; otherwise they show the user's first name.
     */
    boolean isMySelf;
    SharedPreferences mPRefs;
    /**
     * Forwarded to the nested detail adapters and to the collections screen rather than read from
     * each visit.
     */
    int cust_id, cust_sup_type;
    /**
     * Used only to look up the brochure's account before the brochure request is sent.
     */
    private DatabaseHandler db;

    /**
     * Stores the shared feed state and obtains the DatabaseHandler through getInstance; the title
     * argument is not stored here.
     */
    AccountVisitActivityView(Context mcontext, List<Object> listObject, SharedPreferences mPRefs, int cust_id, String title, int cust_sup_type, boolean isMySelf) {
        this.mcontext = mcontext;
        this.listObject = listObject;
        this.mPRefs = mPRefs;
        this.isMySelf = isMySelf;
        this.cust_id = cust_id;
        this.cust_id = cust_id;
        this.cust_sup_type = cust_sup_type;

        db = DatabaseHandler.getInstance(mcontext);
    }

    /**
     * Read only when opening the collections screen, where it is sent as the "title" extra.
     */
    String title;




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout's root layout_* attributes are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rowviewactivity, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Visit rows: every visibility the comment branch changes is set again here, because a
        // holder can be recycled from a comment row.
        if (listObject.get(position) instanceof VisitModel) {
            try {
                VisitModel visit_model = (VisitModel) listObject.get(position);


                // Same name rule as the comment branch, so both row kinds label the other party
                // the same way.
                if (isMySelf)
                    holder.txt_for.setText(visit_model.getAccount_name());
                else
                    holder.txt_for.setText(visit_model.getUser_fname());

                // A null type leaves the subtitle null; otherwise the type is passed through
                // Utils.upperCaseAllFirst and " Activity" is appended, so a type of remote gets
                // its capitalised form plus that suffix.
                holder.txt_subtitle.setText(visit_model.getType() == null ? visit_model.getType() : Utils.upperCaseAllFirst(visit_model.getType()) + " Activity");

                holder.txt_date.setText(Utils.getDate(visit_model.getVisit_intime()));
                // Reset for recycling: the comment branch shows txt_custname and hides img_open
                // and img_questionmark, so a visit row must undo that.
                holder.txt_custname.setVisibility(View.GONE);
                holder.img_open.setVisibility(View.VISIBLE);
                holder.img_questionmark.setVisibility(View.VISIBLE);
                holder.linear_description.setVisibility(View.GONE);

                // A note counts as absent when it is null, empty or the literal text "null", which
                // can arrive from serialised data.
                if (visit_model.getNote() != null && !visit_model.getNote().isEmpty() && !visit_model.getNote().equals("") && !visit_model.getNote().equals("null")) {
                    setDescrption(visit_model.getNote(), holder.tv_readmore, holder.text_description);
                    holder.linear_description.setVisibility(View.VISIBLE);
                }else
                {
                    holder.linear_description.setVisibility(View.GONE);
                }
                // Remote visits never show the next-visit row. Other types show it again, since a
                // recycled comment row hid it.
                if (visit_model.getType() != null && visit_model.getType().equalsIgnoreCase("remote"))
                    holder.rel_next.setVisibility(View.GONE);
                else
                    holder.rel_next.setVisibility(View.VISIBLE);

                // Both times go through the same formatter, so a row reads "Duration: <in> -
                // <out>" and not an elapsed span.
                String in = Utils.getvisitTime(visit_model.getVisit_intime());
                String out = Utils.getvisitTime(visit_model.getVisit_outtime());
                holder.tv_durationtime.setText("Duration: " + in + " - " + out);

                System.out.println("ValuesGetDate " + in + "out date " + out);
                // The next-visit card appears only when a next-visit date string is present;
                // otherwise it is hidden.
                if (visit_model.getNext_visit_datetime() != null && !visit_model.getNext_visit_datetime().equals("") && !visit_model.getNext_visit_datetime().isEmpty()) {
                    holder.cardnextvisittime.setVisibility(View.VISIBLE);
                    holder.tv_nextvisitTime.setText(visit_model.getNext_visit_datetime());
                } else
                    holder.cardnextvisittime.setVisibility(View.GONE);

                // The duration frame is only made visible here; the comment branch is where it
                // gets hidden.
                if (visit_model.getDuration() != null && !visit_model.getDuration().isEmpty() && !visit_model.getDuration().equals("")) {
                    holder.frameDurationdiffernt.setVisibility(View.VISIBLE);
                    holder.tv_durationtimediffent.setText(visit_model.getDuration());
                }

                // Every bind starts collapsed: label grid shown, detail list hidden and the close
                // icon hidden.
                holder.recycler_visitDetails.setVisibility(View.GONE);
                holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                holder.img_close.setVisibility(View.GONE);
                // One-element array so both anonymous listeners can flip the same expanded state;
                // a fresh array per bind resets the toggle whenever the row is rebound.
                Boolean[] flag = {false};
                holder.img_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flag[0]) {
                            flag[0] = true;
                            holder.recycler_visitDetails.setVisibility(View.VISIBLE);
                            holder.visit_recycleview_display.setVisibility(View.GONE);
                            holder.linear_description.setVisibility(View.GONE);
                            // The detail adapter is rebuilt each time the row expands, so it
                            // always reflects the current model.
                            setRecyviewDetails(holder.recycler_visitDetails, visit_model);
                        } else {
                            flag[0] = false;
                            holder.recycler_visitDetails.setVisibility(View.GONE);
                            holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                            holder.linear_description.setVisibility(View.VISIBLE);
                        }
                        // This check runs after either branch and overrides its description
                        // visibility: with a usable note the description shows both expanded and
                        // collapsed, and without one it stays hidden.
                        if (visit_model.getNote() != null && !visit_model.getNote().isEmpty() && !visit_model.getNote().equals("") && !visit_model.getNote().equals("null") && !visit_model.getNote().equalsIgnoreCase(null)) {
                            setDescrption(visit_model.getNote(), holder.tv_readmore, holder.text_description);
                            holder.linear_description.setVisibility(View.VISIBLE);
                        }else
                        {
                            holder.linear_description.setVisibility(View.GONE); }
                    }
                });
                // Mirrors the open listener over the same flag but with the visibilities swapped,
                // so the two icons drive one shared state.
                holder.img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!flag[0]) {
                            flag[0] = true;

                            holder.recycler_visitDetails.setVisibility(View.GONE);
                            holder.visit_recycleview_display.setVisibility(View.VISIBLE);
                            holder.linear_description.setVisibility(View.VISIBLE);
                            setRecyviewDetails(holder.recycler_visitDetails, visit_model);
                        } else {
                            flag[0] = false;
                            holder.recycler_visitDetails.setVisibility(View.VISIBLE);
                            holder.visit_recycleview_display.setVisibility(View.GONE);
                            holder.linear_description.setVisibility(View.GONE);
                        }
                        // Unlike the open listener, this check does not treat the literal "null"
                        // as an absent note.
                        if (visit_model.getNote() != null && !visit_model.getNote().isEmpty() && !visit_model.getNote().equals("") ) {
                            setDescrption(visit_model.getNote(), holder.tv_readmore, holder.text_description);

                            holder.linear_description.setVisibility(View.VISIBLE);
                        } else {
                            holder.linear_description.setVisibility(View.GONE);
                        }
                    }
                });

                holder.img_questionmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mcontext is not an
                        // Activity; the extras carry the visit summary, with the out time already
                        // formatted as a date.
                        mcontext.startActivity(new Intent(mcontext, Exit_CheckOutActivity.class)
                                .putExtra("CustName", visit_model.getCust_name())
                                .putExtra("Visit outCome", visit_model.getVisit_outcome())
                                .putExtra("visit_out_date_time", Utils.getDate(visit_model.getVisit_outtime()))
                                .putExtra("Duration", visit_model.getDuration())
                                .putExtra("SaleManName", visit_model.getUser_fname()
                                ).putExtra("Note", visit_model.getNote()
                                )
                                .putExtra("nextvisitdate", visit_model.getNext_visit_datetime()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("nextvisitpurpose", visit_model.getNext_visit_purpose()));
                    }
                });
                // Rebuilds the label grid on every bind; a null sub-activity list makes its
                // for-each throw NullPointerException, which the catch below absorbs.
                setDisplayRecyview(holder.visit_recycleview_display, visit_model);



            } catch (ArrayIndexOutOfBoundsException e) {
                // On a caught exception the row keeps whatever was bound before the failing step,
                // including state left by the holder's previous item.
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        } else if (listObject.get(position) instanceof CommentModel) {
            // Comment rows reuse the visit layout, hiding the visit-only parts and showing the
            // comment text in txt_custname.
            CommentModel commentModel = (CommentModel) listObject.get(position);
            holder.txt_subtitle.setText("Comment");
            if (isMySelf)
                holder.txt_for.setText(commentModel.getAccount_name());
            else
                holder.txt_for.setText(commentModel.getUser_fname());
            holder.txt_custname.setVisibility(View.VISIBLE);
            holder.rel_next.setVisibility(View.GONE);
            holder.frameDurationdiffernt.setVisibility(View.GONE);
            holder.img_questionmark.setVisibility(View.GONE);
            holder.img_open.setVisibility(View.GONE);
            holder.txt_custname.setText(commentModel.getComment());
            // Shows the comment's add time formatted by getvisitTime, with the same "Duration: "
            // prefix the visit rows use.
            holder.tv_durationtime.setText("Duration: " + Utils.getvisitTime(commentModel.getAdd_dt()));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return listObject != null && listObject.size() > 0 ? listObject.size() : 0;
    }

   /**
    * Looks up each child view once per holder; visit_tv_durationtime and tv_durationtime both
    * resolve to R.id.tv_durationtime, so they are the same view.
    */
   public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_durationtimediffent, txt_for, txt_date, txt_subtitle, tv_readmore, text_description, tv_nextvisitTime, txt_custname, visit_tv_durationtime, tv_durationtime;
        RelativeLayout rel_next, linear_description, rl;
        FrameLayout frameDurationdiffernt;
        RecyclerView visit_recycleview_display, recycler_visitDetails;
        ImageButton iv_verify;
        LinearLayout ll_visit;
        ImageView img_questionmark, img_open, img_close;
        CardView cardnextvisittime;

        public ViewHolder(View itemView) {
            super(itemView);
            rel_next = itemView.findViewById(R.id.rel_next);
            txt_subtitle = itemView.findViewById(R.id.txt_subtitle);
            txt_date = itemView.findViewById(R.id.txt_date);
            txt_for = itemView.findViewById(R.id.txt_for);
            txt_custname = itemView.findViewById(R.id.txt_custname);
            // Hidden at creation; only the comment branch shows it.
            txt_custname.setVisibility(View.GONE);
            ll_visit = itemView.findViewById(R.id.ll_visit);
            visit_recycleview_display = itemView.findViewById(R.id.recycleview_display);
            text_description = itemView.findViewById(R.id.text_description);
            tv_readmore = itemView.findViewById(R.id.tv_readmore);
            linear_description = itemView.findViewById(R.id.linear_description);
            recycler_visitDetails = itemView.findViewById(R.id.recycler_visitDetails);
            iv_verify = itemView.findViewById(R.id.iv_verify);
            visit_tv_durationtime = itemView.findViewById(R.id.tv_durationtime);
            frameDurationdiffernt = itemView.findViewById(R.id.frameDurationdiffernt);
            cardnextvisittime = itemView.findViewById(R.id.cardnextvisittime);
            tv_durationtime = itemView.findViewById(R.id.tv_durationtime);
            tv_durationtimediffent = itemView.findViewById(R.id.tv_durationtimediffent);
            tv_nextvisitTime = itemView.findViewById(R.id.tv_nextvisitTime);
            img_close = itemView.findViewById(R.id.img_close);
            img_questionmark = itemView.findViewById(R.id.img_questionmark);
            img_open = itemView.findViewById(R.id.img_open);
            rl = itemView.findViewById(R.id.rl);

        }
    }


    /**
     * Called from the detail list when a brochure entry is tapped; the request is made only when
     * Utils.isOnline reports a connection, otherwise the no-internet dialog appears.
     */
    @Override
    public void onclickPos(VisitSubActivititModel visitSubActivititModel, VisitModel visitModel) {
        String token = mPRefs.getString("TOKEN", "");
        int organisation_id = mPRefs.getInt("ORGANISATION_ID", 0);
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        if (Utils.isOnline(mcontext)) {
            getBrochureDetail(visitSubActivititModel, visitModel);
        } else {
            Utils.noInternetDialog(mcontext);
        }
    }

    /**
     * The form values go out as a Parcelable ArrayList, so the list returned by
     * getCustom_form_values must be an ArrayList at runtime or the cast throws ClassCastException.
     */
    @Override
    public void onClickForm(CustomFormModel.CustomFormLstBean customFormList) {
        Intent intent = new Intent(mcontext, ViewFormActivity.class);
        intent.putExtra("formname", customFormList.getForm_name());
        intent.putExtra("filled_maping_id", customFormList.getFilled_maping_id());
        intent.putExtra("custom_form_id", customFormList.getCustom_form_id());
        intent.putParcelableArrayListExtra("formList", (ArrayList<? extends Parcelable>) customFormList.getCustom_form_values());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    /**
     * Sends this adapter's cust_id and cust_sup_type, the is_supplier argument under "account_id",
     * and the title field.
     */
    @Override
    public void onClickCollection(int type_id, int is_supplier) {
        Intent intent = new Intent(mcontext, CollrctionsDetailActivity.class);
        intent.putExtra("type_id", cust_id);
        intent.putExtra("type", cust_sup_type);
        intent.putExtra("account_id", is_supplier);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mcontext.startActivity(intent);
    }

    /**
     * Notes longer than 70 characters are cut to their first 69 characters with a read-more
     * toggle; e.g. a 100-character note shows characters 0–68 until tapped. Shorter notes show in
     * full with the toggle INVISIBLE, which keeps its layout space.
     */
    private void setDescrption(String description, TextView tv_readmore, TextView text_description) {
        if (description != null && description.length() > 70) {
            tv_readmore.setVisibility(View.VISIBLE);
            text_description.setText(description.substring(0, 69));
        } else {
            tv_readmore.setVisibility(View.INVISIBLE);
            text_description.setText(description);
        }
        // Fresh per call, so each bind starts collapsed; the array lets the listener change the
        // state.
        boolean read_cal[] = {false};
        tv_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap alternates between the full text labelled "read less" and the
                // 69-character cut labelled "read more".
                if (read_cal[0]) {
                    read_cal[0] = false;
                    text_description.setText(description.substring(0, 69));
                    tv_readmore.setText("read more");
                } else {
                    read_cal[0] = true;
                    text_description.setText(description);
                    tv_readmore.setText("read less");
                }

            }
        });


    }

    /**
     * Builds one label per sub-activity of a remote visit. The first non-null list in the chain
     * decides the label, so the order of checks matters: an entry holding both a stock list and an
     * order list is shown as "Stock". Entries with none of these lists add nothing.
     */
    private void setRemoteDisplayRecyview(RecyclerView recycleview_display, RemoteVisitModel remoteVisitModel) throws ArrayIndexOutOfBoundsException {
        List<String> list_name = new ArrayList<>();
        for (VisitSubActivititModel visitSubActivititModel : remoteVisitModel.getSub_activities()) {
            if (visitSubActivititModel.getCust_stock_lst() != null) {
                list_name.add("Stock");
            } else if (visitSubActivititModel.getOrder_lst() != null) {
                list_name.add("Order");
            } else if (visitSubActivititModel.getFree_sample_lst() != null) {
                list_name.add("Free Sample");
            } else if (visitSubActivititModel.getCust_collection_lst() != null) {
                list_name.add("Collection");
            } else if (visitSubActivititModel.getFeedback_list() != null) {
                list_name.add("Feedback");
            } else if (visitSubActivititModel.getCust_liveimage_lst() != null) {
                list_name.add("Live Image");
            } else if (visitSubActivititModel.getCust_return_lst() != null) {
                list_name.add("Order Return");
            } else if (visitSubActivititModel.getCust_geolocation_lst() != null) {
                list_name.add("Geo Location");
            } else if (visitSubActivititModel.getOrd_prod_supplied_lst() != null) {
                list_name.add("Order Supplied");
            } else if (visitSubActivititModel.getSurvey_lst() != null) {
                list_name.add("Survey");
            } else if (visitSubActivititModel.getBrochure_lst() != null) {
                list_name.add("Brochures");
            } else if (visitSubActivititModel.getCustom_form_lst() != null) {
                list_name.add("Custom Form");
            }
        }
        // The labels are stored on the model, replacing any earlier set, and the grid adapter is
        // then built from that stored list.
        remoteVisitModel.setTrackVisitName(list_name);

        recycleview_display.setHasFixedSize(false);
        recycleview_display.setNestedScrollingEnabled(false);
        // Three columns, so labels wrap into rows of three.
        recycleview_display.setLayoutManager(new GridLayoutManager(mcontext, 3));
        VisitActivityViewActivity recyclerViewAdap = new VisitActivityViewActivity(remoteVisitModel.getTrackVisitName(), mcontext);
        recycleview_display.setAdapter(recyclerViewAdap);

    }

    /**
     * Builds the vertical detail list for a remote visit. An empty sub-activity list is replaced
     * on the model by one placeholder marked "No Activity", so the list never renders blank; a
     * null list is passed on unchanged. Empty strings and false fill the arguments the remote
     * model has no data for.
     */
    private void setRemoteRecyviewDetails(RecyclerView recyclerveenresponse, RemoteVisitModel remoteVisitModel) throws ArrayIndexOutOfBoundsException {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerveenresponse.setLayoutManager(manager);
        recyclerveenresponse.setNestedScrollingEnabled(false);
        if (remoteVisitModel.getSub_activities() != null && remoteVisitModel.getSub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + remoteVisitModel.getSub_activities().size());
            List<VisitSubActivititModel> list = new ArrayList<>();
            VisitSubActivititModel noActivity = new VisitSubActivititModel();
            noActivity.setNoActivity("No Activity");
            list.add(noActivity);
            remoteVisitModel.setSub_activities(list);
        }
        if (remoteVisitModel.getSub_activities() != null)
            System.out.println("Sub Activity List Size " + remoteVisitModel.getSub_activities().size());
        VisitDetailsCustomerAdapter visitDetailsCustomerAdapter = new VisitDetailsCustomerAdapter("", "", "", remoteVisitModel.getUser_fname(), remoteVisitModel.getSub_activities(), mcontext, remoteVisitModel.getRemote_intime(), remoteVisitModel.getRemote_outtime(), remoteVisitModel.getActivity_verify(), remoteVisitModel.getCust_name(), "", "", false, remoteVisitModel.getDuration(), "", "", "", "", "", cust_id, mPRefs, this);
        recyclerveenresponse.setAdapter(visitDetailsCustomerAdapter);

    }

    /**
     * Same first-match labelling as the remote version, with three differences: getStockModel also
     * yields "Stock", "Custom Form" is checked before "Brochures", and a comment yields "Comment".
     * E.g. an entry with both a custom-form list and a brochure list shows only "Custom Form".
     */
    private void setDisplayRecyview(RecyclerView recycleview_display, VisitModel visitModel) throws ArrayIndexOutOfBoundsException {
        List<String> list_name = new ArrayList<>();
        for (VisitSubActivititModel visitSubActivititModel : visitModel.getSub_activities()) {
            if (visitSubActivititModel.getCust_stock_lst() != null) {
                list_name.add("Stock");
            } else if (visitSubActivititModel.getOrder_lst() != null) {
                list_name.add("Order");
            } else if (visitSubActivititModel.getStockModel() != null) {
                list_name.add("Stock");
            }else if (visitSubActivititModel.getFree_sample_lst() != null) {
                list_name.add("Free Sample");
            } else if (visitSubActivititModel.getCust_collection_lst() != null) {
                list_name.add("Collection");
            } else if (visitSubActivititModel.getFeedback_list() != null) {
                list_name.add("Feedback"); } else if (visitSubActivititModel.getCust_liveimage_lst() != null) {
                list_name.add("Live Image");
            } else if (visitSubActivititModel.getCust_return_lst() != null) {
                list_name.add("Order Return");
            } else if (visitSubActivititModel.getCust_geolocation_lst() != null) {
                list_name.add("Geo Location");
            } else if (visitSubActivititModel.getOrd_prod_supplied_lst() != null) {
                list_name.add("Order Supplied");
            } else if (visitSubActivititModel.getSurvey_lst() != null) {
                list_name.add("Survey");
            }
            else if (visitSubActivititModel.getCustom_form_lst() != null) {
                list_name.add("Custom Form");
            } else if (visitSubActivititModel.getBrochure_lst() != null) {
                list_name.add("Brochures");
            }
            else if (visitSubActivititModel.getCommentModel() != null) {
                list_name.add("Comment");
            }
        }
        // Overwrites the model's stored labels on each bind, so repeated binds do not pile up
        // duplicates.
        visitModel.setTrackVisitName(list_name);
        recycleview_display.setHasFixedSize(false);
        recycleview_display.setNestedScrollingEnabled(false);
        recycleview_display.setLayoutManager(new GridLayoutManager(mcontext, 3));
        VisitActivityViewActivity recyclerViewAdap = new VisitActivityViewActivity(visitModel.getTrackVisitName(), mcontext);
        recycleview_display.setAdapter(recyclerViewAdap);


    }

    /**
     * Called each time a visit row expands; the detail adapter gets this adapter as its click
     * handler, which is how brochure, form and collection taps come back here.
     */
    private void setRecyviewDetails(RecyclerView recyclerveenresponse, VisitModel visitModel) {
        LinearLayoutManager manager = new LinearLayoutManager(mcontext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerveenresponse.setLayoutManager(manager);
        recyclerveenresponse.setNestedScrollingEnabled(false);

        // The "No Activity" placeholder replaces an empty list on the model itself, so later binds
        // of the same visit find the one-element list and not an empty one.
        if (visitModel.getSub_activities() != null && visitModel.getSub_activities().size() == 0) {
            System.out.println("Sub Activity List Size " + visitModel.getSub_activities().size());
            List<VisitSubActivititModel> list = new ArrayList<>();
            VisitSubActivititModel noActivity = new VisitSubActivititModel();
            noActivity.setNoActivity("No Activity");
            list.add(noActivity);
            visitModel.setSub_activities(list);
        }

        // Unlike the remote version, this passes the visit's location, profile picture, next-visit
        // and outcome fields, the flag true and the visit model itself.
        VisitDetailsCustomerAdapter visitDetailsCustomerAdapter = new VisitDetailsCustomerAdapter(visitModel.getUser_profile_pic(), visitModel.getVisit_latitude(), visitModel.getVisit_longitude(), visitModel.getUser_fname(), visitModel.getSub_activities(), mcontext, visitModel.getVisit_intime(), visitModel.getVisit_outtime(), visitModel.isActivity_verify(), visitModel.getCust_name(), visitModel.getLatitude(), visitModel.getLongitude(), true, visitModel.getDuration(), visitModel.getNext_visit_datetime(), visitModel.getNext_visit_purpose(), visitModel.getVisit_outcome_image(), visitModel.getNote(), visitModel.getVisit_outcome(), cust_id, mPRefs, this, visitModel);
        recyclerveenresponse.setAdapter(visitDetailsCustomerAdapter);

    }




    /**
     * Requires a brochure list on the sub-activity and an Activity context. The brochure's account
     * is read from the local database first, because its account_type_id is a request parameter;
     * with no local account a toast appears and no request is sent.
     */
    void getBrochureDetail(VisitSubActivititModel visitModels, VisitModel visit_model) {
        Account_Model account_model = db.getAccountDetails(visitModels.getBrochure_lst().getAccount_id());
        ApiService apiService = RetrofitInstance.getRetrofitInstance().create(ApiService.class);
        String auth = "Bearer " + mPRefs.getString("TOKEN", "");
        String user_id = mPRefs.getString("USER_ID", "");
        String company_id = mPRefs.getString("COMPANY_ID", "");
        if (account_model == null) {
            Toast.makeText(mcontext, "something went wrong", Toast.LENGTH_SHORT).show();
        } else {
            // The progress dialog is dismissed in both onResponse and onFailure, so every
            // completed request closes it.
            Utils.showProgressDialog((Activity) mcontext, "");
            // The visit's id, location and in time go with the request, together with the context
            // label "visit" and format "json".
            Call<ResponseBody> call = apiService.getBrochureInfo(auth, user_id, visitModels.getBrochure_lst().getBrochure_id(), company_id, mPRefs.getInt("ORGANISATION_ID", 0), visit_model.getAccount_id(), "", true, account_model.account_type_id, visit_model.getVisit_id(), "visit", visit_model.getLatitude(), visit_model.getLongitude(),  "json",visit_model.getVisit_intime());
            Log.e(LOG, call.request().toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    Log.e(LOG, "" + response.code());
                    Utils.dismissProgressDialog();
                    // Only HTTP 200 is processed; any other code closes the dialog and shows
                    // nothing further.
                    if (response.code() == 200) {
                        try {
                            // string() reads the whole body into memory in one pass before it is
                            // parsed as JSON.
                            String response_main = response.body().string();
                            JSONObject obj = new JSONObject(response_main);
                            System.out.println("CheckStatus Response " + response_main);
                            System.out.println(response.body().toString());
                            Gson gson = new Gson();

                            // A response without a "Brochure" array throws JSONException, which is
                            // printed and ends the handling.
                            JSONArray BrochureArray = obj.getJSONArray("Brochure");

                            for (int i = 0; i < BrochureArray.length(); i++) {
                                JSONObject Brochure_obj = BrochureArray.getJSONObject(i);
                                BrocherDetailModel.BrochureBean brochureModel = gson.fromJson(Brochure_obj.toString(), BrocherDetailModel.BrochureBean.class);
                                // Each brochure is handled on its own, so a response with several
                                // entries can open or download several files one after another.
                                checkDuplicate(brochureModel);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Utils.dismissProgressDialog();
                    Toast.makeText(mcontext, "Error", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * runOnUiThread runs the block at once when already on the main thread and posts it otherwise;
     * the file checks, intents and DownloadTask.execute all run inside it.
     */
    private void checkDuplicate(BrocherDetailModel.BrochureBean brochureModel) {
        ((Activity) mcontext).runOnUiThread(() -> {
            String path = Environment.getExternalStorageDirectory().toString() + "/SalesTrendz";
            Log.d("Files", "Path: " + path);
            File directory = new File(path);
            Log.d("Path", directory.getName());
            File[] files = directory.listFiles();

            boolean isMatch = false;

            // look for an already downloaded copy of the brochure
            if (files != null) {
                for (File file : files) {
                    Log.d("Files", "FileName:" + file.getName());
                    Log.d("BrochureName:", brochureModel.getNew_name());

                    // Matches by substring, so a stored file whose name contains the brochure's
                    // new name counts as a copy; e.g. "x_report.pdf" matches "report.pdf".
                    if (file.getName().contains(brochureModel.getNew_name())) {
                        isMatch = true;
                        break;
                    }
                }

                if (isMatch) {

                    // The viewer type comes from a substring test on the name, so ".pdf" anywhere
                    // in it selects PDF. A matched file with none of the listed extensions opens
                    // nothing.
                    if (brochureModel.getNew_name().contains(".pdf")) {

                        Uri path1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + brochureModel.getNew_name()));
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pdfIntent.setDataAndType(path1, "application/pdf");
                        try {
                            ((Activity) mcontext).startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if (brochureModel.getNew_name().contains(".jpg") || (brochureModel.getNew_name().contains(".png")) || (brochureModel.getNew_name().contains(".jpeg"))) {

                        Uri path1 = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + brochureModel.getNew_name()));
                        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        pdfIntent.setDataAndType(path1, "image/*");
                        try {
                            ((Activity) mcontext).startActivity(pdfIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // No local copy: download only when online, using the server's upload path as
                    // the URL and the brochure name as the dialog text.
                    if (Utils.isOnline(mcontext)) {
                        new DownloadTask((Activity) mcontext, brochureModel.getNew_name(), brochureModel.getBrochure_name()).execute(brochureModel.getUpload_path());
                    } else {
                        Utils.noInternetDialog(mcontext);
                    }
                }
            } else {
                // listFiles returns null when the folder is missing or cannot be read, so this
                // case also goes to a download.
                if (Utils.isOnline(mcontext)) {
                    new DownloadTask((Activity) mcontext, brochureModel.getNew_name(), brochureModel.getBrochure_name()).execute(brochureModel.getUpload_path());
                } else {
                    Utils.noInternetDialog((Activity) mcontext);
                }
            }

        });


    }


    // downloads a brochure file into the SalesTrendz folder of external storage
    class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Used for the wake lock and toasts; the dialog and the PDF viewer use the adapter's
         * mcontext instead.
         */
        private Context context;
        private PowerManager.WakeLock mWakeLock;
        private String filename;
        private String brochure_name;

        DownloadTask(Context context, String filename, String brochure_name) {
            this.context = context;
            this.filename = filename;
            this.brochure_name = brochure_name;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            File target = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Any status other than 200 stops before a file is created and returns the status
                // line as the error.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                // Is -1 when the server sends no length, which keeps the dialog indeterminate
                // below.
                int fileLength = connection.getContentLength();
                // download the file
                input = connection.getInputStream();
                String path = "SalesTrendz/";

                File mediaStorage = new File(Environment.getExternalStorageDirectory(), path);
                File photo = mediaStorage;
                // If mkdir fails, photo stays the folder itself, so opening it as an output stream
                // throws and the catch returns that error; target is still null then, so nothing
                // is deleted.
                if (!mediaStorage.exists()) {
                    if (mediaStorage.mkdir()) //directory is created;
                        photo = new File(Environment.getExternalStorageDirectory(), path + filename);
                } else {
                    photo = new File(Environment.getExternalStorageDirectory(), path + filename);
                }

                // Rejects a file name whose resolved path falls outside the SalesTrendz folder,
                // such as one containing "../", before anything is written.
                if (photo != mediaStorage && !photo.getCanonicalPath().startsWith(mediaStorage.getCanonicalPath() + File.separator)) {
                    return "Invalid file name: " + filename;
                }

                output = new FileOutputStream(photo);
                // Set only after the stream opens, so the catch deletes only a file this task
                // created.
                target = photo;
                // Copies in 4096-byte chunks, checking for cancellation before each write.
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // stop if the task was cancelled
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // A failed transfer deletes the partial file so checkDuplicate will not later
                // match and open it.
                if (target != null)
                    target.delete();
                return e.toString();
            } finally {
                // Streams are closed whether the copy ended in success, an error or an early
                // return; close errors are ignored.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (connection != null)
                    connection.disconnect();
            }
            // Null means success and triggers the success toast and the PDF opening.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A partial wake lock keeps the CPU running during the copy; the 10-minute timeout
            // frees it even if release is never reached.
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
            mWakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
            // Indeterminate until the first progress update, since the length may never be known.
            mProgressDialog = new ProgressDialog(mcontext);
            mProgressDialog.setMessage(brochure_name);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Cancelable, so the user can dismiss the dialog.
            mProgressDialog.setCancelable(true);
            mProgressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // The first known percentage switches the dialog to a determinate 0–100 bar.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgress(progress[0]);


        }

        @Override
        protected void onPostExecute(String result) {
            // The lock is released and the dialog closed before the result is checked, so both
            // outcomes clean up.
            mWakeLock.release();
            mProgressDialog.dismiss();
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
                return;
            } else {
                Toast.makeText(context, "File downloaded", Toast.LENGTH_SHORT).show();
            }
            // Only PDFs open automatically after a download; images are saved but opened only on a
            // later tap through checkDuplicate.
            if (filename.contains(".pdf")) {

                Uri path = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "SalesTrendz/" + filename));
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfIntent.setDataAndType(path, "application/pdf");
                // A missing PDF viewer is silently ignored; the download toast has already been
                // shown.
                try {
                    ((Activity) mcontext).startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {

                }
            }
        }
    }
}
