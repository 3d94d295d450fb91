/*
 * Builds one row per locally stored stock take of customer "id": date and user over the number of
 * products counted in it. stocks() is the one source of the list.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.model.StockModel;

import java.util.ArrayList;
import java.util.List;

/**
 * STOCK tab of the customer hub: the stock takes recorded for this customer.
 */
public class CustomerStockFragment extends AccountTabListFragment {

    List<StockModel> stocks() {
        return db.getStockListsbyCustId(id);
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (StockModel stock : stocks()) {
            // Each row runs one more database query to count that stock take's products.
            rows.add(stock.getAdd_dt() + "  " + stock.getUser_fname() + "\n" + db.getStockProduct(stock.getStock_id()).size() + " products");
        }
        return rows;
    }

    @Override
    String title() {
        return "Stock";
    }
}
