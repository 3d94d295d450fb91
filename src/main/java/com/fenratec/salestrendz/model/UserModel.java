/*
 * Carries one user's profile, company and organisation details, check-in and check-out data, and
 * visit, order and price counters for several periods, all through plain getters and setters with
 * no validation. It also serves as a Google Maps cluster item: getPosition builds a LatLng from
 * the check-in coordinates and getTitle returns user_fname, so markers are placed and labelled
 * from those fields. The two constructors that take coordinates fill exactly those fields plus
 * either a bitmap or an image path.
 */
package com.fenratec.salestrendz.model;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and data serialized with the earlier shape can no longer be read.
 */
public class UserModel implements Serializable, ClusterItem {

    /**
     * Numeric fields default to 0, selected to false and every object field to null until a setter
     * or constructor assigns them.
     */
    private int user_id;
    private String user_fname;
    private String user_email;
    private int user_type_id;
    private String user_type_name;
    private String user_number;
    private int comp_id;
    private int status;
    private String status_name;
    private String user_profile_pic;
    private String add_dt;
    private String comp_name;
    private String first_letter;
    private String org_name;
    private String org_ids;
    /**
     * points is the only float field in the class; amount and all the counters are ints, so they
     * cannot hold fractions.
     */
    private float points;
    private int amount;
    private int order;
    private int visit;
    private int organization;
    private boolean selected;
    private String user_desg;
    /**
     * Check-in and check-out times are kept as strings with no parsing, so their format is
     * whatever the setter receives.
     */
    private String check_inTime;

    public String getCheck_inTime() {
        return check_inTime;
    }

    public void setCheck_inTime(String check_inTime) {
        this.check_inTime = check_inTime;
    }

    public String getCheck_outTime() {
        return check_outTime;
    }

    public void setCheck_outTime(String check_outTime) {
        this.check_outTime = check_outTime;
    }

    private String check_outTime;
    /**
     * The check-in coordinates are boxed Doubles and feed getPosition. They are package-private,
     * so classes in this package can also set them directly.
     */
    Double checkin_latitude, checkin_longitude;


    public Double getCheckout_latitude() {
        return checkout_latitude;
    }

    public void setCheckout_latitude(Double checkout_latitude) {
        this.checkout_latitude = checkout_latitude;
    }

    public Double getCheckout_longitude() {
        return checkout_longitude;
    }

    public void setCheckout_longitude(Double checkout_longitude) {
        this.checkout_longitude = checkout_longitude;
    }

    /**
     * The check-out coordinates are only stored and read back; nothing here uses them for the map
     * position.
     */
    Double checkout_latitude, checkout_longitude;
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Set by the bitmap constructor or by setBitmap; the other constructor leaves it null.
     */
    Bitmap bitmap ;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Kept apart from user_fname; getTitle does not read this field.
     */
    private String user_name;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Set by the image-path constructor or by setImagePath; the bitmap constructor leaves it null.
     */
    private String imagePath;

    public Double getLive_lat() {
        return live_lat;
    }

    public void setLive_lat(Double live_lat) {
        this.live_lat = live_lat;
    }

    public Double getLive_lon() {
        return Live_lon;
    }

    public void setLive_lon(Double live_lon) {
        // Writes the field Live_lon. The live coordinates are only held here and do not affect
        // getPosition.
        Live_lon = live_lon;
    }

    Double live_lat;
    Double Live_lon;

    /**
     * Leaves the check-in coordinates null, so they must be set before any call to getPosition.
     */
    public UserModel() {
    }

    /**
     * The two four-argument constructors differ only in the type of the last parameter. Passing a
     * literal null there is therefore ambiguous and needs a cast to Bitmap or String.
     */
    public UserModel(double latitude, double longitude, String title, Bitmap bitmapImage){
        checkin_latitude=latitude;
        checkin_longitude=longitude;
        user_fname=title;
        this.bitmap = bitmapImage;
    }

    public UserModel(double latitude, double longitude, String title, String imagePath){
        checkin_latitude=latitude;
        checkin_longitude=longitude;
        user_fname=title;
        this.imagePath = imagePath;
    }

    public String getCheckin_selfi_image() {
        return checkin_selfi_image;
    }

