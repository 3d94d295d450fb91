package com.fenratec.salestrendz.model;

public class MyAccountInfo {

    public AccountInfo accountInfo;
    public AccountDetails accountDetails;
    public ExtraDetails extraDetails;

    public static class AccountInfo {
    }

    public static class AccountDetails {
    }

    public static class CustomerAddress {

        public Object addressLabel;
        public Object city;
        public Object pincode;
        public Object state;
        public Object landmark;
        public Object address;

    }

    public static class CustomerContactDetail_ {

        public Object custUserId;
        public Object account_uniq_id;
        public Object contactPersonName;
        public Object contactPersonNumber;
        public Object contactPersonImage;
        public Object contactPersonEmail;
        public Object custUserTypeUserApplicable;

    }

    public static class CustomerContactNumber {

        public Object addressLabel;
        public Object number;

    }

    public static class CustomerEmailAddress {

        public Object email;
        public Object label;

    }

    public static class ExtraDetails {

        public Object custLatitude;
        public Object custLongitude;

    }

    public static class ImgaesDataNew {

        public Object image_path;
        public Object image_id;

    }

}
