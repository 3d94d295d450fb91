/*
 * Holds filled end-of-day forms per user. Each FilledValuesBean names the user, the user type and
 * the report title, and lists one FormValuesBean per answered component. FormValuesBean is
 * Parcelable, so a list of them can be passed between Android components. Its Parcel constructor
 * and writeToParcel move the ten string fields in one fixed order.
 * CustomFormModel.CustomFormValuesBean extends FormValuesBean and appends its own field after
 * these ten, so this order is also the start of that subclass's parcel layout.
 */
package com.fenratec.salestrendz.forms.formsmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The end-of-day forms filled for one report setting on one date (app/getFormDetails), one entry
 * per user who filled it.
 */
public class GetFormDetailsModels {

    private boolean status;
    private List<FilledValuesBean> filled_values;

    public List<FilledValuesBean> getFilled_values() {
        return filled_values;
    }

    public static class FilledValuesBean {
        private String user_name;
        private String user_type_name;
        private String report_title;
        private List<FormValuesBean> form_values;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public String getReport_title() {
            return report_title;
        }

        public List<FormValuesBean> getForm_values() {
            return form_values;
        }

        /**
         * One answered component of a filled end-of-day form, with the day's visit and order
         * counts the server adds to every value.
         */
        public static class FormValuesBean implements Parcelable {
            private String component_type;
            private String component_label;
            private String filled_value;
            private String is_mendatory;
            /**
             * The visit and order totals are kept as strings; nothing here turns them into
             * numbers.
             */
            private String total_scheduled_cust_sup;
            private String total_customer_visited;
            private String total_productive_visit;
            private String new_customer_created;
            private String order_from_unscheduled_customer;
            private String order_from_other_location;

            /**
             * Leaves every field null. It lets the bean be built without a Parcel, next to the
             * Parcel constructor below.
             */
            public FormValuesBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them. Changing a read
             * here without the matching write shifts every later field; for example, swapping the
             * first two reads puts the label into component_type. The constructor is protected so
             * that the subclass can chain to it with super(in) before reading its own field.
             */
            protected FormValuesBean(Parcel in) {
                component_type = in.readString();
                component_label = in.readString();
                filled_value = in.readString();
                is_mendatory = in.readString();
                total_scheduled_cust_sup = in.readString();
                total_customer_visited = in.readString();
                total_productive_visit = in.readString();
                new_customer_created = in.readString();
                order_from_unscheduled_customer = in.readString();
                order_from_other_location = in.readString();
            }

            /**
             * The Android Parcelable contract looks up this public static CREATOR to rebuild
             * instances. createFromParcel hands off to the Parcel constructor, and newArray only
             * allocates an empty array of the given size.
             */
            public static final Creator<FormValuesBean> CREATOR = new Creator<FormValuesBean>() {
                @Override
                public FormValuesBean createFromParcel(Parcel in) {
                    return new FormValuesBean(in);
                }

                @Override
                public FormValuesBean[] newArray(int size) {
                    return new FormValuesBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because no field is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel.writeString accepts null, so an unset field is written as null and reads
                // back as null rather than as an empty string.
                dest.writeString(component_type);
                dest.writeString(component_label);
                dest.writeString(filled_value);
                dest.writeString(is_mendatory);
                dest.writeString(total_scheduled_cust_sup);
                dest.writeString(total_customer_visited);
                dest.writeString(total_productive_visit);
                dest.writeString(new_customer_created);
                dest.writeString(order_from_unscheduled_customer);
                dest.writeString(order_from_other_location);
            }

            public String getComponent_type() {
                return component_type;
            }

            public String getComponent_label() {
                return component_label;
            }

            public String getFilled_value() {
                return filled_value;
            }

            public String getIs_mendatory() {
                return is_mendatory;
            }

            public String getTotal_scheduled_cust_sup() {
                return total_scheduled_cust_sup;
            }

            public String getTotal_customer_visited() {
                return total_customer_visited;
            }

            public String getTotal_productive_visit() {
                return total_productive_visit;
            }

            public String getNew_customer_created() {
                return new_customer_created;
            }

            public String getOrder_from_unscheduled_customer() {
                return order_from_unscheduled_customer;
            }

            public String getOrder_from_other_location() {
                return order_from_other_location;
            }
        }
    }
}
