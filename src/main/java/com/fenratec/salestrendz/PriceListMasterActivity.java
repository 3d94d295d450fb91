/*
 * Gives LineListActivity its title and row texts: one two-line string per price list of the
 * current company, ordered by name.
 */
package com.fenratec.salestrendz;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Price list master: the company's price lists held in the local database, with their status.
 */
public class PriceListMasterActivity extends LineListActivity {

    @Override
    String title() {
        return "Price List Masters";
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // The company id is bound as a query argument, and each row reads name, newline, status.
        Cursor cursor = db.getReadableDatabase().rawQuery("SELECT name, prod_status FROM Table_ow_product_pricelist_master WHERE comp_id = ? ORDER BY name",
                new String[]{mPRefs.getString("COMPANY_ID", "")});
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + "\n" + cursor.getString(1));
        }
        cursor.close();
        return rows;
    }
}
