/*
 * Serializable holders for one dashboard response: the user rows, a date range, and aggregate
 * analytics. The same Analytics_Upper type is reused for each user's own figures. The inner
 * classes are not static, so every instance keeps a reference to its outer model. Serialising a
 * UserList, as the fragment's argument does, therefore also writes the whole enclosing model.
 */
package com.fenratec.salestrendz.userdashboard;

import java.io.Serializable;
import java.util.List;

public class UserDashBoardModel implements Serializable {
    public List<UserList> result;

    public Dates dates;
    public Analytics_Upper analytics_upper;

    public class Dates implements Serializable {
        public String from_date;
        public String to_date;

    }

    public class Analytics_Upper implements Serializable {
        public double order_amount;
        public double order_weight;
        public double collection_amount;
        public double number_of_visits;
        public double number_of_orders;
    }

    public class UserList implements Serializable{
        public int user_id;
        public int user_type_id;
        public int team_count;
        public String user_type_name;
        public String user_name;
        public String image_url;
        public Analytics_Upper user_analytics;
    }

}
