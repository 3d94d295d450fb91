/*
 * Holds one plain bean, BrochuresBean, from which BrocherActivity reads the id and the name when
 * listing and tapping brochures. Its fields are private behind accessors, except brochure_cs_id,
 * which is public.
 */
package com.fenratec.salestrendz.Brocher;

import java.util.List;

/**
 * Brochures offered to an account, as kept in Table_ow_brochure and listed on the brochure screen.
 */
public class BrochureModel {

    public static class BrochuresBean {
        private int brochure_id;
        private String brochure_name;
        /**
         * Tags are a list and stay null unless set.
         */
        private List<String> tags;
        private String original_name;
        private String new_flag;
        private String upload_path;
        private String token;
        private String new_name;
        /**
         * created_by and updated_by have getters but no setters, so only code that writes the
         * fields directly can fill them.
         */
        private String created_by;
        private String updated_by;
        /**
         * The account mapping ids of the brochure, as a comma list.
         */
        public String brochure_cs_id;

        public int getBrochure_id() {
            return brochure_id;
        }

        public void setBrochure_id(int brochure_id) {
            this.brochure_id = brochure_id;
        }

        public String getBrochure_name() {
            return brochure_name;
        }

        public void setBrochure_name(String brochure_name) {
            this.brochure_name = brochure_name;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public String getOriginal_name() {
            return original_name;
        }

        public void setOriginal_name(String original_name) {
            this.original_name = original_name;
        }

        public String getNew_flag() {
            return new_flag;
        }

        public void setNew_flag(String new_flag) {
            this.new_flag = new_flag;
        }

        public String getUpload_path() {
            return upload_path;
        }

        public void setUpload_path(String upload_path) {
            this.upload_path = upload_path;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getNew_name() {
            return new_name;
        }

        public void setNew_name(String new_name) {
            this.new_name = new_name;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getUpdated_by() {
            return updated_by;
        }
    }
}
