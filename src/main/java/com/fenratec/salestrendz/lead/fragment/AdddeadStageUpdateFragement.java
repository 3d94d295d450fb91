/*
 * A bottom sheet that lists lead stages and, on a click, records the chosen stage's id and name,
 * writes the name into a caller-supplied TextView, and closes. Stages are copied into an
 * observable list in the three-argument constructor. The layout gets this fragment through
 * setLeadData, and its list gets an RVAdapter that reports clicks back here.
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
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.AddLeadBottomsheetStageUpdateFragmentBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.model.StageList;

import java.util.ArrayList;
import java.util.List;

public class AdddeadStageUpdateFragement extends BottomSheetDialogFragment implements RVAdapter.HandleOnClickListener {
    RVAdapter<StageList.Stage> rvAdapter;
    /**
     * Stays empty when the no-argument constructor is used.
     */
    public ObservableArrayList<StageList.Stage> stages;
    AddLeadBottomsheetStageUpdateFragmentBinding bottomsheetStageUpdate;
    ViewDataBinding viewDataBinding;
    SharedPreferences mPRefs;
    ArrayList<StageList.Stage> stageLists;
    /**
     * LeadtypeId and LeadtypeName hold the last clicked stage; they are zero and null until a
     * click.
     */
    public int LeadtypeId;
    public String LeadtypeName;
    TextView txtleadStage;


    public static AdddeadStageUpdateFragement newInstance() {
        return new AdddeadStageUpdateFragement();
    }

    public  AdddeadStageUpdateFragement() {
        stages=new ObservableArrayList<>();

    }
    public  AdddeadStageUpdateFragement(SharedPreferences mPRefs, List<StageList.Stage> stageLists, TextView txtleadStage) {
        stages=new ObservableArrayList<>();
        this.mPRefs = mPRefs;
        // stageLists must be non-null. Its elements are copied, so later changes to that list do
        // not reach the sheet.
        stages.addAll(stageLists);
        this.txtleadStage=txtleadStage;

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDataBinding = bottomsheetStageUpdate = DataBindingUtil
                .inflate(inflater, R.layout.add_lead_bottomsheet_stage_update_fragment, container, false);
        rvAdapter = new RVAdapter<>(R.layout.row_lead_stage, this);
        bottomsheetStageUpdate.setLeadData(this);
        bottomsheetStageUpdate.list.setAdapter(rvAdapter);
        return bottomsheetStageUpdate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onElementClick(int position) {
        // position indexes stages; for example, a click on the second row gives position 1 and
        // stage 1's id and name. txtleadStage is set only by the three-argument constructor.
        LeadtypeId=stages.get(position).getLeadStageId();
        LeadtypeName=stages.get(position).getLeadStageName();
        txtleadStage.setText(LeadtypeName);
        dismiss();
    }

    public interface leadTypeHandle{

         void selectLeadType(int leadStageId);
    }
}
