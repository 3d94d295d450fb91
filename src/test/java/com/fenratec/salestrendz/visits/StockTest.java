/*
 * Robolectric tests of the stock-take and stock-view screens, built on VisitsTestBase's helpers
 * for visits, cards, rows and the backend. Counts are entered with a row's plus buttons, confirmed
 * in a dialog, and read back from the backend's stock_takes table. Other tests grow the catalogue
 * or a stock take beyond what a one-row viewport shows, or beyond one page. They then check that a
 * reused row keeps nothing of its earlier product, and that a failed next page leaves an error row
 * after the loaded lines. oneCaseTaken, moreVariants, lastRowScrolledTo and
 * errorRowFollowsTheLines are the steps these tests share.
 */
package com.fenratec.salestrendz.visits;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Stock.StockAddActivity;
import com.fenratec.salestrendz.Stock.StockDetailsViewActivity;
import com.fenratec.salestrendz.testutil.Backend;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.VisitInMenuActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * P1 take stock during a visit, P2 view a stock take.
 */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends VisitsTestBase {

    @Test
    public void stockCountsAreSentForTheVisitedAccount() throws Exception {
        StockAddActivity activity = card(visit("Anita Stores"), "Stock", StockAddActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter can exist before any row is bound, so the wait also requires row 0 to show
        // its plus button.
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null && row(list, 0).findViewById(R.id.txt_cases_plus) != null, 10000);

        View first = row(list, 0);
        // Two taps on cases and one on units give the 2 cases and 1 unit checked below.
        first.findViewById(R.id.txt_cases_plus).performClick();
        first.findViewById(R.id.txt_cases_plus).performClick();
        first.findViewById(R.id.txt_units_plus).performClick();
        // ll_apply only opens the confirmation dialog; the stock take is sent by its confirm
        // button.
        activity.findViewById(R.id.ll_apply).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        Backend.waitFor(() -> !backend.store().table("stock_takes").isEmpty(), 10000);

        JsonObject line = backend.store().table("stock_takes").get(0);
        // The saved line must carry the visit id that opening the visit stored under Visit_in_id,
        // and account 101.
        assertEquals(prefs.getString("Visit_in_id", ""), line.get("visit_id").getAsString());
        assertEquals(101, line.get("account_id").getAsInt());
        // Cases and units are compared as doubles, with a tolerance of 0.001.
        assertEquals(2.0, line.get("cases").getAsDouble(), 0.001);
        assertEquals(1.0, line.get("units").getAsDouble(), 0.001);
    }

    @Test
    public void aRowScrolledOntoAnotherProductCountsOnlyThatProduct() throws Exception {
        VisitInMenuActivity visit = visit("Anita Stores");
        // more rows than the list shows at once
        moreVariants(4);
        StockAddActivity activity = card(visit, "Stock", StockAddActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0, 10000);

        // The list scrolled row by row to the last product, whose row then takes views bound before to others.
        int height = list.getChildAt(0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        // Six scrolls of one row height move from position 0 to position 6, the last of seven.
        for (int i = 1; i < 7; i++) {
            list.scrollBy(0, height);
        }
        View last = list.getLayoutManager().findViewByPosition(6);
        // The SKU is read from the row as displayed, so the assertion ties the saved line to the
        // product the row shows, not the one its view held before.
        String sku = ((TextView) last.findViewById(R.id.txtskuvalue)).getText().toString();
        last.findViewById(R.id.txt_cases_plus).performClick();
        activity.findViewById(R.id.ll_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // (the screen closes once the stand-in has taken the stock take)
        Backend.waitFor(() -> frame() && activity.isFinishing(), 10000);

        // Exactly one line must be saved: the tap counts only the last product, and nothing for
        // any product the reused view showed earlier.
        assertEquals(1, backend.store().table("stock_takes").size());
        assertEquals(sku, backend.store().table("stock_takes").get(0).get("sku").getAsString());
    }

    @Test
    public void aRowScrolledOntoAProductWithoutAPictureHasNoTapOfThePictureBefore() throws Exception {
        VisitInMenuActivity visit = visit("Anita Stores");
        // Every product has a picture (the stand-in finds a variant's product by product_id) but the last
        // variant's, of a product without one.
        for (int prod = 1; prod <= 3; prod++) {
            // Products 1 to 3 get a product_id field and an image URL, so their rows have a
            // picture.
            JsonObject product = backend.store().find("products", "prod_id", prod);
            product.addProperty("product_id", prod);
            product.addProperty("product_img", "http://127.0.0.1:1/product" + prod + ".png");
        }
        moreVariants(4);
        // Variant 411 is the fourth copy (11 + 100 × 4). Moving it to product 4, which has no
        // picture, leaves the last row without one.
        backend.store().find("product_variants", "product_variant_id", 411).addProperty("product_id", 4);
        StockAddActivity activity = card(visit, "Stock", StockAddActivity.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0, 10000);

        // performClick returns false when the view has no click listener, so the last row's
        // picture must not keep a listener from an earlier product.
        assertFalse(lastRowScrolledTo(list, 7).findViewById(R.id.imgview_product).performClick());
    }

    @Test
    public void aNextPageOfProductsThatFailsLeavesEveryProductAboveTheErrorRow() throws Exception {
        VisitInMenuActivity visit = visit("Anita Stores");
        // three pages of products
        moreVariants(20);
        errorRowFollowsTheLines(card(visit, "Stock", StockAddActivity.class).findViewById(R.id.recycler_view));
    }

    @Test
    public void stockTakeOfAVisitIsListed() throws Exception {
        oneCaseTaken();

        // The visit's stock take on the customer's timeline opens the stock counted then.
        row(visitOnTimeline(home, "Anita Stores"), 0).findViewById(R.id.linerimg_stock).performClick();
        StockDetailsViewActivity activity = opened(StockDetailsViewActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Backend.waitFor(() -> list.getAdapter() != null && row(list, 0) != null && row(list, 0).findViewById(R.id.txtproductname) != null, 10000);
        // The detail row must show the product_variant_name that the store saved for the line.
        assertEquals(backend.store().table("stock_takes").get(0).get("product_variant_name").getAsString(),
                ((TextView) row(list, 0).findViewById(R.id.txtproductname)).getText().toString());
    }

    @Test
    public void aStockTakeLineScrolledOntoALineWithoutAPictureHasNoTapOfThePictureBefore() throws Exception {
        oneCaseTaken();
        // That line and five more have a picture; the last line has none.
        JsonObject first = backend.store().table("stock_takes").get(0);
        for (int i = 1; i <= 6; i++) {
            JsonObject line = first.deepCopy();
            line.addProperty("product_variant_name", "Line " + i);
            backend.store().insert("stock_takes", line);
        }
        for (int i = 0; i < 6; i++) {
            JsonArray pictures = new JsonArray();
            pictures.add("http://127.0.0.1:1/line" + i + ".png");
            backend.store().table("stock_takes").get(i).add("image_path", pictures);
        }

        row(visitOnTimeline(home, "Anita Stores"), 0).findViewById(R.id.linerimg_stock).performClick();
        RecyclerView list = opened(StockDetailsViewActivity.class).findViewById(R.id.recyclerview);
        Backend.waitFor(() -> frame() && list.getAdapter() != null && list.getAdapter().getItemCount() == 7 && list.getChildCount() > 0, 10000);

        // As with the product list, the last line's picture must not carry over a click listener
        // from an earlier line.
        assertFalse(lastRowScrolledTo(list, 7).findViewById(R.id.imgview_product).performClick());
    }

    @Test
    public void aNextPageOfAStockTakeThatFailsLeavesEveryLineAboveTheErrorRow() throws Exception {
        oneCaseTaken();
        // twenty more lines counted in that stock take: three pages of lines
        for (int i = 1; i <= 20; i++) {
            JsonObject line = backend.store().table("stock_takes").get(0).deepCopy();
            line.addProperty("product_variant_name", "Line " + i);
            backend.store().insert("stock_takes", line);
        }

        row(visitOnTimeline(home, "Anita Stores"), 0).findViewById(R.id.linerimg_stock).performClick();
        errorRowFollowsTheLines(opened(StockDetailsViewActivity.class).findViewById(R.id.recyclerview));
    }

    /** One case of the first product counted during a visit to Anita Stores; the screen closes once the stand-in has it. */
    private void oneCaseTaken() throws Exception {
        synced();
        StockAddActivity take = card(visit(home, "Anita Stores"), "Stock", StockAddActivity.class);
        RecyclerView lines = take.findViewById(R.id.recycler_view);
        // The wait also requires row 0's plus button, so the tap below finds a bound row.
        Backend.waitFor(() -> lines.getAdapter() != null && row(lines, 0) != null && row(lines, 0).findViewById(R.id.txt_cases_plus) != null, 10000);
        row(lines, 0).findViewById(R.id.txt_cases_plus).performClick();
        take.findViewById(R.id.ll_apply).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        // Waits for the screen to finish, so the line is in stock_takes before the caller reads
        // it.
        Backend.waitFor(() -> frame() && take.isFinishing(), 10000);
    }

    /** n more variants of the Mango Drink in the stand-in's catalogue. */
    private void moreVariants(int n) {
        // Each copy of variant 11 gets id 11 + 100·i and a SKU and name from 250·i. For example, i
        // = 2 gives id 211, SKU BEV-001-500 and 500ml; n copies add n rows.
        for (int i = 1; i <= n; i++) {
            JsonObject variant = backend.store().find("product_variants", "product_variant_id", 11).deepCopy();
            variant.addProperty("product_variant_id", 11 + 100 * i);
            variant.addProperty("sku", "BEV-001-" + (250 * i));
            variant.addProperty("variant_name", (250 * i) + "ml");
            backend.store().insert("product_variants", variant);
        }
    }

    /** The list laid out one row high and scrolled row by row to its last row, which then takes a view bound before to another. */
    private static View lastRowScrolledTo(RecyclerView list, int rows) {
        // Expects at least one laid-out child, which the callers' waits require through
        // getChildCount() > 0.
        int height = list.getChildAt(0).getHeight();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        // rows − 1 scrolls of one row each reach position rows − 1, the last one.
        for (int i = 1; i < rows; i++) {
            list.scrollBy(0, height);
        }
        return list.getLayoutManager().findViewByPosition(rows - 1);
    }

    /** The connection drops as the paged list reaches its end: the next page fails, and an error row follows every line loaded. */
    private void errorRowFollowsTheLines(RecyclerView list) throws Exception {
        // Cast to PagedListAdapter so getCurrentList gives the items loaded so far, separate from
        // getItemCount, which also counts the error row.
        PagedListAdapter<?, ?> lines = (PagedListAdapter<?, ?>) list.getAdapter();
        // Waits for at least ten loaded items before stopping the backend, so the next page
        // request fails.
        Backend.waitFor(() -> frame() && lines.getCurrentList() != null && lines.getCurrentList().size() >= 10, 15000);
        backend.stop();
        // Each poll scrolls to the last adapter position, which triggers the next page and binds
        // the last row. The poll succeeds once that row's error_msg is visible.
        Backend.waitFor(() -> {
            list.scrollToPosition(lines.getItemCount() - 1);
            View last = row(list, lines.getItemCount() - 1);
            return last != null && last.findViewById(R.id.error_msg) != null && last.findViewById(R.id.error_msg).getVisibility() == View.VISIBLE;
        }, 15000);
        // The item count must be exactly one more than the loaded count: the single extra item is
        // the error row. The row just above it must still be a product line with its name view.
        int loaded = lines.getCurrentList().size();
        assertEquals(loaded + 1, lines.getItemCount());
        assertNotNull(row(list, loaded - 1).findViewById(R.id.txtproductname));
    }
}
