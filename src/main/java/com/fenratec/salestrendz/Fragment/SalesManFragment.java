/*
 * Lists the organisation's sales reps from the local database, name over number. users keeps them
 * in row order, so a tap opens SalesManSubActivity for that rep with the name as title, the rep's
 * id and user type 4.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Intent;

import com.fenratec.salestrendz.SalesManSubActivity;
import com.fenratec.salestrendz.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The sales reps of the working organisation (synced into SQLite); a row opens the rep's hub.
 * Shown by SalesManContainerFragment.
 */
public class SalesManFragment extends AccountTabListFragment {

    private List<UserModel> users = new ArrayList<>();

    @Override
    public void onResume() {
        listView.setOnItemClickListener((parent, view, position, rowId) -> {
            UserModel user = users.get(position);
            // User type 4 is always sent, since every row here is a sales rep.
            startActivity(new Intent(getActivity(), SalesManSubActivity.class).putExtra("title", user.getUser_fname())
                    .putExtra("id", user.getUser_id()).putExtra("user_type_id", 4));
        });
        super.onResume();
    }

    @Override
    List<String> rows() {
        List<UserModel> list = db.getSalesMan("", mPRefs.getInt("ORGANISATION_ID", 1));
        List<String> rows = new ArrayList<>();
        for (UserModel user : list) {
            rows.add(user.getUser_fname() + "\n" + user.getUser_number());
        }
        // Replaced after the rows are built, so list positions index into it.
        users = list;
        return rows;
    }

    @Override
    String title() {
        return mPRefs.getString("lbl_Salesman", "Sales Rep.");
    }
}
