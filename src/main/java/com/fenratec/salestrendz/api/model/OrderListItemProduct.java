/*
 * Holds a reply of order totals grouped by product variant: status, message, totalRaw and a list
 * of rows. Each row has a variant id and name, a product total amount, the order amount and count,
 * and a name. Unlike the account, organisation and user rows, these rows have no weight field.
 * Nothing here checks the values or keeps totalRaw in step with the list.
 */
package com.fenratec.salestrendz.api.model;

import java.util.List;

public class OrderListItemProduct {


    private boolean status;

    private String message;

    private int totalRaw;

    private List<OrderListProductResult> result;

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

    public void setResult(List<OrderListProductResult> result) {
        this.result = result;
    }

    public List<OrderListProductResult> getResult() {
        return this.result;
    }

    /**
     * The rows appear through List.toString. A null result prints as "result=null".
     */
    @Override
    public String toString() {
        return "OrderListItemProduct{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", totalRaw=" + totalRaw +
                ", result=" + result +
                '}';
    }


    /**
     * Static nested row type that can be created without an outer reply object.
     */
    public static class OrderListProductResult {

        private int product_variant_id;

        private String product_variant_name;

        /**
         * Kept separately from order_amount. Neither value is computed from the other here; both
         * come only through their setters.
         */
        private int product_total_amount;

        private int order_amount;

        private int order_count;

        private String name;

        public void setProduct_variant_id(int product_variant_id) {
            this.product_variant_id = product_variant_id;
        }

        public int getProduct_variant_id() {
            return this.product_variant_id;
        }

        public void setProduct_variant_name(String product_variant_name) {
            this.product_variant_name = product_variant_name;
        }

        public String getProduct_variant_name() {
            return this.product_variant_name;
        }

        public void setProduct_total_amount(int product_total_amount) {
            this.product_total_amount = product_total_amount;
        }

        public int getProduct_total_amount() {
            return this.product_total_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public int getOrder_amount() {
            return this.order_amount;
        }

        public void setOrder_count(int order_count) {
            this.order_count = order_count;
        }

        public int getOrder_count() {
            return this.order_count;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Quotes the two name strings but leaves the numbers bare.
         */
        @Override
        public String toString() {
            return "OrderListProductResult{" +
                    "product_variant_id=" + product_variant_id +
                    ", product_variant_name='" + product_variant_name + '\'' +
                    ", product_total_amount=" + product_total_amount +
                    ", order_amount=" + order_amount +
                    ", order_count=" + order_count +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

}
