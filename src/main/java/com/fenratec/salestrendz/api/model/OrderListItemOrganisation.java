/*
 * Holds a reply of order totals grouped by organisation: status, message, totalRaw and a list of
 * rows. Each row has an organisation id, amount, weight, count, org_name and name. Only accessors
 * exist, so result may be null and totalRaw is not checked against the list size.
 */
package com.fenratec.salestrendz.api.model;

import java.util.List;

public class OrderListItemOrganisation {


    private boolean status;

    private String message;

    private int totalRaw;

    private List<OrderListOrganisationResult> result;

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

    public void setResult(List<OrderListOrganisationResult> result) {
        this.result = result;
    }

    public List<OrderListOrganisationResult> getResult() {
        return this.result;
    }

    /**
     * Includes the rows through the list's toString, so each row appears in the output as
     * OrderListOrganisationResult{...}.
     */
    @Override
    public String toString() {
        return "OrderListItemOrganisation{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", totalRaw=" + totalRaw +
                ", result=" + result +
                '}';
    }

    /**
     * Static nested, so a row can be built on its own. Primitive fields default to 0 and strings
     * to null until they are set.
     */
    public static class OrderListOrganisationResult {
        private int org_id;

        /**
         * The amount is whole-number int while the weight is a float, so only the weight can keep
         * a fractional part.
         */
        private int order_amount;

        private float order_weight;

        private int order_count;

        private String org_name;

        private String name;

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public int getOrg_id() {
            return this.org_id;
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

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrg_name() {
            return this.org_name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public String toString() {
            return "OrderListOrganisationResult{" +
                    "org_id=" + org_id +
                    ", order_amount=" + order_amount +
                    ", order_weight=" + order_weight +
                    ", order_count=" + order_count +
                    ", org_name='" + org_name + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


}
