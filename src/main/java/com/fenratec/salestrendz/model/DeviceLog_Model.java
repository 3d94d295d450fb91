/*
 * Holds one device log entry: the user and company it belongs to, the event type, the time and the
 * battery level as a float. _id is a string key set and read through set_id and get_id. datetime
 * is kept as text and is never parsed here.
 */
package com.fenratec.salestrendz.model;

public class DeviceLog_Model {

    private String _id;
    private int user_id;
    private String comp_id;
    private String datetime;
    private String type;
    private float battery;

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setComp_id(String comp_id) {
        this.comp_id = comp_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getBattery() {
        return battery;
    }

    public void setBattery(float battery) {
        this.battery = battery;
    }

    public String get_id() {
        return _id;
    }
}
