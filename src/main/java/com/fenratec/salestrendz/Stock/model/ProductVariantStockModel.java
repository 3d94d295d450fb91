/*
 * Describes a stock response: a status flag and one page of product variants with its paging data.
 * Each row carries the variant's identity and details plus cases, units and selection fields. The
 * classes compute nothing; they only hold values and a DiffUtil callback for listing rows.
 */
package com.fenratec.salestrendz.Stock.model;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class ProductVariantStockModel implements Comparable<ProductVariantStockModel>
{
    public boolean status;

    /**
     * Paging block: page numbers and row bounds are longs, while per_page and the page links are
     * strings.
     */
    public StockProductVariant products_variant;

    public String first_page_url;

    public static class StockProductVariant
    {
        public String first_page_url;

        public long current_page;

        public long from;

        public long last_page;

        public String last_page_url;

        public String next_page_url;

        public String path;

        public String per_page;

        public String prev_page_url;

        public long to;

        public long total;

        public List<StockDataClass> data;

        public static class StockDataClass extends BaseObservable
        {
            public String hsn;
            public String status;
            public String type;
            public String sku;
            public String product_img;
            public String unit_per_cases;

            /**
             * Variant and product ids are ints here, while unit_per_cases stays a string.
             */
            public int product_variant_id;
            public String product_variant_name;

            public int product_id;
            /**
             * The selected case and unit quantities and the selection flag start at 0, 0 and false
             * for every new row until something assigns them.
             */
            public float selectcasesQty=0;
            public float selectunitQty=0;
            public boolean isSelect=false;

            public float cases,units;

            /**
             * Static, so a single callback instance serves every DiffUtil-backed list of these
             * rows.
             */
            public static DiffUtil.ItemCallback<StockDataClass> DIFF_CALLBACK = new DiffUtil.ItemCallback<StockDataClass>(){
                @Override
                public boolean areItemsTheSame(@NonNull StockDataClass oldItem, @NonNull StockDataClass newItem) {
                    return oldItem.status == newItem.status;
                }

                @Override
                public boolean areContentsTheSame(@NonNull StockDataClass oldItem, @NonNull StockDataClass newItem) {
                    return false;
                }
            };


        }


    }



    @Override
    public int compareTo(ProductVariantStockModel o) {
        return 0;
    }

}
