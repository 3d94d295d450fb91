/*
 * Passes supplier form values straight to ViewFormAdapter, which copies them; it adds no behaviour
 * of its own.
 */
package com.fenratec.salestrendz.forms.adapter;

import android.content.Context;

import com.fenratec.salestrendz.model.CustomFormModel;

import java.util.List;

/**
 * Read-only view of a custom form filled for a supplier; rows as in ViewFormAdapter.
 */
public class ViewFormSupplierAdapter extends ViewFormAdapter {

    public ViewFormSupplierAdapter(List<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> formList, Context context) {
        super(formList, context);
    }
}
