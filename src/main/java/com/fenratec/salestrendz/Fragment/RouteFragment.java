/*
 * Lists the locally stored routes of the stored organisation (default 1), each with its account
 * count. rows() keeps the matching route list in routes, so a tap at a position opens
 * RouteSubActivity with that route's id and name. Users of any type except 4 also get an add
 * button.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Intent;
import android.view.View;

import com.fenratec.salestrendz.CreateRouteActivity;
import com.fenratec.salestrendz.RouteSubActivity;
import com.fenratec.salestrendz.model.RoutesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The route list of the working organisation (routes synced into SQLite); a row opens the route,
 * add opens CreateRouteActivity. Shown by RouteContainerFragment.
 */
public class RouteFragment extends AccountTabListFragment {

    /**
     * Holds the routes in the same order as the rows, so a list position indexes it directly.
     */
    private List<RoutesModel> routes = new ArrayList<>();

    @Override
    public void onResume() {
        // Type 4 gets no add button.
        if (mPRefs.getInt("USER_TYPE_ID", 1) != 4) {
            txt_add.setVisibility(View.VISIBLE);
            txt_add.setOnClickListener(v -> startActivity(new Intent(getActivity(), CreateRouteActivity.class)));
        }
        listView.setOnItemClickListener((parent, view, position, rowId) -> {
            RoutesModel route = routes.get(position);
            startActivity(new Intent(getActivity(), RouteSubActivity.class)
                    .putExtra("route_id", route.getRoute_id()).putExtra("route_name", route.getRoute_name()));
        });
        super.onResume();
    }

    @Override
    List<String> rows() {
        List<RoutesModel> list = db.getRouteLists(mPRefs.getInt("ORGANISATION_ID", 1));
        List<String> rows = new ArrayList<>();
        for (RoutesModel route : list) {
            rows.add(route.getRoute_name() + "\n" + db.getCountAccountListFromRouteId(route.getRoute_id()) + " accounts");
        }
        // Replaced only after the rows are built, so routes and rows always come from the same
        // query.
        routes = list;
        return rows;
    }

    @Override
    String title() {
        return mPRefs.getString("lbl_Route", "Route");
    }
}
