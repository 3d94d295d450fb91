/*
 * Supplies the inherited activity list with arguments when none were passed, built from the stored
 * login. A customer user (type 7) gets its customer id, customer type id and activity type 7. Any
 * other user gets its supplier id, supplier type id and activity type 6. The title is the stored
 * first name.
 */
package com.fenratec.salestrendz.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.fenratec.salestrendz.Account.fragment.AccountGlobalActivityFragment;

/**
 * ACTIVITIES tab of the customer/supplier home: the activity list of the logged-in customer's or
 * supplier's own account, with the same arguments the customer and supplier hubs pass (activity
 * type 7 for a customer, 6 for a supplier).
 */
public class CustomerActivityFragment extends AccountGlobalActivityFragment {

    /**
     * First page of the paged account sync; the default when no start page is stored.
     */
    public static int mCurrentAccountPage = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments set by a caller are kept; a bundle is built only when there are none.
        if (getArguments() == null) {
            SharedPreferences mPRefs = PreferenceManager.getDefaultSharedPreferences(context);
            Bundle bundle = new Bundle();
            if (mPRefs.getInt("USER_TYPE_ID", 1) == 7) {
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
            setArguments(bundle);
        }
    }
}
