/*
 * Holds one customer record as a flat set of mutable fields, filled either by Gson from JSON or
 * through its setters, and implements Serializable together with its nested contact type so a
 * whole record can go through Java serialization. Nearly every method is a plain getter or setter
 * over one field with no checks, so any unset int, float or double reads as zero and any String or
 * list as null unless an initializer says otherwise. Only getCust_name and getProfileImageasString
 * compute anything: the first recases the stored name on each read, the second parses the JSON
 * text in cust_pic_lst into a list of image values. Fields marked with @SerializedName are read
 * and written by Gson under the annotation's key instead of the field name, so renaming those Java
 * fields keeps the JSON keys the same, while the other fields are matched by their own names under
 * Gson's default naming.
 */
package com.fenratec.salestrendz.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class CustomerModel.
 */
public class CustomerModel implements Serializable {
    /**
     * Visit, order and price counters come in daily, weekly, monthly, yearly and overall groups,
     * each a separate int with its own getter and setter; nothing in this class derives one group
     * from another, so a yearly value is whatever the source supplied, not a sum of monthly ones.
     */
    private int monthly_visit_count;
    private int monthly_order_count;
    /**
     * The annotation makes Gson use the given key in place of monthly_total_price for both reading
     * and writing, so JSON that carries the value under the field name itself leaves it at zero.
     */
    @SerializedName("Adswfqq")
    private int monthly_total_price;
    private int yearly_visit_count;
    private int yearly_order_count;
    @SerializedName("Adswfww")
    private int yearly_total_price;
    /**
     * Stored as float, so a rating such as 4.5 keeps its fraction, unlike the int counters around
     * it.
     */
    private float customer_rating;
    private String operaion_type;
    /**
     * id is distinct from cust_id further down; both default to 0, and this class never links or
     * copies one into the other.
     */
    private int id;
    /**
     * Public as well as wrapped by two getters and one setter, so callers may read or write the
     * flag directly; is_offline() and isIs_offline() both return this same field.
     */
    public boolean is_offline;
    /**
     * the customer account id
     */
    int account_id;
    /**
     * These blacklist markers are ints rather than booleans, default to 0 when never assigned, and
     * are not interpreted anywhere in this class; blacklisted_message is returned exactly as
     * stored.
     */
    private int is_account_blacklists;
    private String blacklisted_message;
    private int is_blacklisted;


    /**
     * This is the Customer Contact Details
     */
    List<Customer_Contact_DetailsModel> customer_contact_details;

    /**
     * customer stage of lead management
     **/
    private String stage;

    /**
     * This percentage of closing from client
     **/
    private String closing_percentage;


    /**
     * TOtal vehicle of customers.
     **/
    private String number_of_vehicle;
    /**
     * dealer position
     **/
    int dealer_position;
    /**
     * credit limit message
     **/
    private String credit_limit_message;

    /**
     * account_id is package-private, so classes in the same package can also bypass this getter
     * and setter.
     */
    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public float getCustomer_rating() {
        return customer_rating;
    }

