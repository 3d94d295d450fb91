/*
 * Screens go in with replaceFragment and come out with popFragment, both on the child fragment
 * manager; a subclass must inflate a layout holding container_framelayout before calling them.
 */
package com.fenratec.salestrendz.Container;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenratec.salestrendz.R;

/**
 * A tab's root fragment. It shows its screens in its own container_framelayout through the child
 * fragment manager, so every tab keeps its own back stack.
 */
public class BaseContainerFragment extends Fragment {

    /**
     * Shows fragment in place of the current one. With addToBackStack, a later popFragment
     * brings the current one back.
     */
    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container_framelayout, fragment);
        transaction.commit();
        // Runs the commit at once, so findFragmentById sees the new screen right after this call.
        getChildFragmentManager().executePendingTransactions();
    }

    /**
     * Returns true when a screen of this tab was popped, false when the tab is at its first
     * screen.
     */
    public boolean popFragment() {
        boolean isPop = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            isPop = true;
            // popBackStack is asynchronous, so true means a pop was queued, not that it has
            // finished.
            getChildFragmentManager().popBackStack();
        }
        return isPop;
    }
}
