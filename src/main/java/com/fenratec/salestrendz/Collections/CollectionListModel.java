/*
 * Holds a collection list reply: the pending total and one read-only bean per collection, none of
 * them settable from code. A total that was never set reads 0.0 and a list that was never set
 * reads null, so callers must check the list before looping. Each bean carries two ids
 * (collection_id and comp_coll_id), the date and status as plain strings, the amount, who
 * collected it and an image url.
 */
package com.fenratec.salestrendz.Collections;

import java.util.List;

/**
 * An account's or a user's collections (app/getCollectionData, app/getCollectionDataSalesMan)
 * with the total still pending.
 */
public class CollectionListModel {

    private double Total_pending_amount;
    private List<CollectionBean> Collection;

    public double getTotal_pending_amount() {
        return Total_pending_amount;
    }

    public List<CollectionBean> getCollection() {
        return Collection;
    }

    public static class CollectionBean {
        private int collection_id;
        private int comp_coll_id;
        private String date;
        private double coll_amount;
        private String collection_status;
        private String collection_by;
        private String image_url;

        public int getCollection_id() {
            return collection_id;
        }

        public int getComp_coll_id() {
            return comp_coll_id;
        }

        public String getDate() {
            return date;
        }

        public double getColl_amount() {
            return coll_amount;
        }

        public String getCollection_status() {
            return collection_status;
        }

        public String getCollection_by() {
            return collection_by;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
