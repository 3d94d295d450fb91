/*
 * Holds a reply of order totals grouped by user: status, message, totalRaw and a list of rows.
 * Each row has the user's id, type id and type name, the amount, weight and count, and two name
 * strings. The class only stores and returns values, so result may be null or empty, and totalRaw
 * is not checked against its size.
 */
package com.fenratec.salestrendz.api.model;

import java.util.List;

public class OrderListItemUser {


    private boolean status;

    private String message;

    private int totalRaw;

    private List<OrderListUserResult> result;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setTotalRaw(int totalRaw) {
        this.totalRaw = totalRaw;
    }

    public int getTotalRaw() {
        return this.totalRaw;
    }

    public void setResult(List<OrderListUserResult> result) {
        this.result = result;
    }

    public List<OrderListUserResult> getResult() {
        return this.result;
    }

    /**
     * Row details appear through each OrderListUserResult.toString, joined by List.toString into
     * [..., ...].
     */
    @Override
    public String toString() {
        return "OrderListItemUser{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", totalRaw=" + totalRaw +
                ", result=" + result +
                '}';
    }

    /**
     * Static nested, so rows can be created on their own. Ints start at 0 and strings at null.
     */
    public static class OrderListUserResult {
        private int user_id;

        private int order_amount;

        private float order_weight;

        private int order_count;

        /**
         * The numeric type id and the type name below are stored separately, and nothing keeps
         * them consistent.
         */
        private int user_type_id;

        private String user_name;

        private String user_type_name;

        private String name;

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getUser_id() {
            return this.user_id;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_amount() {
            return this.order_amount;
        }

        public void setOrder_weight(float order_weight) {
            this.order_weight = order_weight;
        }

        public float getOrder_weight() {
            return this.order_weight;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public int getOrder_count() {
            return this.order_count;
        }

        public void setUser_type_id(int user_type_id) {
            this.user_type_id = user_type_id;
        }

        public int getUser_type_id() {
            return this.user_type_id;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_name() {
            return this.user_name;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }

        public String getUser_type_name() {
            return this.user_type_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Quotes the three string fields. A null prints as 'null', with quotes that the text
         * "null" would also show.
         */
        @Override
        public String toString() {
            return "OrderListUserResult{" +
                    "user_id=" + user_id +
                    ", order_amount=" + order_amount +
                    ", order_weight=" + order_weight +
                    ", order_count=" + order_count +
                    ", user_type_id=" + user_type_id +
                    ", user_name='" + user_name + '\'' +
                    ", user_type_name='" + user_type_name + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


}
