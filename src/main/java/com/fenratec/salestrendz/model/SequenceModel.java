/*
 * Mutable record of one step in a sequence: an int id, a type, the visit id and type id as text,
 * and a date-time string.
 */
package com.fenratec.salestrendz.model;

public class SequenceModel {

    private int se_id;
    private String se_Type;
    private String se_VisitID;
    /**
     * se_DateTime is a String, so any ordering by it depends on its text format; this class does
     * no parsing or comparison.
     */
    private String se_DateTime;
    private String se_TypeId;

    public int getSe_id() {
        return se_id;
    }

    public void setSe_id(int se_id) {
        this.se_id = se_id;
    }

    public String getSe_Type() {
        return se_Type;
    }

    public void setSe_Type(String se_Type) {
        this.se_Type = se_Type;
    }

    public String getSe_VisitID() {
        return se_VisitID;
    }

    public void setSe_VisitID(String se_VisitID) {
        this.se_VisitID = se_VisitID;
    }

    public String getSe_DateTime() {
        return se_DateTime;
    }

    public void setSe_DateTime(String se_DateTime) {
        this.se_DateTime = se_DateTime;
    }

    public void setSe_TypeId(String se_TypeId) {
        this.se_TypeId = se_TypeId;
    }
}
