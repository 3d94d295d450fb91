/*
 * Holds one string value, set through the constructor and public afterwards.
 */
package com.fenratec.salestrendz.lead.model;

public class LeadSatusModel {


    public String value;

    public LeadSatusModel(String value) {
        this.value = value;
    }
}
