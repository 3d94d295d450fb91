/*
 * Adapts custom-form values to FormViewAdapter by copying them into a new list typed as end-of-day
 * form values, which CustomFormValuesBean must be assignable to.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;

import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;
import com.fenratec.salestrendz.model.CustomFormModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of a filled custom form. The filled values are shown the same way as a filled
 * end-of-day form, so this reuses FormViewAdapter's rows.
 */
public class ViewFormAdapter extends FormViewAdapter {

    public ViewFormAdapter(List<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> formList, Context context) {
        // Because of the copy, later changes to formList do not reach the adapter.
        super(new ArrayList<GetFormDetailsModels.FilledValuesBean.FormValuesBean>(formList), context);
    }
}
