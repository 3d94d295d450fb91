/*
 * Shows a lead's notes, taken from the fragment arguments, in a list bound through
 * fragment_lead_notes; BaseFragment calls init after inflating it.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.FragmentLeadNotesBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.base.BaseFragment;
import com.fenratec.salestrendz.lead.model.MyLead;

import java.util.Collection;

public class NotesFragment extends BaseFragment {
    public ObservableArrayList<MyLead.Contact> notes=new ObservableArrayList<>();

    FragmentLeadNotesBinding fragmentLeadNotesBinding;

    RVAdapter<MyLead.Note> rvAdapter;
    public static NotesFragment newInstance(Bundle bundle) {
        NotesFragment notesFragment=new NotesFragment();
        notesFragment.setArguments(bundle);
        return notesFragment;
    }

    @Override
    public void init(ViewDataBinding viewDataBinding) {
        fragmentLeadNotesBinding=(FragmentLeadNotesBinding) viewDataBinding;
        // setLeadData gives the layout this fragment, and the list gets its adapter before the
        // notes are filled.
        fragmentLeadNotesBinding.setLeadData(this);
        initializeData();
        // The arguments must hold a Collection under notesList. The raw cast adds its elements
        // without checking their type, and a missing key makes addAll throw NullPointerException.
        notes.addAll((Collection) getArguments().getSerializable("notesList"));
    }
    private void initializeData() {
        rvAdapter = new RVAdapter<>(R.layout.row_lead_notes);
        fragmentLeadNotesBinding.list.setAdapter(rvAdapter);
    }

    @Override
    public int getRootLayout() {
        return R.layout.fragment_lead_notes;
    }
}
