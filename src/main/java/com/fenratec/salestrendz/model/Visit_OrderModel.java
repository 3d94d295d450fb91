/*
 * Models one order seen from a visit, plus return records, as plain value holders. Nested classes
 * cover the order's product lines, a return, that return's detail and its per-product returned
 * quantities. Visit_OrderModel keeps a list of Product. Visit_OrderReturnModel points to one
 * CustomerReturnInfo, which keeps a list of ProductQtyReturn, giving the chain return, detail,
 * product quantities. All four nested classes are non-static inner classes, so creating one needs
 * an enclosing instance, as in order.new Product(). No method computes totals, pending amounts or
 * conversions.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class Visit_OrderModel {

    /**
     * The int ids default to 0, so an unset account_id, sup_id, comp_ord_id or ord_id reads as 0
     * and cannot be told apart from a real 0.
     */
    int account_id;
    /**
     * Three coordinate pairs are kept as strings: returns_, plain and ord_. None is parsed or
     * checked here, so a caller converting with Double.parseDouble must handle null or non-numeric
     * text.
     */
    String returns_latitude;
    String returns_longitude;
    String latitude;
    String longitude;
    /**
     * The boxed Boolean has three states: true, false, or null when never set. getActivity_verify
     * returns it as is, and unboxing a null result into a primitive boolean throws
     * NullPointerException.
     */
    Boolean activity_verify;


    String cust_name;
    String sup_name;
    int sup_id;
    int comp_ord_id;
    /**
     * setProducts keeps the caller's list object and getProducts returns that same object. Changes
     * made through either reference are visible to both, and the list is null until set.
     */
    List<Product> products;
    String sup_assigned_name;
    String add_dt;
    int ord_id;
    String activity_id;
    String ord_longitude;
    String ord_latitude;
    String user_fname;
    String status_name;
    String module;

    /**
     * Stored as text and set independently. Changing product prices or quantities does not update
     * it.
     */
    String ord_total_amount;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getReturns_latitude() {
        return returns_latitude;
    }

    public void setReturns_latitude(String returns_latitude) {
        this.returns_latitude = returns_latitude;
    }

    public String getReturns_longitude() {
        return returns_longitude;
    }

    public void setReturns_longitude(String returns_longitude) {
        this.returns_longitude = returns_longitude;
    }

    public Boolean getActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(Boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public int getComp_ord_id() {
        return comp_ord_id;
    }

    public void setComp_ord_id(int comp_ord_id) {
        this.comp_ord_id = comp_ord_id;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public String getSup_assigned_name() {
        return sup_assigned_name;
    }

    public void setSup_assigned_name(String sup_assigned_name) {
        this.sup_assigned_name = sup_assigned_name;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public int getOrd_id() {
        return ord_id;
    }

    public void setOrd_id(int ord_id) {
        this.ord_id = ord_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getOrd_longitude() {
        return ord_longitude;
    }

    public void setOrd_longitude(String ord_longitude) {
        this.ord_longitude = ord_longitude;
    }

    public String getOrd_latitude() {
        return ord_latitude;
    }

    public void setOrd_latitude(String ord_latitude) {
        this.ord_latitude = ord_latitude;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOrd_total_amount() {
        return ord_total_amount;
    }

    public void setOrd_total_amount(String ord_total_amount) {
        this.ord_total_amount = ord_total_amount;
    }

    /**
     * Has its own cust_name, add_dt, module, activity_id, coordinates and activity_verify. These
     * are separate from the same-named fields of the enclosing order, so setting one copy never
     * changes the other.
     */
    public class Visit_OrderReturnModel{

        /**
         * An int that defaults to 0, while ProductQtyReturn.returns_id is a String. Matching the
         * two needs a conversion, for example Integer.parseInt("12") gives 12.
         */
        int returns_id;
        String cust_name;
        String add_dt;
        String reason;
        String module;
        String activity_id;
        String returns_latitude;
        String returns_longitude;
        /**
         * The same three-state Boolean as the outer class; null means never set.
         */
        Boolean activity_verify;
        String latitude;
        String longitude;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public Boolean getActivity_verify() {
            return activity_verify;
        }

        public void setActivity_verify(Boolean activity_verify) {
            this.activity_verify = activity_verify;
        }

        public String getReturns_latitude() {
            return returns_latitude;
        }

        public void setReturns_latitude(String returns_latitude) {
            this.returns_latitude = returns_latitude;
        }

        public String getReturns_longitude() {
            return returns_longitude;
        }

        public void setReturns_longitude(String returns_longitude) {
            this.returns_longitude = returns_longitude;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        /**
         * Declared between the accessors. It holds the detail for this return and is null until
         * setCust_returns_info is called.
         */
        CustomerReturnInfo cust_returns_info;

        public int getReturns_id() {
            return returns_id;
        }

        public void setReturns_id(int returns_id) {
            this.returns_id = returns_id;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getAdd_dt() {
            return add_dt;
        }

        public void setAdd_dt(String add_dt) {
            this.add_dt = add_dt;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public CustomerReturnInfo getCust_returns_info() {
            return cust_returns_info;
        }

        public void setCust_returns_info(CustomerReturnInfo cust_returns_info) {
            this.cust_returns_info = cust_returns_info;
        }
    }

    /**
     * Holds the detail behind one return: who recorded it, their profile picture reference, two
     * separate date strings, and the returned products. No date format is enforced, and add_dt and
     * returns_date are set independently.
     */
    public class CustomerReturnInfo{

        String cust_name;
        String user_fname;
        String user_profile_pic;
        String add_dt;
        String returns_date;
        /**
         * The list is stored and returned by reference, like products in the outer class.
         */
        List<ProductQtyReturn> prod_qty_of_cust_returns;

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public String getUser_fname() {
            return user_fname;
        }

        public void setUser_fname(String user_fname) {
            this.user_fname = user_fname;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

        public void setUser_profile_pic(String user_profile_pic) {
            this.user_profile_pic = user_profile_pic;
        }

        public String getAdd_dt() {
            return add_dt;
        }

        public void setAdd_dt(String add_dt) {
            this.add_dt = add_dt;
        }

        public String getReturns_date() {
            return returns_date;
        }

        public void setReturns_date(String returns_date) {
            this.returns_date = returns_date;
        }

        public List<ProductQtyReturn> getProd_qty_of_cust_returns() {
            return prod_qty_of_cust_returns;
        }

        public void setProd_qty_of_cust_returns(List<ProductQtyReturn> prod_qty_of_cust_returns) {
            this.prod_qty_of_cust_returns = prod_qty_of_cust_returns;
        }
    }

    /**
     * Every field is a String, including the ids and quantities. A caller doing arithmetic must
     * parse them, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public class ProductQtyReturn{

        /**
         * returns_cases_qty and returns_qty are two independent strings; nothing here derives one
         * from the other.
         */
        String returns_cases_qty;
        String returns_prod_list_id;
        String returns_id;
        String prod_name;
        String returns_qty;

        public String getReturns_cases_qty() {
            return returns_cases_qty;
        }

        public void setReturns_cases_qty(String returns_cases_qty) {
            this.returns_cases_qty = returns_cases_qty;
        }

        public String getReturns_prod_list_id() {
            return returns_prod_list_id;
        }

        public void setReturns_prod_list_id(String returns_prod_list_id) {
            this.returns_prod_list_id = returns_prod_list_id;
        }

        public String getReturns_id() {
            return returns_id;
        }

        public void setReturns_id(String returns_id) {
            this.returns_id = returns_id;
        }

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public String getReturns_qty() {
            return returns_qty;
        }

        public void setReturns_qty(String returns_qty) {
            this.returns_qty = returns_qty;
        }
    }

    /**
     * One order line. Its quantity fields are independent ints that the setters overwrite
     * directly, and no setter derives one from another. A caller changing qty or supplied_qty must
     * set pending_qty itself if the values are to stay in step.
     */
    public class Product{

       /**
        * These three, plus uom_qty and uom_name, are private. The remaining fields are
        * package-private, so same-package code can touch prod_price directly but must use the
        * accessors for these five.
        */
       private int cases;
       private int units;
       private int unit_per_cases;
       /**
        * Prices and gst are float, which keeps about 7 significant digits. For example, 0.1f is
        * stored as 0.100000001, so sums over many lines can drift, and no rounding is applied
        * here.
        */
       float prod_price;
       int prod_id;
       int qty;
       String prod_name;
       int supplied_qty;
       int pending_qty;
       /**
        * Kept separate from pending_qty; setting one leaves the other unchanged.
        */
       int enter_pending_qty;
       int prod_no_of_qty;
       /**
        * A primitive boolean that defaults to false, unlike the boxed activity_verify, so it can
        * never be null.
        */
       boolean selected;
       /**
        * A minimum kept as text. It is not compared with qty anywhere in this class.
        */
       String prod_min_qty;
       String prod_sku;
       float gst;
       float cases_price;

       private String uom_qty;
       private String uom_name;

        public int getProd_id() {
            return prod_id;
        }

        public void setProd_id(int prod_id) {
            this.prod_id = prod_id;
        }

        public float getProd_price() {
            return prod_price;
        }

        public void setProd_price(float prod_price) {
            this.prod_price = prod_price;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public int getSupplied_qty() {
            return supplied_qty;
        }

        public void setSupplied_qty(int supplied_qty) {
            this.supplied_qty = supplied_qty;
        }

        public int getPending_qty() {
            return pending_qty;
        }

        public void setPending_qty(int pending_qty) {
            this.pending_qty = pending_qty;
        }

        public int getProd_no_of_qty() {
            return prod_no_of_qty;
        }

        public void setProd_no_of_qty(int prod_no_of_qty) {
            this.prod_no_of_qty = prod_no_of_qty;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getProd_min_qty() {
            return prod_min_qty;
        }

        public void setProd_min_qty(String prod_min_qty) {
            this.prod_min_qty = prod_min_qty;
        }

        public String getProd_sku() {
            return prod_sku;
        }

        public void setProd_sku(String prod_sku) {
            this.prod_sku = prod_sku;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }

        public String getUom_qty() {
            return uom_qty;
        }

        public void setUom_qty(String uom_qty) {
            this.uom_qty = uom_qty;
        }

        public int getEnter_pending_qty() {
            return enter_pending_qty;
        }

        public void setEnter_pending_qty(int enter_pending_qty) {
            this.enter_pending_qty = enter_pending_qty;
        }

        public float getGst() {
            return gst;
        }

        public void setGst(float gst) {
            this.gst = gst;
        }

        public float getCases_price() {
            return cases_price;
        }

        public void setCases_price(float cases_price) {
            this.cases_price = cases_price;
        }

        public int getUnit_per_cases() {
            return unit_per_cases;
        }

        /**
         * Defaults to 0 when never set. A caller dividing units by it gets ArithmeticException in
         * integer division when it is 0.
         */
        public void setUnit_per_cases(int unit_per_cases) {
            this.unit_per_cases = unit_per_cases;
        }

        public int getCases() {
            return cases;
        }

        public void setCases(int cases) {
            this.cases = cases;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }
    }

}
