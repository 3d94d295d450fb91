/*
 * A bottom sheet offering three lead statuses. A click writes the chosen label into a
 * caller-supplied TextView, passes the account model and label to
 * LeadListNewViewModel.sentLeadStatus, and closes the sheet. The view model, model and TextView
 * arrive only through the four-argument constructor, and the options are added when the view is
 * created.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.BottomsheetStatusUpdateBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.model.LeadSatusModel;
import com.fenratec.salestrendz.lead.model.StageList;
import com.fenratec.salestrendz.lead.viewmodel.LeadListNewViewModel;

public class LeadSatusUpdate extends BottomSheetDialogFragment implements RVAdapter.HandleOnClickListener {
    RVAdapter<StageList.Stage> rvAdapter;
    /**
     * Holds the status options shown in the sheet; it is filled in onCreateView.
     */
    public ObservableArrayList<LeadSatusModel> leadSatus=new ObservableArrayList<>();
    BottomsheetStatusUpdateBinding bottomsheetStatusUpdate;
    ViewDataBinding viewDataBinding;
    LeadListNewViewModel leadListViewModel;
    SharedPreferences mPRefs;
    TextView txtstagevalue;
    Account_Model model;


    public static LeadSatusUpdate newInstance() {
        return new LeadSatusUpdate();
    }

    /**
     * Leaves the view model, model and TextView null while the options are still listed. A click
     * on a sheet built this way, or recreated by the framework, only closes the sheet.
     */
    public LeadSatusUpdate() {
    }
    public LeadSatusUpdate(LeadListNewViewModel leadListViewModel, SharedPreferences mPRefs, Account_Model model, TextView txtstagevalue) {
        this.leadListViewModel=leadListViewModel;
        this.mPRefs=mPRefs;
        this.txtstagevalue=txtstagevalue;
        this.model=model;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout gets this fragment through setLeadData, and its list gets an adapter that
        // reports clicks here.
        viewDataBinding=bottomsheetStatusUpdate = DataBindingUtil
                .inflate(inflater, R.layout.bottomsheet_status_update, container, false);
        rvAdapter = new RVAdapter<>(R.layout.row_lead_status, this);
        bottomsheetStatusUpdate.setLeadData(this);
        bottomsheetStatusUpdate.list.setAdapter(rvAdapter);
        // These are added in this order, so click positions 0, 1 and 2 give Cold, Warm and Hot.
        // They are appended each time the view is created.
        leadSatus.add(new LeadSatusModel("Cold"));
        leadSatus.add(new LeadSatusModel("Warm"));
        leadSatus.add(new LeadSatusModel("Hot"));
        return  bottomsheetStatusUpdate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onElementClick(int position) {
        // Without the TextView or view model the click cannot be applied, so the sheet just
        // closes.
        if (txtstagevalue == null || leadListViewModel == null) {
            dismiss();
            return;
        }
        // The label is shown before the view model call, and the same label string is what gets
        // sent; for example, position 2 shows and sends Hot.
        txtstagevalue.setText(leadSatus.get(position).value);
        Gson gson = new Gson();
        String json = gson.toJson(model);
        leadListViewModel.sentLeadStatus(model,leadSatus.get(position).value);
        dismiss();
    }
}
