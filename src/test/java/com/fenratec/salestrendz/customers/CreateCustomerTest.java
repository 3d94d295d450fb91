package com.fenratec.salestrendz.customers;

import android.widget.EditText;

import com.fenratec.salestrendz.CreateCustomerActivity;
import com.fenratec.salestrendz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * C4: the older customer form checks its required fields before anything is sent (the screen
 * shows the customer label in capitals).
 */
@RunWith(RobolectricTestRunner.class)
public class CreateCustomerTest extends CustomersTestBase {

    @Test
    public void theFormNeedsALongEnoughNameAndAType() throws Exception {
        signIn("9000000002");
        CreateCustomerActivity form = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        EditText name = form.findViewById(R.id.ev_act_name);
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please Enter CUSTOMER Name!", ShadowToast.getTextOfLatestToast());
        name.setText("Abc");
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("CUSTOMER name must be at least 5 characters!", ShadowToast.getTextOfLatestToast());
        name.setText("Deepa Medicals");
        form.findViewById(R.id.txt_done).performClick();
        assertEquals("Please Select CUSTOMER type!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(3, backend.store().table("customers").size());
    }
}