    public void setCustomer_rating(float customer_rating) {
        this.customer_rating = customer_rating;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getClosing_percentage() {
        return closing_percentage;
    }

    public void setClosing_percentage(String closing_percentage) {
        this.closing_percentage = closing_percentage;
    }

    public String getNumber_of_vehicle() {
        return number_of_vehicle;
    }

    public void setNumber_of_vehicle(String number_of_vehicle) {
        this.number_of_vehicle = number_of_vehicle;
    }

    public int getDealer_position() {
        return dealer_position;
    }

    public void setDealer_position(int dealer_position) {
        this.dealer_position = dealer_position;
    }

    public String getCredit_limit_message() {
        return credit_limit_message;
    }

    public void setCredit_limit_message(String credit_limit_message) {
        this.credit_limit_message = credit_limit_message;
    }

    /**
     * Reads a field declared further down; Java lets an instance method refer to a field before
     * its declaration, so moving declarations around does not change what these accessors do.
     */
    public String getCredit_outstanding_updated_at() {
        return credit_outstanding_updated_at;
    }

    /**
     * Held as a double, so fractional quantities such as 2.5 survive a set and get without
     * rounding.
     */
    private double select_Quantity;

    public double getSelect_Quantity() {
        return select_Quantity;
    }

    public void setSelect_Quantity(double select_Quantity) {
        this.select_Quantity = select_Quantity;
    }

    /**
     * credit limit updated date
     **/
    private String credit_outstanding_updated_at;

    private int Is_pass_credit_limits;

    /**
     * sub dealer id
     */
    int subDealer_id;

    /**
     * subDealer_id is package-private like account_id and dealer_position, so same-package code
     * can assign it without this setter.
     */
    public int getSubDealer_id() {
        return subDealer_id;
    }

    public void setSubDealer_id(int subDealer_id) {
        this.subDealer_id = subDealer_id;
    }

    public int getIs_pass_credit_limits() {
        return Is_pass_credit_limits;
    }

    /**
     * The lowercase parameter and the capitalised field are different identifiers, so the bare
     * assignment writes the field rather than the parameter.
     */
    public void setIs_pass_credit_limits(int is_pass_credit_limits) {
        Is_pass_credit_limits = is_pass_credit_limits;
    }

    public void setCredit_outstanding_updated_at(String credit_outstanding_updated_at) {
        this.credit_outstanding_updated_at = credit_outstanding_updated_at;
    }

    /**
     * Both credit_outstanding timestamps are kept as raw strings; no date parsing or format check
     * happens here, so whatever text arrives is returned unchanged.
     */
    public String getCredit_outstanding_Created_at() {
        return credit_outstanding_Created_at;
    }

    public void setCredit_outstanding_Created_at(String credit_outstanding_Created_at) {
        this.credit_outstanding_Created_at = credit_outstanding_Created_at;
    }

    /**
     * credit limit created date
     **/
    private String credit_outstanding_Created_at;

    /**
     * credit limit after days
     **/
    private int credit_limit_after_days;

    /**
     * A plain int count with no range check, so a negative number of days is stored as given.
     */
    public int getCredit_limit_after_days() {
        return credit_limit_after_days;
    }

    public void setCredit_limit_after_days(int credit_limit_after_days) {
        this.credit_limit_after_days = credit_limit_after_days;
    }

    /**
     * credit limit
     **/
    private float credit_limit;

    /**
     * credit_limit and pedding_amount are separate floats and no method here compares them, so any
     * check of the pending amount against the limit happens outside this class.
     */
    public float getCredit_limit() {
        return credit_limit;
    }

    public void setCredit_limit(float credit_limit) {
        this.credit_limit = credit_limit;
    }

    /**
     * Pending amount from customer.
     **/
    private float pedding_amount;

    public float getPedding_amount() {
        return pedding_amount;
    }

    public void setPedding_amount(float pedding_amount) {
        this.pedding_amount = pedding_amount;
    }

    public int getIs_account_blacklists() {
        return is_account_blacklists;
    }

    public void setIs_account_blacklists(int is_account_blacklists) {
        this.is_account_blacklists = is_account_blacklists;
    }

    public int getIs_blacklisted() {
        return is_blacklisted;
    }

    public int getIs_apply_credit_limit() {
        return is_apply_credit_limit;
    }

    public void setIs_apply_credit_limit(int is_apply_credit_limit) {
        this.is_apply_credit_limit = is_apply_credit_limit;
    }

    private int is_apply_credit_limit;

    public void setIs_blacklisted(int is_blacklisted) {
        this.is_blacklisted = is_blacklisted;
    }

    public String getBlacklisted_message() {
        return blacklisted_message;
    }

    public void setBlacklisted_message(String blacklisted_message) {
        this.blacklisted_message = blacklisted_message;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to or clears it changes
     * this customer's contacts; it is null until set or deserialized.
     */
    public List<Customer_Contact_DetailsModel> getCustomer_contact_details() {
        return customer_contact_details;
    }

    /**
     * Nested static type whose fields describe one contact person; all its fields are public and
     * also have accessors, and it implements Serializable so a CustomerModel holding a list of
     * these can be serialized, provided the list implementation is itself serializable.
     */
    public static class Customer_Contact_DetailsModel implements Serializable {
        /**
         * Every identifier here is a String, unlike the int ids on the outer class.
         */
        public String _id;
        public String sup_user_id;
        public String cust_user_id;
        public String contact_person_name;
        public String contact_person_number;
        public String contact_person_email;
        public String survey_id;
        public String contact_person_image;
        public String survey_answer_image;

        /**
         * Boxed Boolean initialised to false; setSelect accepts null, and a caller that unboxes
         * getSelect() after that gets a NullPointerException.
         */
        public Boolean isSelect = false;
        /**
         * This account_id is independent of the outer CustomerModel's account_id; nothing copies a
         * value between them.
         */
        public int account_id;

        /**
         * The accessors from here down read and write the public fields without checks, so direct
         * field access and the methods are interchangeable.
         */
        public String getSurvey_answer_image() {
            return survey_answer_image;
        }

        public void setSurvey_answer_image(String survey_answer_image) {
            this.survey_answer_image = survey_answer_image;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getSup_user_id() {
            return sup_user_id;
        }

        public void setSup_user_id(String sup_user_id) {
            this.sup_user_id = sup_user_id;
        }

        public String getCust_user_id() {
            return cust_user_id;
        }

        public void setCust_user_id(String cust_user_id) {
            this.cust_user_id = cust_user_id;
        }

        public Boolean getSelect() {
            return isSelect;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

        public String getContact_person_name() {
            return contact_person_name;
        }

        public void setContact_person_name(String contact_person_name) {
            this.contact_person_name = contact_person_name;
        }

        public String getContact_person_number() {
            return contact_person_number;
        }

        public void setContact_person_number(String contact_person_number) {
            this.contact_person_number = contact_person_number;
        }

        public String getContact_person_email() {
            return contact_person_email;
        }

        public void setContact_person_email(String contact_person_email) {
            this.contact_person_email = contact_person_email;
        }

        public String getSurvey_id() {
            return survey_id;
        }

        public void setSurvey_id(String survey_id) {
            this.survey_id = survey_id;
        }

        public String getContact_person_image() {
            return contact_person_image;
        }

        public void setContact_person_image(String contact_person_image) {
            this.contact_person_image = contact_person_image;
        }
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up in this customer as well.
     */
    public void setCustomer_contact_details(List<Customer_Contact_DetailsModel> customer_contact_details) {
        this.customer_contact_details = customer_contact_details;
    }

    /**
     * pic list
     **/
    @SerializedName("cqe")
    private String cust_pic_lst;

    /**
     * Returns the raw JSON text as stored; getProfileImageasString is the method that turns it
     * into a list.
     */
    public String getCust_pic_lst() {
        return cust_pic_lst;
    }

    public void setCust_pic_lst(String cust_pic_lst) {
        this.cust_pic_lst = cust_pic_lst;
    }

    /**
     * Parses cust_pic_lst as a JSON array and collects the "image" string of each object element
     * in array order; a null field yields an empty list, and elements that are not JSON objects
     * are skipped. For example [{"image":"a.jpg"},"x",{"image":"b.jpg"}] gives [a.jpg, b.jpg].
     * Text that is not a JSON array makes the JSONArray constructor throw JSONException, and an
     * object without an "image" key makes getString throw, so one bad entry fails the whole call
     * instead of being skipped.
     */
    public List<String> getProfileImageasString() throws JSONException {
        List<String> imageUrlList = new ArrayList<>();
        // jsonArray is only created inside the null check, so the loop never runs when the field
        // is missing.
        JSONArray jsonArray = null;
        if (cust_pic_lst != null) {
            jsonArray = new JSONArray(cust_pic_lst);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Only JSONObject elements are cast, so a string, number or nested array element
                // is passed over instead of raising a ClassCastException.
                if (jsonArray.get(i) instanceof JSONObject) {
                    JSONObject obj = (JSONObject) jsonArray.get(i);
                    // Each object contributes exactly one entry, so an image value that appears in
                    // two objects is listed twice.
                    imageUrlList.add(obj.getString("image"));
                }
            }
        }
        // When no exception is thrown the result is a fresh list, never null, rebuilt on every
        // call and not tied to the field.
        return imageUrlList;
    }

    /** last Assigned Sup id(past order)**/
    private int last_ord_sup_assign_id;
    /**
     * last_ord_sup_assign_id and last_ord_sup_assign_name are set independently; nothing here
     * keeps the id and the name consistent with each other.
     */
    public int getLast_ord_sup_assign_id() {
        return last_ord_sup_assign_id;
    }

    public void setLast_ord_sup_assign_id(int last_ord_sup_assign_id) {
        this.last_ord_sup_assign_id = last_ord_sup_assign_id;
    }

    public String getLast_ord_sup_assign_name() {
        return last_ord_sup_assign_name;
    }

    public void setLast_ord_sup_assign_name(String last_ord_sup_assign_name) {
        this.last_ord_sup_assign_name = last_ord_sup_assign_name;
    }

    /** last assigned Sp name(past order)**/
    private String last_ord_sup_assign_name;

    private int cust_check_count;

    public int getCust_check_count() {
        return cust_check_count;
    }

    public void setCust_check_count(int cust_check_count) {
        this.cust_check_count = cust_check_count;
    }

    /**
     * customer special discount percentage
     **/
    private float cust_special_disc_per;

    /**
     * Stored as a float with no range check; cust_special_disc_applicable is a separate String
     * that this getter does not consult.
     */
    public float getCust_special_disc_per() {
        return cust_special_disc_per;
    }

    public void setCust_special_disc_per(float cust_special_disc_per) {
        this.cust_special_disc_per = cust_special_disc_per;
    }

    private int cust_user_type_user_applicable;

    public int getCust_user_type_user_applicable() {
        return cust_user_type_user_applicable;
    }

    public void setCust_user_type_user_applicable(int cust_user_type_user_applicable) {
        this.cust_user_type_user_applicable = cust_user_type_user_applicable;
    }

    /**
     * customer mobile number
     **/
    private String cust_user_number;

    /**
     * cust_user_number, cust_user_email and cust_user_name are separate from the cust_cont_* and
     * cust_alt_cont_* fields; no method falls back from one set to another when a value is
     * missing.
     */
    public String getCust_user_number() {
        return cust_user_number;
    }

    public void setCust_user_number(String cust_user_number) {
        this.cust_user_number = cust_user_number;
    }

    public String getCust_user_email() {
        return cust_user_email;
    }

    public void setCust_user_email(String cust_user_email) {
        this.cust_user_email = cust_user_email;
    }

    public String getCust_user_name() {
        return cust_user_name;
    }

    public void setCust_user_name(String cust_user_name) {
        this.cust_user_name = cust_user_name;
    }

    /** customer email id **/


    private String cust_user_email;
    /** customer name **/

    private String cust_user_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean is_offline() {
        return is_offline;
    }

    public boolean isIs_offline() {
        return is_offline;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public String getOperaion_type() {
        return operaion_type;
    }

    public void setOperaion_type(String operaion_type) {
        this.operaion_type = operaion_type;
    }

    /**
     * user first name
     **/
    private String user_fname;

    /**
     * Returned as stored, without the recasing that getCust_name applies.
     */
    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    /**
     * Stores the name exactly as given; only getCust_name changes its case, and Gson reads and
     * writes the field directly, so serialized output keeps the original casing.
     */
    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public void setCust_alt_cont_email(String cust_alt_cont_email) {
        this.cust_alt_cont_email = cust_alt_cont_email;
    }

    public void setCust_alt_cont_name(String cust_alt_cont_name) {
        this.cust_alt_cont_name = cust_alt_cont_name;
    }

    public void setCust_alt_cont_number(String cust_alt_cont_number) {
        this.cust_alt_cont_number = cust_alt_cont_number;
    }

    public void setCust_city_address(String cust_city_address) {
        this.cust_city_address = cust_city_address;
    }

    public void setCust_cont_email(String cust_cont_email) {
        this.cust_cont_email = cust_cont_email;
    }

    public void setCust_cont_name(String cust_cont_name) {
        this.cust_cont_name = cust_cont_name;
    }

    public void setCust_cont_number(String cust_cont_number) {
        this.cust_cont_number = cust_cont_number;
    }

    public void setCust_drug_lic_no(String cust_drug_lic_no) {
        this.cust_drug_lic_no = cust_drug_lic_no;
    }

    public void setCust_estab_no(String cust_estab_no) {
        this.cust_estab_no = cust_estab_no;
    }

    /** customer id **/
    private int cust_id;
    /**
     * cust_id is declared between the setters; its getter sits further down with the other
     * customer getters, and it reads 0 when never assigned.
     */
    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public void setCust_land_address(String cust_land_address) {
        this.cust_land_address = cust_land_address;
    }

    public void setCust_normal_address(String cust_normal_address) {
        this.cust_normal_address = cust_normal_address;
    }

    public void setCust_org_id(int cust_org_id) {
        this.cust_org_id = cust_org_id;
    }

    public void setCust_pincode_address(String cust_pincode_address) {
        this.cust_pincode_address = cust_pincode_address;
    }

    public void setCust_remarks(String cust_remarks) {
        this.cust_remarks = cust_remarks;
    }

    public void setCust_route_id(int cust_route_id) {
        this.cust_route_id = cust_route_id;
    }

    public void setCust_special_disc_applicable(String cust_special_disc_applicable) {
        this.cust_special_disc_applicable = cust_special_disc_applicable;
    }

    public void setCust_state_address(String cust_state_address) {
        this.cust_state_address = cust_state_address;
    }

    public void setCust_lat(String cust_lat) {
        this.cust_lat = cust_lat;
    }

    public void setCust_long(String cust_long) {
        this.cust_long = cust_long;
    }

    /**
     * cust_status is read and written by Gson under the key in its annotation rather than under
     * its field name.
     */
    public void setCust_status(int cust_status) {
        this.cust_status = cust_status;
    }

    /**
     * customer status
     **/
    @SerializedName("cq")
    private int cust_status;
    public void setCust_tin_no(String cust_tin_no) {
        this.cust_tin_no = cust_tin_no;
    }

    public void setCust_type_id(int cust_type_id) {
        this.cust_type_id = cust_type_id;
    }

    public void setCust_vat_no(String cust_vat_no) {
        this.cust_vat_no = cust_vat_no;
    }

    public void setSup_assign_id(String sup_assign_id) {
        this.sup_assign_id = sup_assign_id;
    }

    public void setTiming_from(String timing_from) {
        this.timing_from = timing_from;
    }

    public void setTiming_to(String timing_to) {
        this.timing_to = timing_to;
    }

    /**
     * The bare assignment writes the field Cust_type_name because the parameter differs from it
     * only in the case of its first letter; setCust_route_name below works the same way.
     */
    public void setCust_type_name(String cust_type_name) {
        Cust_type_name = cust_type_name;
    }

    public void setCust_route_name(String cust_route_name) {
        Cust_route_name = cust_route_name;
    }

    /** customer drug licence number **/
    private String cust_drug_lic_no;

    /** Customer establishment number **/

    private String cust_estab_no;

    /** customer alternate contact email **/
    private String cust_alt_cont_email;

    /** customer alternate contact name**/
    private String cust_alt_cont_name;

    /** customer alternate contact number**/
    private String cust_alt_cont_number;
    /** customer city address**/
    private String cust_city_address;
    /** customer contact email**/
    private String cust_cont_email;

    /** customer contact name **/
    private String cust_cont_name;
    private  String cust_cont_number;
    /** customer land address**/
    private String cust_land_address;

    /** Customer normal address **/
    private String cust_normal_address;

    /** Customer zip code**/
    private String cust_pincode_address;

    /** customer remarks**/
    private String cust_remarks;

    /** customer special discount applicable**/
    private String cust_special_disc_applicable;
    /**customer state address**/
    private String cust_state_address;

    /** customer tin number**/
    private String cust_tin_no;
    /** customer timing from**/
    private String timing_from;

    /** customer timing to**/
    private String timing_to;
    /**
     * status_name and Cust_type_name start as empty strings, so their getters return a non-null
     * value until something assigns null; Gson keeps these starting values when the JSON omits the
     * key, because the class has a no-argument constructor that runs the initializers.
     * Cust_route_name has no initializer and reads as null until set.
     */
    private String status_name = "";
    private String Cust_type_name = "";
    /** customer name**/
    private String cust_name;
    /** customer latitude**/

    private String cust_lat;
    /** customer longitude**/
    private String cust_long;
    /**
     * sup_assign_id is text, while other assignment ids such as last_ord_sup_assign_id are ints.
     */
    private String cust_vat_no;
    private String Cust_route_name;
    private String sup_assign_id;

    /**
     * amounts, orders and visits are standalone counters apart from the period groups; their
     * setters overwrite rather than add.
     */
    private int amounts;
    private int orders ;
    private int visits;

    /**
     * No interpretation here; it defaults to 0 and getHidden returns whatever was last set.
     */
    private int hidden;
    private int cust_type_id;

    /** customer route id**/
    private int cust_route_id;

    /** customer organization id**/
    private int cust_org_id;

    /**
     * Package-private and not transient, so Gson's default rules and Java serialization both
     * include it, and same-package code may set it directly.
     */
    boolean isSelected;

    /** customer create date **/
    private String cust_add_date;

    /**
     * The daily and weekly groups mirror the monthly and yearly ones at the top: a visit count, an
     * order count and a total price, all ints, so these prices hold whole numbers only.
     */
    private int daily_visit_count;
    private int daily_order_count;
    @SerializedName("Adswfyy")
    private int daily_total_price;
    private int weekly_visit_count;
    private int weekly_order_count;
    @SerializedName("Adswfrr")
    private int weekly_total_price;
    /**
     * order_count is separate from total_order_count and from orders; no method keeps any of them
     * equal.
     */
    private int visit_count;
    private int total_order_count;
    /**
     * Like the period price fields, total_price travels under the annotation key, so JSON built by
     * hand must use that key and not the field name.
     */
    @SerializedName("asd")
    private int total_price;
    private int order_count;


    public int getDaily_visit_count() {
        return daily_visit_count;
    }

    public void setDaily_visit_count(int daily_visit_count) {
        this.daily_visit_count = daily_visit_count;
    }

    public int getDaily_order_count() {
        return daily_order_count;
    }

    public void setDaily_order_count(int daily_order_count) {
        this.daily_order_count = daily_order_count;
    }

    public int getDaily_total_price() {
        return daily_total_price;
    }

    public void setDaily_total_price(int daily_total_price) {
        this.daily_total_price = daily_total_price;
    }

    public int getWeekly_visit_count() {
        return weekly_visit_count;
    }

    public void setWeekly_visit_count(int weekly_visit_count) {
        this.weekly_visit_count = weekly_visit_count;
    }

    public int getWeekly_order_count() {
        return weekly_order_count;
    }

    public void setWeekly_order_count(int weekly_order_count) {
        this.weekly_order_count = weekly_order_count;
    }

    public int getWeekly_total_price() {
        return weekly_total_price;
    }

    public void setWeekly_total_price(int weekly_total_price) {
        this.weekly_total_price = weekly_total_price;
    }

    public int getMonthly_visit_count() {
        return monthly_visit_count;
    }

    public void setMonthly_visit_count(int monthly_visit_count) {
        this.monthly_visit_count = monthly_visit_count;
    }

    public int getMonthly_order_count() {
        return monthly_order_count;
    }

    public void setMonthly_order_count(int monthly_order_count) {
        this.monthly_order_count = monthly_order_count;
    }

    public int getMonthly_total_price() {
        return monthly_total_price;
    }

    public void setMonthly_total_price(int monthly_total_price) {
        this.monthly_total_price = monthly_total_price;
    }

    public int getYearly_visit_count() {
        return yearly_visit_count;
    }

    public void setYearly_visit_count(int yearly_visit_count) {
        this.yearly_visit_count = yearly_visit_count;
    }

    public int getYearly_order_count() {
        return yearly_order_count;
    }

    public void setYearly_order_count(int yearly_order_count) {
        this.yearly_order_count = yearly_order_count;
    }

    public int getYearly_total_price() {
        return yearly_total_price;
    }

    public void setYearly_total_price(int yearly_total_price) {
        this.yearly_total_price = yearly_total_price;
    }

    /** customer org name**/
    private String cust_org_name;

    /**
     * These id getters return 0 when the value was never assigned, which looks the same as a real
     * id of 0.
     */
    public int getCust_id() {
        return cust_id;
    }

    public int getCust_org_id() {
        return cust_org_id;
    }

    public int getCust_route_id() {
        return cust_route_id;
    }

    public int getCust_status() {
        return cust_status;
    }

    public int getCust_type_id() {
        return cust_type_id;
    }

    public String getSup_assign_id() {
        return sup_assign_id;
    }

    public String getCust_alt_cont_email() {
        return cust_alt_cont_email;
    }

    public String getCust_alt_cont_name() {
        return cust_alt_cont_name;
    }

    public String getCust_alt_cont_number() {
        return cust_alt_cont_number;
    }

    public String getCust_city_address() {
        return cust_city_address;
    }

    public String getCust_cont_email() {
        return cust_cont_email;
    }

    public String getCust_cont_name() {
        return cust_cont_name;
    }

    public String getCust_cont_number() {
        return cust_cont_number;
    }

    public String getCust_drug_lic_no() {
        return cust_drug_lic_no;
    }

    public String getCust_estab_no() {
        return cust_estab_no;
    }

    public String getCust_land_address() {
        return cust_land_address;
    }

    public String getCust_normal_address() {
        return cust_normal_address;
    }

    public String getCust_pincode_address() {
        return cust_pincode_address;
    }

    public String getCust_remarks() {
        return cust_remarks;
    }

    public String getCust_special_disc_applicable() {
        return cust_special_disc_applicable;
    }

    public String getCust_state_address() {
        return cust_state_address;
    }

    public String getCust_tin_no() {
        return cust_tin_no;
    }

    public String getCust_vat_no() {
        return cust_vat_no;
    }

    public String getTiming_from() {
        return timing_from;
    }

    public String getTiming_to() {
        return timing_to;
    }

    public String getCust_type_name() {
        return Cust_type_name;
    }

    /**
     * Returns cust_name with its first char uppercased and the rest lowercased, recomputed on each
     * call; for example "aCME tRADERS" becomes "Acme traders". Null and empty values are returned
     * unchanged, which also keeps substring(0, 1) from failing on an empty string. toUpperCase and
     * toLowerCase without a Locale follow the default locale, so results can vary with that
     * setting, as with the letter i under Turkish rules.
     */
    public String getCust_name() {
        if(cust_name!=null && !cust_name.isEmpty())
            return cust_name.substring(0, 1).toUpperCase() + cust_name.substring(1).toLowerCase();
        else
            return cust_name;
    }

    public int getHidden() {
        return hidden;
    }

    public String getCust_route_name() {
        return Cust_route_name;
    }

    /**
     * The selection state is a field on the object, so it travels with the customer through
     * serialization.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public int getAmounts() {
        return amounts;
    }

    public int getOrders() {
        return orders;
    }

    public int getVisits() {
        return visits;
    }

    /**
     * Raw text; nothing here parses or validates the date.
     */
    public String getCust_add_date() {
        return cust_add_date;
    }

    public String getCust_lat() {
        return cust_lat;
    }

    public String getCust_long() {
        return cust_long;
    }

    public String getCust_org_name() {
        return cust_org_name;
    }

    public void setCust_org_name(String cust_org_name) {
        this.cust_org_name = cust_org_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    /**
     * Accepts null, which replaces the empty-string default so getStatus_name then returns null.
     */
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setCust_add_date(String cust_add_date) {
        this.cust_add_date = cust_add_date;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public int getTotal_order_count() {
        return total_order_count;
    }

    public void setTotal_order_count(int total_order_count) {
        this.total_order_count = total_order_count;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Each of these setters overwrites its counter, so adding one visit or order takes a get, an
     * add and a set by the caller.
     */
    public void setAmounts(int amounts) {
        this.amounts = amounts;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setVisits(int visits) {
        this.visits = visits;
    }

    /**
     * Stores any int as given, with no check against particular flag values.
     */
    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

}
