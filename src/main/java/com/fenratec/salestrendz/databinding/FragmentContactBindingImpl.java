/*
 * Keeps the contact RecyclerView in step with the contacts list of a ContactFragment. setLeadData
 * stores the fragment and sets flag 0x2, a change inside the watched list sets 0x1, and
 * invalidateAll sets 0x4; each path leads to a rebind request. executeBindings takes and clears
 * the flags, then moves the list listener in slot 0 to the current contacts list. It then hands
 * that list, or null, to BindingAdaptersKt.addItems. The single reserved observable slot is what
 * links onFieldChange to that listener.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenratec.salestrendz.R;

/**
 * Binds list to leadData.contacts through BindingAdaptersKt.addItems and rebinds whenever that observable list reports a change.
 */
public class FragmentContactBindingImpl extends FragmentContactBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only submit is looked up by id; list is not in this table yet still lands at index 1, as
        // the cast in the constructor shows, and the root is index 0.
        sViewsWithIds.put(R.id.submit, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one leadData.contacts is registered in.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        // list carries a binding, so its tag is cleared just like the root's.
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag with no variable behind it; the mask 0x7 in executeBindings
                // includes it, so a full invalidate always reruns addItems.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id this binding uses for leadData, the same id passed to
        // notifyPropertyChanged below; any other id is refused with false.
        if (3 == variableId) {
            setLeadData((com.fenratec.salestrendz.lead.fragment.ContactFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeadData(@Nullable com.fenratec.salestrendz.lead.fragment.ContactFragment LeadData) {
        this.mLeadData = LeadData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding's leadData property, and the rebind is requested even
        // when the same fragment is set again.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the list registered in executeBindings, so this cast
                // matches what updateRegistration put there.
                return onChangeLeadDataContacts((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.MyLead.Contact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDataContacts(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.MyLead.Contact> LeadDataContacts, int fieldId) {
        // Only fieldId 0, a change to the list itself, marks it dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets a new bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.MyLead.Contact> leadDataContacts = null;
        com.fenratec.salestrendz.lead.fragment.ContactFragment leadData = mLeadData;

        // Example: setLeadData followed by a list add gives 0x2 | 0x1 = 0x3, and 0x3 & 0x7 is
        // nonzero, so a single pass covers both changes.
        if ((dirtyFlags & 0x7L) != 0) {
                if (leadData != null) {
                    // read leadData.contacts
                    leadDataContacts = leadData.contacts;
                }
                // Moves the slot 0 listener to the current list; a null leadData registers null.
                updateRegistration(0, leadDataContacts);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // addItems gets null when leadData is null or its contacts field is null.
            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.list, leadDataContacts);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadData.contacts
        flag 1 (0x2L): leadData
        flag 2 (0x4L): null
    flag mapping end*/
}
