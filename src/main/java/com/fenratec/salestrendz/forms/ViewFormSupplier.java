/*
 * Shows the form values passed in the launching intent's "formList" extra, sorted by form
 * component id, in a ViewFormSupplierAdapter under the title from the "formname" extra; it never
 * fetches from the network.
 */
package com.fenratec.salestrendz.forms;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.adapter.ViewFormSupplierAdapter;
import com.fenratec.salestrendz.model.CustomFormModel;

import java.util.ArrayList;
import java.util.Collections;

public class ViewFormSupplier extends AppCompatActivity {

    RecyclerView recyview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_form);

        // Unlike ViewFormActivity, nothing is fetched when this extra is missing or empty; an
        // empty list just gives an empty screen.
        ArrayList<CustomFormModel.CustomFormLstBean.CustomFormValuesBean> formList = getIntent().getParcelableArrayListExtra("formList");
        recyview = findViewById(R.id.recyview);
        TextView txtFormName = findViewById(R.id.txtFormName);
        String formname = getIntent().getStringExtra("formname");
        txtFormName.setText(formname);
        recyview.setLayoutManager(new LinearLayoutManager(this));
        // Requires a non-null "formList" extra. Ids sort as numbers, so 3 comes before 12.
        Collections.sort(formList, (bean, t1) -> Integer.compare(bean.getForm_component_id(), t1.getForm_component_id()));
        // The adapter receives the same list object that was just sorted in place.
        recyview.setAdapter(new ViewFormSupplierAdapter(formList, ViewFormSupplier.this));

        findViewById(R.id.txt_cancel).setOnClickListener(view -> onBackPressed());
    }
}
