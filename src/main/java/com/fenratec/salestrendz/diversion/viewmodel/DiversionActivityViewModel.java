/*
 * Keeps the diversion screen's state across configuration changes; only the invoices are LiveData,
 * so observers redraw when they are set, while the dealer list and selections are plain fields.
 */
package com.fenratec.salestrendz.diversion.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fenratec.salestrendz.model.SupplierModel;

import org.json.JSONObject;

import java.util.List;

/**
 * State of the diversion screen: the dealers of the company, the dealer whose invoices are diverted (from)
 * and the dealer that receives them (to), and the invoices of the from-dealer.
 */
public class DiversionActivityViewModel extends ViewModel {

    public List<SupplierModel> models;
    public SupplierModel mSelectFromoDelear, mSelectToDelear;
    public MutableLiveData<List<JSONObject>> invoices = new MutableLiveData<>();
}
