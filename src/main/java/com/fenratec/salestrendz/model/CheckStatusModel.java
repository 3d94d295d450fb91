/*
 * Public fields for an attendance check state: check-in and check-out time strings, their
 * coordinates as doubles, a selfie flag as an int, and a first-time flag. Coordinates that are
 * never set read as 0.0.
 */
package com.fenratec.salestrendz.model;

public class CheckStatusModel {

    public String status;
    public String checkin_time;
    public double checkin_lat;
    public double checkin_lng;
    public int is_selfie_checkin;
    public String checkout_time;
    public double checkout_lat;
    public double checkout_lng;
    public boolean isFirsttime;
}
