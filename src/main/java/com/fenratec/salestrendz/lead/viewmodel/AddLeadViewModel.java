/*
 * A ViewModel that declares fields for shared preferences, a DatabaseHandler and a Context, with a
 * no-argument constructor and a setinitValue method taking those three values.
 */
package com.fenratec.salestrendz.lead.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.fenratec.salestrendz.Database.DatabaseHandler;

public class AddLeadViewModel extends ViewModel {

    SharedPreferences mPRefs;
    DatabaseHandler db;
    Context context;

    public AddLeadViewModel() {
    }

    public void setinitValue(Context context,SharedPreferences mPrefs,DatabaseHandler db){

    }


}
