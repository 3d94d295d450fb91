package com.fenratec.salestrendz.money;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Collections.CollectionInfoActivity;
import com.fenratec.salestrendz.Collections.CollectionViewActivity;
import com.fenratec.salestrendz.Collections.SelectSupplierActivity;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1: collecting a payment during a visit, from the open invoices to the saved collection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectionJobsTest extends MoneyTestBase {

    @Test
    public void collectsAPaymentAgainstAnInvoice() throws Exception {
        signIn("9000000004");
        addInvoice(501, 800);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CollectionInfoActivity.class)
                .putExtra("id", 101).putExtra("title", "Anita Stores").putExtra("type", "customer").putExtra("account_id", 101);
        CollectionInfoActivity activity = Robolectric.buildActivity(CollectionInfoActivity.class, start).setup().get();

        // The supplier picked on SelectSupplierActivity loads the customer's open invoices.
        activity.findViewById(R.id.rlSelectSupplier).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectSupplierActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("supp_id", 201).putExtra("account_id", 201).putExtra("supp_name", "Sunil Distributors"));
        RecyclerView invoices = activity.findViewById(R.id.recycleraddInvoice);
        Backend.waitFor(() -> invoices.getAdapter() != null && invoices.getAdapter().getItemCount() == 1, 15000);

        ((EditText) activity.findViewById(R.id.txtEnterAmontCollected)).setText("500");

        activity.findViewById(R.id.rlModeofPayment).performClick();
        RecyclerView modes = activity.findViewById(R.id.recylerPayment);
        Backend.waitFor(() -> modes.getAdapter().getItemCount() == 3, 15000);
        row(modes, 0).findViewById(R.id.checkBoxPaymentMode).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnSubmitSelectModePayment).performClick();
        assertEquals("Cash", ((TextView) activity.findViewById(R.id.txtSelectMode)).getText().toString());

        row(invoices, 0).findViewById(R.id.checkBoxInvoice).performClick();
        activity.findViewById(R.id.btnSubmitSelectInvoice).performClick();
        assertEquals("Invoice #501", ((TextView) activity.findViewById(R.id.txtShowInvoice)).getText().toString());

        // Preview, then submit from the preview screen.
        activity.findViewById(R.id.btn_preview).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollectionViewActivity.class.getName(), preview.getComponent().getClassName());
        CollectionViewActivity view = Robolectric.buildActivity(CollectionViewActivity.class, preview).setup().get();
        view.findViewById(R.id.btn_submit).performClick();

        Backend.waitFor(() -> backend.store().table("collections").size() == 1, 15000);
        JsonObject row = backend.store().table("collections").get(0);
        assertEquals(101, row.get("account_id").getAsInt());
        assertEquals(500.0, row.get("amount").getAsDouble(), 0.001);
        assertEquals(501, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("invoice_id").getAsInt());
        assertEquals(500.0, row.getAsJsonArray("invoices").get(0).getAsJsonObject().get("collected_amount").getAsDouble(), 0.001);
        assertEquals(1, row.get("payment_mode_type_id").getAsInt());
    }

    /** The row view at a position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
