/*
 * Supplies four tabbed pages for one lead, titled ACTIVITIES, CALL LOG, MEETING and NOTES.
 * Position 3 builds a NotesFragment and every other position builds a MeetingFragment, and each is
 * given the lead's notes under the key "notesList". FragmentStatePagerAdapter creates these pages
 * through getItem as the pager needs them.
 */
package com.fenratec.salestrendz.lead.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenratec.salestrendz.lead.base.BaseFragment;
import com.fenratec.salestrendz.lead.fragment.MeetingFragment;
import com.fenratec.salestrendz.lead.fragment.NotesFragment;
import com.fenratec.salestrendz.lead.model.MyLead;

import java.io.Serializable;

public class LeadViewPagerAdapter extends FragmentStatePagerAdapter {

    MyLead.Leads leads;

    public LeadViewPagerAdapter(FragmentManager supportFragmentManager, MyLead.Leads leads) {
        super(supportFragmentManager);
        this.leads = leads;
    }


    @Override
    public Fragment getItem(int position) {
        // Both branches pass the same bundle contents. The cast to Serializable throws
        // ClassCastException if the list from getNotes does not implement it.
        BaseFragment fragment = null;
        if (position == 3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notesList", (Serializable) leads.getNotes());
            fragment = NotesFragment.newInstance(bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notesList", (Serializable) leads.getNotes());
            fragment = MeetingFragment.newInstance(bundle);

        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four, matching the positions that getPageTitle names.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        if (position == 0) {
            title = "ACTIVITIES";
        } else if (position == 1) {
            title = "CALL LOG";

        } else if (position == 2) {
            title = "MEETING";

        } else if (position == 3) {
            title = "NOTES";

        }
        // Positions outside 0 to 3 get a null title.
        return title;
    }
}
