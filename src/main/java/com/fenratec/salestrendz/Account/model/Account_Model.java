/*
 * Account or lead record used by list and detail screens. It has many public fields for contact,
 * address, credit, rating and period counters, plus nested lists of stages, orgs, routes, images
 * and products. Helper methods parse the JSON-text fields form_component_fields and pic_string,
 * find the stage named "convert", cut a date-time down to its first part and join organisation
 * names. It also supplies a DiffUtil callback for list adapters and implements Serializable.
 * deserialize only prints its input and returns null.
 */
package com.fenratec.salestrendz.Account.model;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.fenratec.salestrendz.Stock.model.SubmitStockModel;
import com.fenratec.salestrendz.lead.model.SubmitLeadModel;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable means every field's type must be serializable too. The inner classes LeadAccess,
 * LeadProduct and AccountImage are written together with a reference to their enclosing account.
 */
public class Account_Model extends BaseObservable implements JsonDeserializer<Account_Model>, Serializable {
    /**
     * 0 by default; the field is a plain int, not a boolean.
     */
    public int isOffline = 0;
    public String _id;
    public int org_id;
    public int comp_id;
    public int lead_type_id;
    public int lead_stage_id;
    public String lead_status;
    public String lead_special_disc_applicable;
    public String lead_potential;
    public String lead_user_type_user_applicable;
    public String lead_cont_number;
    public String lead_cont_email;
    public String lead_alt_cont_name;
    public String email_address;
    public String email_address_2;
    public String phone_number;
    public String state;
    public int is_converted_account;
    public float special_disc_per;
    public String gst_no;
    public int order_count;

    public String street_address;

    public int daily_visit_count;
    public float daily_total_price;
    public int daily_order_count;
    public int monthly_visit_count;
    public float monthly_total_price;
    public int monthly_order_count;
    public int yearly_visit_count;
    public float yearly_total_price;
    public int yearly_order_count;
    public int weekly_visit_count;
    public float weekly_total_price;
    public int weekly_order_count;
    public int total_order_count;
    public int total_free_sample_order_count;

    public List<SubmitAddAccountModel.OrgData> orgDataList;
    public String business_type;

    public LeadStage lead_stage;

    public AccountType account_type;
    public int account_type_id;
    public String status;
    public String phone_number_2;
    public String city;
    public String created_at;
    public float total_price;
    public float outstanding_amount;

    public String schedule_completion_status;

    public String supplierCount;

    public List<LeadStage> lead_stages;

    public List<SubmitLeadModel.LeadOrg> orgs;
    public List<RoutesModel> routes;
    public List<SubmitLeadModel.LeadAccess> access;
    public String special_disc_applicable;
    public String company_name;
    public String name;
    public float credit_limit;
    public float account_rating;

    public String credit_limit_days;

    public String type;
    public float customer_rating;
    public String updated_at;
    public String mongo_id;
    public String custome_fileds;
    public int mdf_by;
    public int add_by;
    public String is_company_supplier;
    public List<SubmitLeadModel.FormComponent> custom_fields;
    public String company_sup_logo;
    public String pic_string;

    public List<String> account_pic_lst_as;
    public List<AccountImage> account_pic_lst;

    public String added_by_name;

    public String ext_source;
    public int account_type_user_applicable;
    public List<SubmitStockModel.ProductModel> interested_products;

    public Map<String, String> parameters;

    public String form_component_fields;
    public int route_id;

    public String old_type_id;

    public String route_supplier_list_id;

    public String orgName;
    public String route_name;

    public String old_type;
    public float is_blacklisted;
    public int is_apply_blacklisted;
    public String ext_source_id;
    public int account_id;
    public float Is_pass_credit_limits;
    public String is_apply_blacklisted_mesasge;
    public List<Integer> org_ids;
    public List<Integer> route_ids;



    /**
     * UI state flags that start false.
     */
    public boolean isSelect = false;
    public boolean isUpdate = false;

    public String creditLimitMessage;

    public List<OrganizationModel> organizations;

    /**
     * Returns null when the field is null or empty, and throws JSONException when the text is not
     * a JSON object.
     */
    public JSONObject getCustomerFormAsJson() throws JSONException {
        if (form_component_fields != null && !form_component_fields.isEmpty())
            return new JSONObject(form_component_fields);
        return null;
    }


