package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.StockModel;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite access for stock details, product returns and sub-dealer cart and order rows. Every
 * query opens its own readable or writable handle from this helper.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Holds a column name, not a value. It is used as a ContentValues key and written into WHERE
     * clauses as it stands, so it must name a real column of Table_product_subDealer.
     */
    private String KEY_ACCOUNT_ID;

    public List<StockModel.StockProductList> getStockProductDetail(int vStockId, String vProdName) {
        List<StockModel.StockProductList> stockProductLists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // stock_id is an int, so writing it into the SQL directly keeps the statement well formed.
        // The name is bound as a parameter instead.
        String selectQueryTarget = "SELECT * FROM Table_Stock_Detail WHERE stock_id=" + vStockId + " AND prod_name LIKE ? ";

        // The wildcards on both sides make this a substring match, so a name fragment returns
        // every product of the stock that contains it.
        Cursor cursor = db.rawQuery(selectQueryTarget, new String[]{"%" + vProdName + "%"});

        // looping through all rows and adding to list

        if (cursor.moveToFirst()) {
            do {

                StockModel.StockProductList stockProductList = new StockModel.StockProductList();
                stockProductList.setStock_prod_list_id(cursor.getInt(cursor.getColumnIndex("stock_prod_list_id")));
                stockProductList.setProd_id(cursor.getInt(cursor.getColumnIndex("prod_id")));
                stockProductList.setProd_name(cursor.getString(cursor.getColumnIndex("prod_name")));
                stockProductList.setStock_qty(cursor.getInt(cursor.getColumnIndex("stock_qty")));
                stockProductList.setStock_id(cursor.getInt(cursor.getColumnIndex("stock_id")));

                // Stock is held both as a total quantity and as cases, units per case and loose
                // units, read from separate columns.
                stockProductList.setCases(cursor.getInt(cursor.getColumnIndex("stock_cases")));
                stockProductList.setUnitPerCases(cursor.getInt(cursor.getColumnIndex("stock_unit_per_cases")));
                stockProductList.setUnits(cursor.getInt(cursor.getColumnIndex("stock_unites")));

                stockProductLists.add(stockProductList);
            } while (cursor.moveToNext());
        }

        // return list
        cursor.close();
        return stockProductLists;
    }


    //  Add Product Return
    public int addReturn(int vReturnId, int vCustId, String vCustName, int vSupId, String vSupName, String vUserType, String vAddDt, String vReturnLatitude,
                         String vReturnLongitude, String vLatitude, String vLongitude, String vReturnDate, String vStatus, int returnReasonId, String returnReason, String vReturnComments, int vAddBy, String vUserFname, String vUserProfilePic,
                         int vOrgId, boolean vIsOffline, String visitInId, String visitTime, String visitType, String actTime) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Create Content Values
        ContentValues contentValues = new ContentValues();

        // return_id comes from the caller and is stored apart from the table's own id column.
        // Updates and detail rows are keyed on return_id.
        contentValues.put("return_id", vReturnId);
        contentValues.put("cust_id", vCustId);
        contentValues.put("cust_name", vCustName);
        contentValues.put("sup_id", vSupId);
        contentValues.put("sup_name", vSupName);
        contentValues.put("user_type", vUserType);
        contentValues.put("add_dt", vAddDt);
        contentValues.put("return_latitude", vReturnLatitude);
        contentValues.put("return_longitude", vReturnLongitude);
        contentValues.put("latitude", vLatitude);
        contentValues.put("longitude", vLongitude);
        contentValues.put("return_date", vReturnDate);
        contentValues.put("status", vStatus);

        contentValues.put("return_reason_id", returnReasonId);
        contentValues.put("return_reason", returnReason);

        contentValues.put("return_comments", vReturnComments);
        contentValues.put("add_by", vAddBy);
        contentValues.put("user_fname", vUserFname);
        contentValues.put("user_profile_pic", vUserProfilePic);
        // ContentValues stores the boolean as 1 or 0. getAllReturnLists turns it back into a
        // boolean by testing for 1.
        contentValues.put("is_offline", vIsOffline);

        contentValues.put("org_id", vOrgId);
        contentValues.put("visit_in_id", visitInId);
        // Visit columns link the return to the visit it was recorded in. Their names keep their
        // stored capitalisation, which the read side must match exactly.
        contentValues.put("Visit_in_time", visitTime);
        contentValues.put("Visit_type", visitType);
        contentValues.put("activity_time", actTime);

        // Inserting Row
        try {
            // insertOrThrow returns the new rowid. It is narrowed to int, and any failure, such as
            // a constraint violation, becomes -1.
            long id = database.insertOrThrow("Table_Return", null, contentValues);
            return (int) id;
        } catch (Exception e) {
            return -1;
        }
    }

    public void deleteSubDealer(int subDealerId) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by the table's own id column. Zero rows are removed if the id is unknown.
        db.delete("Table_product_subDealer", "id = ?",
                new String[]{String.valueOf(subDealerId)});
    }

    public void deleteSubDealerList_idd(int product_id, int cmp_id, int user_id, int currency, int product_variant_id, int accountId) {
        SQLiteDatabase db = this.getWritableDatabase();
        int yourCount = 0;
        try {
            // A variant id of 0 drops the variant condition, so every variant of the product for
            // this company, account and user is deleted.
            if (product_variant_id != 0) {
                yourCount = db.delete("Table_product_subDealer", "product_id = " + product_id + " AND comp_id=" + cmp_id + " AND product_variant_id = " + product_variant_id + " AND " + KEY_ACCOUNT_ID + " = " + accountId + " AND card_user_id = " + user_id, null);

            } else {
                yourCount = db.delete("Table_product_subDealer", "product_id = " + product_id + " AND comp_id=" + cmp_id + " AND " + KEY_ACCOUNT_ID + " = " + accountId + " AND card_user_id = " + user_id, null);

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The count stays 0 when the delete throws, as well as when no row matched.
        System.out.println("Delete Values Return " + yourCount);
    }


    public void deleteSubDealerList(int product_id, int cmp_id, int user_id, int currency, int product_variant_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        int yourCount = 0;
        try {
            // A variant id of 0 drops the variant condition, so rows for every variant of the
            // product for this company and user are deleted.
            if (product_variant_id != 0) {
                yourCount = db.delete("Table_product_subDealer", "product_id = " + product_id + " AND comp_id=" + cmp_id + " AND product_variant_id = " + product_variant_id + " AND card_user_id = " + user_id, null);
            } else {
                yourCount = db.delete("Table_product_subDealer", "product_id = " + product_id + " AND comp_id=" + cmp_id + " AND card_user_id = " + user_id, null);

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The count stays 0 when the delete throws, as well as when no row matched.
        System.out.println("Delete Values Return " + yourCount);
    }

    // DELETE SUB DEALER ORDER LIST
    public void deleteSubOrderDealerList(int orderId) {
        SQLiteDatabase db = this.getWritableDatabase();
        int yourCount = 0;
        try {
            // Removes every detail line of the order in one statement. The count is 0 when nothing
            // matched or the delete threw.
            yourCount = db.delete("Table_Order_subDealer_Detail", "order_id = " + orderId, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The count stays 0 when the delete throws, as well as when no row matched.
        System.out.println("Delete Values Return " + yourCount);
    }


    public void updateSubDealerOrder_OrderBy(int vCustId, int position, String vCompyId, String vDateTime, double Qty, String user_id, int vProduct_id, int getVarient_id, int OrderId, String select_user, int accountId) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Create Content Values
        ContentValues contentValues = new ContentValues();

        contentValues.put("cust_id", vCustId);
        contentValues.put("Order_subDealer_id", OrderId);
        contentValues.put("position", position);
        contentValues.put(KEY_ACCOUNT_ID, accountId);
        contentValues.put("comp_id", vCompyId);
        contentValues.put("date_time", vDateTime);
        contentValues.put("QTY", Qty);
        contentValues.put("product_id", vProduct_id);
        contentValues.put("card_user_id", user_id);
        contentValues.put("select_user_id", select_user);
        contentValues.put("product_variant_id", getVarient_id);


        // Updating Row
        try {
            // A failed update is only printed, and the caller gets no result.
            database.update("Table_product_subDealer", contentValues, KEY_ACCOUNT_ID + " = ? ", new String[]{String.valueOf(accountId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Add Sub Dealer order
    public int addSubDealerOrder(int vCustId, int position, String vCompyId, String vDateTime, double Qty, String user_id, int vProduct_id, int getVarient_id, int cartId, String select_user, int accountId) {
        // If a row already exists for this customer, company, user, product and variant, the
        // quantity is updated instead of inserted. That path returns -1 too, so -1 means either
        // "updated" or "insert failed".
        boolean isSubdealer = checksubDealerisAvailable(vCustId, vCompyId, user_id, vProduct_id, getVarient_id, true, accountId);
        if (!isSubdealer) {
            // Get Writable Database
            SQLiteDatabase database = this.getWritableDatabase();
            // Create Content Values
            ContentValues contentValues = new ContentValues();
            contentValues.put("cust_id", vCustId);
            contentValues.put("select_user_id", select_user);
            contentValues.put("position", position);
            contentValues.put("comp_id", vCompyId);
            contentValues.put("date_time", vDateTime);
            contentValues.put("QTY", Qty);
            contentValues.put(KEY_ACCOUNT_ID, accountId);
            contentValues.put("product_id", vProduct_id);
            contentValues.put("card_user_id", user_id);
            contentValues.put("product_variant_id", getVarient_id);
            contentValues.put("Order_subDealer_id", cartId);


            // Inserting Row
            try {
                // The rowid is narrowed to int, and -1 means the insert threw.
                long id = database.insertOrThrow("Table_product_subDealer", null, contentValues);
                return (int) id;
            } catch (Exception e) {
                return -1;
            }
        } else {
            System.out.println("Update product_subDealer ");
            // The existing row's position, quantity and account are overwritten by the values
            // passed to this call.
            updateSubDealerOrder(vCustId, position, Qty, true, cartId, accountId);
        }
        return -1;
    }


    // GET Sub Dealer Qty Total
    public Double getSubDealerQtyTotal(String card_user_id, String comp_id, int ProductListId, int priceAfter, int productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Double sum = 0.0;
        // card_user_id and comp_id are written in without quotes, so they must hold numeric text
        // to match as numbers. The result is the sum of QTY over the matching rows, and 0.0 when
        // none match. For example, rows with 2.5 and 1 give 3.5.
        String Query = "SELECT QTY FROM Table_product_subDealer WHERE card_user_id = " + card_user_id + " AND comp_id = " + comp_id + " AND product_id = " + productId + " AND product_variant_id = " + ProductListId;
        System.out.println("QuerysubDealerOrder " + Query);
        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.moveToFirst()) {
            do {
                double total = cursor.getDouble(cursor.getColumnIndex("QTY"));
                sum = sum + total;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }

    public Double getOrderSubDealerQtyTotal(int orderId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Double sum = 0.0;
        // The result is the sum of QTY over all detail rows of the order, and 0.0 when the order
        // has none.
        String Query = "SELECT QTY FROM Table_Order_subDealer_Detail WHERE order_id = " + orderId;
        System.out.println("QuerysubDealerOrder " + Query);
        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.moveToFirst()) {
            do {
                double total = cursor.getDouble(cursor.getColumnIndex("QTY"));
                sum = sum + total;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }


    //    GET SUB DEALER ORDER

    public List<SubDealerModel> getSubDealerbyProductid(String Product_id, String Product_variant_id) {
        List<SubDealerModel> subDealerModelLists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Product_variant_id and Product_id go straight after IN, so each must already be a
        // bracketed list such as "(3,7)". Rows come back highest position first.
        String Query = "SELECT " + " * FROM Table_product_subDealer WHERE product_variant_id in " + Product_variant_id + " AND product_id in " + Product_id + " ORDER BY position DESC ";
        System.out.println("Quey From SubDealer " + Query);

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.moveToFirst()) {
            do {
                SubDealerModel subDealerModel = new SubDealerModel();
                // Column lookups by name rely on SELECT * returning every one of these columns. A
                // missing column makes getColumnIndex return -1, and the read throws.
                subDealerModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                subDealerModel.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                subDealerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                subDealerModel.setCompy_id(cursor.getString(cursor.getColumnIndex("comp_id")));
                subDealerModel.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
                subDealerModel.setDateTIme(cursor.getString(cursor.getColumnIndex("date_time")));
                subDealerModel.setQty(cursor.getDouble(cursor.getColumnIndex("QTY")));
                subDealerModel.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                subDealerModel.setUser_id(cursor.getInt(cursor.getColumnIndex("card_user_id")));
                subDealerModel.setProduct_Variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                subDealerModel.setProduct_price(cursor.getInt(cursor.getColumnIndex("prod_price")));
                subDealerModel.setOrder_subdealer_id(cursor.getInt(cursor.getColumnIndex("Order_subDealer_id")));

                subDealerModelLists.add(subDealerModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subDealerModelLists;
    }


    public List<SubDealerModel> getSubDealerOrder(String card_user_id, String comp_id, int ProductListId, int priceAfter, int productId) {
        List<SubDealerModel> subDealerModelLists = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Same filter as getSubDealerQtyTotal, but it returns whole rows, highest position first.
        String Query = "SELECT DISTINCT * FROM Table_product_subDealer WHERE card_user_id = " + card_user_id + " AND comp_id = " + comp_id + " AND product_id = " + productId + " AND product_variant_id = " + ProductListId + " ORDER BY position DESC ";
        System.out.println("QuerysubDealerOrder " + Query);

        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.moveToFirst()) {
            do {
                SubDealerModel subDealerModel = new SubDealerModel();
                // The row's own id column is not copied here, unlike getSubDealerbyProductid.
                subDealerModel.setOrder_subdealer_id(cursor.getInt(cursor.getColumnIndex("Order_subDealer_id")));
                subDealerModel.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                subDealerModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                subDealerModel.setCompy_id(cursor.getString(cursor.getColumnIndex("comp_id")));
                subDealerModel.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
                subDealerModel.setDateTIme(cursor.getString(cursor.getColumnIndex("date_time")));
                subDealerModel.setQty(cursor.getDouble(cursor.getColumnIndex("QTY")));
                subDealerModel.setProduct_id(cursor.getInt(cursor.getColumnIndex("product_id")));
                subDealerModel.setUser_id(cursor.getInt(cursor.getColumnIndex("card_user_id")));
                subDealerModel.setProduct_Variant_id(cursor.getInt(cursor.getColumnIndex("product_variant_id")));
                subDealerModel.setProduct_price(cursor.getInt(cursor.getColumnIndex("prod_price")));
                subDealerModelLists.add(subDealerModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subDealerModelLists;
    }

    public Double getSubDealerOrderTotalWeight(String card_user_id, String comp_id, int ProductListId, int priceAfter, int productId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The ORDER BY does not change the sum. Only the QTY column is read, and the total is 0.0
        // when no row matches.
        String Query = "SELECT  Table_product_subDealer.QTY  FROM Table_product_subDealer WHERE card_user_id = " + card_user_id + " AND comp_id = " + comp_id + " AND product_id = " + productId + " AND product_variant_id = " + ProductListId + " ORDER BY position DESC ";
        System.out.println("TotalWeight subDealer " + Query);
        Double sum = 0.0;
        Cursor cursor = db.rawQuery(Query, null);
        if (cursor.moveToFirst()) {
            do {
                SubDealerModel subDealerModel = new SubDealerModel();

                double total = cursor.getDouble(cursor.getColumnIndex("QTY"));
                sum = sum + total;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return sum;
    }


    public void updateSubDealerOrder(int vCustId, int position, double vQty, boolean isSync, int cartId, int accountId) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Create Content Values
        ContentValues contentValues = new ContentValues();

        contentValues.put("cust_id", vCustId);
        contentValues.put(KEY_ACCOUNT_ID, accountId);
        contentValues.put("position", position);
        contentValues.put("QTY", vQty);


        // Updating Row
        try {
            // A failed update is only printed, and the caller gets no result.
            database.update("Table_product_subDealer", contentValues, KEY_ACCOUNT_ID + " = ? ", new String[]{String.valueOf(accountId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    UPDATE RETURN
    public int updateReturn(int vReturnId, int vCustId, String vCustName, int vSupId, String vSupName, String vUserType, String vAddDt, String vReturnLatitude,
                            String vReturnLongitude, String vLatitude, String vLongitude, String vReturnDate, String vStatus, int returnReasonId, String returnReason, String vReturnComments, int vAddBy, String vUserFname, String vUserProfilePic,
                            int vOrgId, boolean vIsOffline, String visitInId, String visitTime) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Create Content Values
        ContentValues contentValues = new ContentValues();

        contentValues.put("cust_id", vCustId);
        contentValues.put("cust_name", vCustName);
        contentValues.put("sup_id", vSupId);
        contentValues.put("sup_name", vSupName);
        contentValues.put("user_type", vUserType);
        contentValues.put("add_dt", vAddDt);
        contentValues.put("return_latitude", vReturnLatitude);
        contentValues.put("return_longitude", vReturnLongitude);
        contentValues.put("latitude", vLatitude);
        contentValues.put("longitude", vLongitude);
        contentValues.put("return_date", vReturnDate);
        contentValues.put("status", vStatus);

        contentValues.put("return_comments", vReturnComments);
        contentValues.put("add_by", vAddBy);
        contentValues.put("user_fname", vUserFname);
        contentValues.put("user_profile_pic", vUserProfilePic);
        contentValues.put("is_offline", vIsOffline);
        contentValues.put("org_id", vOrgId);

        contentValues.put("return_reason_id", returnReasonId);
        contentValues.put("return_reason", returnReason);

        contentValues.put("visit_in_id", visitInId);
        contentValues.put("Visit_in_time", visitTime);

        // Updating Row
        try {
            // update returns the number of rows changed: 0 when no return has this return_id, and
            // -1 if the update throws. Visit_type and activity_time are not in this set, so their
            // stored values are kept.
            int i = database.update("Table_Return", contentValues, "return_id=?", new String[]{String.valueOf(vReturnId)});
            return (int) i;
        } catch (Exception e) {
            return -1;
        }
    }

    //    ADD PRODUCT RETURN DETAIL
    public void addReturnDetail(int vReturnProdListId, int vProdId, String vProdName, int vReturnQty, int vReturnId) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Create Content Values
        ContentValues contentValues = new ContentValues();

        contentValues.put("return_prod_list_id", vReturnProdListId);
        contentValues.put("prod_id", vProdId);
        contentValues.put("prod_name", vProdName);
        contentValues.put("return_qty", vReturnQty);
        contentValues.put("return_id", vReturnId);

        // Inserting Row
        try {
            // Insert failures are caught and dropped, so the caller gets no signal of success or
            // failure.
            database.insertOrThrow("Table_Return_Detail", null, contentValues);
        } catch (Exception e) {

        }
    }

    //    ADD PRODUCT RETURN DETAIL
    public void addReturnDetail(int vReturnProdListId, int vProdId, String vProdName, int vReturnQty, int vReturnId, int returnCases, int vUnitPerCases, int vReturnUnit) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Create Content Values
        ContentValues contentValues = new ContentValues();

        contentValues.put("return_prod_list_id", vReturnProdListId);
        contentValues.put("prod_id", vProdId);
        contentValues.put("prod_name", vProdName);
        contentValues.put("return_qty", vReturnQty);
        contentValues.put("return_id", vReturnId);
        contentValues.put("return_cases", returnCases);
        contentValues.put("return_unit_per_cases", vUnitPerCases);
        contentValues.put("return_units", vReturnUnit);

        // Inserting Row
        try {
            // Insert failures are caught and dropped here as well.
            database.insertOrThrow("Table_Return_Detail", null, contentValues);
        } catch (Exception e) {

        }
    }

    //    DELETE RETURN DETAILS
    public void deleteReturnDetails(int vReturnId) {

        // Get Writable Database
        SQLiteDatabase database = this.getWritableDatabase();

        // Deleting Row
        database.delete("Table_Return_Detail", "return_id = ?", new String[]{String.valueOf(vReturnId)});
    }


    //Get All Returns
    public List<ReturnModel> getAllReturnLists() {
        List<ReturnModel> returnModelList = new ArrayList<>();

        SQLiteDatabase database = this.getReadableDatabase();

        // Newest return first, assuming return_id grows over time. Rows that only differ in id
        // keep SQLite's unspecified order.
        String query = "SELECT * FROM Table_Return ORDER BY return_id DESC";

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                // A fresh model is built for each row, so no values carry over from the previous
                // return.
                ReturnModel returnModel = new ReturnModel();

                // id is the table's own key and return_id is the caller's id. Both are read back
                // so either can be used later.
                returnModel.setId(cursor.getInt(cursor.getColumnIndex("id")));
                returnModel.setReturns_id(cursor.getInt(cursor.getColumnIndex("return_id")));
                returnModel.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                returnModel.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                returnModel.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                returnModel.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                returnModel.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                returnModel.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));

                returnModel.setReturn_latitude(cursor.getString(cursor.getColumnIndex("return_latitude")));
                returnModel.setReturn_longitude(cursor.getString(cursor.getColumnIndex("return_longitude")));
                returnModel.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                returnModel.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                returnModel.setReturns_date(cursor.getString(cursor.getColumnIndex("return_date")));
                returnModel.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                returnModel.setReturn_comments(cursor.getString(cursor.getColumnIndex("return_comments")));
                returnModel.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                returnModel.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                returnModel.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                // is_offline is written as 1 or 0, so only 1 counts as offline.
                returnModel.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline")) == 1);

                // Runs one more query for each return row, looked up by return_id, not by the
                // row's own id.
                returnModel.setProduct_list(getReturnProduct(returnModel.getReturns_id()));
                // org_id is read after the product list is attached. The cursor still points at
                // the same row because getReturnProduct uses its own cursor.
                returnModel.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));


                returnModel.setReason_id(cursor.getInt(cursor.getColumnIndex("return_reason_id")));
                returnModel.setReason_name(cursor.getString(cursor.getColumnIndex("return_reason")));

                returnModel.setVisit_in_id(cursor.getString(cursor.getColumnIndex("visit_in_id")));
                returnModel.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
                returnModel.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                returnModel.setAct_Time(cursor.getString(cursor.getColumnIndex("activity_time")));


                returnModelList.add(returnModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return returnModelList;
    }

}
