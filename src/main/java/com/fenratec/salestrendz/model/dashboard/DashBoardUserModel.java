/*
 * Holds one user's dashboard record (check-in and check-out coordinates and times, visit counts,
 * leave details) and also serves as a map cluster item. Each instance is placed at its check-in
 * coordinates and titled with the user name. Objects are serializable, so they can be passed
 * between screens or stored.
 */
package com.fenratec.salestrendz.model.dashboard;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class DashBoardUserModel implements Serializable, com.google.maps.android.clustering.ClusterItem {
    public String status;

    public int user_id;
    public String user_name;
    public String user_number;
    public int user_type_id;
    public String user_type_name;
    public int checkin_id;
    /**
     * Boxed Doubles so a missing coordinate stays null instead of defaulting to 0.0; getPosition
     * relies on that.
     */
    public Double checkin_latitude;
    public Double checkout_latitude;
    public Double checkin_longitude;
    public Double checkout_longitude;
    public String checkin_status;
    public String comp_id;
    public String check_in_location;
    public String image_url;
    public String checkout_date_time;
    public String checkin_date_time;
    public String check_out_location;
    public String selfi_imageurl;
    public String duration;
    public int duration_second;
    public int total_visit;
    public String leave_date;
    public String leave_status;
    public int cust_visit_count;
    public int sup_visit_count;
    public int leave_id;

    public Bitmap bitmap;



    @Override
    public LatLng getPosition() {
        // Both check-in coordinates must be present. If either is null, for example latitude set
        // but longitude missing, the item is placed at (0,0) rather than throwing on unboxing.
        if (checkin_latitude!=null && checkin_longitude!=null){
            return new LatLng(checkin_latitude, checkin_longitude);
        }
        return new LatLng(0,0);

    }

    @Override
    public String getTitle() {
        return user_name;
    }

    @Override
    public String getSnippet() {
        // No snippet, so cluster markers show only the title.
        return null;
    }

    public class LastCheckoutDetails{


    }


    public class LastSeenDeatils{


    }
}
