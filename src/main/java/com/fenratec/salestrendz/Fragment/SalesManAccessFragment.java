/*
 * For rep "id", finds the rep locally and lists the organisation's routes matched by the rep's
 * first name, each with its account count. There are no rows when the rep is not stored.
 */
package com.fenratec.salestrendz.Fragment;

import com.fenratec.salestrendz.model.RoutesModel;
import com.fenratec.salestrendz.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * ACCESS tab of the sales-rep hub: the routes of the working organisation this rep serves.
 */
public class SalesManAccessFragment extends AccountTabListFragment {

    @Override
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Routes are matched on the first name; quotes in it are doubled before wrapping, so Jo's
        // becomes 'Jo''s'.
        UserModel user = db.getSalesmanDetails(id);
        if (user != null) {
            // getRouteListsBySalType takes the names as an SQL list: one quoted name here.
            for (RoutesModel route : db.getRouteListsBySalType(mPRefs.getInt("ORGANISATION_ID", 1), "'" + user.getUser_fname().replace("'", "''") + "'")) {
                rows.add(route.getRoute_name() + "\n" + db.getCountAccountListFromRouteId(route.getRoute_id()) + " accounts");
            }
        }
        return rows;
    }

    @Override
    String title() {
        return mPRefs.getString("lbl_Route", "Route");
    }
}
