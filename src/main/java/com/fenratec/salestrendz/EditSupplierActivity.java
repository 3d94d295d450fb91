/*
 * Rewrites its own intent before super.onCreate, so that AddAccountActivity starts in update mode
 * for a Supplier account, prefilled from the locally stored record for the "id" extra.
 */
package com.fenratec.salestrendz;

import android.os.Bundle;

import com.fenratec.salestrendz.Account.AddAccountActivity;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Database.DatabaseHandler;

/**
 * Edit of the supplier whose id is the "id" extra: the account form of AddAccountActivity filled
 * with the supplier stored locally.
 */
public class EditSupplierActivity extends AddAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Account_Model supplier = DatabaseHandler.getInstance(getApplicationContext()).getAccountDetails(getIntent().getIntExtra("id", 0));
        // This must run before super.onCreate, which reads these extras. A missing record leaves
        // "data" null and "name" unset.
        getIntent().putExtra("isUpdate", true).putExtra("account_type", "Supplier").putExtra("data", supplier);
        if (supplier != null) {
            getIntent().putExtra("name", supplier.name);
        }
        super.onCreate(savedInstanceState);
    }
}
