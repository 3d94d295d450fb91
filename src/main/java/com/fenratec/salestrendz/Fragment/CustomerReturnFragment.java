/*
 * Builds one row per locally stored return of customer "id": date and user over the number of
 * products in that return. returns() is the one source of the list.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.model.ReturnModel;

import java.util.ArrayList;
import java.util.List;

/**
 * RETURNS tab of the customer hub: the returns recorded for this customer.
 */
public class CustomerReturnFragment extends AccountTabListFragment {

    List<ReturnModel> returns() {
        return db.getReturnListsbyCustId(id);
    }

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (ReturnModel model : returns()) {
            // Each row runs one more database query to count that return's products.
            rows.add(model.getAdd_dt() + "  " + model.getUser_fname() + "\n" + db.getReturnProduct(model.getReturns_id()).size() + " products");
        }
        return rows;
    }

    @Override
    String title() {
        return "Returns";
    }
}
