/*
 * Shows a single end-of-day report handed over by the screen that opens it. Six counts come from a
 * form-values object read from the intent extra "getdata", and the label shows today's date.
 * Everything is filled once, when onCreate calls initView. The title is hidden, the subtitle is
 * fixed text, and the back icon calls onBackPressed.
 */
package com.fenratec.salestrendz.EndofDay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EndofDaySettinActivity extends AppCompatActivity {
    GetFormDetailsModels.FilledValuesBean.FormValuesBean formValuesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_endof_day_settin);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            // The launcher must put a Parcelable of this form-values type under "getdata", because
            // the setText calls below read from it directly.
            formValuesBean = (GetFormDetailsModels.FilledValuesBean.FormValuesBean) getIntent().getParcelableExtra("getdata");
        }
        TextView txtTotalScheduled = findViewById(R.id.txtTotalScheduled);
        TextView txtTotalVisited = findViewById(R.id.txtTotalVisited);
        TextView txtTotalProductiveVisit = findViewById(R.id.txtTotalProductiveVisit);
        TextView txtTotalCustomer = findViewById(R.id.txtTotalCustomer);
        TextView txtTotalUnscheduleCustomer = findViewById(R.id.txtTotalUnscheduleCustomer);
        TextView txtOrderFromOtherLocation = findViewById(R.id.txtOrderFromOtherLocation);
        TextView txtDate = findViewById(R.id.txtDate);
        TextView txt_title = findViewById(R.id.txt_title);
        TextView txt_subtitle = findViewById(R.id.txt_subtitle);
        txt_subtitle.setText("EOD Report");
        ImageView btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(view -> onBackPressed());
        txt_title.setVisibility(View.GONE);

        // Counts are shown exactly as the strings received, and zero values are not hidden.
        txtTotalScheduled.setText(formValuesBean.getTotal_scheduled_cust_sup());
        txtTotalVisited.setText(formValuesBean.getTotal_customer_visited());
        txtTotalProductiveVisit.setText(formValuesBean.getTotal_productive_visit());
        txtTotalCustomer.setText(formValuesBean.getNew_customer_created());
        txtTotalUnscheduleCustomer.setText(formValuesBean.getOrder_from_unscheduled_customer());
        txtOrderFromOtherLocation.setText(formValuesBean.getOrder_from_other_location());

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The date shown is the day the screen opens, not a date taken from the report.
        SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
        String formattedDate = df.format(c);
        txtDate.setText(formattedDate);
    }
}
