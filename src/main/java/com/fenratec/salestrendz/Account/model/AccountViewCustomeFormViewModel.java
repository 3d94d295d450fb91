/*
 * ViewModel that holds shared screen state for an account custom-form and invoice view. Its
 * LiveData fields act as triggers and counts that observers react to, and its plain fields keep
 * the selected date, the chosen dealers, a supplier list and an adapter. As a ViewModel it
 * outlives configuration changes of its owner.
 */
package com.fenratec.salestrendz.Account.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenratec.salestrendz.diversion.adapter.InvoiceViewAdapter;
import com.fenratec.salestrendz.model.SupplierModel;

import java.util.List;

public class AccountViewCustomeFormViewModel extends ViewModel {

    public String selectDate;

    /**
     * Setting a value here signals observers to reload; the Boolean itself carries the request.
     */
    public MutableLiveData<Boolean> fetchData = new MutableLiveData<>();

    public MutableLiveData<Boolean> fetchDataInvoice = new MutableLiveData<>();

    public MutableLiveData<Integer> CheckuserType = new MutableLiveData<>();

    public int invoice_id;
    public String invoice_Name;

    public SupplierModel mSelectToDelear, mSelectFromoDelear;
    public List<SupplierModel> models;
    public InvoiceViewAdapter madapter;
    public MutableLiveData<Integer> fetchInvoiceDetailsById = new MutableLiveData<>();

    public MutableLiveData<String> fetchInvoicecount = new MutableLiveData<>();

}
