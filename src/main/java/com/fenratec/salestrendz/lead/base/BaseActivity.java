/*
 * Hosts fragments in one container of activity_base. Every fragment operation goes through
 * FragmentUtils with that container id and the same tag, so getCurrentFragment looks fragments up
 * by that tag. flushFragmentsAndOpen first empties the back stack, then replaces the content.
 */
package com.fenratec.salestrendz.lead.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.Utills.FragmentUtils;

public class BaseActivity extends AppCompatActivity {


    private static final String NAVIGATION_ITEM_TAG = "NAVIGATION_ITEM_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

    }

    /**
     * The fragment under the tag must be a BaseFragment or absent. Any other type makes this cast
     * throw ClassCastException, and when nothing is found the method returns null.
     */
    public BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(NAVIGATION_ITEM_TAG);
    }

    public void switchFragment(Fragment fragment) {
        FragmentUtils.replaceWithoutIntoBackStack(this, R.id.container, fragment, NAVIGATION_ITEM_TAG);
    }

    public void loadFragmentToBackStack(Fragment fragment) {
        FragmentUtils.loadContentFragmentBackStack(this, R.id.container, fragment, NAVIGATION_ITEM_TAG);
    }
    public void replaceFragmentWithoutBackStack(Fragment fragment) {
        FragmentUtils.replaceWithoutIntoBackStack(this, R.id.container, fragment, NAVIGATION_ITEM_TAG);
    }

    public void flushFragmentsAndOpen(Fragment fragment) {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        replaceFragmentWithoutBackStack(fragment);
    }
}
