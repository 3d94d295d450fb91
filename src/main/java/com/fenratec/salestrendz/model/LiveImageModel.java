/*
 * Describes one live-image capture: its customer, supplier and user, the liveimage string, capture
 * coordinates in img_latitude and img_longitude, a second latitude/longitude pair, and display
 * fields such as distance and date. A record can also hold a list of SubLiveImageModel entries
 * that repeat the per-image fields, so one outer record may stand for several images. Accessors
 * store and return values directly. Nothing is parsed, copied or kept in sync between the outer
 * fields and the list entries.
 */
package com.fenratec.salestrendz.model;

import java.util.List;

public class LiveImageModel {

    /**
     * add_dt and date are independent strings; neither is derived from the other.
     */
    private String add_dt;
    private int cust_id;
    private boolean activity_verify;
    private String cust_name;
    private int sup_id;
    private String sup_name;
    private String user_fname;
    private int activity_id;
    private int add_by;
    /**
     * Two coordinate pairs are kept here as unparsed strings: img_latitude/img_longitude and
     * latitude/longitude. Nothing here compares them or fills distance from them.
     */
    private String img_latitude;
    private String img_longitude;
    private String liveimage;
    private int liveimage_id;
    private String module;
    private String latitude;
    private String longitude;
    private String user_profile_pic;
    private String distance;
    private String date;
    /**
     * Null until setSubLiveImageModels is called. The getter returns the stored list itself, so
     * changes made through it alter this record.
     */
    private List<SubLiveImageModel> subLiveImageModels;
    /**
     * Has no setter, so getCust_type_name returns null unless reflection filled it.
     */
    private String cust_type_name;

    public String getAdd_dt() {
        return add_dt;
    }

    public void setAdd_dt(String add_dt) {
        this.add_dt = add_dt;
    }

    public int getCust_id() {
        return cust_id;
    }

    public void setCust_id(int cust_id) {
        this.cust_id = cust_id;
    }

    public boolean isActivity_verify() {
        return activity_verify;
    }

    public void setActivity_verify(boolean activity_verify) {
        this.activity_verify = activity_verify;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public int getSup_id() {
        return sup_id;
    }

    public void setSup_id(int sup_id) {
        this.sup_id = sup_id;
    }

    public String getSup_name() {
        return sup_name;
    }

    public void setSup_name(String sup_name) {
        this.sup_name = sup_name;
    }

    public String getUser_fname() {
        return user_fname;
    }

    public void setUser_fname(String user_fname) {
        this.user_fname = user_fname;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setAdd_by(int add_by) {
        this.add_by = add_by;
    }

    public String getImg_latitude() {
        return img_latitude;
    }

    public void setImg_latitude(String img_latitude) {
        this.img_latitude = img_latitude;
    }

    public String getImg_longitude() {
        return img_longitude;
    }

    public void setImg_longitude(String img_longitude) {
        this.img_longitude = img_longitude;
    }

    public String getLiveimage() {
        return liveimage;
    }

    public void setLiveimage(String liveimage) {
        this.liveimage = liveimage;
    }

    public void setLiveimage_id(int liveimage_id) {
        this.liveimage_id = liveimage_id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUser_profile_pic() {
        return user_profile_pic;
    }

    public void setUser_profile_pic(String user_profile_pic) {
        this.user_profile_pic = user_profile_pic;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SubLiveImageModel> getSubLiveImageModels() {
        return subLiveImageModels;
    }

    public void setSubLiveImageModels(List<SubLiveImageModel> subLiveImageModels) {
        this.subLiveImageModels = subLiveImageModels;
    }

    public String getCust_type_name() {
        return cust_type_name;
    }

    /**
     * Static nested entry used as the element type of subLiveImageModels, so it needs no outer
     * instance. Only liveimage can be read back; the other fields are write-only in this class,
     * and the outer record's fields are never copied into it.
     */
    public static class SubLiveImageModel {

        private String add_dt;
        private int cust_id;
        private String cust_name;
        private int sup_id;
        private String sup_name;
        private String user_fname;
        private int activity_id;
        private int add_by;
        private String img_latitude;
        private String img_longitude;
        private String liveimage;
        private int liveimage_id;
        private String module;

        public void setAdd_dt(String add_dt) {
            this.add_dt = add_dt;
        }

        public void setCust_id(int cust_id) {
            this.cust_id = cust_id;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        public void setSup_id(int sup_id) {
            this.sup_id = sup_id;
        }

        public void setSup_name(String sup_name) {
            this.sup_name = sup_name;
        }

        public void setUser_fname(String user_fname) {
            this.user_fname = user_fname;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setAdd_by(int add_by) {
            this.add_by = add_by;
        }

        public void setImg_latitude(String img_latitude) {
            this.img_latitude = img_latitude;
        }

        public void setImg_longitude(String img_longitude) {
            this.img_longitude = img_longitude;
        }

        public String getLiveimage() {
            return liveimage;
        }

        public void setLiveimage(String liveimage) {
            this.liveimage = liveimage;
        }

        public void setLiveimage_id(int liveimage_id) {
            this.liveimage_id = liveimage_id;
        }

        public void setModule(String module) {
            this.module = module;
        }
    }
}
