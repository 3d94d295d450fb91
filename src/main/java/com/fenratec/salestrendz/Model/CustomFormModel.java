package com.fenratec.salestrendz.model;

public class CustomFormModel {


    public static class CustomFormLstBean {

        private Object form_name;
        private Object filled_maping_id;
        private Object custom_form_id;
        private Object custom_form_values;
        private Object activity_verify;
        private Object cust_name;
        private Object module;
        private Object custom_form_latitude;
        private Object custom_form_longitude;
        private Object latitude;
        private Object longitude;
        private Object mdf_dt;

        public Object getForm_name() {
            return form_name;
        }

        public Object getFilled_maping_id() {
            return filled_maping_id;
        }

        public Object getCustom_form_id() {
            return custom_form_id;
        }

        public Object getCustom_form_values() {
            return custom_form_values;
        }

        public Object getActivity_verify() {
            return activity_verify;
        }

        public Object getCust_name() {
            return cust_name;
        }

        public Object getModule() {
            return module;
        }

        public Object getCustom_form_latitude() {
            return custom_form_latitude;
        }

        public Object getCustom_form_longitude() {
            return custom_form_longitude;
        }

        public Object getLatitude() {
            return latitude;
        }

        public Object getLongitude() {
            return longitude;
        }

        public Object getMdf_dt() {
            return mdf_dt;
        }

        public static class CustomFormValuesBean {

            private Object form_component_id;

            public Object getForm_component_id() {
                return form_component_id;
            }

        }

    }

}
