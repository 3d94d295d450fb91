package com.fenratec.salestrendz.Model;

/**
 * Plain holder for a user row plus per-user visit, order and price tallies. It does no validation
 * or computation. Every value comes in through a setter, so unset ints read 0, unset strings read
 * null and points reads 0.0.
 */
public class UserModel {

    /**
     * This is the only public field. It has no getter or setter, so code that works through
     * accessors never sees it.
     */
    public String user_name;
    private String checkin_status, org_ids,org_name,user_fname, first_letter, user_profile_pic,status_name;
    /**
     * Money values such as amount and the *_total_price fields are ints, so they hold whole units
     * only. Customer (cust_) and supplier (sup_) figures are stored separately and never combined
     * here.
     */
    private int comp_id, status, user_type_id, amount, order, organization, user_id,total_org, cust_visit_count, sup_visit_count, cust_total_price, cust_order_count, sup_total_price, sup_order_count;
    /**
     * The daily, weekly, monthly and yearly tallies are independent fields. Nothing here keeps
     * them consistent, for example daily not exceeding weekly.
     */
    private int daily_visit_count, daily_total_price, daily_order_count, weekly_visit_count, weekly_total_price, weekly_order_count, monthly_visit_count, monthly_total_price, monthly_order_count,
            yearly_visit_count, yearly_total_price, yearly_order_count;

    private String user_desg;
    private String user_number;
    /**
     * Points is a float while total_marks is a String, and the two are not linked or converted
     * here.
     */
    private float points;
    private int visit;
    private String total_marks;
    private String add_dt;
    private String comp_name;
    private String user_type_name;

    private String user_email;
    /**
     * IsTrack (boolean) and isTrack (String) are separate fields that differ only in case, and
     * writing one never changes the other.
     */
    private boolean selected,IsTrack;

    /**
     * Read and written only by getIsTrack and setIsTrack. A value here does not affect isTrack().
     */
    private String isTrack;

    public String getCheckin_status() {
        return checkin_status;
    }

    public void setCheckin_status(String checkin_status) {
        this.checkin_status = checkin_status;
    }

    public String getIsTrack() {
        return isTrack;
    }

    public void setIsTrack(String isTrack) {
        this.isTrack = isTrack;
    }

    /**
     * Returns the boolean IsTrack field, not the String. Under bean naming this pair exposes a
     * property "track", while getIsTrack/setIsTrack expose "isTrack".
     */
    public boolean isTrack() {
        return IsTrack;
    }

    /**
     * Sets only the boolean; the String returned by getIsTrack keeps its previous value.
     */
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

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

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

    /**
     * Selection is held per instance and defaults to false.
     */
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

    public String getTotal_marks() {
        return total_marks;
    }

    public void setTotal_marks(String total_marks) {
        this.total_marks = total_marks;
    }

    public int getCust_visit_count() {
        return cust_visit_count;
    }

    public void setCust_visit_count(int cust_visit_count) {
        this.cust_visit_count = cust_visit_count;
    }

    public int getSup_visit_count() {
        return sup_visit_count;
    }

    public void setSup_visit_count(int sup_visit_count) {
        this.sup_visit_count = sup_visit_count;
    }

    public int getCust_total_price() {
        return cust_total_price;
    }

    public void setCust_total_price(int cust_total_price) {
        this.cust_total_price = cust_total_price;
    }

    public int getCust_order_count() {
        return cust_order_count;
    }

    public void setCust_order_count(int cust_order_count) {
        this.cust_order_count = cust_order_count;
    }

    public int getSup_total_price() {
        return sup_total_price;
    }

    public void setSup_total_price(int sup_total_price) {
        this.sup_total_price = sup_total_price;
    }

    public int getSup_order_count() {
        return sup_order_count;
    }

    public void setSup_order_count(int sup_order_count) {
        this.sup_order_count = sup_order_count;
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

    public void setUser_desg(String user_desg) {
        this.user_desg = user_desg;
    }

    public String getUser_desg() {
        return user_desg;
    }


}
