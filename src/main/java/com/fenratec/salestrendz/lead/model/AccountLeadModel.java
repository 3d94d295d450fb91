/*
 * Holds a paginated lead-list response: a status flag, a message, and a page of Data records with
 * page counters and page URLs. Data carries a lead's contact, address, order, visit, credit and
 * route values as public fields. It offers helpers that parse two JSON-encoded string fields,
 * form_component_fields and pic_string, into org.json values. Another helper trims a date-time
 * string to its date part. Beyond these helpers the types have no logic and are filled and read
 * through their fields.
 */
package com.fenratec.salestrendz.lead.model;

import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Account.model.SubmitAddAccountModel;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.model.OrganizationModel;
import com.fenratec.salestrendz.model.RoutesModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountLeadModel {

    public AccountLead result;
    public String message;
    public boolean status;

    /**
     * Page metadata is stored as given, with no checks between the counters; data holds only this
     * page's records.
     */
    public static class AccountLead {
        public int to;
        public List<Data> data;
        public String path;
        public int current_page;
        public String first_page_url;
        public String last_page_url;
        public String next_page_url;
        public String prev_page_url;
        public int total;
        public int last_page;
        public int per_page;


        public static class Data extends BaseObservable {
            public String _id;
            public String mongo_id;
            public int account_id;
            public int org_id;
            public String orgName;
            public String account_typeName;
            /**
             * Typed with Account_Model's nested AccountType, not the AccountType declared further
             * down here; account_pic_lst likewise uses Account_Model.AccountImage.
             */
            public Account_Model.AccountType account_type;
            public String created_at;
            public String updated_at;
            public int monthly_order_count;
            public float monthly_total_price;
            public int monthly_visit_count;
            public int mdf_by;
            public String name;
            public String supplierCount;
            public String phone_number;
            public String email_address;
            public String pincode;
            public String city;
            public String ext_source;
            public String state;
            public String landmark;
            public String street_address;
            public String longitude;
            public String latitude;
            public String status;
            public String type;
            public String company_sup_logo;
            public String is_company_supplier;
            public float credit_limit;
            public String credit_limit_days;
            public float customer_rating;
            public String ext_source_id;
            public String email_address_2;
            public String phone_number_2;
            public String gst_no;
            public float total_price;
            public int add_by;
            public String form_component_fields;

            public float is_blacklisted;

            public String schedule_completion_status;

            public int order_count;
            public float daily_total_price;
            public int daily_visit_count;
            public int total_order_count;
            public int total_free_sample_order_count;
            public int daily_order_count;
            public int weekly_order_count;


            public List<OrganizationModel> organizations;

            public String creditLimitMessage;
            public float is_apply_credit_limit;
            public String credit_limit_status;

            public int is_apply_blacklisted;
            public String is_apply_blacklisted_mesasge;

            public List<String> account_pic_lst_as;
            public List<Account_Model.AccountImage> account_pic_lst;
            public List<SubmitAddAccountModel.OrgData> orgDataList;


            public float special_disc_per;
            public String special_disc_applicable;
            public String custome_fileds;
            public List<Integer> org_ids;
            public List<Integer> route_ids;


            public String route_supplier_list_id;
            public String route_name;
            public int route_id;
            public int visit_count;
            public int comp_id;
            public float Is_pass_credit_limits;
            public float outstanding_amount;
            public int weekly_visit_count;
            public int yearly_order_count;
            public float yearly_total_price;

            public String added_by_name;
            public String old_type;
            public String old_type_id;
            public String website;
            public String pic_string;

            public int account_type_id;
            public int yearly_visit_count;
            public float weekly_total_price;
            /**
             * isOffline starts at 0, and isSelect and isUpdate start at false, for objects built
             * with new.
             */
            public int isOffline = 0;
            public int account_type_user_applicable;

            public List<RoutesModel> routes;
            public Map<String, String> parameters;


            public boolean isSelect = false;
            public boolean isUpdate = false;

            /**
             * Parses form_component_fields as one JSON object. Returns null when the string is
             * null or empty, and throws JSONException when the text is not an object, for example
             * a JSON array.
             */
            public JSONObject getCustomerFormAsJson() throws JSONException {
                if(form_component_fields!=null && !form_component_fields.isEmpty()) {
                    JSONObject jsonArray = new JSONObject(form_component_fields);
                    return jsonArray;
                }
                else
                    return null;
            }

            /**
             * Parses pic_string as a JSON array of objects and collects each object's "image"
             * string in order, e.g. [{"image":"a.jpg"},{"image":"b.jpg"}] gives [a.jpg, b.jpg].
             * Returns null for a null or empty string and an empty list for []. Throws
             * JSONException if an element is not an object or lacks "image".
             */
            public ArrayList<String> getProfileImageasString() throws JSONException {
                if(pic_string!=null && !pic_string.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(pic_string);
                    ArrayList<String> models = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        models.add(jsonObject.getString("image"));
                    }
                    return models;
                }
                else {
                    return null;
                }
            }

            /**
             * Compares items of the stock-variant class, not Data. Two items count as the same
             * when their status fields are equal under ==, and contents never count as the same,
             * so every matched item is rebound.
             */
            public static DiffUtil.ItemCallback<ProductVariantStockModel.StockProductVariant.StockDataClass> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductVariantStockModel.StockProductVariant.StockDataClass>() {
                @Override
                public boolean areItemsTheSame(ProductVariantStockModel.StockProductVariant.StockDataClass oldConcert, ProductVariantStockModel.StockProductVariant.StockDataClass newConcert) {
                    return oldConcert.status == newConcert.status;
                }

                @Override
                public boolean areContentsTheSame(ProductVariantStockModel.StockProductVariant.StockDataClass oldConcert, ProductVariantStockModel.StockProductVariant.StockDataClass newConcert) {
                    return false;
                }
            };


            /**
             * Serializable, so it can be put into an Intent or Bundle as an extra.
             */
            public static class AccountType implements Serializable {
                public String type;
                public String type_name;
                public int cust_sup_type_id;
            }

            /**
             * Not static, so each instance is tied to an enclosing Data and can only be created
             * through one.
             */
            public class AccountImage implements Serializable {
                public int image_id;
                public String image;

            }

            // keeps only the date part of a "date time" string
            public String getFromDatewithTime(String item) {

                // Splits on single spaces and keeps the first piece when there are at least two:
                // "A B" gives "A", text without a space comes back unchanged, and null stays null.
                // A leading space yields an empty string, because the first piece is then empty.
                if (item != null) {
                    String[] words = item.split(" ");
                    if (words != null && words.length > 1) {
                        item = words[0];
                    }
                }

                return item;
            }
        }

    }
}
