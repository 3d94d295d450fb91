package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.Cust_Supplier_Mapping_Model;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for offline sync. Rows created offline carry a temporary id. Once the server
 * returns a real id, the update methods move child rows over to it and clear is_offline, and the
 * delete methods remove the offline rows with their children.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;

    /**
     * Delete offline customer
     *
     * @param rowId row id
     * @param id    cust id
     * @param cusId customer id
     */
    public void deleteOfflineCustomer(int rowId, int id, int cusId) {
        // Assignment rows keyed by cust_id are removed before the customer row, so no assignment
        // is left pointing at a deleted customer. Each delete runs on its own, with no surrounding
        // transaction.
        SQLiteDatabase db = getWritableDatabase();

        db.delete("Table_Assign_Salesmanlist_Customer", "cust_id = ?",
                new String[]{String.valueOf(cusId)});

        db.delete("Table_Assign_Supplierlist_Customer",
                "cust_id=?",
                new String[]{String.valueOf(cusId)});

        db.delete("Table_Customer",
                "cust_id=?",
                new String[]{String.valueOf(cusId)});
    }

    /**
     * Delete offline supplier
     *
     * @param rowId row id
     * @param id    sup id
     * @param supId sup id
     */
    public void deleteOfflineSupplier(int rowId, int id, int supId) {
        // Link tables go first and the supplier row last, all matched on supId.
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Table_Assign_Salesmanlist",
                "sup_id = ?",
                new String[]{String.valueOf(supId)});
        db.delete("Table_Assign_Supplierlist",
                "sup_id=?",
                new String[]{String.valueOf(supId)});
        db.delete("Table_Supplierlist_org",
                "sup_id=?",
                new String[]{String.valueOf(supId)});
        db.delete("Table_Supplier",
                "sup_id=?",
                new String[]{String.valueOf(supId)});
    }

    /**
     * Update offline supplier
     *
     * @param rowId row id
     * @param id    sup id
     * @param supId sup id
     */
    public void updateOfflineSupplier(int rowId, int id, int supId) {

        // Moves every row tagged with the old sup_id (supId) over to the new sup_id (id) in the
        // three link tables, then updates the supplier row itself. A constraint clash stops the
        // remaining steps and only prints a stack trace; updates already made stay in place.
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues supplierList = new ContentValues();
            supplierList.put("sup_id", id);
            db.update("Table_Assign_Salesmanlist", supplierList, "sup_id=?",
                    new String[]{String.valueOf(supId)});

            ContentValues suppList = new ContentValues();
            suppList.put("sup_id", id);
            db.update("Table_Assign_Supplierlist", suppList,
                    "sup_id=?",
                    new String[]{String.valueOf(supId)});

            ContentValues supOrgList = new ContentValues();
            supOrgList.put("sup_id", id);
            db.update("Table_Supplierlist_org", supOrgList,
                    "sup_id=?",
                    new String[]{String.valueOf(supId)});

            ContentValues supList = new ContentValues();
            supList.put("sup_id", id);
            supList.put("is_offline", false);
            // The supplier row is found by its local id column, not by sup_id, because the link
            // tables above have just been moved off the old sup_id. This step also clears
            // is_offline.
            db.update("Table_Supplier", supList, "id=" + rowId,
                    null);

        } catch (SQLiteConstraintException sq) {
            sq.printStackTrace();
        }
    }


    /**
     * Update offline stock
     *
     * @param rowId   row id
     * @param stockId stock id
     * @param id      id
     */
    public void updateOfflineStock(int rowId, int stockId, int id) {
        // stockId is the new id and id is the old one. Detail rows are moved over first, then the
        // header row, found by its local id, gets the new id and loses its offline flag. A
        // constraint clash stops the rest and is only printed.
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues stock = new ContentValues();
            stock.put("stock_id", stockId);
            db.update("Table_Stock_Detail", stock,
                    "stock_id=?",
                    new String[]{String.valueOf(id)});

            ContentValues stockDetail = new ContentValues();
            stockDetail.put("stock_id", stockId);
            stockDetail.put("is_offline", false);
            db.update("Table_Stock", stockDetail, "id=" + rowId,
                    null);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delete offline stock
     *
     * @param rowId   row id
     * @param stockId stock id
     * @param id      id
     */
    public void deleteOfflineStock(int rowId, int stockId, int id) {
        // Detail rows are matched by id, not stockId, and are deleted before the header row.
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Table_Stock_Detail", "stock_id = ?",
                new String[]{String.valueOf(id)});

        db.delete("Table_Stock", "stock_id = ?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Update offline return
     *
     * @param rowId    row id
     * @param returnId return id
     * @param id       id
     */
    public void updateOfflineReturn(int rowId, int returnId, int id) {
        // No exception is caught here, so a constraint clash on either update reaches the caller
        // after any earlier update has already been applied.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues returnList = new ContentValues();
        returnList.put("return_id", returnId);
        db.update("Table_Return_Detail", returnList, "return_id=?",
                new String[]{String.valueOf(id)});

        ContentValues returnList1 = new ContentValues();
        returnList1.put("return_id", returnId);
        returnList1.put("is_offline", false);
        db.update("Table_Return", returnList1, "id=" + rowId,
                null);
    }

    /**
     * Delete offline return
     *
     * @param rowId    row id
     * @param returnId return id
     * @param id       id
     */
    public void deleteOfflineReturn(int rowId, int returnId, int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Table_Return_Detail", "return_id = ?",
                new String[]{String.valueOf(id)});

        db.delete("Table_Return", "return_id = ?",
                new String[]{String.valueOf(id)});

    }

    /**
     * Update offline visit
     *
     * @param rowId   row id
     * @param visitId visit id
     * @return number of updated rows, or -1 on error
     */
    public int updateOfflineVisit(int rowId, int visitId) {
        // Returns the number of rows changed: 0 when no visit row has this local id, and -1 for
        // any SQLException, which includes constraint errors.
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues visit = new ContentValues();
            visit.put("visit_id", visitId);
            visit.put("is_offline", false);
            return db.update("Table_visit", visit,
                    "id=" + rowId, null);

        } catch (SQLException e) {
            return -1;
        }
    }

    /**
     * Delete offline stock
     *
     * @param stockId stock id
     */
    public void deleteOfflineStock(int stockId) {
        // This overload deletes the header before its detail rows, both matched on stockId.
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Table_Stock", "stock_id = ?", new String[]{String.valueOf(stockId)});
        db.delete("Table_Stock_Detail", "stock_id = ?", new String[]{String.valueOf(stockId)});

    }

    /**
     * Update offline coll
     *
     * @param rowId  row id
     * @param collId coll id
     * @param id     id
     */
    public void updateOfflineColl(int rowId, int collId, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues tableCollec = new ContentValues();
        tableCollec.put("coll_id", collId);
        tableCollec.put("is_offline", false);
        // Here the header row is updated before its detail rows, the reverse of the supplier and
        // stock updates. Detail rows are matched by the old coll_id (id).
        db.update("Table_Collection", tableCollec, "id=" + rowId, null);

        ContentValues tableCollec1 = new ContentValues();
        tableCollec1.put("coll_id", collId);
        db.update("Table_Collection_Detail", tableCollec1, "coll_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Delete offline coll
     *
     * @param rowId  row id
     * @param collId coll id
     * @param id     id
     */
    public void deleteOfflineColl(int rowId, int collId, int id) {
        SQLiteDatabase db = getWritableDatabase();

        // Details are removed before the header. Both are matched on id; collId is not part of
        // either condition.
        db.delete("Table_Collection_Detail", "coll_id = ?",
                new String[]{String.valueOf(id)});

        db.delete("Table_Collection", "coll_id = ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Delete brochure visit
     *
     * @param visitId visit id
     */
    public void deleteBrochureVisit(int visitId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the table's own id column, not a visit id column.
        db.delete("Table_visit_brochure", "id = ?", new String[]{String.valueOf(visitId)});
    }

    /**
     * Delete offline visit out come done
     *
     * @param visitId visit id
     * @return number of deleted rows
     */
    public int deleteOfflineVISIT_OUT_COME_DONE(int visitId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on Visitdone_Id and returns the count, which is 0 when nothing matched.
        return db.delete("Table_visit_out_come_done", "Visitdone_Id = ?", new String[]{String.valueOf(visitId)});
    }

    /**
     * Delete offline visit in done
     *
     * @param visitId visit id
     * @return number of deleted rows
     */
    public int deleteOfflineVISIT_IN_DONE(int visitId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on Visit_In_Done_id and returns the count, which is 0 when nothing matched.
        return db.delete("Table_visit_in_done", "Visit_In_Done_id = ?", new String[]{String.valueOf(visitId)});
    }

    /**
     * Delete offline sequence table data
     *
     * @param id visit id
     * @return number of deleted rows
     */
    public int deleteOfflineSequenceTableData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every sequence row for the visit and returns how many were deleted.
        return db.delete("Table_sequence", "Visit_sequence_visit_id = ?", new String[]{String.valueOf(id)});

    }

    /**
     * Get no of order by supplier
     *
     * @param supId sup id
     * @return no of order by supplier
     */
    private List<Integer> getNoOfOrderBySupplier(int supId) {
        // One entry per supplier order, so the list size is the order count. total_price is read
        // with getInt, which drops any fractional part; for example, 149.75 becomes 149. The list
        // is empty when there are no orders.
        List<Integer> no = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sQuery = "SELECT total_price FROM Table_Order"
                + " WHERE sup_id=" + supId + " AND order_type='supplier'";
        Cursor c = null;
        try {
            c = db.rawQuery(sQuery, null);
            if (c.moveToFirst()) {
                do {
                    no.add(c.getInt(c.getColumnIndex("total_price")));
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return no;
    }

    /**
     * Get no order by customer
     *
     * @param cusId cus id
     * @return no of order by customer
     */
    private List<Integer> getNoOfOrderByCustomer(int cusId) {
        // One entry per customer order, read the same way as the supplier version, with fractions
        // dropped.
        List<Integer> no = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sQuery = "SELECT total_price FROM Table_Order"
                + " WHERE cust_id=" + cusId + " AND order_type='customer'";
        Cursor c = null;
        try {
            c = db.rawQuery(sQuery, null);
            if (c.moveToFirst()) {
                do {
                    no.add(c.getInt(c.getColumnIndex("total_price")));
                } while (c.moveToNext());
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return no;
    }

    /**
     * Get no order by route
     *
     * @param routeId route id
     * @param orgId   org id
     * @return no order by route
     */
    private List<Integer> getNoOfOrderByRoute(int routeId, int orgId) {
        List<Integer> no = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // The subquery limits orders to customers on this route within this org. Supplier orders
        // are never included.
        String sQuery = "SELECT total_price FROM Table_Order WHERE order_type='customer' AND ";
        sQuery += "cust_id IN (";
        sQuery += "SELECT cust_id FROM Table_Customer WHERE " +
                "cust_route_id=" + routeId + " AND cust_org_id=" + orgId + ")";
        Cursor c = db.rawQuery(sQuery, null);
        if (c.moveToFirst()) {
            do {
                no.add(c.getInt(c.getColumnIndex("total_price")));
            } while (c.moveToNext());
        }
        c.close();
        return no;
    }

    /**
     * Get customer by route
     *
     * @param routeId route id
     * @param orgId   org id
     * @return the customer by route
     */
    public List<String> getCustByRoute(int routeId, int orgId) {
        List<String> cus = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String strQuery = "SELECT cust_name FROM Table_Customer" +
                " WHERE cust_route_id=" + routeId + " AND cust_org_id=" + orgId;
        Cursor c = db.rawQuery(strQuery, null);
        if (c.moveToFirst()) {
            do {
                // Index 0 is the only selected column, cust_name.
                cus.add(c.getString(0));
            } while (c.moveToNext());
        }
        c.close();
        return cus;
    }

    /**
     * Get salesman by route
     *
     * @param routeId route id
     * @return list
     */
    private List<String> getSalesmanByRoute(int routeId) {
        // Returns an empty list when the route has no salesmen.
        List<String> sales = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sQuery = "SELECT route_salesman_name FROM Table_Salesmanlist_route" +
                " WHERE sales_route_id=" + routeId;
        Cursor c = null;
        try {
            c = db.rawQuery(sQuery, null);
            if (c.moveToFirst()) {
                do {
                    sales.add(c.getString(0));
                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return sales;
    }

    /**
     * Get customer by route
     *
     * @param routeId route id
     * @return list
     */
    public List<String> getCustomerByRoute(int routeId) {
        List<String> cust = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sQuery = "SELECT route_customer_id FROM Table_Customerlist_route" +
                " WHERE customer_route_id=" + routeId;
        Cursor c = null;
        try {
            c = db.rawQuery(sQuery, null);
            if (c.moveToFirst()) {
                do {
                    // Customer ids are returned as strings exactly as stored.
                    cust.add(c.getString(c.getColumnIndex("route_customer_id")));
                } while (c.moveToNext());
            }
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return cust;
    }

    /**
     * Get assign supplier
     *
     * @param custId id matched against sup_id
     * @return the list
     */
    public List<SupplierModel> getAssignSupplier(int custId) {
        // custId is compared with sup_id in the assignment table. Both queries are built and run
        // before either cursor is read.
        List<SupplierModel> mList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sqlQuery = "SELECT * FROM Table_Assign_Supplierlist WHERE sup_id=" + custId;
        Cursor cursor = db.rawQuery(sqlQuery, null);

        String sqlQuery2 = "SELECT * FROM Table_Supplier WHERE is_company_supplier=1 AND status_name = 'active' ";
        System.out.println("Customer Supplier Query " + sqlQuery);
        System.out.println("Customer Supplier Query2 " + sqlQuery2);
        Cursor cursor2 = db.rawQuery(sqlQuery2, null);
        System.out.println("Supplier Query " + sqlQuery);
        SupplierModel obj;
        // Assigned suppliers come first, with sup_id and name taken from sup_assign_id and
        // sup_assign_name. All active company suppliers are appended after them, so one supplier
        // can appear twice.
        if (cursor.moveToFirst()) {
            do {
                obj = new SupplierModel();
                obj.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_assign_id")));
                obj.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                obj.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                obj.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                obj.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                obj.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                obj.setSup_name(cursor.getString(cursor.getColumnIndex("sup_assign_name")));
                mList.add(obj);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        if (cursor2.moveToFirst()) {
            do {
                obj = new SupplierModel();
                obj.setSup_id(cursor2.getInt(cursor2.getColumnIndex("sup_id")));
                obj.setSup_normal_address(cursor2.getString(cursor2.getColumnIndex("sup_normal_address")));
                obj.setSup_land_address(cursor2.getString(cursor2.getColumnIndex("sup_land_address")));
                obj.setSup_state_address(cursor2.getString(cursor2.getColumnIndex("sup_state_address")));
                obj.setSup_city_address(cursor2.getString(cursor2.getColumnIndex("sup_city_address")));
                obj.setSup_pincode_address(cursor2.getString(cursor2.getColumnIndex("sup_pincode_address")));
                obj.setSup_name(cursor2.getString(cursor2.getColumnIndex("sup_name")));
                mList.add(obj);
                System.out.println("Size Company List " + mList.size());
            } while (cursor2.moveToNext());
        }
        if (!cursor2.isClosed()) {
            cursor2.close();
        }
        return mList;
    }

    /**
     * Get company supplier
     *
     * @param typeId company id
     * @return the company supplier
     */
    public SupplierModel getCompanySupplier(String typeId) {
        SQLiteDatabase db = this.getReadableDatabase();
        SupplierModel obj = new SupplierModel();
        String sqlQuery2 = "SELECT * FROM Table_ow_accounts WHERE is_company_supplier=1 AND status = 'active'  AND comp_id = ?";
        Cursor cursor2 = db.rawQuery(sqlQuery2, new String[]{String.valueOf(typeId)});
        Log.e("supplier query ", sqlQuery2);

        // Only the first matching account is read. With no match, the returned model keeps its
        // default field values. sup_id comes from old_type_id and the account id from the id
        // column.
        if (cursor2.moveToFirst()) {
            obj.setSup_id(cursor2.getInt(cursor2.getColumnIndex("old_type_id")));
            obj.setAccount_id(cursor2.getInt(cursor2.getColumnIndex("id")));
            obj.setSup_name(cursor2.getString(cursor2.getColumnIndex("name")));
        }
        cursor2.close();
        return obj;
    }

    /**
     * Get supplier accounts of the company mapped by default to the account
     *
     * @param custId    account id
     * @param companyId company id
     * @return the list
     */
    public List<SupplierModel> getAssignAccountOrderBooking(int custId, String companyId) {
        List<SupplierModel> mList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sqlQuery;

        // Both branches keep only supplier-type accounts of the given company whose comp_id also
        // appears in a default "supplier_account" mapping for custId. companyId is bound as a
        // parameter, so a null companyId is sent as the text "null".
        if (companyId != null && companyId.equalsIgnoreCase("505")) {
            sqlQuery = "SELECT * FROM Table_ow_accounts as toa  INNER JOIN ( SELECT toam.mapping_type, toam.comp_id From Table_ow_accounts_default_mapping as toam " +
                    "Where toam.default_type = '" + "supplier_account" + "'  AND toam.mapping_type = '" + "default" + "' AND " + "toam." + KEY_ACCOUNT_ID + " = " + custId + ") AS res ON " + "toa.comp_id =  res.comp_id where " + "toa.type = 'supplier' AND " + "toa.comp_id = ?";

        } else {
            sqlQuery = "SELECT * FROM Table_ow_accounts as toa  INNER JOIN ( SELECT toam.mapping_type, toam.comp_id From Table_ow_accounts_default_mapping as toam " +
                    "Where toam.default_type = '" + "supplier_account" + "'  AND toam.mapping_type = '" + "default" + "' AND " + "toam." + KEY_ACCOUNT_ID + " = " + custId + ") AS res ON " + "toa.comp_id =  res.comp_id where " + "toa.type = 'supplier' AND " + "toa.comp_id = ?";

        }

        System.out.println("Customer Supplier Query " + sqlQuery);
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{String.valueOf(companyId)});
        SupplierModel obj;
        if (cursor.moveToFirst()) {
            do {
                obj = new SupplierModel();
                // The id column is named by KEY_ACCOUNT_ID, the same field that names the mapping
                // column in the subquery.
                obj.setSup_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                obj.setSup_normal_address(cursor.getString(cursor.getColumnIndex("street_address")));
                obj.setSup_land_address(cursor.getString(cursor.getColumnIndex("landmark")));
                obj.setSup_state_address(cursor.getString(cursor.getColumnIndex("state")));
                obj.setSup_city_address(cursor.getString(cursor.getColumnIndex("city")));
                obj.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("pincode")));
                obj.setSup_name(cursor.getString(cursor.getColumnIndex("name")));
                mList.add(obj);
                System.out.println("Size Company List " + mList.size());
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        return mList;
    }


    /**
     * Get assign mapping data
     *
     * @param custId cus id
     * @return the list
     */
    public List<Cust_Supplier_Mapping_Model> getAssignMappingData(int custId) {
        List<Cust_Supplier_Mapping_Model> mList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sqlQuery = "SELECT * FROM Table_mapping_data_customer_supplier WHERE cust_id=" + custId;
        System.out.println("Customer Supplier Query " + sqlQuery);
        Cursor cursor = db.rawQuery(sqlQuery, null);


        Cust_Supplier_Mapping_Model obj;
        if (cursor.moveToFirst()) {
            do {
                obj = new Cust_Supplier_Mapping_Model();
                obj.sup_id = cursor.getInt(cursor.getColumnIndex("sup_id"));
                obj.sup_name = cursor.getString(cursor.getColumnIndex("sup_name"));
                obj.sup_type_id = cursor.getInt(cursor.getColumnIndex("sup_type_id"));
                obj.is_company_supplier = cursor.getInt(cursor.getColumnIndex("is_company_supplier"));
                // The model's type_name is filled from the sup_type_name column.
                obj.type_name = cursor.getString(cursor.getColumnIndex("sup_type_name"));
                obj.sup_status = cursor.getString(cursor.getColumnIndex("sup_status"));
                mList.add(obj);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return mList;
    }

    /**
     * Get all supplier org wise
     *
     * @param custId cus id
     * @param orgId  org id
     * @return the list
     */
    public List<SupplierModel> getAllSupplierOrgWise(int custId, int orgId) {
        List<SupplierModel> mList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Only suppliers linked to orgId that are not hidden and are active are returned, highest
        // sup_id first.
        String sqlQuery = "SELECT * FROM Table_Supplier WHERE sup_id IN (SELECT sup_id FROM Table_Supplierlist_org" +
                " WHERE sup_org_id=" + orgId + ") AND sup_hidden=0 AND status_name='active' ORDER BY sup_id DESC ";

        System.out.println("QuerySupplierMapping " + sqlQuery);
        Cursor cursor = db.rawQuery(sqlQuery, null);
        SupplierModel obj;
        if (cursor.moveToFirst()) {
            do {
                obj = new SupplierModel();
                obj.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                obj.setSup_normal_address(cursor.getString(cursor.getColumnIndex("sup_normal_address")));
                obj.setSup_land_address(cursor.getString(cursor.getColumnIndex("sup_land_address")));
                obj.setSup_state_address(cursor.getString(cursor.getColumnIndex("sup_state_address")));
                obj.setSup_city_address(cursor.getString(cursor.getColumnIndex("sup_city_address")));
                obj.setSup_pincode_address(cursor.getString(cursor.getColumnIndex("sup_pincode_address")));
                obj.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                mList.add(obj);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return mList;
    }


}