    public void setCheckin_selfi_image(String checkin_selfi_image) {
        this.checkin_selfi_image = checkin_selfi_image;
    }

    private String checkin_selfi_image;
    /**
     * Builds a new LatLng on each call by unboxing the check-in Doubles, so a null in either one
     * throws NullPointerException. LatLng clamps latitude to -90..90 and wraps longitude into
     * -180..180, so a longitude of 190 becomes -170.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(checkin_latitude,checkin_longitude);
    }

    /**
     * Cluster titles follow user_fname, whether it was set through a constructor's title or
     * through setUser_fname.
     */
    @Override
    public String getTitle() {
        return user_fname;
    }

    /**
     * No item gives any snippet text.
     */
    @Override
    public String getSnippet() {
        return null;
    }
    public Double getCheckin_latitude()
    {
        return checkin_latitude;
    }

    /**
     * Accepts null; the failure only shows later, when getPosition unboxes the value.
     */
    public void setCheckin_latitude(Double checkin_latitude)
    {
        this.checkin_latitude = checkin_latitude;
    }

    public Double getCheckin_longitude()
    {
        return checkin_longitude;
    }

    public void setCheckin_longitude(Double checkin_longitude)
    {
        this.checkin_longitude = checkin_longitude;
    }


    public String getCheckin_status() {
        return checkin_status;
    }

    public void setCheckin_status(String checkin_status) {
        this.checkin_status = checkin_status;
    }

    /**
     * checkin_status is a free string; nothing here ties it to whether the check-in coordinates
     * are set.
     */
    private String checkin_status;

    public String getIsTrack() {
        return isTrack;
    }

    public void setIsTrack(String isTrack) {
        this.isTrack = isTrack;
    }

    /**
     * isTrack (String) and IsTrack (boolean) are separate fields. getIsTrack and setIsTrack use
     * the string, isTrack() and setTrack use the boolean, and setting one leaves the other
     * unchanged.
     */
    private String isTrack;
    private boolean IsTrack;

    public boolean isTrack() {
        return IsTrack;
    }

