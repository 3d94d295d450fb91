/*
 * Holds a reply of order totals grouped by account: a status flag, a message, a totalRaw count and
 * a list of OrderListAccountResult rows. The class has only getters and setters and does no
 * filtering, summing or checking. Because of that, result may be null or empty, and totalRaw need
 * not equal its size.
 */
package com.fenratec.salestrendz.api.model;

import java.util.List;

public class OrderListItemAcccount {


    private boolean status;

    private String message;

    private int totalRaw;

    private List<OrderListAccountResult> result;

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

    public void setResult(List<OrderListAccountResult> result) {
        this.result = result;
    }

    public List<OrderListAccountResult> getResult() {
        return this.result;
    }

    /**
     * The result list is rendered through List's own toString, which calls each row's toString.
     * The output looks like OrderListItem{status=true, message='ok', totalRaw=1,
     * result=[OrderListItemResult{...}]}.
     */
    @Override
    public String toString() {
        return "OrderListItem{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", totalRaw=" + totalRaw +
                ", result=" + result +
                '}';
    }

    /**
     * A static nested class, so rows can be created without an outer instance. Each row carries
     * customer, supplier and account ids, totals, and two name fields.
     */
    public static class OrderListAccountResult {
        private int cust_id;

        private int sup_id;

        private int Account_id;

        /**
         * An int holds whole values only, up to 2,147,483,647. The weight below is a float and can
         * carry fractions.
         */
        private int order_amount;

        private float order_weight;

        private int order_count;

        private String account_name;

        /**
         * A second name kept apart from account_name. Each field has its own getter and setter,
         * and neither is derived from the other.
         */
        private String name;

        public void setCust_id(int cust_id) {
            this.cust_id = cust_id;
        }

        public int getCust_id() {
            return this.cust_id;
        }

        public void setSup_id(int sup_id) {
            this.sup_id = sup_id;
        }

        public int getSup_id() {
            return this.sup_id;
        }

        public void setAccount_id(int Account_id) {
            this.Account_id = Account_id;
        }

        public int getAccount_id() {
            return this.Account_id;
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

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAccount_name() {
            return this.account_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public String toString() {
            return "OrderListItemResult{" +
                    "cust_id=" + cust_id +
                    ", sup_id=" + sup_id +
                    ", Account_id=" + Account_id +
                    ", order_amount=" + order_amount +
                    ", order_weight=" + order_weight +
                    ", order_count=" + order_count +
                    ", account_name='" + account_name + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


}
