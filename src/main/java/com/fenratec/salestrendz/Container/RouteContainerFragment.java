package com.fenratec.salestrendz.Container;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

/**
 * Route tab of the staff home, also pushed from More > Route. It is meant to show the route
 * list, but no route list screen exists in the tree, so it shows an empty container.
 */
public class RouteContainerFragment extends BaseContainerFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_container, container, false);
    }
}
