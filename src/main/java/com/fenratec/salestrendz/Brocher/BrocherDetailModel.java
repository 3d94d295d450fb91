/*
 * Holds two shapes of brochure data, with no logic of their own. BrochureBean is filled by Gson in
 * BrocherActivity.onBrochureInfo, which matches JSON keys to these exact field names, so renaming
 * a field stops its key from being read. BrochureSent is built only through setters and has no
 * getters.
 */
package com.fenratec.salestrendz.Brocher;

/**
 * A brochure's file details (brochure/info/app "Brochure" entries) and a brochure shown during a
 * visit (Table_visit_brochure).
 */
public class BrocherDetailModel {

    /**
     * Only the name, the stored name and the upload path can be read back; brochure_id is filled
     * by Gson but has no getter. BrocherActivity reads just getUpload_path, to decide which files
     * to download.
     */
    public static class BrochureBean {
        private int brochure_id;
        private String brochure_name;
        private String new_name;
        private String upload_path;

        public String getBrochure_name() {
            return brochure_name;
        }

        public String getNew_name() {
            return new_name;
        }

        public String getUpload_path() {
            return upload_path;
        }
    }

    /**
     * Carries the same details as an offline brochure record, but keeps ids as int and the
     * location as double. The text values BrocherActivity holds, such as "0" for an unknown
     * location, must be parsed before they are set here.
     */
    public static class BrochureSent {
        private int id;
        private int brochure_id;
        private int cust_id;
        private int sup_id;
        private int account_id;
        private int loginUserId;
        private int cust_type_id;
        private String visit_type;
        private double lat;
        private double longi;
        private String visit_in_id;
        private String visit_in_time;
        private int comp_id;
        private int org_id;
        private String act_time;

        public void setId(int id) {
            this.id = id;
        }

        public void setBrochure_id(int brochure_id) {
            this.brochure_id = brochure_id;
        }

        public void setCust_id(int cust_id) {
            this.cust_id = cust_id;
        }

        public void setSup_id(int sup_id) {
            this.sup_id = sup_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public void setLoginUserId(int loginUserId) {
            this.loginUserId = loginUserId;
        }

        public void setCust_type_id(int cust_type_id) {
            this.cust_type_id = cust_type_id;
        }

        public void setVisit_type(String visit_type) {
            this.visit_type = visit_type;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLongi(double longi) {
            this.longi = longi;
        }

        public void setVisit_in_id(String visit_in_id) {
            this.visit_in_id = visit_in_id;
        }

        public void setVisit_in_time(String visit_in_time) {
            this.visit_in_time = visit_in_time;
        }

        public void setComp_id(int comp_id) {
            this.comp_id = comp_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public void setAct_time(String act_time) {
            this.act_time = act_time;
        }
    }
}
