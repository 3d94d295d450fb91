/*
 * Picks the fourth tab's first screen from the stored USER_TYPE_ID. Type 7 gets
 * CustSupInfoFragment; every other type gets the order list, built exactly as the Order Placed tab
 * builds it. The choice is made only while the container frame is empty, so the screen placed
 * first stays until that frame is emptied.
 */
package com.fenratec.salestrendz.Container;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.Fragment.CustSupInfoFragment;
import com.fenratec.salestrendz.Fragment.MoreBookOrderFragment;
import com.fenratec.salestrendz.R;

/**
 * Fourth tab of the customer/supplier home. A customer (type 7) gets its own info here, as the
 * tab's "Info" title says; a supplier gets the orders it has to supply.
 */
public class OrderToSupplyContainerFragment extends BaseContainerFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The preferences are read before the emptiness check, although only the first placement
        // uses them.
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The tab host detaches and re-attaches this fragment on tab changes; the child fragment
        // manager keeps the shown screen, so the first screen is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            // A missing USER_TYPE_ID reads as 1, so that user gets the order list, as every type
            // other than 7 does.
            if (mPRefs.getInt("USER_TYPE_ID", 1) == 7) {
                replaceFragment(new CustSupInfoFragment(), false);
            } else {
                replaceFragment(MoreBookOrderFragment.newInstance("0", false, false, false), false);
            }
        }
    }
}
