/*
 * Reuses the customer stock tab and overrides only stocks(), so the list is read with
 * getStockListsbySupId for the tab's id.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.model.StockModel;

import java.util.List;

/**
 * STOCK tab of the supplier hub: the stock takes recorded for this supplier.
 */
public class SupplierStockFragment extends CustomerStockFragment {

    @Override
    List<StockModel> stocks() {
        return db.getStockListsbySupId(id);
    }
}
