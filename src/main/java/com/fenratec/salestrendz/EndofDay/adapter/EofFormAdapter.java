/*
 * Reuses FormPlaceHolderAdapter to draw the end-of-day form, swapping in checkbox and radio row
 * adapters that record their choices in one shared map. On submit it turns every form field and
 * its answer into a JSON object. It then hands that object, together with the check-out arguments
 * kept unchanged since construction, to onJsonListerner.
 */
package com.fenratec.salestrendz.EndofDay.adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.EndofDay.model.EndofDayModel;
import com.fenratec.salestrendz.forms.adapter.EodFormRadioButtonAdapter;
import com.fenratec.salestrendz.forms.adapter.FormPlaceHolderAdapter;
import com.fenratec.salestrendz.forms.formsmodel.FormDetailModel;
import com.fenratec.salestrendz.forms.formsmodel.ValesClass;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * Fills the end-of-day form shown before check-out. Rows are drawn as in FormPlaceHolderAdapter;
 * submit hands the answers, with every check-out argument, back to the dashboard.
 */
public class EofFormAdapter extends FormPlaceHolderAdapter {

    /**
     * One map shared by every checkbox and radio adapter created here, so choices from different
     * rows land in the same place.
     */
    private HashMap<String, EndofDayModel.EofFormBean.CustomFieldsBean> eodHashMap = new HashMap<>();
    private onJsonListerner onJsonListerner;
    private int custom_form_id;
    /**
     * These values are only carried through to the listener call in submit. Apart from date, which
     * also goes into the JSON, nothing reads them here.
     */
    private String user_id, dateFormat, inactive, comp_id, checkout2, token, latitude, longitude, address, date;

    public EofFormAdapter(EndofDayModel endofDayModel, onJsonListerner onJsonListerner, int custom_form_id, SharedPreferences mPRefs,
                          Button button, Activity activity, List<EndofDayModel.EofFormBean.CustomFieldsBean> custom_fields,
                          String user_id, String dateFormat, String inactive, String comp_id, String checkout2, String token,
                          String latitude, String longitude, String address, String date) {
        super(custom_fields, activity, button);
        // mPRefs is the inherited field; submit reads ORGANISATION_ID from it.
        this.mPRefs = mPRefs;
        this.onJsonListerner = onJsonListerner;
        this.custom_form_id = custom_form_id;
        this.user_id = user_id;
        this.dateFormat = dateFormat;
        this.inactive = inactive;
        this.comp_id = comp_id;
        this.checkout2 = checkout2;
        this.token = token;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.date = date;
    }

    @Override
    protected RecyclerView.Adapter checkBoxAdapter(FormDetailModel.FormComponentsBean model, List<ValesClass> vales) {
        // Every model here must be a CustomFieldsBean, or this cast throws ClassCastException. The
        // component id is passed as a string.
        return new FormCheckBoxEodAdpter(vales, null, String.valueOf(model.getForm_component_id()), eodHashMap, (EndofDayModel.EofFormBean.CustomFieldsBean) model);
    }

    @Override
    protected RecyclerView.Adapter radioAdapter(FormDetailModel.FormComponentsBean model, List<ValesClass> vales) {
        // A null is_editable becomes "". The click callback stores the picked option's value on
        // the model through setTextEnter.
        return new EodFormRadioButtonAdapter(eodHashMap, (EndofDayModel.EofFormBean.CustomFieldsBean) model, model.getComponent_label(), model.getComponent_type(),
                model.getIs_editable() != null ? model.getIs_editable() : "", vales, context, pos -> model.setTextEnter(vales.get(pos).getValues()));
    }

    /**
     * The answers of the day's form: one entry per field with its value.
     */
    @Override
    protected void submit() {
        JsonObject object = new JsonObject();
        object.addProperty("custom_form_id", custom_form_id);
        object.addProperty("comp_id", comp_id);
        object.addProperty("logged_in_userid", user_id);
        // The org id defaults to 0 when no ORGANISATION_ID is stored.
        object.addProperty("org_id", mPRefs.getInt("ORGANISATION_ID", 0));
        object.addProperty("date", date);
        JsonArray values = new JsonArray();
        // Produces one entry per field in the adapter's list order, unanswered fields included;
        // each value comes from the inherited answerOf.
        for (FormDetailModel.FormComponentsBean model : list) {
            JsonObject value = new JsonObject();
            value.addProperty("form_component_id", model.getForm_component_id());
            value.addProperty("component_label", model.getComponent_label());
            value.addProperty("component_type", model.getComponent_type());
            value.addProperty("is_mendatory", model.getIs_mendatory());
            value.addProperty("value", answerOf(model));
            values.add(value);
        }
        object.add("form_components", values);
        // dateFormat goes in as the listener's format parameter, and address as apiaddress.
        onJsonListerner.jsononformsumbit(object, dateFormat, inactive, comp_id, checkout2, token, latitude, longitude, address);
    }

    public interface onJsonListerner {
        void jsononformsumbit(JsonObject object, String format, String inactive, String comp_id, String checkout2, String token, String latitude, String longitude, String apiaddress);
    }
}
