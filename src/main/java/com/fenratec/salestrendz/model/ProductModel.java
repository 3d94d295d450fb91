/*
 * Holds one product's catalogue, price, tax, quantity and order-tracking values as a mutable,
 * serializable bean that only stores and returns what callers set. Most fields have getter and
 * setter pairs, but several package-private and public fields can also be written directly, and
 * the free-product and scheme fields have no accessors at all. No method derives one field from
 * another, so totals, discounts, stock counts and the paired integer and string quantities stay
 * consistent only if callers set them together. No call order is required; a new instance starts
 * with cases 0, units 1 and prod_no_of_qty 1, other numeric fields at zero and object fields null.
 */
package com.fenratec.salestrendz.model;

import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so the runtime derives one from the
 * class's members; adding, removing or renaming a field changes it and makes earlier serialized
 * instances unreadable. No field is transient, so every value, the sub-dealer list included, is
 * written out with the object.
 */
public class ProductModel implements Serializable {
    /**
     * Package-private, like the other fields without a modifier, so classes in the same package
     * can change it without going through its setter.
     */
    String HSN;
    /**
     * Starts false and is independent of Selected; changing one never changes the other.
     */
    boolean select_SubDealer = false;
    String act_time;
    private int add_by;
    private String add_dt;
    private String brand_name;
    /**
     * Kept as text, like cst, sgst, prod_min_qty and uom_qty; setters neither parse nor check the
     * value, so callers must convert it and handle null or non-numeric strings themselves.
     */
    String disccount_price;
    String cst;
    String gstType;
    String sgst;
    /**
     * mrp, gst and prod_price are floats stored exactly as given; nothing in this class combines
     * them into any of the total fields.
     */
    private float mrp = 0;
    private float gst;
    private float prod_price;
    /**
     * prod_id and product_id are two separate fields with separate accessors; setting one leaves
     * the other at its previous value, which is 0 on a new instance.
     */
    private int prod_id;
    private String prod_image;
    /**
     * prod_min_qty and prod_stock are strings while prod_min_qty1 and prod_stock1 hold int
     * counterparts; no code here keeps each pair in step.
     */
    private String prod_min_qty;
    private String prod_name;
    private String prod_stock;
    private String prod_sku;
    private String user_fname;
    private String status_name;
    private String prod_user_fname;
    private String uom_name;
    private String uom_qty;
    private String prod_free_sample_min_qty;
    private int prod_no_of_qty_order;
    private int prod_min_qty1;
    private int prod_stock1;
    private int pending_qty;
    private int supplied_qty;
    private float discount_percentage;
    private int cust_type_id;
    private int sup_type_id;
    private int prod_free_sample_price;
    private int prod_vat;
    private int status;
    /**
     * Supplied cases and units start at 0, as does cases, while units starts at 1, so a fresh
     * instance reports one unit and no cases until a setter changes them.
     */
    private int sup_cases = 0;
    private int sup_units = 0;
    private int qty;
    private int cases = 0;
    private int units = 1;
    private int org_id;
    /**
     * unit_per_cases and cases_price are only stored; nothing here converts cases into units or
     * multiplies cases by cases_price.
     */
    private int unit_per_cases;
    private float cases_price;
    private int ord_metadata_id;
    /**
     * total_amount, before_discount_total_price and after_discount_total_price are plain stored
     * floats; none is recalculated when price, quantity or discount_percentage change, so a caller
     * that edits those must also set the totals.
     */
    private float total_amount;
    private String cust_type_new;
    private String sup_type_new;
    /**
     * Capitalised field read by isSelected and written by setSelected; Java is case-sensitive, so
     * it does not clash with that setter's lowercase parameter and needs no this prefix there.
     */
    private boolean Selected;
    /**
     * Defaults to 1, unlike qty and prod_no_of_qty_order, which start at 0.
     */
    private int prod_no_of_qty = 1;
    private float before_discount_total_price;
    private float after_discount_total_price;
    private int comp_ord_id;
    private boolean product_not_avilable;
    private int product_id;

    /**
     * The free-product fields and scheme_id are public with no getters or setters, so other
     * classes read and write them directly; free_qty, free_cases and free_units are strings while
     * the variant and scheme ids are ints starting at 0.
     */
    public int free_product_variant_id;
    public String free_product_variant_rel,free_qty,free_cases,free_units;
    public int scheme_id;
    String prod_discount_type;


