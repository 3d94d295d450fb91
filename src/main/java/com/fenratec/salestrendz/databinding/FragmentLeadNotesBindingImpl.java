/*
 * Keeps the notes RecyclerView in step with the notes list of a NotesFragment. setLeadData stores
 * the fragment and sets flag 0x2, a change inside the watched list sets 0x1, and invalidateAll
 * sets 0x4; each leads to a rebind request. executeBindings takes and clears the flags and
 * re-registers slot 0 on the current notes list. It then gives that list, or null, to
 * BindingAdaptersKt.addItems.
 */
package com.fenratec.salestrendz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds list to leadData.notes through BindingAdaptersKt.addItems and rebinds whenever that observable list reports a change.
 */
public class FragmentLeadNotesBindingImpl extends FragmentLeadNotesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; list still lands at index 1, as the cast in the constructor
        // shows.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLeadNotesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentLeadNotesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the one observable slot that leadData.notes is registered in.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // list carries a binding, so its tag is cleared like the root's.
        this.list.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no variable behind it; the mask 0x7 in executeBindings covers it, so a
                // full invalidate always reruns addItems.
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
        // 3 is the id this binding uses for leadData, matching notifyPropertyChanged below; any
        // other id returns false.
        if (3 == variableId) {
            setLeadData((com.fenratec.salestrendz.lead.fragment.NotesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeadData(@Nullable com.fenratec.salestrendz.lead.fragment.NotesFragment LeadData) {
        this.mLeadData = LeadData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the leadData property, and a pass is requested even if the same
        // fragment is set again.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds only the list that executeBindings registered, so this cast follows
                // what updateRegistration stored.
                return onChangeLeadDataNotes((androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.MyLead.Contact>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeadDataNotes(androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.MyLead.Contact> LeadDataNotes, int fieldId) {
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
            // Copying and clearing under the lock means a list change during binding sets a fresh
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableArrayList<com.fenratec.salestrendz.lead.model.MyLead.Contact> leadDataNotes = null;
        com.fenratec.salestrendz.lead.fragment.NotesFragment leadData = mLeadData;

        // Example: setLeadData alone gives 0x2, and 0x2 & 0x7 = 0x2, so the listener is moved and
        // the list is handed over again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (leadData != null) {
                    // read leadData.notes
                    leadDataNotes = leadData.notes;
                }
                // Moves the slot 0 listener to the current list; a null leadData registers null.
                updateRegistration(0, leadDataNotes);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // addItems receives null when leadData is null or its notes field is null.
            com.fenratec.salestrendz.lead.adapter.BindingAdaptersKt.addItems(this.list, leadDataNotes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leadData.notes
        flag 1 (0x2L): leadData
        flag 2 (0x4L): null
    flag mapping end*/
}
