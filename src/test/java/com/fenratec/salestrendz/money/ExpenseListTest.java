/*
 * Robolectric tests that seed expenses on the local backend, open the expense screens, and wait on
 * their paged adapters. Each test signs in a seeded user first and then adds expenses, so each
 * list is fetched with those expenses already present. The MORE list shows one row per day, not
 * per expense. Its status drawer narrows those days, and a failed later page adds an error row
 * after the days. A separate hub tab lists a single user's expenses.
 */
package com.fenratec.salestrendz.money;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.Expense.Adapter.ExpensePageingAdapter;
import com.fenratec.salestrendz.Expense.Expense;
import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.testutil.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * K1: the expense list of MORE; K4: one user's expenses in the sales rep hub (the MySelf hub's Expense tab).
 */
@RunWith(RobolectricTestRunner.class)
public class ExpenseListTest extends MoneyTestBase {

    @Test
    public void expenseListShowsTheDayGroups() throws Exception {
        signIn("9000000002");
        addExpense(4, "2024-03-02", 1, 250, "submitted");
        addExpense(4, "2024-03-02", 2, 120, "approved");
        addExpense(3, "2024-03-01", 2, 80, "rejected");

        Expense activity = moreRow("Expense", Expense.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);

        // Three expenses fall on two days, so two rows are expected; a count of three would mean
        // rows are no longer grouped by day.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 15000);

        // The status filter of the drawer: only the approved expense's day is left.
        RecyclerView statuses = activity.findViewById(R.id.recyview_status);
        // The status option at position 1 is picked and the drawer's apply sends the filter; only
        // one day row is expected to remain after that.
        row(statuses, 1).findViewById(R.id.tv_name).performClick();
        activity.findViewById(R.id.txt_fliter_apply).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1, 15000);
        // The remaining row is checked by its date through the paged adapter's current list,
        // because the item count alone would not show which day survived.
        assertEquals("2024-03-02", ((ExpensePageingAdapter) list.getAdapter()).getCurrentList().get(0).getDate());
    }

    @Test
    public void aLaterPageThatFailsLeavesEveryDayAboveTheErrorRow() throws Exception {
        signIn("9000000002");
        // Twenty-one days with one expense each give 21 day rows, enough that the list fetches
        // more than one page.
        for (int day = 1; day <= 21; day++) {
            addExpense(4, String.format("2024-03-%02d", day), 1, 100, "submitted");
        }
        Expense activity = moreRow("Expense", Expense.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        ExpensePageingAdapter days = (ExpensePageingAdapter) list.getAdapter();
        // At least ten loaded days show that the first page has arrived before the backend is
        // stopped.
        Backend.waitFor(() -> days.getCurrentList() != null && days.getCurrentList().size() >= 10, 15000);

        // The connection drops: the page asked for as the list reaches its end fails, and an error row follows the days.
        backend.stop();
        // Each poll scrolls to the adapter's last position and checks that row, because the error
        // row is only bound once the failing fetch for the next page has run.
        Backend.waitFor(() -> {
            list.scrollToPosition(days.getItemCount() - 1);
            View last = row(list, days.getItemCount() - 1);
            return last != null && last.findViewById(R.id.error_msg) != null && last.findViewById(R.id.error_msg).getVisibility() == View.VISIBLE;
        }, 15000);
        int loaded = days.getCurrentList().size();
        // The item count is the loaded days plus one, and that extra item is the error row; with
        // 12 days loaded the adapter reports 13.
        assertEquals(loaded + 1, days.getItemCount());
        // The row just above the error row must still be a day row, which proves the error row was
        // appended rather than replacing the last day.
        assertNotNull(row(list, loaded - 1).findViewById(R.id.day));
    }

    @Test
    public void hubTabShowsOneUsersExpenses() throws Exception {
        // A different seeded user signs in here, and the list is reached through myExpenses rather
        // than MORE.
        signIn("9000000004");
        addExpense(4, "2024-03-02", 1, 250, "submitted");
        addExpense(3, "2024-03-01", 2, 80, "rejected");

        RecyclerView list = myExpenses().getView().findViewById(R.id.recyclerview);

        // Of the two expenses seeded, one row is expected, because the tab lists a single user's
        // expenses.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 15000);
    }
}
