/*
 * Mirrors one account response as three public blocks: account_info, account_details and
 * extra_details. Each block is a nested static class with plain public fields and no logic. Gson
 * fills each field from its annotated key, or from the field name when there is no annotation. A
 * key missing from the JSON leaves the field at its default: ints read 0, the double and float
 * 0.0, and objects or lists null. Callers reach data through chains such as
 * accountInfo.others.creditLimit and must null-check each level.
 */
package com.fenratec.salestrendz.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Account info response of one customer. The server sends snake_case keys; the Java names the
 * screens use differ, so those fields carry the key in @SerializedName.
 */
public class MyAccountInfo {

    @SerializedName("account_info")
    public AccountInfo accountInfo;
    @SerializedName("account_details")
    public AccountDetails accountDetails;
    @SerializedName("extra_details")
    public ExtraDetails extraDetails;

    public static class AccountInfo {

        @SerializedName("account_name")
        public String accountName;
        /**
         * activities, others and images_data_new carry no annotation, so their JSON keys are
         * exactly these field names.
         */
        public Activities activities;
        public Others others;
        @SerializedName("customer_contact_details")
        public List<CustomerContactDetail_> customerContactDetails;
        public List<ImgaesDataNew> images_data_new;
    }

    /**
     * Counts are ints keyed by the field names as spelled here, so renaming one changes the key
     * Gson looks for.
     */
    public static class Activities {

        public int orders;
        public int survery;
        public int brouchers;
    }

    public static class Others {

        @SerializedName("price_list")
        public String priceList;
        public String supplier;
        @SerializedName("salesman_assign")
        public int salesmanAssign;
        @SerializedName("credit_limit")
        public String creditLimit;
        /**
         * on_account_amount is a double while credit_limit arrives as a String, so compare them
         * only after parsing the string.
         */
        public double on_account_amount;
    }

    public static class AccountDetails {

        @SerializedName("account_type")
        public String accountType;
        @SerializedName("org_name")
        public String orgName;
        @SerializedName("route_name")
        public String routeName;
        @SerializedName("cust_estab_no")
        public String custEstabNo;
        @SerializedName("cust_vat_no")
        public String custVatNo;
        @SerializedName("cust_tin_no")
        public String custTinNo;
        @SerializedName("cust_drug_lic_no")
        public String custDrugLicNo;
        public String stage;
        public String closing_percentage;
        /**
         * stage, closing_percentage and number_of_vehicle use their own names as keys. A
         * non-numeric value for the int makes Gson fail the whole parse.
         */
        public int number_of_vehicle;
    }

    public static class ExtraDetails {

        /**
         * custId is a String while routeId and custTypeId below are ints, so ids of the same kind
         * are read differently from field to field.
         */
        @SerializedName("cust_id")
        public String custId;
        @SerializedName("status_name")
        public String statusName;
        @SerializedName("add_dt")
        public String addDt;
        @SerializedName("user_fname")
        public String userFname;
        /**
         * A missing key leaves this list null, not empty, and the same holds for the other lists
         * in this block.
         */
        @SerializedName("cust_pic_lst")
        public List<String> custPicLst;
        @SerializedName("cust_latitude")
        public String custLatitude;
        @SerializedName("cust_longitude")
        public String custLongitude;
        @SerializedName("route_id")
        public int routeId;
        @SerializedName("cust_type_id")
        public int custTypeId;
        /**
         * supplst has no annotation, so its key is the field name itself.
         */
        public List<SupplierModel> supplst;
        @SerializedName("customer_addresses")
        public List<CustomerAddress> customerAddresses;
        @SerializedName("customer_email_addresses")
        public List<CustomerEmailAddress> customerEmailAddresses;
        @SerializedName("customer_contact_numbers")
        public List<CustomerContactNumber> customerContactNumbers;
        @SerializedName("cust_cont_name")
        public String custContName;
        @SerializedName("cust_cont_number")
        public String custContNumber;
        @SerializedName("cust_cont_email")
        public String custContEmail;
        @SerializedName("cust_alt_cont_name")
        public String custAltContName;
        @SerializedName("cust_alt_cont_email")
        public String custAltContEmail;
        @SerializedName("cust_alt_cont_number")
        public String custAltContNumber;
        @SerializedName("cust_normal_address")
        public String custNormalAddress;
        @SerializedName("cust_land_address")
        public String custLandAddress;
        @SerializedName("cust_state_address")
        public String custStateAddress;
        @SerializedName("cust_city_address")
        public String custCityAddress;
        @SerializedName("cust_pincode_address")
        public String custPincodeAddress;
        @SerializedName("cust_remarks")
        public String custRemarks;
        /**
         * custSpecialDiscApplicable is an int and custSpecialDiscPer a float. They are stored
         * independently, so the percentage may hold a value even when the int is 0.
         */
        @SerializedName("cust_special_disc_applicable")
        public int custSpecialDiscApplicable;
        @SerializedName("cust_special_disc_per")
        public float custSpecialDiscPer;
        @SerializedName("cust_status")
        public String custStatus;
        @SerializedName("cust_user_type_user_applicable")
        public int custUserTypeUserApplicable;
        @SerializedName("cust_user_email")
        public String custUserEmail;
        @SerializedName("cust_user_number")
        public String custUserNumber;
        @SerializedName("cust_user_name")
        public String custUserName;
    }

    public static class CustomerAddress {

        @SerializedName("address_label")
        public String addressLabel;
        public String address;
        public String landmark;
        public String city;
        public String state;
        public String pincode;
    }

    public static class CustomerContactNumber {

        /**
         * Number entries reuse the address_label key for their label, unlike email entries, which
         * use label.
         */
        @SerializedName("address_label")
        public String addressLabel;
        public String number;
    }

    public static class CustomerEmailAddress {

        public String label;
        public String email;
    }

    public static class CustomerContactDetail_ {

        @SerializedName("cust_user_id")
        public int custUserId;
        /**
         * account_uniq_id has no annotation, so its key is the field name.
         */
        public String account_uniq_id;
        @SerializedName("contact_person_name")
        public String contactPersonName;
        @SerializedName("contact_person_number")
        public String contactPersonNumber;
        @SerializedName("contact_person_email")
        public String contactPersonEmail;
        @SerializedName("contact_person_image")
        public String contactPersonImage;
        @SerializedName("cust_user_type_user_applicable")
        public int custUserTypeUserApplicable;
    }

    /**
     * ImgaesDataNew is the element type of images_data_new and is read by its field names image_id
     * and image_path.
     */
    public static class ImgaesDataNew {

        public int image_id;
        public String image_path;
    }
}
