/*
 * Chooses the third tab's first screen from the stored USER_TYPE_ID and places it in the shared
 * container through the inherited replaceFragment. Type 4 gets SupplierAccountFragment and every
 * other type gets SalesManFragment. The choice happens only while container_framelayout is empty,
 * so a screen already there is kept.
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

import com.fenratec.salestrendz.Fragment.SalesManFragment;
import com.fenratec.salestrendz.Fragment.SupplierAccountFragment;
import com.fenratec.salestrendz.R;

/**
 * Third tab of the staff home. A sales rep (type 4) gets the supplier list here, as the tab's
 * supplier label says; the other types get the sales-rep list.
 */
public class SalesManContainerFragment extends BaseContainerFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is returned unattached; the fragment manager attaches it.
        return inflater.inflate(R.layout.fragment_base_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The tab host detaches and re-attaches this fragment on tab changes; the child fragment
        // manager keeps the shown screen, so the first screen is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            // A missing USER_TYPE_ID reads as 1, which is not 4, so that user gets the sales-rep
            // list.
            if (mPRefs.getInt("USER_TYPE_ID", 1) == 4) {
                replaceFragment(new SupplierAccountFragment(), false);
            } else {
                replaceFragment(new SalesManFragment(), false);
            }
        }
    }
}
