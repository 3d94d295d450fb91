/*
 * Models one dashboard reply: a status flag and a message, plus three nested groups of figures
 * covering visit and collection totals, user attendance counts and order totals. Every figure is a
 * String, so callers must parse it before doing arithmetic, and it stays null when it is not set.
 * The nested classes are inner, not static, so creating one by hand needs an enclosing
 * DashboardOrderItem.
 */
package com.fenratec.salestrendz.api.model;

public class DashboardOrderItem {


    private UserStaticData data;
    /**
     * The field is named analytics, but its accessors use LiveTackingAnalytic. Binding by field
     * name sees "analytics", while binding by getter sees "liveTackingAnalytic".
     */
    private LiveTackingAnalytic analytics;
    private boolean status;
    private String message;
    private OrderAnalytic order_analytics;

    public UserStaticData getData() {
        return data;
    }

    public void setData(UserStaticData data) {
        this.data = data;
    }

    public LiveTackingAnalytic getLiveTackingAnalytic() {
        return analytics;
    }

    public void setLiveTackingAnalytic(LiveTackingAnalytic analytics) {
        this.analytics = analytics;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public OrderAnalytic getOrder_analytics() {
        return order_analytics;
    }

    public void setOrder_analytics(OrderAnalytic order_analytics) {
        this.order_analytics = order_analytics;
    }

    /**
     * Prints only status, message and order_analytics, which goes through OrderAnalytic.toString.
     * A null order_analytics prints as "null".
     */
    @Override
    public String toString() {
        return "DashboardOrderItem{" +
                "status=" + status +
                ", message='" + message + "'" +
                ", order_analytics=" + order_analytics +
                '}';
    }

    /**
     * Public fields with no accessors, read and written directly.
     */
    public class UserStaticData {

        public String total_collections_amount;
        public String total_visits;
        public String productive_visits_count;
        public String total_new_customer_created_count;
    }

    /**
     * User counts by state, each kept as a String behind a getter and a setter.
     */
    public class LiveTackingAnalytic {


        private String total_user;
        private String checkin_user;
        private String checkout_user;
        private String on_leave_approved;
        private String de_activated_user;

        public String getTotal_user() {
            return total_user;
        }

        public void setTotal_user(String total_user) {
            this.total_user = total_user;
        }

        public String getCheckin_user() {
            return checkin_user;
        }

        public void setCheckin_user(String checkin_user) {
            this.checkin_user = checkin_user;
        }

        public String getCheckout_user() {
            return checkout_user;
        }

        public void setCheckout_user(String checkout_user) {
            this.checkout_user = checkout_user;
        }

        public String getOn_leave_approved() {
            return on_leave_approved;
        }

        public void setOn_leave_approved(String on_leave_approved) {
            this.on_leave_approved = on_leave_approved;
        }

        public String getDe_activated_user() {
            return de_activated_user;
        }

        public void setDe_activated_user(String de_activated_user) {
            this.de_activated_user = de_activated_user;
        }
    }

    /**
     * Order totals as Strings. The weight sits beside the counts in the same form.
     */
    public class OrderAnalytic {


        private String total_order;
        private String primary_order;
        private String secondary_order;
        private String total_order_weight;

        public String getTotal_order() {
            return total_order;
        }

        public void setTotal_order(String total_order) {
            this.total_order = total_order;
        }

        public String getPrimary_order() {
            return primary_order;
        }

        public void setPrimary_order(String primary_order) {
            this.primary_order = primary_order;
        }

        public String getSecondary_order() {
            return secondary_order;
        }

        public void setSecondary_order(String secondary_order) {
            this.secondary_order = secondary_order;
        }

        public String getTotal_order_weight() {
            return total_order_weight;
        }

        public void setTotal_order_weight(String total_order_weight) {
            this.total_order_weight = total_order_weight;
        }

        /**
         * Prints values without quotes, so a null field and the text "null" look the same in the
         * output.
         */
        @Override
        public String toString() {
            return "OrderAnalytic{" +
                    "total_order=" + total_order +
                    ", primary_order=" + primary_order +
                    ", secondary_order=" + secondary_order +
                    ", total_order_weight=" + total_order_weight +
                    '}';
        }
    }


}
