/*
 * Serializable product record used in ordering: catalogue ids, case and unit counts, name and
 * codes, prices with tax, selection flags, and the cases, units and selling price picked for it,
 * plus lists of variants, images, scheme entries, price lists, customer-supplier mappings and
 * attribute maps. Equality and hashing use product_id alone, so collections treat two objects with
 * the same id as one product whatever their other fields. A copy constructor builds a new object
 * from another, copying most scalar fields and sharing the variant and image lists. ImageClass
 * holds the upload path of one image.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Model_OW_PRODUCT implements Serializable {

    int product_id;
    int comp_id;
    int org_id;
    int product_cat_id;
    int product_subcat_id;
    int add_by;
    int price_list_master_id;
    int unit_per_cases;
    int unit;
    int cases;
    /**
     * Cases_price is an int, unlike price, mrp and gst, so it can only hold whole numbers.
     */
    int Cases_price;
    int select_product_cases;
    int select_product_unit;
    String product_name;
    String status;
    String hsn;
    String sku;
    String product_attributes;
    String weight;
    String type;
    /**
     * images_string is kept apart from the images list and is never parsed into it here.
     */
    String images_string;

    /**
     * These Double wrappers have no initializer, so they are null until set and unboxing them
     * earlier throws NullPointerException.
     */
    Double price;
    Double mrp;
    Double gst;
    Double select_product_selling_product_price;
    /**
     * Both selection flags start false rather than null; their setters accept null, after which
     * unboxing the getter's result would throw.
     */
    Boolean Selected = false;
    Boolean Selected_dealer = false;

    /**
     * images starts as an empty list, so getImages returns non-null unless setImages is given
     * null; setImages keeps the caller's list reference.
     */
    List<ImageClass> images = new ArrayList<>();

    public List<Model_Ow_Scheme_Product> getScheme_productList() {
        return scheme_productList;
    }

    public void setScheme_productList(List<Model_Ow_Scheme_Product> scheme_productList) {
        this.scheme_productList = scheme_productList;
    }

    List<Model_Ow_Scheme_Product> scheme_productList;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getProduct_description() {
        return product_description;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    public List<ImageClass> getImages() {
        return images;
    }

    public void setImages(List<ImageClass> images) {
        this.images = images;
    }

    public String getImages_string() {
        return images_string;
    }

    public void setImages_string(String images_string) {
        this.images_string = images_string;
    }

    public Boolean getSelected_dealer() {
        return Selected_dealer;
    }

    public void setSelected_dealer(Boolean selected_dealer) {
        Selected_dealer = selected_dealer;
    }

    String product_description;

    public Map<String, List<Model_OW_Product_Attributes>> getNewProduct() {
        return newProduct;
    }

    public int getSelect_product_cases() {
        return select_product_cases;
    }

    public void setSelect_product_cases(int select_product_cases) {
        this.select_product_cases = select_product_cases;
    }

    public int getSelect_product_unit() {
        return select_product_unit;
    }

    public void setSelect_product_unit(int select_product_unit) {
        this.select_product_unit = select_product_unit;
    }

    public Double getSelect_product_selling_product_price() {
        return select_product_selling_product_price;
    }

    public void setSelect_product_selling_product_price(Double select_product_selling_product_price) {
        this.select_product_selling_product_price = select_product_selling_product_price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNewProduct(Map<String, List<Model_OW_Product_Attributes>> newProduct) {
        this.newProduct = newProduct;
    }

    /**
     * newProduct maps a string key to attribute lists and paroductMap holds a list of such maps;
     * both are null until set, and neither is filled from product_attributes here.
     */
    Map<String, List<Model_OW_Product_Attributes>> newProduct;

    public List<Model_OW_Product_PriceList> getProduct_pricelist() {
        return product_pricelist;
    }

    public List<Model_OW_Cust_Sup_Mapping> getCust_sup_mapping() {
        return cust_sup_mapping;
    }

    public List<Map<String, List<Model_OW_Product_Attributes>>> getParoductMap() {
        return paroductMap;
    }

    public void setParoductMap(List<Map<String, List<Model_OW_Product_Attributes>>> paroductMap) {
        this.paroductMap = paroductMap;
    }

    List<Map<String, List<Model_OW_Product_Attributes>>> paroductMap;

    public void setCust_sup_mapping(List<Model_OW_Cust_Sup_Mapping> cust_sup_mapping) {
        this.cust_sup_mapping = cust_sup_mapping;
    }

    public void setProduct_pricelist(List<Model_OW_Product_PriceList> product_pricelist) {
        this.product_pricelist = product_pricelist;
    }

    List<Model_OW_Product_PriceList> product_pricelist;
    List<Model_OW_Cust_Sup_Mapping> cust_sup_mapping;

    public String getProduct_attributes() {
        return product_attributes;
    }

    public void setProduct_attributes(String product_attributes) {
        this.product_attributes = product_attributes;
    }

    public int getCases_price() {
        return Cases_price;
    }

    public void setCases_price(int cases_price) {
        Cases_price = cases_price;
    }

    public int getUnit_per_cases() {
        return unit_per_cases;
    }

    public void setUnit_per_cases(int unit_per_cases) {
        this.unit_per_cases = unit_per_cases;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getCases() {
        return cases;
    }

    public void setCases(int cases) {
        this.cases = cases;
    }

    public Boolean getSelected() {
        return Selected;
    }

    public void setSelected(Boolean selected) {
        Selected = selected;
    }

    List<Model_OW_Product_Variants> prod_variants;

    public List<Model_OW_Product_Variants> getProd_variants() {
        return prod_variants;
    }

    public void setProd_variants(List<Model_OW_Product_Variants> prod_variants) {
        this.prod_variants = prod_variants;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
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

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public int getPrice_list_master_id() {
        return price_list_master_id;
    }

    public void setPrice_list_master_id(int price_list_master_id) {
        this.price_list_master_id = price_list_master_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHsn() {
        return hsn;
    }

    public void setHsn(String hsn) {
        this.hsn = hsn;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getMrp() {
        return mrp;
    }

    public void setMrp(Double mrp) {
        this.mrp = mrp;
    }

    public Double getGst() {
        return gst;
    }

    public void setGst(Double gst) {
        this.gst = gst;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality needs only a Model_OW_PRODUCT with the same product_id; instanceof is false for
        // null, so equals(null) returns false. Two products with id 7 but different prices are
        // equal, so a list's contains or remove matches either one.
        return obj instanceof Model_OW_PRODUCT && ((Model_OW_PRODUCT) obj).getProduct_id() == this.product_id;
    }

    @Override
    public int hashCode() {
        // Returns product_id itself, so equal objects always share a hash. Changing product_id
        // after the object is put into a HashSet or HashMap leaves it filed under the old hash, so
        // lookups may miss it.
        return product_id;
    }

    /**
     * Copies field by field from product, which must not be null since the first getter call would
     * throw. prod_variants and images are assigned by reference, so both objects share those
     * lists. weight, images_string, product_description, newProduct, paroductMap,
     * product_pricelist, cust_sup_mapping and scheme_productList are not copied and stay null.
     * Selected_dealer keeps its false initializer, and images is an empty list before this body
     * replaces it.
     */
    public Model_OW_PRODUCT(Model_OW_PRODUCT product) {
        product_id = product.getProduct_id();
        comp_id = product.getComp_id();
        org_id = product.getOrg_id();
        product_cat_id = product.getProduct_cat_id();
        product_subcat_id = product.getProduct_subcat_id();
        add_by = product.getAdd_by();
        price_list_master_id = product.getPrice_list_master_id();
        unit_per_cases = product.getUnit_per_cases();
        unit = product.getUnit();
        cases = product.getCases();
        Cases_price = product.getCases_price();
        select_product_cases = product.getSelect_product_cases();
        select_product_unit = product.getSelect_product_unit();
        product_name = product.getProduct_name();
        status = product.getStatus();
        hsn = product.getHsn();
        sku = product.getSku();
        product_attributes = product.getProduct_attributes();
        type = product.getType();
        price = product.getPrice();
        mrp = product.getMrp();
        gst = product.getGst();
        select_product_selling_product_price = product.getSelect_product_selling_product_price();
        Selected = product.getSelected();
        prod_variants = product.getProd_variants();
        images = product.getImages();
    }

    /**
     * Leaves int fields at 0 and object fields null, except images (an empty list) and both
     * selection flags (false).
     */
    public Model_OW_PRODUCT() {

    }


    /**
     * Non-static inner class, so each ImageClass is created through an enclosing Model_OW_PRODUCT
     * and keeps a reference to it; serializing an image therefore also serializes that product.
     */
    public class ImageClass implements Serializable {

        String upload_path;

        public String getUpload_path() {
            return upload_path;
        }

        public void setUpload_path(String upload_path) {
            this.upload_path = upload_path;
        }
    }


}
