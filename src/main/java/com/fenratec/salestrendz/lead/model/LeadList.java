/*
 * Gson maps the top-level "data" array into a list of Lead. Each Lead field takes the JSON key
 * named in its @SerializedName annotation. Every field is marked @Expose, so none is dropped when
 * Gson is set to honour that annotation. Lead and the page are Serializable, so a whole row can be
 * passed on without being converted.
 */
package com.fenratec.salestrendz.lead.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the account list asked for with type=lead (v4/get/accounts/list), as the legacy lead
 * list reads it.
 */
public class LeadList implements Serializable {

    /**
     * Stays null if the response has no "data" key, so callers must null-check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<Lead> leads = null;

    public List<Lead> getLeads() {
        return leads;
    }

    /**
     * One lead row. Serializable because it travels in a Bundle and as the "model" extra of the
     * visit screen.
     */
    public static class Lead implements Serializable {

        /**
         * An Integer rather than an int: a missing or null account_id stays null instead of 0.
         * Unboxing it without a null check throws.
         */
        @SerializedName("account_id")
        @Expose
        private Integer leadId;
        @SerializedName("name")
        @Expose
        private String leadName;
        @SerializedName("status")
        @Expose
        private String leadStatus;
        /**
         * The Java name differs from the key account_typeName. Renaming the field leaves the
         * mapping intact, because the annotation holds the key.
         */
        @SerializedName("account_typeName")
        @Expose
        private String businessType;
        /**
         * Also a boxed Integer; the same null rule as leadId applies before it is unboxed.
         */
        @SerializedName("account_type_id")
        @Expose
        private Integer lead_type_id;

        public Integer getLeadId() {
            return leadId;
        }

        public String getLeadName() {
            return leadName;
        }

        public String getLeadStatus() {
            return leadStatus;
        }

        public String getBusinessType() {
            return businessType;
        }

        public Integer getLead_type_id() {
            return lead_type_id;
        }
    }
}
