/*
 * A bottom sheet listing the lead stages held by LeadListNewViewModel. A click writes the chosen
 * stage id into the shared account model, shows the stage name in a caller-supplied TextView,
 * sends the model through sentLeadStage, and closes. The view model, model and TextView come only
 * from the four-argument constructor.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.BottomsheetStageUpdateBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.model.StageList;
import com.fenratec.salestrendz.lead.viewmodel.LeadListNewViewModel;

import java.util.ArrayList;

public class LeadStageUpdate extends BottomSheetDialogFragment implements RVAdapter.HandleOnClickListener {
    RVAdapter<StageList.Stage> rvAdapter;
    /**
     * Filled once per view creation from the view model's stages; positions in the sheet index
     * this list.
     */
    public ObservableArrayList<StageList.Stage> stages=new ObservableArrayList<>();
    BottomsheetStageUpdateBinding bottomsheetStageUpdate;
    ViewDataBinding viewDataBinding;
    LeadListNewViewModel leadListViewModel;
    SharedPreferences mPRefs;
    ArrayList<StageList.Stage> stageLists;
    TextView txtstagevalue;
    Account_Model model;


    public static LeadStageUpdate newInstance() {
        return new LeadStageUpdate();
    }

    public LeadStageUpdate() {
    }
    /**
     * The model is held by reference, so onElementClick's change to lead_stage_id is made on the
     * caller's object.
     */
    public LeadStageUpdate(LeadListNewViewModel leadListViewModel, SharedPreferences mPRefs, Account_Model model, TextView txtstagevalue) {
        this.leadListViewModel=leadListViewModel;
        this.mPRefs=mPRefs;
        this.txtstagevalue=txtstagevalue;
        this.model=model;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDataBinding=bottomsheetStageUpdate = DataBindingUtil
                .inflate(inflater, R.layout.bottomsheet_stage_update, container, false);
        // Rows built from row_lead_stage report clicks to onElementClick through this fragment.
        rvAdapter = new RVAdapter<>(R.layout.row_lead_stage, this);
        bottomsheetStageUpdate.setLeadData(this);
        bottomsheetStageUpdate.list.setAdapter(rvAdapter);
        // Copies the view model's stages when the view is created, so later changes there are not
        // shown. A sheet built with the no-arg constructor, or recreated by the framework, has no
        // view model and lists no stages.
        if (leadListViewModel != null) stages.addAll(leadListViewModel.stages);
        return  bottomsheetStageUpdate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onElementClick(int position) {
        // The id is written before sentLeadStage, so the sent model carries the new stage; for
        // example, clicking the row at position 1 sends stage 1's id.
        model.lead_stage_id=stages.get(position).getLeadStageId();
        // A click can only arrive when stages were listed, which needs the view model; the model
        // and TextView are set by that same constructor.
        txtstagevalue.setText(stages.get(position).getLeadStageName());
        Gson gson = new Gson();
        String json = gson.toJson(model);
        JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
        leadListViewModel.sentLeadStage(model);
        dismiss();
    }
}
