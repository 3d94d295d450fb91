/*
 * A BaseFragment that inflates fragment_lead_meeting and keeps its typed binding; the arguments
 * passed to newInstance are stored but not read here.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.FragmentLeadMeetingBinding;
import com.fenratec.salestrendz.lead.base.BaseFragment;

public class MeetingFragment extends BaseFragment {

    FragmentLeadMeetingBinding fragmentLeadMeetingBinding;
    public static MeetingFragment newInstance(Bundle bundle) {
        MeetingFragment  meetingFragment=new MeetingFragment();
        meetingFragment.setArguments(bundle);
        return meetingFragment;
    }

    @Override
    public void init(ViewDataBinding viewDataBinding) {
        // BaseFragment passes the binding it inflated from getRootLayout, so this cast matches
        // that layout.
        fragmentLeadMeetingBinding=(FragmentLeadMeetingBinding) viewDataBinding;
    }

    @Override
    public int getRootLayout() {
        return R.layout.fragment_lead_meeting;
    }
}