    /**
     * These three Double fields are boxed, so they start as null rather than 0.0, and unboxing a
     * getter's result into a primitive double throws NullPointerException until a value has been
     * set.
     */
    Double subDealerPrice;
    Double product_weight_inTonnes;
    Double saved_in_percentage;
    /**
     * saved_in_amount, product_old_price and product_old_discount are public primitives, so they
     * start at zero and can be written both directly and through their accessors.
     */
    public double saved_in_amount;
    public double product_old_price;
    public float product_old_discount;

    /**
     * Null until setSubDealerModelList is called; serializing this model with a non-null list
     * succeeds only if the list implementation and every element are serializable.
     */
    List<SubDealerModel> subDealerModelList;
    String variant_id;
    public float getProduct_old_discount() {
        return product_old_discount;
    }

    public void setProduct_old_discount(float product_old_discount) {
        this.product_old_discount = product_old_discount;
    }

    public double getProduct_old_price() {
        return product_old_price;
    }

    public void setProduct_old_price(double product_old_price) {
        this.product_old_price = product_old_price;
    }

    public double getSaved_in_amount() {
        return saved_in_amount;
    }

    public void setSaved_in_amount(double saved_in_amount) {
        this.saved_in_amount = saved_in_amount;
    }

    public Double getSaved_in_percentage() {
        return saved_in_percentage;
    }

    public void setSaved_in_percentage(Double saved_in_percentage) {
        this.saved_in_percentage = saved_in_percentage;
    }

    public Double getProduct_weight_inTonnes() {
        return product_weight_inTonnes;
    }

    public void setProduct_weight_inTonnes(Double product_weight_inTonnes) {
        this.product_weight_inTonnes = product_weight_inTonnes;
    }

    public int getOrd_metadata_id() {
        return ord_metadata_id;
    }

    public void setOrd_metadata_id(int ord_metadata_id) {
        this.ord_metadata_id = ord_metadata_id;
    }

    public boolean isSelect_SubDealer() {
        return select_SubDealer;
    }

    public void setSelect_SubDealer(boolean select_SubDealer) {
        this.select_SubDealer = select_SubDealer;
    }

    public Double getSubDealerPrice() {
        return subDealerPrice;
    }

    public void setSubDealerPrice(Double subDealerPrice) {
        this.subDealerPrice = subDealerPrice;
    }

