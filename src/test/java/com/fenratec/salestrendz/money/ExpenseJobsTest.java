/*
 * Exercises the expense screens: a rep adding and editing expenses from the MySelf hub's Expense
 * tab, an admin approving or rejecting from the company's list, and the read-only view a rejected
 * expense opens. addExpense seeds rows and returns the stored JsonObject itself, so waiting on its
 * fields sees each save arrive. Its arguments are the user id, date, category setting id, amount
 * and status; setting 1 is Travel and setting 2 is Food. Every form first waits for its category
 * spinner to load its two categories before the test touches any field. The helpers reach each
 * screen by tapping through the app, so the Intent under test is the one the app builds.
 */
package com.fenratec.salestrendz.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.AddExpense;
import com.fenratec.salestrendz.Expense.EditExpense;
import com.fenratec.salestrendz.Expense.Expense;
import com.fenratec.salestrendz.Fragment.ExpenseFragment;
import com.fenratec.salestrendz.Expense.ExpenseUserListActivity;
import com.fenratec.salestrendz.Expense.MyExpense;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * K2, K3, K5: adding an expense (the MySelf hub's Expense tab), editing one (its rows), approving and rejecting one
 * (the company list of More), and the read-only detail of a rejected one.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseJobsTest extends MoneyTestBase {

    @Test
    public void salesmanAddsAnExpense() throws Exception {
        AddExpense activity = addForm();
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The categories load asynchronously; the form is filled only after both have arrived.
        Backend.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 15000);

        ((EditText) activity.findViewById(R.id.date)).setText("5/3/2024");
        ((EditText) activity.findViewById(R.id.amount)).setText("150");
        ((EditText) activity.findViewById(R.id.description)).setText("Bus fare");
        activity.findViewById(R.id.save).performClick();

        Backend.waitFor(() -> backend.store().table("expenses").size() == 1, 15000);
        JsonObject row = backend.store().table("expenses").get(0);
        // The date is typed as day/month/year, so 5/3/2024 must reach the server as 2024-03-05.
        assertEquals("2024-03-05", row.get("date").getAsString());
        assertEquals("submitted", row.get("status").getAsString());
        // New expenses go in as submitted, under the signed-in rep's user id, which is 4 for this
        // login.
        assertEquals("4", row.get("user_id").getAsString());
        assertEquals(150.0, row.get("amount").getAsDouble(), 0.001);
        // The form is expected to close itself once the save succeeds.
        Backend.waitFor(activity::isFinishing, 15000);
    }

    @Test
    public void aTravelExpensesKilometresOutlastAnEdit() throws Exception {
        signIn("9000000004");
        ExpenseFragment tab = myExpenses();
        tab.getView().findViewById(R.id.add).performClick();
        AddExpense add = opened(AddExpense.class);
        Spinner spinner = add.findViewById(R.id.spinner);
        Backend.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 15000);
        EditText kilometres = add.findViewById(R.id.kilometer);
        // The kilometre field is expected to appear with the default category, Travel at index 0,
        // once the categories load.
        Backend.waitFor(() -> kilometres.getVisibility() == View.VISIBLE, 5000);
        ((EditText) add.findViewById(R.id.date)).setText("5/3/2024");
        ((EditText) add.findViewById(R.id.amount)).setText("400");
        kilometres.setText("42");
        add.findViewById(R.id.save).performClick();
        Backend.waitFor(() -> backend.store().table("expenses").size() == 1, 15000);

        // The edit screen shows the kilometres and sends back the category's mileage, as the new expense did.
        JsonObject expense = backend.store().table("expenses").get(0);
        // The list pulled to refresh shows it; its row opens the edit screen.
        tab.onRefresh();
        EditExpense edit = tapExpense(tab.getView(), EditExpense.class);
        Spinner categories = edit.findViewById(R.id.spinner);
        Backend.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2, 15000);
        assertEquals("42", ((EditText) edit.findViewById(R.id.edt_enterkilometer)).getText().toString());
        // The distance that the add sent is captured, so the edit's save can be compared against
        // it.
        String distance = expense.get("distance").getAsString();
        ((EditText) edit.findViewById(R.id.amount)).setText("450");
        edit.findViewById(R.id.save).performClick();
        Backend.waitFor(() -> expense.get("amount").getAsDouble() == 450, 15000);
        // Changing only the amount must leave distance and kilometer as the add stored them.
        assertEquals(distance, expense.get("distance").getAsString());
        assertEquals("42", expense.get("kilometer").getAsString());
    }

    @Test
    public void addingWithoutAnAmountSendsNothing() throws Exception {
        AddExpense activity = addForm();
        Spinner spinner = activity.findViewById(R.id.spinner);
        Backend.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 15000);
        ((EditText) activity.findViewById(R.id.date)).setText("5/3/2024");

        activity.findViewById(R.id.save).performClick();
        // Idling the looper runs any queued work, so an empty table proves no send was made after
        // the form's error.
        ShadowLooper.idleMainLooper();

        assertEquals("Enter the amount", ((EditText) activity.findViewById(R.id.amount)).getError().toString());
        assertTrue(backend.store().table("expenses").isEmpty());
    }

    @Test
    public void adminApprovesASubmittedExpense() throws Exception {
        signIn("9000000002");
        // The row is seeded for user 4 with category 1 and amount 250; the form is ready once its
        // amount field shows 250.
        JsonObject expense = addExpense(4, "2024-03-02", 1, 250, "submitted");
        EditExpense activity = fromExpenseList(EditExpense.class);
        EditText amount = activity.findViewById(R.id.amount);
        Backend.waitFor(() -> "250".equals(amount.getText().toString()), 15000);

        activity.findViewById(R.id.image_menu).performClick();
        // In the menu's bottom sheet, rel_cancelorderView is the approve action here. The server
        // records the approver's name in last_status_user.
        activity.findViewById(R.id.bottomsheet).findViewById(R.id.rel_cancelorderView).performClick();

        Backend.waitFor(() -> "approved".equals(expense.get("status").getAsString()), 15000);
        assertEquals("Vikram Shah", expense.get("last_status_user").getAsString());
    }

    @Test
    public void aManagersExpenseCannotBeRejected() throws Exception {
        signIn("9000000002");
        // The row is seeded for user 3, whose expense this admin may not reject.
        JsonObject expense = addExpense(3, "2024-03-02", 2, 90, "submitted");
        EditExpense activity = fromExpenseList(EditExpense.class);
        EditText amount = activity.findViewById(R.id.amount);
        Backend.waitFor(() -> "90".equals(amount.getText().toString()), 15000);

        activity.findViewById(R.id.image_menu).performClick();
        // tv_confirm is the reject action in this sheet; it must end in a toast and leave the
        // status as submitted.
        activity.findViewById(R.id.bottomsheet).findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Expense Cannot be Rejected", ShadowToast.getTextOfLatestToast());
        assertEquals("submitted", expense.get("status").getAsString());
    }

    @Test
    public void editingSavesTheNewAmount() throws Exception {
        signIn("9000000004");
        JsonObject expense = addExpense(4, "2024-03-02", 2, 90, "submitted");
        EditExpense activity = tapExpense(myExpenses().getView(), EditExpense.class);
        EditText amount = activity.findViewById(R.id.amount);
        Spinner spinner = activity.findViewById(R.id.spinner);
        Backend.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 15000);

        amount.setText("300");
        activity.findViewById(R.id.save).performClick();

        Backend.waitFor(() -> expense.get("amount").getAsDouble() == 300, 15000);
        // The category is sent back unchanged: setting 2 was seeded and must still be 2.
        assertEquals(2, expense.get("expense_setting_id").getAsInt());
    }

    @Test
    public void anExpenseMovedFromFoodToTravelSendsTravelsMileage() throws Exception {
        signIn("9000000004");
        JsonObject expense = addExpense(4, "2024-03-02", 2, 90, "submitted");
        EditExpense activity = tapExpense(myExpenses().getView(), EditExpense.class);
        Spinner spinner = activity.findViewById(R.id.spinner);
        // The wait is for the saved category, Food, to be selected, not just for the adapter, so
        // the later setSelection is a real change.
        Backend.waitFor(() -> frame() && spinner.getAdapter() != null && "Food".equals(spinner.getSelectedItem()), 15000);

        // Index 0 is Travel; frame lets the selection listener run before the save.
        spinner.setSelection(0);
        frame();
        assertEquals("Travel", spinner.getSelectedItem());
        activity.findViewById(R.id.save).performClick();

        Backend.waitFor(() -> expense.get("expense_setting_id").getAsInt() == 1, 15000);
        // Moving to Travel, setting 1, makes the save send that category's mileage, expected to be
        // 8, even though no kilometres were typed.
        assertEquals(8, expense.get("distance").getAsInt());
    }

    @Test
    public void anEditedAmountWithPaiseIsRefusedOnTheForm() throws Exception {
        signIn("9000000004");
        JsonObject expense = addExpense(4, "2024-03-02", 2, 90, "submitted");
        EditExpense activity = tapExpense(myExpenses().getView(), EditExpense.class);
        EditText amount = activity.findViewById(R.id.amount);
        Spinner spinner = activity.findViewById(R.id.spinner);
        Backend.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 15000);

        amount.setText("250.50");
        activity.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();

        // Edited amounts must be whole numbers: 250.50 gets a field error and the stored 90 is
        // left as it was.
        assertEquals("Enter the amount in whole numbers", amount.getError().toString());
        assertEquals(90.0, expense.get("amount").getAsDouble(), 0.001);
    }

    @Test
    public void theAccountPickedOnTheCustomerTabIsSaved() throws Exception {
        signIn("9000000004");
        JsonObject expense = addExpense(4, "2024-03-02", 2, 90, "submitted");
        EditExpense edit = tapExpense(myExpenses().getView(), EditExpense.class);
        Spinner spinner = edit.findViewById(R.id.spinner);
        Backend.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 15000);

        edit.findViewById(R.id.tv_user_name).performClick();
        // Tapping the account name starts the picker. It is built from that exact Intent so that
        // its result can later be matched to the request.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        ExpenseUserListActivity picker = Robolectric.buildActivity(ExpenseUserListActivity.class, pick).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView customers = picker.findViewById(R.id.recyclerUserList);
        // The customers the home's first customer sync stored.
        Backend.waitFor(() -> customers.getAdapter() != null && customers.getAdapter().getItemCount() == 3, 15000);
        // Tapping rel_main in the named row selects that customer; tv_done then ends the picker
        // with RESULT_OK.
        row(customers, R.id.tv_supplier_name, "Balaji Provisions").findViewById(R.id.rel_main).performClick();
        picker.findViewById(R.id.tv_done).performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // receiveResult hands the picker's result Intent to the edit screen, keyed by the same
        // pick Intent it was started with.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The comparison ignores case, so the name is accepted in whatever case the screen shows
        // it.
        assertTrue("Balaji Provisions".equalsIgnoreCase(((TextView) edit.findViewById(R.id.tv_user_name)).getText().toString()));
        edit.findViewById(R.id.save).performClick();

        // Saving must send the picked account as customer 102.
        Backend.waitFor(() -> expense.get("cust_sup_id").getAsInt() == 102, 15000);
        assertEquals("customer", expense.get("cust_sup_type").getAsString());
    }

    @Test
    public void myExpenseShowsTheRejectedExpense() throws Exception {
        signIn("9000000004");
        addExpense(4, "2024-03-02", 2, 90, "rejected").addProperty("reason", "No bill");
        // A rejected expense opens MyExpense instead of EditExpense, and its stored reason is
        // shown with a "Reason: " prefix.
        MyExpense activity = tapExpense(myExpenses().getView(), MyExpense.class);
        TextView category = activity.findViewById(R.id.tv_category);

        Backend.waitFor(() -> "Food".equals(category.getText().toString()), 15000);
        assertEquals("Reason: No bill", ((TextView) activity.findViewById(R.id.tv_reason)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_reason).getVisibility());
    }

    /** A rep's (9000000004) add form, from the Expense tab of the MySelf hub. */
    private AddExpense addForm() throws Exception {
        signIn("9000000004");
        // The add button is on the Expense tab fragment's view; opened returns the AddExpense
        // activity that the tap starts.
        myExpenses().getView().findViewById(R.id.add).performClick();
        return opened(AddExpense.class);
    }

    /** The company's expenses (More, "Expense"); the first one's row tapped. */
    private <T extends Activity> T fromExpenseList(Class<T> type) throws Exception {
        // The company list is an activity, so its window's decor view is the root that tapExpense
        // searches for the first row.
        return tapExpense(moreRow("Expense", Expense.class).getWindow().getDecorView(), type);
    }
}
