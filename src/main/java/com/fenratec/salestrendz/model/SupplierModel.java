/*
 * Holds one supplier record as plain fields: identity and type, status, location, contacts,
 * address parts, licence and tax numbers, discount settings, linked user details, visit, order and
 * price counters split by day, week, month and year, and a picture list kept as JSON text. Every
 * accessor reads or writes only its own field. No setter validates, converts or updates any other
 * field, so paired values such as an id and its name stay consistent only if callers set both. The
 * one computed method, getProfileImageasString, parses the stored picture JSON again on every
 * call.
 */
package com.fenratec.salestrendz.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization can write the whole object because every field is a primitive or a String; a
 * new field of a non-serializable type would make writing fail with NotSerializableException.
 */
public class SupplierModel implements Serializable {

    /**
     * Kept apart from sup_id below. The class never copies one into the other or compares them, so
     * each must be set on its own, and both start at 0.
     */
    private int id;
    private int sup_id;
    private String sup_add_by;
    private String sup_name;
    /**
     * The type id and its name are two independent fields; setSup_type_id does not refresh
     * sup_type_name, so a caller changing the type must set both.
     */
    private int sup_type_id;
    private String sup_type_name;
    /**
     * The status int and its text in sup_status_name are set separately; a call to setSup_status
     * leaves sup_status_name unchanged.
     */
    private int sup_status;
    private String sup_status_name;
    /**
     * Coordinates are stored as text, not numbers, so any distance or map use must parse them
     * first, and a null or non-numeric value reaches the caller unchanged.
     */
    private String sup_lat;
    private String sup_long;
    private String sup_cont_name;
    private String sup_cont_number;
    private String sup_cont_email;
    private String sup_alt_cont_name;
    private String sup_alt_cont_email;
    private String sup_alt_cont_number;
    private String sup_normal_address;
    private String sup_land_address;
    private String sup_state_address;
    private String sup_city_address;
    private String sup_pincode_address;
    private String sup_drug_lic_no;
    /**
     * Raw JSON array text, not a list. getProfileImageasString parses it on each call, so new text
     * changes the next result and there is no cached copy to clear.
     */
    private String sup_pic_lst;
    private String sup_tin_no;
    private String sup_estab_no;
    private String sup_vat_no;
    private String sup_remarks;
    /**
     * The discount flag is a String while the percentage beside it is an int, so a rate such as
     * 7.5 cannot be held, and the two are set without any cross-check.
     */
    private String sup_special_disc_applicable;
    /**
     * Starts false; setIs_offline writes it and is_offline() reads it back.
     */
    private boolean is_offline;
    private String operaion_type;
    private int sup_special_disc_per;
    private int sup_user_type_user_applicable;
    private String sup_user_email;
    private String sup_user_name;
    private String sup_user_number;
    private int account_id;
    /**
     * These lifetime counters are plain ints with no overflow check. total_price cannot hold
     * fractional amounts and tops out at 2,147,483,647.
     */
    private int visit_count;
    private int total_order_count;
    private int total_price;
    private int order_count;
    /**
     * The twelve period counters below are independent fields: nothing here adds daily figures
     * into weekly, monthly or yearly ones, so each must be filled from its own source.
     */
    private int daily_visit_count;
    private int daily_order_count;
    private int daily_total_price;
    private int weekly_visit_count;
    private int weekly_order_count;
    private int weekly_total_price;
    private int monthly_visit_count;
    private int monthly_order_count;
    private int monthly_total_price;
    private int yearly_visit_count;
    private int yearly_order_count;
    private int yearly_total_price;
    private String cust_type_name;
    private int amounts;
    private int orders;
    private int hidden;
    /**
     * The date is kept as the text it was given; nothing here parses or formats it, so any
     * comparison or date arithmetic must parse it first.
     */
    private String add_dt;
    /**
     * Id and name of the last order assignment, set by two separate setters with no check that
     * they match.
     */
    private int last_ord_sup_assign_id;
    private String last_ord_sup_assign_name;
    /**
     * A flag with no link to the record's data; it changes only through setSelected and starts
     * false.
     */
    private boolean selected;
    /**
     * Has a getter but no setter, so a value reaches it only by reflective filling, such as JSON
     * deserialization into this class; otherwise it stays null.
     */
    private String cust_route_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public String getSup_add_by() {
        return sup_add_by;
    }

