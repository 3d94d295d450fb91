/*
 * Holds the parsed dashboard reply: a status flag, a message and a Data block whose visit, order,
 * customer, collection and attendance figures all arrive as strings, with the order figures nested
 * in OrderData. ListData is a flat title, value and id row that the data source builds from Data
 * for display.
 */
package com.fenratec.salestrendz.dashBoard.datasource;

import androidx.recyclerview.widget.DiffUtil;

public class DashBoardMySelfDetailsModel {

    public boolean status;
    public String message;
    public DashBoardMySelfDetailsModel.Data data;

    public static class ListData {
        public int id;
        public String title;
        public String value;

        public static DiffUtil.ItemCallback<ListData> DIFF_CALLBACK = new DiffUtil.ItemCallback<ListData>() {
            @Override
            public boolean areItemsTheSame(ListData oldItem, ListData newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(ListData oldItem, ListData newItem) {
                return false;
            }
        };
    }

    public class Data {
        /**
         * Figures are kept as strings, so they are shown exactly as the server sends them, and a
         * key missing from the JSON leaves the field null.
         */
        public String total_visits;
        public String productive_visits_count;
        public OrderData orders_data;
        public String total_new_customer_created_count;
        public String total_collections_amount;
        public String attendace;
        public String checkin_date_time;
        public String checkout_date_time;

        public class OrderData {
            public String orders_count;
            public String total_orders_amount;
            public String customer_order_amount;
            public String supplier_order_amount;
        }
    }
}