    /**
     * For example, pic_string [{"image":"a.jpg"},{"image":"b.jpg"}] gives ["a.jpg","b.jpg"]. An
     * empty or null field gives null rather than an empty list, and an entry without "image"
     * throws JSONException.
     */
    public ArrayList<String> getProfileImageasString() throws JSONException {
        ArrayList<String> imageslist = null;
        if (pic_string != null && !pic_string.isEmpty()) {
            JSONArray patArray = new JSONArray(pic_string);
            imageslist = new ArrayList<>();
            for (int x = 0; x < patArray.length(); x++) {
                JSONObject parArray = patArray.getJSONObject(x);
                String imageString = parArray.getString("image");
                imageslist.add(imageString);
            }
        }
        return imageslist;
    }

    public String credit_limit_status;

    public float is_apply_credit_limit;

    public String landmark;

    public String website;

    public String latitude;

    public String longitude;

    public String account_typeName;

    public int visit_count;


    /**
     * Returns the id of the first stage named "convert" in any letter case. Stages with a null
     * name are skipped, and the result is 0 when the list is null or nothing matches.
     */
    public int getConvsertStageIDI() {
        if (lead_stages != null) {
            for (LeadStage mLeadStage : lead_stages) {
                if (mLeadStage.lead_stage_name != null) {
                    if (mLeadStage.lead_stage_name.equalsIgnoreCase("convert"))
                        return mLeadStage.lead_stage_id;
                }
            }
        }

        return 0;
    }


    public String pincode;

    @Override
    public Account_Model deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        System.out.println("Value in deser " + json.toString());
        System.out.println("Value in typeOfT " + typeOfT.toString());
        // Returns null for any input after printing it; the JSON is not turned into an account
        // here.
        return null;
    }

    public static class LeadStage implements Serializable {
        public int lead_stage_id;
        public String lead_stage_name;
    }

    public static class AccountType implements Serializable {
        public int cust_sup_type_id;
        public String type;
        public String type_name;
    }

    public static class LeadOrg implements Serializable {
        public int org_id;
        public String status;
    }

    public static class LeadRoutes implements Serializable {
        public int route_id;
        public String status;
    }


    /**
     * Non-static, so each LeadAccess holds a reference to an Account_Model and is serialized along
     * with it.
     */
    public class LeadAccess implements Serializable {
        public int user_id;
        public String status;
    }

    public class LeadProduct implements Serializable {
        public int product_id;
        public int interested_product_id;
        public String account_type;
        public int product_variant_id;
        public String status;
    }

    public class AccountImage implements Serializable {
        public int image_id;
        public String image;
    }

    /**
     * Compares items for list adapters that compute their changes with DiffUtil.
     */
    public static DiffUtil.ItemCallback<Account_Model> DIFF_CALLBACK = new DiffUtil.ItemCallback<Account_Model>() {
        @Override
        public boolean areItemsTheSame(@NonNull Account_Model oldUser, @NonNull Account_Model newUser) {

            return oldUser.status == newUser.status;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Account_Model oldUser, @NonNull Account_Model newUser) {
            // Always false, so each item the differ pairs up is treated as changed and rebound.
            return false;
        }
    };

    /**
     * Returns the part before the first space, so "day time" gives "day". A string with no space,
     * or null, is returned unchanged, and a string with a leading space gives "".
     */
    public String getFromDatewithTime(String date) {
        if (date != null) {
            String[] idate = date.split(" ");
            if (idate != null && idate.length > 1) {
                return idate[0];// date part only
            }
        }
        return date;
    }

    /**
     * For example, organisations "North" and "South" give "North,South", and a null or empty list
     * gives "". If the first name is empty, the next name is added without a comma, because the
     * running text is still "".
     */
    public String getOrgName() {
        String orgName = "";
        if (organizations != null && organizations.size() > 0) {
            for (OrganizationModel orgModel : organizations) {
                if (orgName.equalsIgnoreCase("")) {
                    orgName = orgModel.getOrg_name();
                } else {
                    orgName = orgName + "," + orgModel.getOrg_name();
                }
            }
        }
        return orgName;
    }

}