    public void setTrack(boolean track) {
        IsTrack = track;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_ids() {
        return org_ids;
    }

    public void setOrg_ids(String org_ids) {
        this.org_ids = org_ids;
    }

    public int getTotal_org() {
        return total_org;
    }

    public void setTotal_org(int total_org) {
        this.total_org = total_org;
    }

    /**
     * Only held here; nothing derives it from org_ids.
     */
    private int total_org;

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    /**
     * These setters assign values as given, with no range or null check on any of them.
     */
    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setComp_name(String comp_name) {
        this.comp_name = comp_name;
    }

    public void setFirst_letter(String first_letter) {
        this.first_letter = first_letter;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_profile_pic(String user_profile_pic) {
        this.user_profile_pic = user_profile_pic;
    }

    public void setUser_type_id(int user_type_id) {
        this.user_type_id = user_type_id;
    }

    public void setUser_type_name(String user_type_name) {
        this.user_type_name = user_type_name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setOrganization(int organization) {
        this.organization = organization;
    }

    public void setPoints(float points) {
        this.points = points;
    }

    public void setVisit(int visit) {
        this.visit = visit;
    }

    public int getComp_id() {
        return comp_id;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_type_id() {
        return user_type_id;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public String getFirst_letter() {
        return first_letter;
    }

    public String getComp_name() {
        return comp_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_profile_pic() {
        return user_profile_pic;
    }

    public String getUser_type_name() {
        return user_type_name;
    }

    public boolean isSelected() {
        return selected;
    }


    public float getPoints() {
        return points;
    }

    public int getAmount() {
        return amount;
    }

    public int getOrder() {
        return order;
    }

    public int getVisit() {
        return visit;
    }

    public int getOrganization() {
        return organization;
    }

    /**
     * total_marks is held as a String, while the counters below are ints.
     */
    public String getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

    private String total_marks;

    /**
     * Customer and supplier counters are independent fields; nothing here adds them into a
     * combined total.
     */
    public int getCust_visit_count() {
        return cust_visit_count;
    }

    public void setCust_visit_count(int cust_visit_count) {
        this.cust_visit_count = cust_visit_count;
    }

    private int cust_visit_count;

    public int getSup_visit_count() {
        return sup_visit_count;
    }

    public void setSup_visit_count(int sup_visit_count) {
        this.sup_visit_count = sup_visit_count;
    }

    private int sup_visit_count;

    /**
     * Prices are ints, so any fractional part is lost before a value reaches these fields.
     */
    public int getCust_total_price() {
        return cust_total_price;
    }

    public void setCust_total_price(int cust_total_price) {
        this.cust_total_price = cust_total_price;
    }

    private int cust_total_price;

    public int getCust_order_count() {
        return cust_order_count;
    }

    public void setCust_order_count(int cust_order_count) {
        this.cust_order_count = cust_order_count;
    }

    private int cust_order_count;

    public int getSup_total_price() {
        return sup_total_price;
    }

    public void setSup_total_price(int sup_total_price) {
        this.sup_total_price = sup_total_price;
    }

    private int sup_total_price;

    public int getSup_order_count() {
        return sup_order_count;
    }

    public void setSup_order_count(int sup_order_count) {
        this.sup_order_count = sup_order_count;
    }

    private int sup_order_count;

    /**
     * The daily, weekly, monthly and yearly groups each keep a visit count, an order count and a
     * total price. No period is derived from another, so each one must be set separately.
     */
    public int getDaily_visit_count() {
        return daily_visit_count;
    }

    public void setDaily_visit_count(int daily_visit_count) {
        this.daily_visit_count = daily_visit_count;
    }

    private int daily_visit_count;

    public int getDaily_order_count() {
        return daily_order_count;
    }

    public void setDaily_order_count(int daily_order_count) {
        this.daily_order_count = daily_order_count;
    }

    private int daily_order_count;

    public int getDaily_total_price() {
        return daily_total_price;
    }

    public void setDaily_total_price(int daily_total_price) {
        this.daily_total_price = daily_total_price;
    }

    private int daily_total_price;

    public int getWeekly_visit_count() {
        return weekly_visit_count;
    }

    public void setWeekly_visit_count(int weekly_visit_count) {
        this.weekly_visit_count = weekly_visit_count;
    }

    private int weekly_visit_count;

    public int getWeekly_order_count() {
        return weekly_order_count;
    }

    public void setWeekly_order_count(int weekly_order_count) {
        this.weekly_order_count = weekly_order_count;
    }

    private int weekly_order_count;

    public int getWeekly_total_price() {
        return weekly_total_price;
    }

    public void setWeekly_total_price(int weekly_total_price) {
        this.weekly_total_price = weekly_total_price;
    }

    private int weekly_total_price;

    public int getMonthly_visit_count() {
        return monthly_visit_count;
    }

    public void setMonthly_visit_count(int monthly_visit_count) {
        this.monthly_visit_count = monthly_visit_count;
    }

    private int monthly_visit_count;

    public int getMonthly_order_count() {
        return monthly_order_count;
    }

    public void setMonthly_order_count(int monthly_order_count) {
        this.monthly_order_count = monthly_order_count;
    }

    private int monthly_order_count;

    public int getMonthly_total_price() {
        return monthly_total_price;
    }

    public void setMonthly_total_price(int monthly_total_price) {
        this.monthly_total_price = monthly_total_price;
    }

    private int monthly_total_price;

    public int getYearly_visit_count() {
        return yearly_visit_count;
    }

    public void setYearly_visit_count(int yearly_visit_count) {
        this.yearly_visit_count = yearly_visit_count;
    }

    private int yearly_visit_count;

    public int getYearly_order_count() {
        return yearly_order_count;
    }

    public void setYearly_order_count(int yearly_order_count) {
        this.yearly_order_count = yearly_order_count;
    }

    private int yearly_order_count;

    public int getYearly_total_price() {
        return yearly_total_price;
    }

    public void setYearly_total_price(int yearly_total_price) {
        this.yearly_total_price = yearly_total_price;
    }

    private int yearly_total_price;

    public void setUser_desg(String user_desg) {
        this.user_desg = user_desg;
    }

    public String getUser_desg() {
        return user_desg;
    }
}
