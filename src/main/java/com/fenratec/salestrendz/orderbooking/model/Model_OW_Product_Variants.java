/*
 * Holds one product variant as the order-booking code carries it: catalogue ids, pricing inputs
 * such as mrp, gst, price and discount, the quantities and prices picked for an order and for
 * sub-dealers, attribute data, images and scheme entries. Almost every member is a getter and
 * setter pair over a package-private field, so classes in the same package can also read and write
 * the fields directly. Some fields start at 0.0, false or an empty list so they read safely before
 * any setter runs. The boxed fields without an initializer stay null until set. The class is
 * Serializable so a whole variant can be passed along as one object.
 */
package com.fenratec.salestrendz.orderbooking.model;

import com.fenratec.salestrendz.Utills.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Model_OW_Product_Variants implements Serializable {

    /**
     * Primitive ints default to 0, so an id or count that was never set reads as 0 rather than
     * null.
     */
    int product_variant_id,comp_id,product_cat_id,product_subcat_id,product_id,add_by,
            min_qty,uom_qty,product_vat,price_list_master_id,org_id,unit_per_cases,Ord_metadata_id;

    /**
     * Quantities and tonnage kept as primitive doubles default to 0.0, and unlike select_qty they
     * can hold fractional amounts.
     */
    double select_qty_subDealer,tonneswithWeight,tonnesSubDealerwithweight;
    /**
     * gst, mrp, discount, price, profit_margin and Select_selling_price have no initializer and
     * start as null, while the other Doubles here start at 0.0. getGst and getMrp return primitive
     * double, so calling them before a value is set throws NullPointerException during unboxing.
     */
    Double gst,mrp,discount,price,profit_margin,discountPrice=0.0,selectGST=0.0,selectsaveprice=0.0,subDealer_savePrice=0.0,
            Select_selling_price,Select_selling_price_subDealer=0.0,selectGST_dealer=0.0;
    /**
     * Public, so callers can replace the list without the setter; it is null until assigned.
     */
    public List<Model_OW_Product_PriceList> product_priceLists;
    /**
     * Every String here is null until set. The two percentage values are held as text, so any
     * arithmetic on them needs parsing first.
     */
    String product_variant_name,type,variant_description,weight,selectsaveprice_percentage,
            subDealer_savePrice_percentage,variantnamecustme,product_variant_name_String,sku, hsn,uom_name,status,brand_name,tag;


    /**
     * Null until setScheme_productList is called; the getter returns this same list, so changes
     * made through it are seen here.
     */
    List<Model_Ow_Scheme_Product> scheme_productList;

    /**
     * Both image lists are null until set, unlike images below, which starts empty.
     */
    List<String>original_image,upload_image;
    /**
     * Starts false, but the setter takes a Boolean and can store null, which would then throw when
     * unboxed in a condition.
     */
    Boolean Selected_dealer=false;

    public List<Model_Ow_Scheme_Product> getScheme_productList() {
        return scheme_productList;
    }

    public void setScheme_productList(List<Model_Ow_Scheme_Product> scheme_productList) {
        this.scheme_productList = scheme_productList;
    }

    public double getTonnesSubDealerwithweight() {
        return tonnesSubDealerwithweight;
    }

    public void setTonnesSubDealerwithweight(double tonnesSubDealerwithweight) {
        this.tonnesSubDealerwithweight = tonnesSubDealerwithweight;
    }

    public double getTonneswithWeight() {
        return tonneswithWeight;
    }

    public void setTonneswithWeight(double tonneswithWeight) {
        this.tonneswithWeight = tonneswithWeight;
    }

    public List<String> getOriginal_image() {
        return original_image;
    }

    public void setOriginal_image(List<String> original_image) {
        this.original_image = original_image;
    }

    public String getProduct_variant_name_String() {
        return product_variant_name_String;
    }

    public void setProduct_variant_name_String(String product_variant_name_String) {
        this.product_variant_name_String = product_variant_name_String;
    }

    public String getSelectsaveprice_percentage() {
        return selectsaveprice_percentage;
    }

    public void setSelectsaveprice_percentage(String selectsaveprice_percentage) {
        this.selectsaveprice_percentage = selectsaveprice_percentage;
    }

    public String getSubDealer_savePrice_percentage() {
        return subDealer_savePrice_percentage;
    }

    public void setSubDealer_savePrice_percentage(String subDealer_savePrice_percentage) {
        this.subDealer_savePrice_percentage = subDealer_savePrice_percentage;
    }


    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Double getSelectsaveprice() {
        return selectsaveprice;
    }

    public Double getSubDealer_savePrice() {
        return subDealer_savePrice;
    }

    public void setSubDealer_savePrice(Double subDealer_savePrice) {
        this.subDealer_savePrice = subDealer_savePrice;
    }

    public void setSelectsaveprice(Double selectsaveprice) {
        this.selectsaveprice = selectsaveprice;
    }

    public int getOrd_metadata_id() {
        return Ord_metadata_id;
    }

    public void setOrd_metadata_id(int ord_metadata_id) {
        Ord_metadata_id = ord_metadata_id;
    }

    public String getVariant_description() {
        return variant_description;
    }

    public void setVariant_description(String variant_description) {
        this.variant_description = variant_description;
    }

    public Double getSelectGST_dealer() {
        return selectGST_dealer;
    }

    public void setSelectGST_dealer(Double selectGST_dealer) {
        this.selectGST_dealer = selectGST_dealer;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this model.
     */
    public List<SubDealerModel> getSubDealerModelList() {
        return subDealerModelList;
    }

    public void setSubDealerModelList(List<SubDealerModel> subDealerModelList) {
        this.subDealerModelList = subDealerModelList;
    }

    /**
     * Declared after its accessors, which is legal in Java because fields are visible across the
     * whole class body.
     */
    List<SubDealerModel> subDealerModelList;

    /**
     * Held as a double while select_qty is an int, so sub-dealer quantities can be fractional.
     */
    public double getSelect_qty_subDealer() {
        return select_qty_subDealer;
    }

    public void setSelect_qty_subDealer(double select_qty_subDealer) {
        this.select_qty_subDealer = select_qty_subDealer;
    }

    public Boolean getSelected_dealer() {
        return Selected_dealer;
    }

    public Double getSelect_selling_price_subDealer() {
        return Select_selling_price_subDealer;
    }

    public void setSelect_selling_price_subDealer(Double select_selling_price_subDealer) {
        Select_selling_price_subDealer = select_selling_price_subDealer;
    }

    public void setSelected_dealer(Boolean selected_dealer) {
        Selected_dealer = selected_dealer;
    }

    public List<String> getUpload_image() {
        return upload_image;
    }

    public void setUpload_image(List<String> upload_image) {
        this.upload_image = upload_image;
    }

    /**
     * A single string form of images, kept separately from the images list and upload_image;
     * nothing here keeps them in sync.
     */
    String images_string;

    public String getImages_string() {
        return images_string;
    }

    public void setImages_string(String images_string) {
        this.images_string = images_string;
    }

    public List<ImageClass> getImages() {
        return images;
    }

    public void setImages(List<ImageClass> images) {
        this.images = images;
    }

    /**
     * Initialised to an empty ArrayList, so getImages returns a non-null list until
     * setImages(null) is called.
     */
    List<ImageClass>images=new ArrayList<>();




    public Double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Reads the same general_discount_type field as getDiscount_type, so the two getters always
     * agree.
     */
    public int getGeneral_discount_type() {
        return general_discount_type;
    }

    public void setGeneral_discount_type(int general_discount_type) {
        this.general_discount_type = general_discount_type;
    }

    public int getCust_discount_type() {
        return cust_discount_type;
    }

    public void setCust_discount_type(int cust_discount_type) {
        this.cust_discount_type = cust_discount_type;
    }

    public String getVariantnamecustme() {
        return variantnamecustme;
    }

    public void setVariantnamecustme(String variantnamecustme) {
        this.variantnamecustme = variantnamecustme;
    }

    public int getSheme_discount_type() {
        return sheme_discount_type;
    }

    public void setSheme_discount_type(int sheme_discount_type) {
        this.sheme_discount_type = sheme_discount_type;
    }

    /**
     * Three discount type codes stored as ints, each defaulting to 0 when never set.
     */
    int cust_discount_type,sheme_discount_type,general_discount_type;

    /**
     * An alias for general_discount_type: setDiscount_type and setGeneral_discount_type overwrite
     * the same field.
     */
    public int getDiscount_type() {
        return general_discount_type;
    }

    public void setDiscount_type(int general_discount_type) {
        this.general_discount_type = general_discount_type;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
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

    /**
     * Supplier quantities split into units and cases, both defaulting to 0.
     */
    int sup_units;
    int sup_cases;
    public Double getSelectGST() {
        return selectGST;
    }

    public void setSelectGST(Double selectGST) {
        this.selectGST = selectGST;
    }

    public long getCart_id() {
        return cart_id;
    }

    public void setCart_id(long cart_id) {
        this.cart_id = cart_id;
    }

    /**
     * A long, unlike the int ids above, so a cart id larger than Integer.MAX_VALUE can still be
     * stored.
     */
    long cart_id;
    public int getSelect_qty() {
        return select_qty;
    }

    public void setSelect_qty(int select_qty) {
        this.select_qty = select_qty;
    }

    public int getSelect_cases() {
        return select_cases;
    }

    public void setSelect_cases(int select_cases) {
        this.select_cases = select_cases;
    }

    public int getSelect_unit() {
        return select_unit;
    }

    public void setSelect_unit(int select_unit) {
        this.select_unit = select_unit;
    }

    /**
     * The chosen quantity is stored three ways: cases, units and total. Each field is set on its
     * own, and this class does not derive any of them from the others.
     */
    int select_cases,select_unit,select_qty;

    /**
     * Returns the stored selling price passed through Utils.roundToTwoPlaces, without changing the
     * stored field, and prints two debug lines on the way.
     */
    public Double getSelect_selling_pricebyround() {
        // BigDecimal.valueOf takes a primitive double here, so a Select_selling_price that was
        // never set throws NullPointerException on this line before any rounding happens.
        BigDecimal bd = BigDecimal.valueOf(Select_selling_price);
        bd.setScale(2, RoundingMode.HALF_UP);
        System.out.println("model jordanEEE "+bd.doubleValue());
        // Rounds the raw stored Double again rather than reusing bd, so the value returned is
        // whatever Utils.roundToTwoPlaces gives for Select_selling_price.
        double round = Utils.roundToTwoPlaces(Select_selling_price);
        System.out.println("model jordanEEE "+round);
        return round;
    }

    public Double getSelect_selling_price() {
        return Select_selling_price;
    }

    public void setSelect_selling_price(Double select_selling_price) {
        Select_selling_price = select_selling_price;
    }

    public Map<String, Model_OW_Product_Attributes> getProduct_attributesMap() {
        return product_attributesMap;
    }

    /**
     * The getter and setter are named getSelect and setSelect, but the field behind them is
     * isSelect.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    /**
     * Starts false, so a fresh variant reads as unselected; the setter can still store null.
     */
    Boolean isSelect=false;


    public List<Integer> getVariantLIst() {
        return variantLIst;
    }

    public void setVariantLIst(List<Integer> variantLIst) {
        this.variantLIst = variantLIst;
    }

    /**
     * Null until setVariantLIst is called.
     */
    List<Integer>variantLIst;


    public void setProduct_attributesMap(Map<String, Model_OW_Product_Attributes> product_attributesMap) {
        this.product_attributesMap = product_attributesMap;
    }

    /**
     * String-keyed map of product attributes, null until set; it is held apart from the two
     * attribute lists below and is not built from them.
     */
    Map<String,Model_OW_Product_Attributes>product_attributesMap;
    List<Model_OW_Attributes>attributesList;

    public List<Model_OW_Attributes> getAttributesList() {
        return attributesList;
    }

    public void setAttributesList(List<Model_OW_Attributes> attributesList) {
        this.attributesList = attributesList;
    }

    /**
     * Null until set, like attributesList above.
     */
    List<Model_OW_Product_Attributes>product_attributesList;

    public List<Model_OW_Product_Attributes> getProduct_attributesList() {
        return product_attributesList;
    }

    public void setProduct_attributesList(List<Model_OW_Product_Attributes> product_attributesList) {
        this.product_attributesList = product_attributesList;
    }

    public String getProduct_attributes() {
        return product_attributes;
    }

    public void setProduct_attributes(String product_attributes) {
        this.product_attributes = product_attributes;
    }

    /**
     * Attributes in string form, stored independently of the map and the lists.
     */
    String product_attributes;

    /**
     * A non-static inner class, so each instance needs an enclosing variant, is created as
     * variant.new ImageClass(), and keeps a reference to that variant.
     */
    public class ImageClass{


        String upload_path;

        public String getUpload_path() {
            return upload_path;
        }

        public void setUpload_path(String upload_path) {
            this.upload_path = upload_path;
        }




    }


    /**
     * Overloaded with setMrp(double): a Double argument picks this version and can store null, and
     * a primitive argument picks the other one. Both write the same field.
     */
    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    /**
     * The boxed counterpart of setGst(double); both write the same gst field, and only this one
     * can store null.
     */
    public void setGst(Double gst) {
        this.gst = gst;
    }


    public List<Model_OW_Product_PriceList> getProduct_priceLists() {
        return product_priceLists;
    }

    public void setProduct_priceLists(List<Model_OW_Product_PriceList> product_priceLists) {
        this.product_priceLists = product_priceLists;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getProduct_variant_id() {
        return product_variant_id;
    }

    public void setProduct_variant_id(int product_variant_id) {
        this.product_variant_id = product_variant_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getProduct_cat_id() {
        return product_cat_id;
    }

    public void setProduct_cat_id(int product_cat_id) {
        this.product_cat_id = product_cat_id;
    }

    public int getProduct_subcat_id() {
        return product_subcat_id;
    }

    public void setProduct_subcat_id(int product_subcat_id) {
        this.product_subcat_id = product_subcat_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public int getMin_qty() {
        return min_qty;
    }

    public void setMin_qty(int min_qty) {
        this.min_qty = min_qty;
    }

    public int getUom_qty() {
        return uom_qty;
    }

    public void setUom_qty(int uom_qty) {
        this.uom_qty = uom_qty;
    }

    public int getProduct_vat() {
        return product_vat;
    }

    public void setProduct_vat(int product_vat) {
        this.product_vat = product_vat;
    }

    public int getPrice_list_master_id() {
        return price_list_master_id;
    }

    public void setPrice_list_master_id(int price_list_master_id) {
        this.price_list_master_id = price_list_master_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    /**
     * Unboxes gst, so it throws NullPointerException if gst is still null.
     */
    public double getGst() {
        return gst;
    }

    public void setGst(double gst) {
        this.gst = gst;
    }

    /**
     * Unboxes mrp, so it throws NullPointerException if mrp is still null.
     */
    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public Double getProfit_margin() {
        return profit_margin;
    }

    public void setProfit_margin(Double profit_margin) {
        this.profit_margin = profit_margin;
    }

    public int getUnit_per_cases() {
        return unit_per_cases;
    }

    public void setUnit_per_cases(int unit_per_cases) {
        this.unit_per_cases = unit_per_cases;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getProduct_variant_name() {
        return product_variant_name;
    }

    public void setProduct_variant_name(String product_variant_name) {
        this.product_variant_name = product_variant_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public String getUom_name() {
        return uom_name;
    }

    public void setUom_name(String uom_name) {
        this.uom_name = uom_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }
}
