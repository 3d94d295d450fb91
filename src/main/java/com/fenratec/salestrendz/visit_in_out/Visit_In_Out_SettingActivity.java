/*
 * Reads the synced visit labels from the local database and shows them as three read-only text
 * blocks. Each block starts with a fixed prefix, then a title and, where present, its values, one
 * per line and indented two spaces. Missing data leaves only the prefix.
 */
package com.fenratec.salestrendz.visit_in_out;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.visit_in_out_salesmanside.VisitOutScreen.ModelVisitOutCome;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.ModelVisitPurpose;
import com.google.gson.Gson;

/**
 * The company's visit-in and visit-out settings as synced: the purpose-of-visit label with its
 * values, the visit outcome values and the next-visit purpose label.
 */
public class Visit_In_Out_SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_in_out_setting);
        DatabaseHandler db = DatabaseHandler.getInstance(getApplicationContext());

        StringBuilder visitIn = new StringBuilder("Visit-In: ");
        ModelVisitPurpose purpose = db.getVisitInLabel();
        // Without a title nothing is appended, not even the values, so the block shows only its
        // prefix.
        if (purpose != null && purpose.getTitle() != null) {
            visitIn.append(purpose.getTitle());
            try {
                // Only the first form control's values are listed. A null JSON text parses to
                // null, and a malformed one throws a runtime exception that is caught, so the
                // title still shows.
                ModelVisitPurpose.FormControl[] controls = new Gson().fromJson(purpose.getFormControlJson(), ModelVisitPurpose.FormControl[].class);
                if (controls != null && controls.length > 0 && controls[0].getForm_control_values() != null) {
                    for (ModelVisitPurpose.form_control_values value : controls[0].getForm_control_values()) {
                        visitIn.append("\n  ").append(value.getTitle());
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        ((TextView) findViewById(R.id.txt_visit_in)).setText(visitIn.toString());

        StringBuilder visitOut = new StringBuilder("Visit-Out: ");
        ModelVisitOutCome outCome = db.getVisitOutCome();
        // Unlike visit-in, the values are listed even when the label or its title is missing.
        if (outCome != null) {
            if (outCome.getLabel() != null && outCome.getLabel().getTitle() != null) {
                visitOut.append(outCome.getLabel().getTitle());
            }
            if (outCome.getValues() != null) {
                for (ModelVisitOutCome.ValuesModel value : outCome.getValues()) {
                    visitOut.append("\n  ").append(value.getTitle());
                }
            }
        }
        ((TextView) findViewById(R.id.txt_visit_out)).setText(visitOut.toString());

        // A missing label or title shows the prefix followed by nothing.
        ModelVisitPurpose nextVisit = db.getVisitOutLabel();
        ((TextView) findViewById(R.id.txt_next_visit)).setText("Next visit: " + (nextVisit != null && nextVisit.getTitle() != null ? nextVisit.getTitle() : ""));
    }
}