    /**
     * Returns the stored list reference itself, so adding or removing entries through the result
     * changes this model's list.
     */
    public List<SubDealerModel> getSubDealerModelList() {
        return subDealerModelList;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up here, and passing null clears it.
     */
    public void setSubDealerModelList(List<SubDealerModel> subDealerModelList) {
        this.subDealerModelList = subDealerModelList;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getGstType() {
        return gstType;
    }

    public void setGstType(String gstType) {
        this.gstType = gstType;
    }

    public String getHSN() {
        return HSN;
    }

    public void setHSN(String HSN) {
        this.HSN = HSN;
    }

    public String getProd_discount_type() {
        return prod_discount_type;
    }

    public void setProd_discount_type(String prod_discount_type) {
        this.prod_discount_type = prod_discount_type;
    }

    public String getDisccount_price() {
        return disccount_price;
    }

    public void setDisccount_price(String disccount_price) {
        this.disccount_price = disccount_price;
    }

    public String getVariant_id() {
        return variant_id;
    }

    public void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

    public String getAct_time() {
        return act_time;
    }

    public void setAct_time(String act_time) {
        this.act_time = act_time;
    }

    public String getCst() {
        return cst;
    }

    public void setCst(String cst) {
        this.cst = cst;
    }

    public String getSgst() {
        return sgst;
    }

    public void setSgst(String sgst) {
        this.sgst = sgst;
    }

    public float getMrp() {
        return mrp;
    }

    /**
     * Replaces the initial 0 with any float, negative values included; no check against prod_price
     * is made.
     */
    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

    public int getComp_ord_id() {
        return comp_ord_id;
    }

    public void setComp_ord_id(int comp_ord_id) {
        this.comp_ord_id = comp_ord_id;
    }

    public int getSup_units() {
        return sup_units;
    }

    public void setSup_units(int sup_units) {
        this.sup_units = sup_units;
    }

    public int getSup_cases() {
        return sup_cases;
    }

    public void setSup_cases(int sup_cases) {
        this.sup_cases = sup_cases;
    }

    public int getCases() {
        return cases;
    }

    /**
     * Accepts any int, including negatives; nothing bounds it by unit_per_cases or by stock.
     */
    public void setCases(int cases) {
        this.cases = cases;
    }

    public int getUnits() {
        return units;
    }

    public void setUnits(int units) {
        this.units = units;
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

    public void setUnit_per_cases(int unit_per_cases) {
        this.unit_per_cases = unit_per_cases;
    }

    public float getDiscount_percentage() {
        return discount_percentage;
    }

    public void setDiscount_percentage(float discount_percentage) {
        this.discount_percentage = discount_percentage;
    }

    public float getAfter_discount_total_price() {
        return after_discount_total_price;
    }

    public void setAfter_discount_total_price(float after_discount_total_price) {
        this.after_discount_total_price = after_discount_total_price;
    }

    public float getBefore_discount_total_price() {
        return before_discount_total_price;
    }

    public void setBefore_discount_total_price(float before_discount_total_price) {
        this.before_discount_total_price = before_discount_total_price;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }

    public float getGst() {
        return gst;
    }

    public void setGst(float gst) {
        this.gst = gst;
    }


    public float getProd_price() {
        return prod_price;
    }

    public void setProd_price(float prod_price) {
        this.prod_price = prod_price;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getProd_vat() {
        return prod_vat;
    }

    public void setProd_vat(int prod_vat) {
        this.prod_vat = prod_vat;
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

    public String getProd_sku() {
        return prod_sku;
    }

    public void setProd_sku(String prod_sku) {
        this.prod_sku = prod_sku;
    }

    public boolean isProduct_not_avilable() {
        return product_not_avilable;
    }

    public void setProduct_not_avilable(boolean product_not_avilable) {
        this.product_not_avilable = product_not_avilable;
    }

    public String getCust_type_new() {
        return cust_type_new;
    }

    public void setCust_type_new(String cust_type_new) {
        this.cust_type_new = cust_type_new;
    }

    public String getSup_type_new() {
        return sup_type_new;
    }

    public void setSup_type_new(String sup_type_new) {
        this.sup_type_new = sup_type_new;
    }

    public int getQty() {
        return qty;
    }

    /**
     * Writes only qty; supplied_qty, pending_qty and prod_no_of_qty_order are separate fields and
     * are not adjusted to match.
     */
    public void setQty(int qty) {
        this.qty = qty;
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

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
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

    public String getProd_free_sample_min_qty() {
        return prod_free_sample_min_qty;
    }

    public void setProd_free_sample_min_qty(String prod_free_sample_min_qty) {
        this.prod_free_sample_min_qty = prod_free_sample_min_qty;
    }

    public int getProd_free_sample_price() {
        return prod_free_sample_price;
    }

    public void setProd_free_sample_price(int prod_free_sample_price) {
        this.prod_free_sample_price = prod_free_sample_price;
    }

    public int getProd_no_of_qty_order() {
        return prod_no_of_qty_order;
    }

    public void setProd_no_of_qty_order(int prod_no_of_qty_order) {
        this.prod_no_of_qty_order = prod_no_of_qty_order;
    }

    public int getProd_min_qty1() {
        return prod_min_qty1;
    }

    public void setProd_min_qty1(int prod_min_qty1) {
        this.prod_min_qty1 = prod_min_qty1;
    }

    public int getProd_stock1() {
        return prod_stock1;
    }

    public void setProd_stock1(int prod_stock1) {
        this.prod_stock1 = prod_stock1;
    }

    public void setProd_user_fname(String prod_user_fname) {
        this.prod_user_fname = prod_user_fname;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Writes only prod_id; product_id keeps whatever was last set through setProduct_id.
     */
    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public void setProd_image(String prod_image) {
        this.prod_image = prod_image;
    }

    public void setProd_min_qty(String prod_min_qty) {
        this.prod_min_qty = prod_min_qty;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public void setProd_stock(String prod_stock) {
        this.prod_stock = prod_stock;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    /**
     * Overwrites the default of 1; zero or negative values are stored as given.
     */
    public void setProd_no_of_qty(int prod_no_of_qty) {
        this.prod_no_of_qty = prod_no_of_qty;
    }

    public int getProd_id() {
        return prod_id;
    }

    public int getStatus() {
        return status;
    }

    public String getAdd_dt() {
        return add_dt;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getProd_image() {
        return prod_image;
    }

    public String getProd_min_qty() {
        return prod_min_qty;
    }

    public String getProd_name() {
        return prod_name;
    }

    public String getProd_stock() {
        return prod_stock;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public String getProd_user_fname() {
        return prod_user_fname;
    }

    public boolean isSelected() {
        return Selected;
    }

    public int getProd_no_of_qty() {
        return prod_no_of_qty;
    }

}
