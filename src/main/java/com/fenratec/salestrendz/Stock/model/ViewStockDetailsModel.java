/*
 * Describes a page of stocktake records with a status flag and paging data. Each record holds the
 * product, visit and user ids, the counted cases, units and total quantity, and image paths. Rows
 * expose their first image through a helper and carry a DiffUtil callback for list display.
 */
package com.fenratec.salestrendz.Stock.model;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ViewStockDetailsModel {

    public boolean status;

    public StockTakeList stocktake_list;

    public static class StockTakeList
    {
        public String first_page_url;

        /**
         * Paging numbers are boxed Long, so a field stays null when no value is assigned, unlike
         * the primitive longs used in the variant stock model.
         */
        public Long  current_page;

        public Long from;

        public Long last_page;

        public String last_page_url;

        public String next_page_url;

        public String path;

        public String per_page;

        public String prev_page_url;

        public Long to;

        public Long total;

        public List<Data> data;

        public  static class Data extends BaseObservable
        {
            public int visit_id;
            public int stock_id;
            public int logged_in_userid;
            public float cases;
            public float units;
            public String hsn,sku,product_variant_name;
            public float unit_per_cases;
            public int product_variant_id;
            public int account_id;
            public String product_type;
            public int comp_id;
            public int product_id;
            public float total_qty;
            public String created_at;

            /**
             * Image paths in order; the image helper reads only the first.
             */
            public List<String> image_path;

            public static DiffUtil.ItemCallback<Data> DIFF_CALLBACK = new DiffUtil.ItemCallback<Data>() {
                @Override
                public boolean areItemsTheSame(@NonNull Data oldItem, @NonNull Data newItem) {
                    return false;
                }

                @Override
                public boolean areContentsTheSame(@NonNull Data oldItem, @NonNull Data newItem) {
                    return false;
                }
            };

            /**
             * Returns the first path, or null when the list is null or empty; for ["a.jpg",
             * "b.jpg"] it returns "a.jpg".
             */
            public String getproductImage() {
                if (image_path != null && image_path.size() > 0)
                    return image_path.get(0);
                else
                    return null;
            }

        }



    }
}
