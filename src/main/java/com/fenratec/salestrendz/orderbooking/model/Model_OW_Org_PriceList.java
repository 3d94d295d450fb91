/*
 * Links one price list to an organisation within a company, with a status string and creation and
 * update times held as strings.
 */
package com.fenratec.salestrendz.orderbooking.model;

public class Model_OW_Org_PriceList {

    /**
     * The fields are public, so callers can read or write them directly as well as through the
     * accessors; both routes touch the same storage.
     */
    public int op_id ;
    public int op_pricelist_id ;
    public int op_org_id ;
    public int op_comp_id ;
    public String op_status ;
    public String op_created_at;
    public String op_updated_at;

    public String getOp_updated_at() {
        return op_updated_at;
    }

    public void setOp_updated_at(String op_updated_at) {
        this.op_updated_at = op_updated_at;
    }

    public String getOp_created_at() {
        return op_created_at;
    }

    public void setOp_created_at(String op_created_at) {
        this.op_created_at = op_created_at;
    }

    public int getOp_id() {
        return op_id;
    }

    public void setOp_id(int op_id) {
        this.op_id = op_id;
    }

    public int getOp_pricelist_id() {
        return op_pricelist_id;
    }

    public void setOp_pricelist_id(int op_pricelist_id) {
        this.op_pricelist_id = op_pricelist_id;
    }

    public int getOp_org_id() {
        return op_org_id;
    }

    public void setOp_org_id(int op_org_id) {
        this.op_org_id = op_org_id;
    }

    /**
     * setOp_pricelist_idop_org_id writes op_pricelist_id, the same field setOp_pricelist_id sets,
     * and leaves op_org_id unchanged.
     */
    public void setOp_pricelist_idop_org_id(int op_pricelist_id) {
        this.op_pricelist_id = op_pricelist_id;
    }

    public int getOp_comp_id() {
        return op_comp_id;
    }

    public void setOp_comp_id(int op_comp_id) {
        this.op_comp_id = op_comp_id;
    }

    public String getOp_status() {
        return op_status;
    }

    public void setOp_status(String op_status) {
        this.op_status = op_status;
    }
}
