/*
 * Mutable data holder for one custom form and the context it was filled in: company, organisation,
 * user, route, customer or supplier identifiers, visit time and location, and lead details. The
 * form's fields travel as a list of nested FormComponent objects, each carrying one field's
 * definition and its entered value. There is no validation or other logic, since every accessor
 * reads or writes a single field directly. Callers fill the object through setters and read it
 * back through getters or a serializer.
 */
package com.fenratec.salestrendz.forms.formsmodel;

import java.io.File;
import java.util.List;

public class Formsfinalmodel {
    private int custom_form_id;
    private String form_name;
    private int account_type_id;
    private int org_id;
    private int comp_id;
    private int logged_in_userid;
    private int cust_sup_type_id;
    /**
     * Visit time, latitude and longitude are kept as strings, so no parsing or range checking
     * happens in this class.
     */
    private String visit_intime;
    private String latitude;
    private String longitude;
    private String type;
    private int route_id;
    private int cust_sup_id;
    private String cust_sup_type;
    private String visit_id;
    private int lead_stage_id;
    private String business_type;
    private String company_name;
    private String email;
    private String lead_name;
    private String lead_source;
    private String lead_status;
    private int lead_type_id;
    private String mobile_number;

    public int getRoute_id() {
        return route_id;
    }
    public int getAccount_type_id() {
        return account_type_id;
    }

    public void setAccount_type_id(int account_type_id) {
        this.account_type_id = account_type_id;
    }

    public void setRoute_id(int route_id) {
        this.route_id = route_id;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Package-private, unlike the other fields, so classes in this package can read or write it
     * without going through the accessors.
     */
    String accountName;
    public int getLead_id() {
        return lead_id;
    }

    public void setLead_id(int lead_id) {
        this.lead_id = lead_id;
    }

    /**
     * Defaults to 0 until setLead_id is called, as do the other int fields of this class until
     * their setters run.
     */
    private int lead_id;

    public int getLogged_in_userid() {
        return logged_in_userid;
    }



    public String getForm_name() {
        return form_name;
    }

    public void setForm_name(String form_name) {
        this.form_name = form_name;
    }

    public void setLogged_in_userid(int logged_in_userid) {
        this.logged_in_userid = logged_in_userid;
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

    public int getCust_sup_type_id() {
        return cust_sup_type_id;
    }

    public void setCust_sup_type_id(int cust_sup_type_id) {
        this.cust_sup_type_id = cust_sup_type_id;
    }


    public int getCust_sup_id() {
        return cust_sup_id;
    }

    public void setCust_sup_id(int cust_sup_id) {
        this.cust_sup_id = cust_sup_id;
    }

    public String getCust_sup_type() {
        return cust_sup_type;
    }

    public void setCust_sup_type(String cust_sup_type) {
        this.cust_sup_type = cust_sup_type;
    }

    public int getCustom_form_id() {
        return custom_form_id;
    }

    public void setCustom_form_id(int custom_form_id) {
        this.custom_form_id = custom_form_id;
    }


    public String getVisit_intime() {
        return visit_intime;
    }

    public void setVisit_intime(String visit_intime) {
        this.visit_intime = visit_intime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * One field of the form: its identity and owning form, its label, type and placeholder, flags
     * for whether it is required or editable, the choices it offers, and what the user entered as
     * text or as files.
     */
    public static class FormComponent {
        private int form_component_id;
        private int custom_form_id;
        private String form_name;
        private String component_label;

        private String component_type;
        private String placeholder;
        /**
         * The required and editable flags are strings rather than booleans, so callers compare
         * whatever text the data carries.
         */
        private String is_mendatory;
        private String is_editable;
        /**
         * Untyped list of the component's options; the element type is not fixed here, so readers
         * must cast each element.
         */
        private List<?> values;
        /**
         * Starts as an empty string, so getValue returns non-null until setValue is given null.
         */
        private String value="";

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getForm_name() {
            return form_name;
        }

        public String getIs_form_for_lead() {
            return is_form_for_lead;
        }

        public void setIs_form_for_lead(String is_form_for_lead) {
            this.is_form_for_lead = is_form_for_lead;
        }

        public void setForm_name(String form_name) {
            this.form_name = form_name;
        }




        private String is_form_for_lead;

        public String getTextEnter() {
            return textEnter;
        }

        public void setTextEnter(String textEnter) {
            this.textEnter = textEnter;
        }

        private String textEnter;

        /**
         * The getter widens to List<?> while the setter only accepts List<File>, so callers
         * reading it back lose the File type and must cast.
         */
        public List<?> getValuesa() {
            return valuesa;
        }

        public void setValuesa(List<File> valuesa) {
            this.valuesa = valuesa;
        }

        private List<File> valuesa;

        /**
         * A second list of files, held apart from valuesa; nothing in this class links the two
         * lists.
         */
        public List<File> getPartList() {
            return partList;
        }

        public void setPartList(List<File> partList) {
            this.partList = partList;
        }

        private List<File> partList;

        public int getForm_component_id() {
            return form_component_id;
        }

        public void setForm_component_id(int form_component_id) {
            this.form_component_id = form_component_id;
        }

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public void setCustom_form_id(int custom_form_id) {
            this.custom_form_id = custom_form_id;
        }

        public String getComponent_label() {
            return component_label;
        }

        public void setComponent_label(String component_label) {
            this.component_label = component_label;
        }

        public String getComponent_type() {
            return component_type;
        }

        public void setComponent_type(String component_type) {
            this.component_type = component_type;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public String getIs_mendatory() {
            return is_mendatory;
        }

        public void setIs_mendatory(String is_mendatory) {
            this.is_mendatory = is_mendatory;
        }

        public String getIs_editable() {
            return is_editable;
        }

        public void setIs_editable(String is_editable) {
            this.is_editable = is_editable;
        }

        public List<?> getValues() {
            return values;
        }

        public void setValues(List<?> values) {
            this.values = values;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Free-form status text for the component; nothing here sets or checks it apart from its
         * accessors.
         */
        private String status;
    }

    /**
     * The ordered fields of this form; null until setForm_components is called, since no default
     * list is created.
     */
    private List<FormComponent> form_components;

    public List<FormComponent> getForm_components() {
        return form_components;
    }

    public void setForm_components(List<FormComponent> form_components) {
        this.form_components = form_components;
    }

}
