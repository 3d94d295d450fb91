/*
 * Gson turns the lead_details object into a Leads, holding the lead's id, name and company and a
 * list of Note. Contact is a separate nested type with only a name. Every class is Serializable,
 * so instances can be put into a Bundle or an Intent.
 */
package com.fenratec.salestrendz.lead.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of lead/details: the lead with its notes, as the legacy lead screen and the schedule
 * pickers read it.
 */
public class MyLead implements Serializable {

    @SerializedName("lead_details")
    @Expose
    private Leads leads;

    public Leads getLeads() {
        return leads;
    }

    /**
     * One lead. isSelect is the pick state of the schedule "related to" list.
     */
    public static class Leads implements Serializable {

        /**
         * A String here, while LeadList.Lead keeps its id as an Integer, so comparing the two
         * kinds of lead needs a conversion.
         */
        @SerializedName("lead_id")
        @Expose
        private String leadId;
        @SerializedName("lead_name")
        @Expose
        private String leadName;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        /**
         * Null when the response has no notes key, so check for null before iterating.
         */
        @SerializedName("notes")
        @Expose
        private List<Note> notes;

        public boolean isSelect;

        public String getLeadId() {
            return leadId;
        }

        public String getLeadName() {
            return leadName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public List<Note> getNotes() {
            return notes;
        }
    }

    /**
     * One contact person of a lead (a contact_row).
     */
    public static class Contact implements Serializable {

        @SerializedName("name")
        @Expose
        public String name;
    }

    /**
     * One note on a lead (a row_lead_notes row).
     */
    public static class Note implements Serializable {

        @SerializedName("note")
        @Expose
        public String note;
    }
}