    public void setSup_add_by(String sup_add_by) {
        this.sup_add_by = sup_add_by;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public int getSup_type_id() {
        return sup_type_id;
    }

    public void setSup_type_id(int sup_type_id) {
        this.sup_type_id = sup_type_id;
    }

    public String getSup_type_name() {
        return sup_type_name;
    }

    public void setSup_type_name(String sup_type_name) {
        this.sup_type_name = sup_type_name;
    }

    public void setSup_status(int sup_status) {
        this.sup_status = sup_status;
    }

    public String getSup_status_name() {
        return sup_status_name;
    }

    public void setSup_status_name(String sup_status_name) {
        this.sup_status_name = sup_status_name;
    }

    public String getSup_lat() {
        return sup_lat;
    }

    public void setSup_lat(String sup_lat) {
        this.sup_lat = sup_lat;
    }

    public String getSup_long() {
        return sup_long;
    }

    public void setSup_long(String sup_long) {
        this.sup_long = sup_long;
    }

    public void setSup_cont_name(String sup_cont_name) {
        this.sup_cont_name = sup_cont_name;
    }

    public String getSup_cont_number() {
        return sup_cont_number;
    }

    public void setSup_cont_number(String sup_cont_number) {
        this.sup_cont_number = sup_cont_number;
    }

    public String getSup_cont_email() {
        return sup_cont_email;
    }

    public void setSup_cont_email(String sup_cont_email) {
        this.sup_cont_email = sup_cont_email;
    }

    public void setSup_alt_cont_name(String sup_alt_cont_name) {
        this.sup_alt_cont_name = sup_alt_cont_name;
    }

    public void setSup_alt_cont_email(String sup_alt_cont_email) {
        this.sup_alt_cont_email = sup_alt_cont_email;
    }

    public void setSup_alt_cont_number(String sup_alt_cont_number) {
        this.sup_alt_cont_number = sup_alt_cont_number;
    }

    public String getSup_normal_address() {
        return sup_normal_address;
    }

    public void setSup_normal_address(String sup_normal_address) {
        this.sup_normal_address = sup_normal_address;
    }

    public void setSup_land_address(String sup_land_address) {
        this.sup_land_address = sup_land_address;
    }

    public void setSup_state_address(String sup_state_address) {
        this.sup_state_address = sup_state_address;
    }

    public void setSup_city_address(String sup_city_address) {
        this.sup_city_address = sup_city_address;
    }

    public void setSup_pincode_address(String sup_pincode_address) {
        this.sup_pincode_address = sup_pincode_address;
    }

    public void setSup_drug_lic_no(String sup_drug_lic_no) {
        this.sup_drug_lic_no = sup_drug_lic_no;
    }

    public String getSup_pic_lst() {
        return sup_pic_lst;
    }

    public void setSup_pic_lst(String sup_pic_lst) {
        this.sup_pic_lst = sup_pic_lst;
    }

    public void setSup_tin_no(String sup_tin_no) {
        this.sup_tin_no = sup_tin_no;
    }

    public void setSup_estab_no(String sup_estab_no) {
        this.sup_estab_no = sup_estab_no;
    }

    public void setSup_vat_no(String sup_vat_no) {
        this.sup_vat_no = sup_vat_no;
    }

    public void setSup_remarks(String sup_remarks) {
        this.sup_remarks = sup_remarks;
    }

    public void setSup_special_disc_applicable(String sup_special_disc_applicable) {
        this.sup_special_disc_applicable = sup_special_disc_applicable;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setOperaion_type(String operaion_type) {
        this.operaion_type = operaion_type;
    }

    public int getSup_special_disc_per() {
        return sup_special_disc_per;
    }

    public void setSup_special_disc_per(int sup_special_disc_per) {
        this.sup_special_disc_per = sup_special_disc_per;
    }

    public void setSup_user_type_user_applicable(int sup_user_type_user_applicable) {
        this.sup_user_type_user_applicable = sup_user_type_user_applicable;
    }

    public void setSup_user_email(String sup_user_email) {
        this.sup_user_email = sup_user_email;
    }

    public void setSup_user_name(String sup_user_name) {
        this.sup_user_name = sup_user_name;
    }

    public void setSup_user_number(String sup_user_number) {
        this.sup_user_number = sup_user_number;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setVisit_count(int visit_count) {
        this.visit_count = visit_count;
    }

    public void setTotal_order_count(int total_order_count) {
        this.total_order_count = total_order_count;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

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

    public String getCust_type_name() {
        return cust_type_name;
    }

    public void setCust_type_name(String cust_type_name) {
        this.cust_type_name = cust_type_name;
    }

    public void setAmounts(int amounts) {
        this.amounts = amounts;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCust_route_name() {
        return cust_route_name;
    }

    /**
     * Parses sup_pic_lst, JSON array text such as [{"image":"a.png"},{"image":"b.png"}], into the
     * image URLs in array order. A null sup_pic_lst gives an empty list; elements that are not
     * objects are skipped.
     */
    public List<String> getProfileImageasString() throws JSONException {
        List<String> imageUrlList = new ArrayList<>();
        if (sup_pic_lst != null) {
            // Throws JSONException when the text is not a JSON array, so a malformed value makes
            // the whole call fail instead of returning a partial list.
            JSONArray jsonArray = new JSONArray(sup_pic_lst);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The type check keeps strings, numbers or nested arrays away from getJSONObject,
                // which would throw on them; for example [{"image":"a.png"},"x"] yields just
                // ["a.png"].
                if (jsonArray.get(i) instanceof JSONObject) {
                    // getString throws JSONException for an object with no "image" key, so a
                    // single such element aborts the parse and the URLs gathered so far are lost.
                    imageUrlList.add(jsonArray.getJSONObject(i).getString("image"));
                }
            }
        }
        return imageUrlList;
    }

    /**
     * A boolean getter named after the field itself; it returns what setIs_offline last stored, or
     * false if it was never set.
     */
    public boolean is_offline() {
        return is_offline;
    }
}
