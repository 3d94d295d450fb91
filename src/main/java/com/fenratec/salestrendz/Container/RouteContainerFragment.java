/*
 * Hosts the route list in the shared container layout. onCreateView inflates
 * fragment_base_container. After the base setup, onViewCreated places RouteFragment in
 * container_framelayout through the inherited replaceFragment, but only when the frame is empty.
 */
package com.fenratec.salestrendz.Container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.Fragment.RouteFragment;
import com.fenratec.salestrendz.R;

/**
 * Route tab of the staff home, also pushed from More > Route: the route list, with its own back
 * stack.
 */
public class RouteContainerFragment extends BaseContainerFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false keeps the inflater from attaching the view; the fragment manager attaches it to
        // the container itself.
        return inflater.inflate(R.layout.fragment_base_container, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab host detaches and re-attaches this fragment on tab changes; the child fragment
        // manager keeps the shown screen, so the first screen is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            replaceFragment(new RouteFragment(), false);
        }
    }
}
