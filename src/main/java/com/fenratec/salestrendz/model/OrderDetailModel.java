/*
 * Holds the full detail of one order: header data such as parties, status, dates and address; the
 * discount and charge figures; and a list of line items. Each line item is an OrderProductDetail,
 * which may carry its own list of SubDealerModel entries. Every member is a stored value written
 * and read through accessors, with no calculation or validation. Any total, discount or tax figure
 * is therefore only as consistent as the code that fills it in. The one accessor that does not map
 * to its own field is getDiscount_percentage, which reads generalDiscount.
 */
package com.fenratec.salestrendz.model;

import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;

import java.util.List;

public class OrderDetailModel {

    /**
     * The list is held by reference: getProductModels returns this same object and
     * setProductModels stores the caller's list, so adding or removing items through either side
     * changes this order. It stays null until set.
     */
    private List<OrderProductDetail> productModels;
    /**
     * Like every int here, it reads 0 until a setter runs, so a 0 id cannot be told apart from one
     * that was never filled in.
     */
    private int order_id;
    private int account_id;
    /**
     * Kept apart from account_id; setting one never updates the other.
     */
    private String accountName;
    /**
     * Separate number from order_id; nothing in this class ties the two together.
     */
    private int comp_ord_id;
    private String order_cust_name;
    private String order_sup_name;
    /**
     * The numeric code and order_status_name are set independently, so a change to one must be
     * matched by the caller on the other.
     */
    private int order_status;
    private String order_status_name;
    /**
     * Dates are plain strings with no parsing here, so their format is whatever the caller
     * supplies, and comparing two of them compares text unless they are parsed first.
     */
    private String order_add_date;
    private String order_fname;
    /**
     * The user, customer and supplier ids are independent ints, each 0 until set.
     */
    private int order_user_id;
    private int order_cust_id;
    private int order_sup_id;
    private String order_type;
    /**
     * Stored as plain ints with no lookup of a matching name in this class.
     */
    private int cust_type_id;
    private int sup_type_id;
    /**
     * Money amounts use float, which keeps about seven significant digits: 123456.78 is stored as
     * 123456.78125, so totals should be rounded when shown or compared.
     */
    private float ord_total_amount;
    /**
     * A single String, so any structure inside it is left to the code that reads it.
     */
    private String order_history;
    /**
     * Two separate counters with no check here that one stays within the other.
     */
    private int total_qty;
    private int total_placed_qty;
    private String comments;
    private String other_comments;
    private String delivery_address;
    /**
     * Coordinates are kept as text and must be parsed before any numeric use; both are null until
     * set.
     */
    private String latitude;
    private String longitude;
    private String user_fname;
    private String add_by_name;
    private String mdf_by_name;
    private String mdf_date;
    /**
     * sup_assigned_name and assign_sup_name are two separate fields; setting one leaves the other
     * unchanged.
     */
    private String sup_assigned_name;
    /**
     * A boolean defaults to false, so an order built without setIs_offline reads as not offline.
     */
    private boolean is_offline;
    private String assign_sup_name;
    /**
     * An int here but a String in OrderModel, so copying between the two models needs a
     * conversion.
     */
    private int assign_sup_id;
    /**
     * An int, so a fractional saving passed in through a cast loses its fraction: (int) 12.75f
     * gives 12.
     */
    private int total_amount_saved;
    private String expected_delivery_date;
    /**
     * Text, while the other totals are floats, so it must be parsed before arithmetic; a null or
     * non-numeric value fails at that parse, not when stored here.
     */
    private String sub_total;
    /**
     * This field and total_amount are stored side by side with no formula linking them; the code
     * that fills them decides how they relate.
     */
    private float after_discount_total_price;
    private float total_amount;
    private String gst_type;
    /**
     * Each discount comes as an amount, a percentage and a type string (general, cust_sup and
     * scheme). The three stay in step only if the caller sets all of them.
     */
    private float generalDiscount;
    /**
     * Setting this percentage does not change what getDiscount_percentage returns, because that
     * getter reads generalDiscount.
     */
    private float generalDiscount_percentage;
    private String generalDiscount_type;
    private float cust_sup_discount;
    private float cust_sup_discount_percentage;
    private String cust_sup_discount_type;
    private float scheme_discount;
    private float scheme_discount_percentage;
    private String scheme_discount_type;
    private String term_contistion;
    private float handling_charge;
    /**
     * A float here but a String in OrderModel, so moving the value between the two models needs a
     * conversion.
     */
    private float handling_charge_type;
    /**
     * Reads 0 when no price list has been set.
     */
    private int priceList_id;

    public List<OrderProductDetail> getProductModels() {
        return productModels;
    }

