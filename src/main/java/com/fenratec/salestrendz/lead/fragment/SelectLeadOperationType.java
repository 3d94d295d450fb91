/*
 * A bottom sheet that offers two actions on one lead: convert it, or reopen it for editing. Before
 * showing the sheet, the caller hands in the lead and its convert-stage id through getData.
 * onSaveInstanceState saves both values, and onCreate restores them when the sheet is recreated.
 * Each action dismisses the sheet and then starts an activity from the host activity.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.lead.activity.AddLeadActivity;
import com.fenratec.salestrendz.lead.activity.ConvertLeadActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectLeadOperationType extends BottomSheetDialogFragment {
    public static final String TAG = "ActionBottomDialog";
    Account_Model model;
    String leadConvertStageId;

    public static SelectLeadOperationType newInstance() {
        return new SelectLeadOperationType();
    }

    /**
     * Call this before the sheet is shown; data must be an Account_Model, or the cast throws
     * ClassCastException.
     */
    public void getData(Object data, String leadConvertStageId) {
        model = (Account_Model) data;
        this.leadConvertStageId = leadConvertStageId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.select_lead_operations, container, false);
        LinearLayout convert = (LinearLayout) view.findViewById(R.id.convert);
        LinearLayout details = (LinearLayout) view.findViewById(R.id.details);
        // The details row is hidden, so only convert and preview stay visible.
        details.setVisibility(View.GONE);
        LinearLayout leadPreview = (LinearLayout) view.findViewById(R.id.leadPreview);
        convert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Started from the host activity with request code 200, so the result arrives in
                // that activity's onActivityResult, not in this fragment.
                getActivity().startActivityForResult(new Intent(getActivity(), ConvertLeadActivity.class).putExtra("stageModel", model).putExtra("convertStageId", leadConvertStageId), 200);
            }
        });
        leadPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reopens the lead in AddLeadActivity in update mode with the model, its name, and
                // its account id under both "account_id" and "id".
                Intent parent = new Intent(getContext(), AddLeadActivity.class);
                parent.putExtra("data", model);
                parent.putExtra("account_id", model.account_id);
                parent.putExtra("name", model.name);
                parent.putExtra("isUpdate", true);
                parent.putExtra("account_type", "Lead");
                parent.putExtra("id", model.account_id);
                getActivity().startActivity(parent);
            }
        });

        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when getData has not already set a model on this instance; setting the
        // class loader lets the bundle rebuild the Account_Model.
        if (savedInstanceState != null && model == null) {
            savedInstanceState.setClassLoader(Account_Model.class.getClassLoader());
            model = (Account_Model) savedInstanceState.get("leadOperationModel");
            leadConvertStageId = savedInstanceState.getString("leadOperationConvertStageId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable compiles here only because Account_Model is Serializable.
        outState.putSerializable("leadOperationModel", model);
        outState.putString("leadOperationConvertStageId", leadConvertStageId);
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void settingLeadDetails(Account_Model data) {
        List<String> details = new ArrayList<>();

        dismiss();
    }
}
