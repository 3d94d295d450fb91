/*
 * Serializable header for an inventory record, naming the owning company, supplier, customer and
 * account, who added and last modified it, and creation and update times held as strings, with a
 * nested class for each product line. The header keeps its lines in inventory_product. Each line
 * repeats inventory_id and account_id, and nothing here keeps those copies equal to the header's
 * values. Accessors only store and return fields.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;
import java.util.List;

public class Model_OW_Inventory implements Serializable {

    int inventory_id;
    int comp_id;
    int sup_id;
    int cust_id;
    int add_by;
    int mdf_by;
    int account_id;
    /**
     * Timestamps are plain strings, so no parsing or format check happens here; comparing two of
     * them as strings orders them correctly only if callers keep a sortable format.
     */
    String created_at;
    String updated_at;
    /**
     * Null until setInventory_product runs; the setter keeps the passed list itself, so adding to
     * that list afterwards changes this inventory's lines.
     */
    List<Model_OW_Inventory_Product>inventory_product;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getInventory_id() {
        return inventory_id;
    }

    public void setInventory_id(int inventory_id) {
        this.inventory_id = inventory_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public int getMdf_by() {
        return mdf_by;
    }

    public void setMdf_by(int mdf_by) {
        this.mdf_by = mdf_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public List<Model_OW_Inventory_Product> getInventory_product() {
        return inventory_product;
    }

    public void setInventory_product(List<Model_OW_Inventory_Product> inventory_product) {
        this.inventory_product = inventory_product;
    }

    /**
     * Static nested, so a line can be created and used without any Model_OW_Inventory instance.
     */
    public static class Model_OW_Inventory_Product {

        int inventory_product_id;
        /**
         * inventory_id links the line back to its header by value only; the line holds no
         * reference to the parent object.
         */
        int inventory_id;
        int product_variant_id;
        /**
         * cases_qty, qty and unit are separate counts with no conversion between them; a line set
         * to 2 cases and 5 units reads back exactly 2 and 5.
         */
        int cases_qty;
        int qty;
        int account_id;
        int unit;

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public int getInventory_product_id() {
            return inventory_product_id;
        }

        public void setInventory_product_id(int inventory_product_id) {
            this.inventory_product_id = inventory_product_id;
        }

        public int getInventory_id() {
            return inventory_id;
        }

        public void setInventory_id(int inventory_id) {
            this.inventory_id = inventory_id;
        }

        public int getProduct_variant_id() {
            return product_variant_id;
        }

        public void setProduct_variant_id(int product_variant_id) {
            this.product_variant_id = product_variant_id;
        }

        public int getCases_qty() {
            return cases_qty;
        }

        public void setCases_qty(int cases_qty) {
            this.cases_qty = cases_qty;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        /**
         * Line-level timestamps, separate from the header's created_at and updated_at and not
         * synchronised with them.
         */
        String created_at;
        String updated_at;



        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
