/*
 * Builds the supplier form of the account submission, with supplier-only fields plus the OrgData,
 * RouteData and FormComponent entries from SubmitAddAccountModel. Unlike that model, it stores the
 * Context and DatabaseHandler passed to its constructor. getOrgnasationList2 uses the database to
 * look up each organisation's name. The other helpers mirror the model's converters, but without
 * an account id.
 */
package com.fenratec.salestrendz.Account.model;

import android.content.Context;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Database.DatabaseHandler;
import com.fenratec.salestrendz.model.OrganizationModel;

import java.util.ArrayList;
import java.util.List;

public class SubmitAddAccountSupplier {
    Context context;
    /**
     * Needed only by getOrgnasationList2 and must be non-null before that call.
     */
    DatabaseHandler db;
    public String id;
    public String type;
    public String format;
    public String sup_name;
    public String sup_cont_number;
    public String sup_cont_email;
    public String sup_status;
    public String sup_type_id;
    public String sup_special_disc_applicable;
    public String sup_user_type_user_applicable;
    public String email_address;

    public int comp_id;
    public int logged_in_userid;
    public List<SubmitAddAccountModel.OrgData> orgs;
    public List<SubmitAddAccountModel.RouteData> routes;
    public List<SubmitAddAccountModel.FormComponent> custom_fields;

    public SubmitAddAccountSupplier(Context context, DatabaseHandler db) {
        this.context=context;
        this.db=db;
    }
    /**
     * Gson leaves out null fields by default, so entries with unset fields give shorter JSON
     * objects.
     */
    public String getCustomFiledsAsString()
    {
        Gson gson = new Gson();
        return gson.toJson(custom_fields);
    }


    /**
     * account_id is not set here, so each OrgData keeps a null account_id, which default Gson
     * output leaves out.
     */
    public List<SubmitAddAccountModel.OrgData> getOrgnasationList(ArrayList<Integer> selected)
    {
        List<SubmitAddAccountModel.OrgData> orgData =new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            orgData.add(new SubmitAddAccountModel.OrgData(selected.get(i)));
        }
        return orgData;
    }

    /**
     * Makes one database lookup per id, e.g. [3,7] gives two OrganizationModel objects named by
     * getOrganationName(3) and getOrganationName(7).
     */
    public List<OrganizationModel> getOrgnasationList2(ArrayList<Integer> selected)
    {
        List<OrganizationModel> orgData =new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            OrganizationModel organizationModel=new OrganizationModel();
            organizationModel.setOrg_id(selected.get(i));
            organizationModel.setOrg_name(db.getOrganationName(selected.get(i)));
            orgData.add(organizationModel);
        }
        return orgData;
    }

    public List<SubmitAddAccountModel.SalesMan> getSalemanList(ArrayList<Integer> selected)
    {
        List<SubmitAddAccountModel.SalesMan> salesMen =new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            salesMen.add(new SubmitAddAccountModel.SalesMan(selected.get(i)));
        }
        return salesMen;
    }

    /**
     * Each Supplier entry starts with status "true".
     */
    public List<SubmitAddAccountModel.Supplier> getSupplierList(ArrayList<Integer> selected)
    {
        List<SubmitAddAccountModel.Supplier> salesMen =new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            salesMen.add(new SubmitAddAccountModel.Supplier(selected.get(i)));
        }
        return salesMen;
    }

    /**
     * Each RouteData entry starts with status "true"; a null element in selected throws when
     * RouteData unboxes it.
     */
    public List<SubmitAddAccountModel.RouteData> getRouteList(ArrayList<Integer> selected)
    {
        List<SubmitAddAccountModel.RouteData> salesMen =new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            salesMen.add(new SubmitAddAccountModel.RouteData(selected.get(i)));
        }
        return salesMen;
    }

}
