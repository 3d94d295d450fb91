/*
 * Reuses the customer returns tab and swaps only its query, so the rows come from
 * getReturnListsbySupId for the tab's id.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.model.ReturnModel;

import java.util.List;

/**
 * RETURNS tab of the supplier hub: the returns recorded for this supplier.
 */
public class SupplierReturnFragment extends CustomerReturnFragment {

    @Override
    List<ReturnModel> returns() {
        return db.getReturnListsbySupId(id);
    }
}
