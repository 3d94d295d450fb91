/*
 * Describes a filled custom form of a visit as a CustomFormLstBean. It holds the form's id, the
 * form and customer names, the module, a verification value, two coordinate pairs, the
 * last-modified text, and the list of answers. Each answer is a CustomFormValuesBean. That class
 * reuses FormValuesBean from GetFormDetailsModels for the ten shared fields and adds
 * form_component_id, so each answer can be matched to a component of the form definition.
 */
package com.fenratec.salestrendz.model;

import android.os.Parcel;
import com.fenratec.salestrendz.forms.formsmodel.GetFormDetailsModels;
import android.os.Parcelable;

import java.util.List;

public class CustomFormModel {

    /**
     * One filled custom form of a visit (the custom_form_lst sub-activity).
     */
    public static class CustomFormLstBean {

        /**
         * A string id, while custom_form_id is an int.
         */
        private String filled_maping_id;
        private int custom_form_id;
        private String form_name;
        private String cust_name;
        private String module;
        /**
         * Text here, unlike CollectionModel's boolean activity_verify.
         */
        private String activity_verify;
        private String custom_form_latitude;
        private String custom_form_longitude;
        /**
         * A second coordinate pair beside custom_form_latitude and custom_form_longitude; both
         * pairs are strings and are not parsed here.
         */
        private String latitude;
        private String longitude;
        private String mdf_dt;
        private List<CustomFormValuesBean> custom_form_values;

        public String getFilled_maping_id() {
            return filled_maping_id;
        }

        public int getCustom_form_id() {
            return custom_form_id;
        }

        public String getForm_name() {
            return form_name;
        }

        public String getCust_name() {
            return cust_name;
        }

        public String getModule() {
            return module;
        }

        public String getActivity_verify() {
            return activity_verify;
        }

        public String getCustom_form_latitude() {
            return custom_form_latitude;
        }

        public String getCustom_form_longitude() {
            return custom_form_longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getMdf_dt() {
            return mdf_dt;
        }

        public List<CustomFormValuesBean> getCustom_form_values() {
            return custom_form_values;
        }

        /**
         * One filled component of the form. Parcelable, so the list travels to the form viewer in
         * an Intent.
         */
        public static class CustomFormValuesBean extends GetFormDetailsModels.FilledValuesBean.FormValuesBean implements Parcelable {

            /**
             * The only field this subclass adds. It is written after the parent's ten strings and
             * read back from the same place.
             */
            private int form_component_id;

            /**
             * super(in) must run first, because the parent reads the first ten strings. Reading
             * the int before it would take the bytes of component_type.
             */
            protected CustomFormValuesBean(Parcel in) {
                super(in);
                form_component_id = in.readInt();
            }

            /**
             * Hides the parent's CREATOR, so Android rebuilds this subclass rather than a plain
             * FormValuesBean, and the trailing int is read.
             */
            public static final Creator<CustomFormValuesBean> CREATOR = new Creator<CustomFormValuesBean>() {
                @Override
                public CustomFormValuesBean createFromParcel(Parcel in) {
                    return new CustomFormValuesBean(in);
                }

                @Override
                public CustomFormValuesBean[] newArray(int size) {
                    return new CustomFormValuesBean[size];
                }
            };

            public int getForm_component_id() {
                return form_component_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the parent's fields first and the int second, the same order the Parcel
                // constructor reads them. For example, a component with id 7 writes ten strings
                // and then 7.
                super.writeToParcel(dest, flags);
                dest.writeInt(form_component_id);
            }
        }
    }
}
