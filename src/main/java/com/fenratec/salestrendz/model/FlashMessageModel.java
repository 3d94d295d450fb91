/*
 * Holds one flash message: its id and text, the sender's name and image, when it was added, and
 * its targets as separate lists of users, customer types, supplier types and organisations. Each
 * target list is a single String, not a Java list. A caller that needs the separate entries must
 * split it, and this class does not say how they are joined.
 */
package com.fenratec.salestrendz.model;

public class FlashMessageModel {

    /**
     * An int that reads 0 until setFlash_msg_id is called.
     */
    private int flash_msg_id;
    private String flash_msg;
    private String flash_msg_user_fname;
    private String flash_msg_user_image;
    /**
     * Each target string is stored as given. A null or empty string is kept unchanged, and nothing
     * here gives it a meaning.
     */
    private String flash_msg_user_list;
    private String flash_msg_cust_type_list;
    private String flash_msg_sup_type_list;
    private String flash_msg_org_list;
    /**
     * The whole response text, kept beside the separate fields. The class does not check that it
     * matches them.
     */
    private String flash_msg_full_response;
    /**
     * Stored as text, so a date comparison must parse it first.
     */
    private String flash_msg_add_dt;

    public void setFlash_msg_id(int flash_msg_id) {
        this.flash_msg_id = flash_msg_id;
    }

    public int getFlash_msg_id() {
        return flash_msg_id;
    }

    public String getFlash_msg() {
        return flash_msg;
    }

    public void setFlash_msg(String flash_msg) {
        this.flash_msg = flash_msg;
    }

    public String getFlash_msg_user_fname() {
        return flash_msg_user_fname;
    }

    public void setFlash_msg_user_fname(String flash_msg_user_fname) {
        this.flash_msg_user_fname = flash_msg_user_fname;
    }

    public String getFlash_msg_user_image() {
        return flash_msg_user_image;
    }

    public void setFlash_msg_user_image(String flash_msg_user_image) {
        this.flash_msg_user_image = flash_msg_user_image;
    }

    public String getFlash_msg_user_list() {
        return flash_msg_user_list;
    }

    public void setFlash_msg_user_list(String flash_msg_user_list) {
        this.flash_msg_user_list = flash_msg_user_list;
    }

    public String getFlash_msg_cust_type_list() {
        return flash_msg_cust_type_list;
    }

    public void setFlash_msg_cust_type_list(String flash_msg_cust_type_list) {
        this.flash_msg_cust_type_list = flash_msg_cust_type_list;
    }

    public String getFlash_msg_sup_type_list() {
        return flash_msg_sup_type_list;
    }

    public void setFlash_msg_sup_type_list(String flash_msg_sup_type_list) {
        this.flash_msg_sup_type_list = flash_msg_sup_type_list;
    }

    public String getFlash_msg_org_list() {
        return flash_msg_org_list;
    }

    public void setFlash_msg_org_list(String flash_msg_org_list) {
        this.flash_msg_org_list = flash_msg_org_list;
    }

    public void setFlash_msg_full_response(String flash_msg_full_response) {
        this.flash_msg_full_response = flash_msg_full_response;
    }

    public String getFlash_msg_add_dt() {
        return flash_msg_add_dt;
    }

    public void setFlash_msg_add_dt(String flash_msg_add_dt) {
        this.flash_msg_add_dt = flash_msg_add_dt;
    }
}
