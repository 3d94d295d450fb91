/*
 * Holds the visit-in reply: visitinout_id can be set but has no getter, visit_id has both, and
 * comp_id and in_datetime can only be read, so those two get values only through deserialization.
 */
package com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu;

/**
 * The visit-in record the server returns from user/track/in (response.result); the visit id comes
 * from response.visit_id.
 */
public class VisitInmenuModel {

    private String visitinout_id;
    private String visit_id;
    private String comp_id;
    private String in_datetime;

    public void setVisitinout_id(String visitinout_id) {
        this.visitinout_id = visitinout_id;
    }

    public String getVisit_id() {
        return visit_id;
    }

    public void setVisit_id(String visit_id) {
        this.visit_id = visit_id;
    }

    public String getComp_id() {
        return comp_id;
    }

    public String getIn_datetime() {
        return in_datetime;
    }
}