    public void setProductModels(List<OrderProductDetail> productModels) {
        this.productModels = productModels;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getComp_ord_id() {
        return comp_ord_id;
    }

    public void setComp_ord_id(int comp_ord_id) {
        this.comp_ord_id = comp_ord_id;
    }

    public String getOrder_cust_name() {
        return order_cust_name;
    }

    public void setOrder_cust_name(String order_cust_name) {
        this.order_cust_name = order_cust_name;
    }

    public String getOrder_sup_name() {
        return order_sup_name;
    }

    public void setOrder_sup_name(String order_sup_name) {
        this.order_sup_name = order_sup_name;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getOrder_add_date() {
        return order_add_date;
    }

    public void setOrder_add_date(String order_add_date) {
        this.order_add_date = order_add_date;
    }

    public void setOrder_fname(String order_fname) {
        this.order_fname = order_fname;
    }

    public int getOrder_user_id() {
        return order_user_id;
    }

    public void setOrder_user_id(int order_user_id) {
        this.order_user_id = order_user_id;
    }

    public int getOrder_cust_id() {
        return order_cust_id;
    }

    public void setOrder_cust_id(int order_cust_id) {
        this.order_cust_id = order_cust_id;
    }

    public int getOrder_sup_id() {
        return order_sup_id;
    }

    public void setOrder_sup_id(int order_sup_id) {
        this.order_sup_id = order_sup_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public int getCust_type_id() {
        return cust_type_id;
    }

    public void setCust_type_id(int cust_type_id) {
        this.cust_type_id = cust_type_id;
    }

    public int getSup_type_id() {
        return sup_type_id;
    }

    public void setSup_type_id(int sup_type_id) {
        this.sup_type_id = sup_type_id;
    }

    public void setOrd_total_amount(float ord_total_amount) {
        this.ord_total_amount = ord_total_amount;
    }

    public void setOrder_history(String order_history) {
        this.order_history = order_history;
    }

    public void setTotal_qty(int total_qty) {
        this.total_qty = total_qty;
    }

    public void setTotal_placed_qty(int total_placed_qty) {
        this.total_placed_qty = total_placed_qty;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setOther_comments(String other_comments) {
        this.other_comments = other_comments;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public String getAdd_by_name() {
        return add_by_name;
    }

    public void setAdd_by_name(String add_by_name) {
        this.add_by_name = add_by_name;
    }

    public void setMdf_by_name(String mdf_by_name) {
        this.mdf_by_name = mdf_by_name;
    }

    public String getMdf_date() {
        return mdf_date;
    }

    public void setMdf_date(String mdf_date) {
        this.mdf_date = mdf_date;
    }

    public String getSup_assigned_name() {
        return sup_assigned_name;
    }

    public void setSup_assigned_name(String sup_assigned_name) {
        this.sup_assigned_name = sup_assigned_name;
    }

    public void setIs_offline(boolean is_offline) {
        this.is_offline = is_offline;
    }

    public void setAssign_sup_name(String assign_sup_name) {
        this.assign_sup_name = assign_sup_name;
    }

    public void setAssign_sup_id(int assign_sup_id) {
        this.assign_sup_id = assign_sup_id;
    }

    public int getTotal_amount_saved() {
        return total_amount_saved;
    }

    public void setTotal_amount_saved(int total_amount_saved) {
        this.total_amount_saved = total_amount_saved;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public String getSub_total() {
        return sub_total;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    /**
     * Returns the stored value as given; no discount is applied in this getter.
     */
    public float getAfter_discount_total_price() {
        return after_discount_total_price;
    }

    public void setAfter_discount_total_price(float after_discount_total_price) {
        this.after_discount_total_price = after_discount_total_price;
    }

    /**
     * Returns the stored float as given; no tax or charge is added here.
     */
    public float getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }

    public void setGst_type(String gst_type) {
        this.gst_type = gst_type;
    }

    public float getGeneralDiscount() {
        return generalDiscount;
    }

    /**
     * Writing here also changes getDiscount_percentage: after setGeneralDiscount(5f), both getters
     * return 5.0.
     */
    public void setGeneralDiscount(float generalDiscount) {
        this.generalDiscount = generalDiscount;
    }

    public void setGeneralDiscount_percentage(float generalDiscount_percentage) {
        this.generalDiscount_percentage = generalDiscount_percentage;
    }

    public String getGeneralDiscount_type() {
        return generalDiscount_type;
    }

    public void setGeneralDiscount_type(String generalDiscount_type) {
        this.generalDiscount_type = generalDiscount_type;
    }

    public float getCust_sup_discount() {
        return cust_sup_discount;
    }

    public void setCust_sup_discount(float cust_sup_discount) {
        this.cust_sup_discount = cust_sup_discount;
    }

    public float getCust_sup_discount_percentage() {
        return cust_sup_discount_percentage;
    }

    public void setCust_sup_discount_percentage(float cust_sup_discount_percentage) {
        this.cust_sup_discount_percentage = cust_sup_discount_percentage;
    }

    public String getCust_sup_discount_type() {
        return cust_sup_discount_type;
    }

    public void setCust_sup_discount_type(String cust_sup_discount_type) {
        this.cust_sup_discount_type = cust_sup_discount_type;
    }

    public float getScheme_discount() {
        return scheme_discount;
    }

    public void setScheme_discount(float scheme_discount) {
        this.scheme_discount = scheme_discount;
    }

    public void setScheme_discount_percentage(float scheme_discount_percentage) {
        this.scheme_discount_percentage = scheme_discount_percentage;
    }

    public void setScheme_discount_type(String scheme_discount_type) {
        this.scheme_discount_type = scheme_discount_type;
    }

    public void setTerm_contistion(String term_contistion) {
        this.term_contistion = term_contistion;
    }

    /**
     * Only the amount; its type companion is stored separately through setHandling_charge_type.
     */
    public float getHandling_charge() {
        return handling_charge;
    }

    public void setHandling_charge(float handling_charge) {
        this.handling_charge = handling_charge;
    }

    public void setHandling_charge_type(float handling_charge_type) {
        this.handling_charge_type = handling_charge_type;
    }

    public int getPriceList_id() {
        return priceList_id;
    }

    public void setPriceList_id(int priceList_id) {
        this.priceList_id = priceList_id;
    }

    /**
     * The order screens read the normal discount under this name, while getOrderDetails stores it
     * (column discount_percentage) through setGeneralDiscount, so both names share one field.
     */
    public float getDiscount_percentage() {
        return generalDiscount;
    }

    /**
     * Being a static nested class, it can be created without an order instance, as new
     * OrderDetailModel.OrderProductDetail(), and it keeps no link back to the order that lists it.
     */
    public static class OrderProductDetail {

        private String prod_name;
        /**
         * product_id and prod_id are independent fields; nothing here copies one into the other,
         * so callers must read the one that the filling code sets.
         */
        private int product_id;
        /**
         * A float, while the tax and discount prices below are doubles; adding them widens
         * prod_price to double but keeps its float rounding.
         */
        private float prod_price;
        private int product_variant_id;
        /**
         * An int count, while prod_min_qty beside it is text and must be parsed before the two are
         * compared.
         */
        private int qty;
        private String prod_min_qty;
        private int prod_id;
        private String prod_sku;
        /**
         * Kept as a String, so a value such as "0401" keeps its leading zero, which an int field
         * would lose.
         */
        private String hsn;
        private String prod_image;
        private int prod_no_of_qty;
        /**
         * supplied_qty and pending_qty are stored separately; no code here keeps pending equal to
         * qty minus supplied.
         */
        private int supplied_qty;
        private int pending_qty;
        /**
         * Both unit fields are text; uom_qty must be parsed before it is used as a number.
         */
        private String uom_name;
        private String uom_qty;
        /**
         * The float gst and the double cgst and sgst are stored alongside gstType, with no check
         * here that they agree.
         */
        private float gst;
        /**
         * cases, units and unit_per_cases are independent ints; no conversion between cases and
         * units happens in this class.
         */
        private int cases;
        private int units;
        private double cgst;
        private double sgst;
        private String gstType;
        /**
         * The three tax-price fields are stored values; none is derived here from gst, cgst, sgst
         * or prod_price.
         */
        private double product_igstprice;
        private double product_cgstprice;
        private double product_sgstprice;
        private double discountPrice;
        /**
         * One string held exactly as given.
         */
        private String variant_attributes;
        private int ord_metadata_id;
        /**
         * weight is text while tonneswithWeight is a double, and nothing here derives one from the
         * other.
         */
        private String weight;
        /**
         * The amount and the percentage are set separately, so an amount of 10 and a percentage of
         * 5 can both be stored whatever the price is; callers must keep them consistent.
         */
        private double saved_in_amount;
        private double saved_in_percentage;
        /**
         * prod_mrp (double) and mrp (float) are two fields; setting one leaves the other at 0.
         */
        private double prod_mrp;
        private double tonneswithWeight;
        /**
         * The free-item quantities are text, so they must be parsed before arithmetic; each is
         * null until set.
         */
        private String free_qty;
        private String free_cases;
        private String free_units;
        private String free_product_name;
        private float mrp;
        private int unit_per_cases;
        /**
         * Held by reference like the order's product list: the getter returns and the setter
         * stores the same list object, which is null until set.
         */
        private List<SubDealerModel> subDealerModelList;

        public String getProd_name() {
            return prod_name;
        }

        public void setProd_name(String prod_name) {
            this.prod_name = prod_name;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public float getProd_price() {
            return prod_price;
        }

        public void setProd_price(float prod_price) {
            this.prod_price = prod_price;
        }

        public int getProduct_variant_id() {
            return product_variant_id;
        }

        public void setProduct_variant_id(int product_variant_id) {
            this.product_variant_id = product_variant_id;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setProd_min_qty(String prod_min_qty) {
            this.prod_min_qty = prod_min_qty;
        }

        public int getProd_id() {
            return prod_id;
        }

        public void setProd_id(int prod_id) {
            this.prod_id = prod_id;
        }

        public String getProd_sku() {
            return prod_sku;
        }

        public void setProd_sku(String prod_sku) {
            this.prod_sku = prod_sku;
        }

        public String getHsn() {
            return hsn;
        }

        public void setHsn(String hsn) {
            this.hsn = hsn;
        }

        public void setProd_image(String prod_image) {
            this.prod_image = prod_image;
        }

        public void setProd_no_of_qty(int prod_no_of_qty) {
            this.prod_no_of_qty = prod_no_of_qty;
        }

        public int getSupplied_qty() {
            return supplied_qty;
        }

        public void setSupplied_qty(int supplied_qty) {
            this.supplied_qty = supplied_qty;
        }

        public void setPending_qty(int pending_qty) {
            this.pending_qty = pending_qty;
        }

        public String getUom_name() {
            return uom_name;
        }

        public void setUom_name(String uom_name) {
            this.uom_name = uom_name;
        }

        public void setUom_qty(String uom_qty) {
            this.uom_qty = uom_qty;
        }

        public float getGst() {
            return gst;
        }

        public void setGst(float gst) {
            this.gst = gst;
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

        public double getCgst() {
            return cgst;
        }

        public void setCgst(double cgst) {
            this.cgst = cgst;
        }

        public double getSgst() {
            return sgst;
        }

        public void setSgst(double sgst) {
            this.sgst = sgst;
        }

        public String getGstType() {
            return gstType;
        }

        public void setGstType(String gstType) {
            this.gstType = gstType;
        }

        public double getProduct_igstprice() {
            return product_igstprice;
        }

        public void setProduct_igstprice(double product_igstprice) {
            this.product_igstprice = product_igstprice;
        }

        public double getProduct_cgstprice() {
            return product_cgstprice;
        }

        public void setProduct_cgstprice(double product_cgstprice) {
            this.product_cgstprice = product_cgstprice;
        }

        public double getProduct_sgstprice() {
            return product_sgstprice;
        }

        public void setProduct_sgstprice(double product_sgstprice) {
            this.product_sgstprice = product_sgstprice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getVariant_attributes() {
            return variant_attributes;
        }

        public void setVariant_attributes(String variant_attributes) {
            this.variant_attributes = variant_attributes;
        }

        public int getOrd_metadata_id() {
            return ord_metadata_id;
        }

        public void setOrd_metadata_id(int ord_metadata_id) {
            this.ord_metadata_id = ord_metadata_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public double getSaved_in_amount() {
            return saved_in_amount;
        }

        public void setSaved_in_amount(double saved_in_amount) {
            this.saved_in_amount = saved_in_amount;
        }

        public double getSaved_in_percentage() {
            return saved_in_percentage;
        }

        public void setSaved_in_percentage(double saved_in_percentage) {
            this.saved_in_percentage = saved_in_percentage;
        }

        public double getProd_mrp() {
            return prod_mrp;
        }

        public void setProd_mrp(double prod_mrp) {
            this.prod_mrp = prod_mrp;
        }

        public double getTonneswithWeight() {
            return tonneswithWeight;
        }

        public void setTonneswithWeight(double tonneswithWeight) {
            this.tonneswithWeight = tonneswithWeight;
        }

        public String getFree_qty() {
            return free_qty;
        }

        public void setFree_qty(String free_qty) {
            this.free_qty = free_qty;
        }

        public String getFree_cases() {
            return free_cases;
        }

        public void setFree_cases(String free_cases) {
            this.free_cases = free_cases;
        }

        public String getFree_units() {
            return free_units;
        }

        public void setFree_units(String free_units) {
            this.free_units = free_units;
        }

        public String getFree_product_name() {
            return free_product_name;
        }

        public void setFree_product_name(String free_product_name) {
            this.free_product_name = free_product_name;
        }

        public float getMrp() {
            return mrp;
        }

        public void setMrp(float mrp) {
            this.mrp = mrp;
        }

        public int getUnit_per_cases() {
            return unit_per_cases;
        }

        public void setUnit_per_cases(int unit_per_cases) {
            this.unit_per_cases = unit_per_cases;
        }

        /**
         * Returns the stored list itself, so changes the caller makes to it are seen here too.
         */
        public List<SubDealerModel> getSubDealerModelList() {
            return subDealerModelList;
        }

        public void setSubDealerModelList(List<SubDealerModel> subDealerModelList) {
            this.subDealerModelList = subDealerModelList;
        }
    }
}
