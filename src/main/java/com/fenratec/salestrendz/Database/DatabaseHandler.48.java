package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.OrderModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    public List<OrderModel> getAllOrders(int orgId, String status, int offSet) {

        List<OrderModel> orderModelList = new ArrayList<OrderModel>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery;
        if (!status.isEmpty())
            selectQuery = "SELECT * FROM Table_Order WHERE org_id="+orgId+" AND status_name IN (" + status + ") ORDER BY order_id DESC LIMIT 50 OFFSET "+offSet;
        else
            selectQuery = "SELECT * FROM Table_Order WHERE org_id="+orgId+" ORDER BY order_id DESC LIMIT 50 OFFSET "+offSet;

        Cursor cur = null;

        try {

            cur = db.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                do {
                    OrderModel record = new OrderModel();
                    record.setId(cur.getInt(cur.getColumnIndex("id")));
                    record.setOrder_id(cur.getInt(cur.getColumnIndex("order_id")));
                    record.setComp_ord_id(cur.getInt(cur.getColumnIndexOrThrow("order_comp_ord_id")));
                    record.setOrder_cust_name(cur.getString(cur.getColumnIndex("cust_name")));
                    record.setOrder_sup_name(cur.getString(cur.getColumnIndex("sup_name")));
                    record.setOrder_status(cur.getInt(cur.getColumnIndex("status")));
                    record.setOrder_add_date(cur.getString(cur.getColumnIndex("add_date")));
                    record.setOrder_fname(cur.getString(cur.getColumnIndex("user_fname")));
                    record.setOrder_user_id(cur.getInt(cur.getColumnIndex("user_id")));
                    record.setOrder_cust_id(cur.getInt(cur.getColumnIndex("cust_id")));
                    record.setOrder_sup_id(cur.getInt(cur.getColumnIndex("sup_id")));
                    record.setOrder_sup_name(cur.getString(cur.getColumnIndex("sup_name")));
                    record.setAssign_sup_name(cur.getString(cur.getColumnIndex("sup_assigned_name")));
                    record.setOrder_type(cur.getString(cur.getColumnIndex("order_type")));
                    record.setOrd_total_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                    record.setOrder_status_name(cur.getString(cur.getColumnIndex("status_name")));
                    record.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                    record.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                    record.setComments(cur.getString(cur.getColumnIndex("comments")));
                    record.setOther_comments(cur.getString(cur.getColumnIndex("other_comments")));
                    record.setDelivery_address(cur.getString(cur.getColumnIndex("delivery_address")));
                    record.setBefore_discount_amount(cur.getInt(cur.getColumnIndex("before_discount_amount")));
                    record.setMdf_dt(cur.getString(cur.getColumnIndex("mdf_dt")));
                    record.setCust_type_id(cur.getInt(cur.getColumnIndex("cust_type_id")));
                    record.setSup_type_id(cur.getInt(cur.getColumnIndex("sup_type_id")));
                    record.setTotal_placed_qty(cur.getInt(cur.getColumnIndex("total_placed_qty")));
                    record.setTotal_qty(cur.getInt(cur.getColumnIndex("total_qty")));
                    record.setOrg_id(cur.getInt(cur.getColumnIndex("org_id")));

                    record.setAdd_by(cur.getInt(cur.getColumnIndex("add_by")));
                    record.setAdd_by_name(cur.getString(cur.getColumnIndex("add_by_name")));
                    record.setMdf_by(cur.getInt(cur.getColumnIndex("mdf_by")));
                    record.setMdf_by_name(cur.getString(cur.getColumnIndex("mdf_by_name")));

                    String more_tag = getOrderMoreItems(cur.getInt(cur.getColumnIndex("order_id")));

                    record.setMoreTag(more_tag);
                    record.setAssign_sup_id(cur.getString(cur.getColumnIndex("sup_assigned_id")));
                    record.setIs_offline(cur.getInt(cur.getColumnIndex("is_offline")) == 1);
                    record.setBefore_discount_total_price(cur.getFloat(cur.getColumnIndex("before_discount_amount")));
                    record.setAfter_discount_total_price(cur.getFloat(cur.getColumnIndex("after_discount_amount")));
                    record.setTotal_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                    record.setCust_sup_discount_percentage(cur.getFloat(cur.getColumnIndex("cust_sup_discount_applicable_percentage")));
                    record.setDiscount_percentage(cur.getFloat(cur.getColumnIndex("discount_applicable_percentage")));
                    record.setHandling_charge(cur.getFloat(cur.getColumnIndexOrThrow("handling_charge")));

                    // Adding Order to list
                    orderModelList.add(record);


                } while (cur.moveToNext());
            }
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return orderModelList;
    }

    public List<OrderModel> getAllOrdersbycustomerId(int customerId) {

        List<OrderModel> orderModelList = new ArrayList<OrderModel>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery;
        selectQuery = "SELECT * FROM Table_Order WHERE cust_id=" + customerId +" AND order_type='customer' ORDER BY order_id DESC";


        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do {
                OrderModel record = new OrderModel();
                record.setId(cur.getInt(cur.getColumnIndex("id")));
                record.setOrder_id(cur.getInt(cur.getColumnIndex("order_id")));
                record.setComp_ord_id(cur.getInt(cur.getColumnIndexOrThrow("order_comp_ord_id")));
                record.setOrder_cust_name(cur.getString(cur.getColumnIndex("cust_name")));
                record.setOrder_sup_name(cur.getString(cur.getColumnIndex("sup_name")));
                record.setOrder_status(cur.getInt(cur.getColumnIndex("status")));
                record.setOrder_add_date(cur.getString(cur.getColumnIndex("add_date")));
                record.setOrder_fname(cur.getString(cur.getColumnIndex("user_fname")));
                record.setOrder_user_id(cur.getInt(cur.getColumnIndex("user_id")));
                record.setOrder_cust_id(cur.getInt(cur.getColumnIndex("cust_id")));
                record.setOrder_sup_id(cur.getInt(cur.getColumnIndex("sup_id")));
                record.setAssign_sup_name(cur.getString(cur.getColumnIndex("sup_assigned_name")));
                record.setOrder_type(cur.getString(cur.getColumnIndex("order_type")));
                record.setOrd_total_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                record.setOrder_status_name(cur.getString(cur.getColumnIndex("status_name")));
                record.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                record.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                record.setComments(cur.getString(cur.getColumnIndex("comments")));
                record.setOther_comments(cur.getString(cur.getColumnIndex("other_comments")));
                record.setDelivery_address(cur.getString(cur.getColumnIndex("delivery_address")));
                record.setBefore_discount_amount(cur.getInt(cur.getColumnIndex("before_discount_amount")));
                record.setMdf_dt(cur.getString(cur.getColumnIndex("mdf_dt")));
                record.setCust_type_id(cur.getInt(cur.getColumnIndex("cust_type_id")));
                record.setSup_type_id(cur.getInt(cur.getColumnIndex("sup_type_id")));
                record.setTotal_placed_qty(cur.getInt(cur.getColumnIndex("total_placed_qty")));
                record.setTotal_qty(cur.getInt(cur.getColumnIndex("total_qty")));
                record.setOrg_id(cur.getInt(cur.getColumnIndex("org_id")));

                record.setAdd_by(cur.getInt(cur.getColumnIndex("add_by")));
                record.setAdd_by_name(cur.getString(cur.getColumnIndex("add_by_name")));
                record.setMdf_by(cur.getInt(cur.getColumnIndex("mdf_by")));
                record.setMdf_by_name(cur.getString(cur.getColumnIndex("mdf_by_name")));

                String more_tag = getOrderMoreItems(cur.getInt(cur.getColumnIndex("order_id")));

                record.setMoreTag(more_tag);
                record.setAssign_sup_id(cur.getString(cur.getColumnIndex("sup_assigned_id")));

                record.setIs_offline(cur.getInt(cur.getColumnIndex("is_offline")) == 1);
                record.setBefore_discount_total_price(cur.getFloat(cur.getColumnIndex("before_discount_amount")));
                record.setAfter_discount_total_price(cur.getFloat(cur.getColumnIndex("after_discount_amount")));
                record.setTotal_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                record.setCust_sup_discount_percentage(cur.getFloat(cur.getColumnIndex("cust_sup_discount_applicable_percentage")));
                record.setDiscount_percentage(cur.getFloat(cur.getColumnIndex("discount_applicable_percentage")));
                record.setHandling_charge(cur.getFloat(cur.getColumnIndexOrThrow("handling_charge")));
                // Adding Order to list
                orderModelList.add(record);


            } while (cur.moveToNext());
        }
        cur.close();

        return orderModelList;
    }


    public List<OrderModel> getAllOrdersbysupplierId(int supplierId) {

        List<OrderModel> orderModelList = new ArrayList<OrderModel>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery;
        selectQuery = "SELECT * FROM Table_Order WHERE sup_id=" + supplierId +" AND order_type='supplier' ORDER BY order_id DESC";

        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do{
                OrderModel record = new OrderModel();
                record.setId(cur.getInt(cur.getColumnIndex("id")));
                record.setOrder_id(cur.getInt(cur.getColumnIndex("order_id")));
                record.setComp_ord_id(cur.getInt(cur.getColumnIndexOrThrow("order_comp_ord_id")));
                record.setOrder_cust_name(cur.getString(cur.getColumnIndex("cust_name")));
                record.setOrder_sup_name(cur.getString(cur.getColumnIndex("sup_name")));
                record.setOrder_status(cur.getInt(cur.getColumnIndex("status")));
                record.setOrder_add_date(cur.getString(cur.getColumnIndex("add_date")));
                record.setOrder_fname(cur.getString(cur.getColumnIndex("user_fname")));
                record.setOrder_user_id(cur.getInt(cur.getColumnIndex("user_id")));
                record.setOrder_cust_id(cur.getInt(cur.getColumnIndex("cust_id")));
                record.setOrder_sup_id(cur.getInt(cur.getColumnIndex("sup_id")));
                record.setAssign_sup_name(cur.getString(cur.getColumnIndex("sup_assigned_name")));
                record.setOrder_type(cur.getString(cur.getColumnIndex("order_type")));
                record.setOrd_total_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                record.setOrder_status_name(cur.getString(cur.getColumnIndex("status_name")));
                record.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                record.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                record.setComments(cur.getString(cur.getColumnIndex("comments")));
                record.setOther_comments(cur.getString(cur.getColumnIndex("other_comments")));
                record.setDelivery_address(cur.getString(cur.getColumnIndex("delivery_address")));
                record.setBefore_discount_amount(cur.getInt(cur.getColumnIndex("before_discount_amount")));
                record.setMdf_dt(cur.getString(cur.getColumnIndex("mdf_dt")));
                record.setCust_type_id(cur.getInt(cur.getColumnIndex("cust_type_id")));
                record.setSup_type_id(cur.getInt(cur.getColumnIndex("sup_type_id")));
                record.setTotal_placed_qty(cur.getInt(cur.getColumnIndex("total_placed_qty")));
                record.setTotal_qty(cur.getInt(cur.getColumnIndex("total_qty")));
                record.setOrg_id(cur.getInt(cur.getColumnIndex("org_id")));

                record.setAdd_by(cur.getInt(cur.getColumnIndex("add_by")));
                record.setAdd_by_name(cur.getString(cur.getColumnIndex("add_by_name")));
                record.setMdf_by(cur.getInt(cur.getColumnIndex("mdf_by")));
                record.setMdf_by_name(cur.getString(cur.getColumnIndex("mdf_by_name")));

                String more_tag = getOrderMoreItems(cur.getInt(cur.getColumnIndex("order_id")));

                record.setMoreTag(more_tag);
                record.setAssign_sup_id(cur.getString(cur.getColumnIndex("sup_assigned_id")));

                record.setIs_offline(cur.getInt(cur.getColumnIndex("is_offline")) == 1);
                record.setBefore_discount_total_price(cur.getFloat(cur.getColumnIndex("before_discount_amount")));
                record.setAfter_discount_total_price(cur.getFloat(cur.getColumnIndex("after_discount_amount")));
                record.setTotal_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                record.setCust_sup_discount_percentage(cur.getFloat(cur.getColumnIndex("cust_sup_discount_applicable_percentage")));
                record.setDiscount_percentage(cur.getFloat(cur.getColumnIndex("discount_applicable_percentage")));
                record.setHandling_charge(cur.getFloat(cur.getColumnIndexOrThrow("handling_charge")));

                // Adding Order to list
                orderModelList.add(record);


            } while (cur.moveToNext());

        }
        cur.close();
        return orderModelList;
    }

    public List<OrderModel> getAllOrdersbycustIdandSupId(int customerId,int supplierId) {

        List<OrderModel> orderModelList = new ArrayList<OrderModel>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery;
        selectQuery = "SELECT * FROM Table_Order WHERE cust_id=" + customerId +" AND sup_id='"+supplierId+"' AND status_name!='Cancelled' ORDER BY order_id DESC";

        Cursor cur = db.rawQuery(selectQuery, null);
        if (cur.moveToFirst()) {
            do{
                OrderModel record = new OrderModel();
                record.setId(cur.getInt(cur.getColumnIndex("id")));
                record.setOrder_id(cur.getInt(cur.getColumnIndex("order_id")));
                record.setComp_ord_id(cur.getInt(cur.getColumnIndexOrThrow("order_comp_ord_id")));
                record.setOrder_cust_name(cur.getString(cur.getColumnIndex("cust_name")));
                record.setOrder_sup_name(cur.getString(cur.getColumnIndex("sup_name")));
                record.setOrder_status(cur.getInt(cur.getColumnIndex("status")));
                record.setOrder_add_date(cur.getString(cur.getColumnIndex("add_date")));
                record.setOrder_fname(cur.getString(cur.getColumnIndex("user_fname")));
                record.setOrder_user_id(cur.getInt(cur.getColumnIndex("user_id")));
                record.setOrder_cust_id(cur.getInt(cur.getColumnIndex("cust_id")));
                record.setOrder_sup_id(cur.getInt(cur.getColumnIndex("sup_id")));
                record.setAssign_sup_name(cur.getString(cur.getColumnIndex("sup_assigned_name")));
                record.setOrder_type(cur.getString(cur.getColumnIndex("order_type")));
                record.setOrd_total_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                record.setOrder_status_name(cur.getString(cur.getColumnIndex("status_name")));
                record.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                record.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                record.setComments(cur.getString(cur.getColumnIndex("comments")));
                record.setOther_comments(cur.getString(cur.getColumnIndex("other_comments")));
                record.setDelivery_address(cur.getString(cur.getColumnIndex("delivery_address")));
                record.setBefore_discount_amount(cur.getInt(cur.getColumnIndex("before_discount_amount")));
                record.setMdf_dt(cur.getString(cur.getColumnIndex("mdf_dt")));
                record.setCust_type_id(cur.getInt(cur.getColumnIndex("cust_type_id")));
                record.setSup_type_id(cur.getInt(cur.getColumnIndex("sup_type_id")));
                record.setTotal_placed_qty(cur.getInt(cur.getColumnIndex("total_placed_qty")));
                record.setTotal_qty(cur.getInt(cur.getColumnIndex("total_qty")));
                record.setOrg_id(cur.getInt(cur.getColumnIndex("org_id")));

                record.setAdd_by(cur.getInt(cur.getColumnIndex("add_by")));
                record.setAdd_by_name(cur.getString(cur.getColumnIndex("add_by_name")));
                record.setMdf_by(cur.getInt(cur.getColumnIndex("mdf_by")));
                record.setMdf_by_name(cur.getString(cur.getColumnIndex("mdf_by_name")));

                String more_tag = getOrderMoreItems(cur.getInt(cur.getColumnIndex("order_id")));

                record.setMoreTag(more_tag);
                record.setAssign_sup_id(cur.getString(cur.getColumnIndex("sup_assigned_id")));

                record.setIs_offline(cur.getInt(cur.getColumnIndex("is_offline")) == 1);
                record.setBefore_discount_total_price(cur.getFloat(cur.getColumnIndex("before_discount_amount")));
                record.setAfter_discount_total_price(cur.getFloat(cur.getColumnIndex("after_discount_amount")));
                record.setTotal_amount(cur.getFloat(cur.getColumnIndex("total_price")));
                record.setCust_sup_discount_percentage(cur.getFloat(cur.getColumnIndex("cust_sup_discount_applicable_percentage")));
                record.setDiscount_percentage(cur.getFloat(cur.getColumnIndex("discount_applicable_percentage")));
                record.setHandling_charge(cur.getFloat(cur.getColumnIndexOrThrow("handling_charge")));
                // Adding Order to list
                orderModelList.add(record);


            } while (cur.moveToNext());

        }
        cur.close();
        return orderModelList;
    }


}
