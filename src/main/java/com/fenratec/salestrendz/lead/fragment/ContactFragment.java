/*
 * Shows a lead's contacts, taken from the fragment arguments, in a list bound through the layout,
 * and sends a lead detail request when submit is clicked. BaseFragment calls init once the binding
 * is inflated.
 */
package com.fenratec.salestrendz.lead.fragment;

import android.os.Bundle;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.fenratec.salestrendz.R;
import com.fenratec.salestrendz.databinding.FragmentContactBinding;
import com.fenratec.salestrendz.lead.adapter.RVAdapter;
import com.fenratec.salestrendz.lead.base.BaseFragment;
import com.fenratec.salestrendz.lead.model.MyLead;
import com.fenratec.salestrendz.lead.viewmodel.LeadViewModel;

import java.util.Collection;

public class ContactFragment extends BaseFragment {
    LeadViewModel leadViewModel;
    public ObservableField<String> messageLabel = new ObservableField<>("");
    public ObservableArrayList<MyLead.Contact> contacts=new ObservableArrayList<>();
    FragmentContactBinding fragmentContactBinding;
    RVAdapter<MyLead.Contact> rvAdapter;


    public static ContactFragment newInstance(Bundle bundle) {

        ContactFragment contactFragment=new ContactFragment();
        contactFragment.setArguments(bundle);
        return contactFragment;
    }

    @Override
    public void init(ViewDataBinding viewDataBinding) {
        fragmentContactBinding=(FragmentContactBinding) viewDataBinding;
        // A new LeadViewModel is built from the host activity on each inflation.
        leadViewModel=new LeadViewModel(getActivity());
        fragmentContactBinding.setLeadData(this);
        initializeData();
        // The arguments must hold a Collection under contactList. The raw cast skips element type
        // checks, and a missing key makes addAll throw NullPointerException.
        contacts.addAll((Collection) getArguments().getSerializable("contactList"));


        fragmentContactBinding.submit.setOnClickListener(v -> {
            // Sends fixed arguments, not values taken from the listed contacts.
            leadViewModel.leadDetail(142,339,"1283","171","YOUR_ACCESS_TOKEN");
        });
    }
    private void initializeData() {
        // The adapter is attached to the list before init adds the contacts.
        rvAdapter = new RVAdapter<>(R.layout.contact_row);
        fragmentContactBinding.list.setAdapter(rvAdapter);
    }

    @Override
    public int getRootLayout() {
        return R.layout.fragment_contact;
    }
}
