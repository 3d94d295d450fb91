/*
 * Builds the request body for creating an account, with customer and supplier fields as strings,
 * numeric ids and lists of organisation, route and custom field entries. Its helpers turn a list
 * of selected integer ids into entry lists, each entry marked with status "true".
 * getCustomFiledsAsString turns custom_fields into JSON with Gson. The class and its nested entry
 * types implement Serializable.
 */
package com.fenratec.salestrendz.Account.model;

import android.content.Context;

import com.google.gson.Gson;
import com.fenratec.salestrendz.Database.DatabaseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitAddAccountModel implements Serializable {
  public String id;
  public String type;
  public String format;
  public String phone_number;
  public String cust_name;
  public String cust_alt_cont_name;
  public String cust_cont_email;
  public String cust_cont_number;
  public String cust_status;
  public String cust_type_id;
  public String cust_special_disc_applicabGeole;
  public String cust_user_type_user_applicable;
  public String sup_name;
  public String sup_cont_number;
  public String sup_cont_email;
  public String sup_status;
  public String sup_type_id;
  public String sup_special_disc_applicable;
  public String sup_user_type_user_applicable;
  public String email_address;
  public int account_id;
  public int comp_id;
  public int logged_in_userid;
  public List<OrgData> orgs;
  public List<RouteData> routes;

  public List<FormComponent> custom_fields;

  public SubmitAddAccountModel(Context context, DatabaseHandler db) {

  }

  public SubmitAddAccountModel() {
  }

  /**
   * Gson leaves out null fields by default, and a null custom_fields gives the string "null".
   */
  public String getCustomFiledsAsString() {
    Gson gson = new Gson();
    return gson.toJson(custom_fields);
  }


  /**
   * Every entry gets the same account_id, e.g. [3,7] with "12" gives org 3 and org 7, both with
   * account "12"; an empty list gives an empty result, and a null element throws when unboxed.
   */
  public List<OrgData> getOrgnasationList(ArrayList<Integer> selected, String account_id) {
    List<OrgData> orgData = new ArrayList<>();
    for (int i = 0; i < selected.size(); i++) {
      OrgData data = new OrgData(selected.get(i));
      data.account_id = account_id;
      orgData.add(data);
    }
    return orgData;
  }

  /**
   * Same conversion as the other helpers: one entry per id, in the same order.
   */
  public List<SalesMan> getSalemanList(ArrayList<Integer> selected) {
    List<SalesMan> salesMen = new ArrayList<>();
    for (int i = 0; i < selected.size(); i++) {
      salesMen.add(new SalesMan(selected.get(i)));
    }
    return salesMen;
  }


  public List<Supplier> getSupplierList(ArrayList<Integer> selected) {
    List<Supplier> suppliers = new ArrayList<>();
    for (int i = 0; i < selected.size(); i++) {
      suppliers.add(new Supplier(selected.get(i)));
    }
    return suppliers;
  }

  public List<RouteData> getRouteList(ArrayList<Integer> selected) {
    List<RouteData> suppliers = new ArrayList<>();
    for (int i = 0; i < selected.size(); i++) {
      suppliers.add(new RouteData(selected.get(i)));
    }
    return suppliers;
  }


  /**
   * values is List<?>, so Gson writes its elements by their runtime types.
   */
  public static class FormComponent implements Serializable {
    public int form_component_id;
    public String component_label;
    public String value;
    public List<?> values;
    public String component_type;
    public String placeholder;
  }

  /**
   * status is the string "true", not a boolean, so the JSON holds "status":"true".
   */
  public static class OrgData implements Serializable {
    public int org_id;
    public String status = "true";
    public String account_id;

    public OrgData(int org_id) {
      this.org_id = org_id;
    }
  }

  public static class SalesMan implements Serializable {
    public int id;
    public String status = "true";

    public SalesMan(int id) {
      this.id = id;
    }
  }

  public static class Supplier implements Serializable {
    public int id;
    public String status = "true";

    public Supplier(int id) {
      this.id = id;
    }
  }

  public static class RouteData implements Serializable {
    public int route_id;
    public String status = "true";

    /**
     * Takes an Integer and unboxes it, so a null id throws NullPointerException.
     */
    public RouteData(Integer i) {
      this.route_id = i;
    }
  }
}
