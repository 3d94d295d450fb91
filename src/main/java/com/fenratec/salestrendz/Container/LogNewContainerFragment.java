/*
 * Builds the argument bundle for AccountGlobalActivityFragment from the logged-in user's stored
 * preferences and places that fragment as the tab's first screen. The stored user type decides
 * which account id, type id and label go into the bundle, and the stored first name becomes the
 * title.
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

import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;
import com.fenratec.salestrendz.R;

/**
 * Log New tab of the customer/supplier home: the activity list of the logged-in customer's or
 * supplier's own account, whose add button opens the "Log New" sheet.
 */
public class LogNewContainerFragment extends BaseContainerFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment manager attaches the returned view to the container.
        return inflater.inflate(R.layout.fragment_base_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The tab host detaches and re-attaches this fragment on tab changes; the child fragment
        // manager keeps the shown screen, so the first screen is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            // Same arguments as the ACTIVITIES tab of the customer and supplier hubs: activity type
            // 7 opens the customer sheet, 6 the supplier sheet.
            Bundle bundle = new Bundle();
            // USER_TYPE_ID reads as 1 when it is absent, and 1 is not 7, so an unset type takes
            // the supplier branch.
            if (mPRefs.getInt("USER_TYPE_ID", 1) == 7) {
                // Every id missing from the preferences is passed as 0; for example, a customer
                // login without CUSTOMER_ID passes User_id 0.
                bundle.putInt("User_id", mPRefs.getInt("CUSTOMER_ID", 0));
                bundle.putInt("Activites_Type", 7);
                bundle.putInt("UserType_Id", mPRefs.getInt("CUSTOMER_TYPE_ID", 0));
                bundle.putString("User_Type", "Customer");
            } else {
                bundle.putInt("User_id", mPRefs.getInt("SUPPLIER_ID", 0));
                bundle.putInt("Activites_Type", 6);
                bundle.putInt("UserType_Id", mPRefs.getInt("SUPPLIER_TYPE_ID", 0));
                bundle.putString("User_Type", "Supplier");
            }
            bundle.putString("title", mPRefs.getString("USER_FNAME", ""));
            AccountGlobalActivityFragment accountGlobalActivityFragment = new AccountGlobalActivityFragment();
            // The arguments are attached before the fragment goes to replaceFragment, so they are
            // already in place when the fragment is created and reads them.
            accountGlobalActivityFragment.setArguments(bundle);
            replaceFragment(accountGlobalActivityFragment, false);
        }
    }
}
