/*
 * Single-method callback, so an implementer can be stored in a field and called with each new
 * list.
 */
package com.fenratec.salestrendz.Reciever;

import com.fenratec.salestrendz.model.CustomerModel;

import java.util.List;

/**
 * Receives a refreshed customer list (OrganizationsSubAcitivty passes it to its customer tab).
 */
public interface CustomerListReciever {
    void listUpdate(List<CustomerModel> custModel);
}
