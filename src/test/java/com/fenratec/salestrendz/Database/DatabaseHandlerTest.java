/*
 * Robolectric tests against the app's SQLite helper, taken from DatabaseHandler.getInstance after
 * AppState.reset in every setUp. They check four things. The schema has at least 100 tables and an
 * account_id column. The visit backup keeps a single row that is looked up by user and deleted by
 * account. Cart rows are stored per customer type and id and can be deleted by the row id returned
 * at insert. clearDatabase empties tables that were filled with raw SQL.
 */
package com.fenratec.salestrendz.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.fenratec.salestrendz.model.Model_VisitBackup;
import com.fenratec.salestrendz.orderbooking.model.Model_Add_Cart;
import com.fenratec.salestrendz.testutil.AppState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private DatabaseHandler db;

    @Before
    public void setUp() {
        AppState.reset();
        Context context = RuntimeEnvironment.getApplication();
        db = DatabaseHandler.getInstance(context);
    }

    @Test
    public void onCreateMakesEveryTableWithTheAccountColumn() {
        SQLiteDatabase sql = db.getReadableDatabase();
        // In LIKE, the underscore matches any single character, so the pattern counts names
        // starting with "Table" plus any character. 100 is a floor, so adding tables does not
        // break the test.
        Cursor tables = sql.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name LIKE 'Table_%'", null);
        tables.moveToFirst();
        assertTrue("tables: " + tables.getInt(0), tables.getInt(0) >= 100);
        tables.close();
        // KEY_ACCOUNT_ID is spliced into the CREATE statements: the column must be named account_id
        Cursor cart = sql.rawQuery("SELECT * FROM Table_ow_add_to_cart", null);
        // getColumnIndex returns -1 when the column is absent, so >= 0 proves the column exists.
        assertTrue(cart.getColumnIndex("account_id") >= 0);
        cart.close();
    }

    @Test
    public void visitBackupKeepsOneRowPerAccountUntilDeleted() {
        // Two backups with the same user and account 501 but visit ids 11 then 12. The assertions
        // below expect the second to replace the first: visit id "12" comes back and the table
        // holds exactly one row.
        db.addVisitBackup("11", "4", "1", "1", 21, "Customer", 1, "4", "2026-12-14 10:00:00", 12.5, 77.5, true, "3", 501);
        db.addVisitBackup("12", "4", "1", "1", 21, "Customer", 1, "4", "2026-12-14 11:00:00", 12.5, 77.5, true, "3", 501);

        // The first argument, 4, matches the second value passed to addVisitBackup. The call with
        // 5 below matches nothing and returns null rather than an empty model.
        Model_VisitBackup backup = db.getVisitBackupData(4, 1);
        assertEquals("12", backup.getVisit_id());
        assertEquals(501, backup.getAccount_id());
        assertEquals(21, backup.getCust_sup_id());
        assertEquals("Customer", backup.getCust_sup_type());
        Cursor rows = db.getReadableDatabase().rawQuery("SELECT * FROM Table_visit_backup_table", null);
        assertEquals(1, rows.getCount());
        rows.close();
        // another user's backup is not returned
        assertNull(db.getVisitBackupData(5, 1));

        // Deletion is keyed by the account id, 501, which was the last argument at insert. After
        // it, the same user lookup finds nothing.
        db.deleteVisitBackup(501);
        assertNull(db.getVisitBackupData(4, 1));
    }

    @Test
    public void cartItemsAreSavedPerCustomerAndRemovedOneByOne() {
        // the order screens add one variant at a time and keep the returned row id
        long first = db.add_OW_TO_CART(Collections.singletonList(cartItem(31, 3, 25.5)), "21", "customer", 700);
        // Each call takes a one-item list and returns a row id. first > 0 rules out a failed
        // insert, and second > first shows a new row was added rather than the first overwritten.
        long second = db.add_OW_TO_CART(Collections.singletonList(cartItem(32, 1, 40)), "21", "customer", 700);
        assertTrue(first > 0 && second > first);

        // The count is filtered by both the type string and the customer id. "supplier" with the
        // same id 21 gives 0, so the type is part of the key.
        assertEquals(2, db.getCartListSize("customer", 21));
        assertEquals(0, db.getCartListSize("supplier", 21));
        // 700 repeats the last argument given to add_OW_TO_CART. The items come back in insertion
        // order, so index 0 is variant 31 with qty 3 and price 25.5.
        List<Model_Add_Cart> cart = db.getOrderCartrList("customer", 21, 700);
        assertEquals(2, cart.size());
        assertEquals(31, cart.get(0).getVariant_id());
        assertEquals(3, cart.get(0).getQty());
        assertEquals(25.5, cart.get(0).getPrice(), 0.001);

        // The cart id read back equals the id returned at insert, which is what lets the order
        // screens delete a single row.
        assertEquals(first, cart.get(0).getCart_id());
        // The remaining arguments, 21, 31 and 9, are the customer, variant and product ids set by
        // cartItem. The call returns the number of rows removed, 1 here, leaving one row for
        // customer 21.
        assertEquals(1, db.delete_OW_ProductCardItem(first, 21, 31, 9));
        assertEquals(1, db.getCartListSize("customer", 21));
    }

    @Test
    public void clearDatabaseEmptiesTheSyncedTablesAtSignOut() {
        SQLiteDatabase sql = db.getWritableDatabase();
        // Rows are written with raw SQL, bypassing the handler's own add methods; the Location
        // coordinates go in as strings.
        sql.execSQL("INSERT INTO Table_Organisation (org_id, org_name) VALUES (?, ?)", new Object[]{1, "North"});
        sql.execSQL("INSERT INTO Table_Location (location_lat, location_long) VALUES (?, ?)", new Object[]{"1.0", "2.0"});

        db.clearDatabase(RuntimeEnvironment.getApplication());

        for (String table : new String[]{"Table_Organisation", "Table_Location"}) {
            Cursor rows = sql.rawQuery("SELECT * FROM " + table, null);
            assertEquals(table, 0, rows.getCount());
            rows.close();
        }
    }

    /**
     * Fixes company, organisation, product 9, customer 21 and user 4, so only variant, qty and
     * price differ between items. Customer 21 matches the "21" passed separately to
     * add_OW_TO_CART.
     */
    private static Model_Add_Cart cartItem(int variantId, int qty, double price) {
        Model_Add_Cart item = new Model_Add_Cart();
        item.setComp_id(1);
        item.setOrg_id(1);
        item.setProduct_id(9);
        item.setVariant_id(variantId);
        item.setCust_id(21);
        item.setUser_id(4);
        item.setQty(qty);
        item.setPrice(price);
        item.setSelected(true);
        item.setIs_order_edit(false);
        return item;
    }
}
