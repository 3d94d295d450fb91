/*
 * Holds one attribute with its name, id, owner fields, rel, status and values string, and has
 * setters for every field. Because it is Serializable, it can go whole into an Intent extra or a
 * Bundle.
 */
package com.fenratec.salestrendz.orderbooking.model;

import java.io.Serializable;

public class Model_OW_Attributes implements Serializable {

    private String name;
    /**
     * The int fields default to 0 and the strings to null until they are set.
     */
    private int id;
    private int comp_id;
    private String uom_type;
    private String rel;
    /**
     * The values text is kept as given; nothing here splits or parses it.
     */
    private String values;
    private int add_by;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public void setUom_type(String uom_type) {
        this.uom_type = uom_type;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public int getAdd_by() {
        return add_by;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
