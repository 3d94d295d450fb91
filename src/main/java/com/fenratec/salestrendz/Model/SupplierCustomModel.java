package com.fenratec.salestrendz.model;

public class SupplierCustomModel {


    public static class CustomFormLstBean {

        private Object form_name;
        private Object custom_form_values;

        public Object getForm_name() {
            return form_name;
        }

        public Object getCustom_form_values() {
            return custom_form_values;
        }

    }

    public static class CustomFormValuesBean {

        private Object form_component_id;

        public Object getForm_component_id() {
            return form_component_id;
        }

    }

}
