/*
 * Base for data-binding fragments: onCreateView inflates the subclass's getRootLayout with
 * DataBindingUtil, passes the binding to init for setup, then returns its root.
 */
package com.fenratec.salestrendz.lead.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    ViewDataBinding viewDataBinding;
    Boolean isViewInflated=false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public abstract void init(ViewDataBinding viewDataBinding);
    public abstract int getRootLayout();

     View getRootView(){
         return viewDataBinding.getRoot();
     }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When isViewInflated is true, the root of the binding kept from an earlier inflation is
        // returned, and init is not run again.
        if (isViewInflated) {
            return getRootView();
        }
        viewDataBinding = DataBindingUtil
                .inflate(inflater, getRootLayout(), container, false);
        // init runs before the view is returned, so subclasses can attach data and adapters to the
        // binding there.
        init(viewDataBinding);
        return viewDataBinding.getRoot();
    }
}
