package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.fenratec.salestrendz.Brocher.BrocherDetailModel;
import com.fenratec.salestrendz.model.CollectionModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLite access for visit outcomes, collections with their linked orders, visit brochures and
 * customer counts. Each reader maps cursor columns to model fields by name, so a renamed column
 * makes getColumnIndex return -1 and the following get call throw.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    private String KEY_ACCOUNT_ID;

    //____________VISIT IN Out Come Done Data Get for Send to Server_________

    public ArrayList<Map<String, String>> getVisitOutDoneData() throws JSONException {
        ArrayList<Map<String, String>> jsArray = new ArrayList<Map<String, String>>();
        String selectQuery = "SELECT * FROM Table_visit_out_come_done";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        JSONArray jsData = new JSONArray();
        ArrayList<Map<String, String>> visitOutDone = new ArrayList<Map<String, String>>();
        if (c.moveToFirst()) {
            do {
                Map<String, String> jsonVisitOutDone = new HashMap<String, String>();
                JSONObject latLong = new JSONObject();
                jsonVisitOutDone.put("id", String.valueOf(c.getInt(c.getColumnIndex("Visitdone_Id"))));
                jsonVisitOutDone.put("visitinout_id", c.getString(c.getColumnIndex("Visitdone_Visit_Id")));
                jsonVisitOutDone.put("user_id", c.getString(c.getColumnIndex("Visitdone_USERID")));
                jsonVisitOutDone.put("latitude", c.getString(c.getColumnIndex("Visitdone_lat")));
                jsonVisitOutDone.put("longitude", c.getString(c.getColumnIndex("Visitdone_long")));
                jsonVisitOutDone.put("visit_outcome", c.getString(c.getColumnIndex("Visitdone_selectValues")));
                // Date and time are joined with a single space. String concatenation turns a null
                // column into the text "null", so two empty columns give "null null" rather than a
                // null value.
                jsonVisitOutDone.put("next_visit_datetime", c.getString(c.getColumnIndex("Visitdone_Date")) + " " + c.getString(c.getColumnIndex("Visitdone_Time")));
                jsonVisitOutDone.put("next_visit_purpose", c.getString(c.getColumnIndex("Visitdone_PurposeVisit")));
                jsonVisitOutDone.put("next_visit_notify", c.getString(c.getColumnIndex("Visitdone_Notify")));
                // The notify time is built from the same date and time columns as
                // next_visit_datetime, so the two values are always equal.
                jsonVisitOutDone.put("next_visit_notify_datetime", (c.getString(c.getColumnIndex("Visitdone_Date")) + " " + c.getString(c.getColumnIndex("Visitdone_Time"))));
                jsonVisitOutDone.put("visit_notes", c.getString(c.getColumnIndex("Visitdone_Desc")));
                jsonVisitOutDone.put("out_datetime", c.getString(c.getColumnIndex("Visitdone_OUTTIME")));
                // These two values are constants, not read from the row; every record sent from
                // this table is tagged as an Account visit.
                jsonVisitOutDone.put("cust_sup_type", "Account");
                jsonVisitOutDone.put("type", "visit");
                System.out.println("Send to serverFromOutCome Local Db@@" + " "+jsonVisitOutDone);
                visitOutDone.add(jsonVisitOutDone);
            } while (c.moveToNext());
        }
        System.out.println("@@ListSizeVisitInOUTDONE@@" + " "+visitOutDone.size());
        c.close();

        return visitOutDone;
    }
//---------------------------------------------------------
    public int addCollection(int collId,String collRecieptNo,int collAmount,int custId,
                             String custName,int supId,String supName,String userType,String addDt,String collLatitude,String collLongitude,
                             String latitude,String longitude,String collDate,int payment_mode_type_id,String payment_mode_type_name,String coll_payment_text,
                             String status,int addBy,String userFname,String userProfilePic, int orgId,boolean isOffline,String visitInId,String visitInTime,String visitType,String actTime){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("coll_id",collId);
        values.put("coll_reciept_no",collRecieptNo);
        values.put("coll_amount",collAmount);
        values.put("cust_id",custId);
        values.put("cust_name",custName);
        values.put("sup_id",supId);
        values.put("sup_name",supName);
        values.put("user_type",userType);
        values.put("add_dt",addDt);
        values.put("coll_latitude",collLatitude);
        values.put("coll_longitude",collLongitude);
        values.put("latitude",latitude);
        values.put("longitude",longitude);
        values.put("coll_date",collDate);
        values.put("payment_mode_type_id",payment_mode_type_id);
        values.put("payment_mode_type_name",payment_mode_type_name);
        values.put("coll_payment_text",coll_payment_text);
        values.put("status",status);
        values.put("add_by",addBy);
        values.put("user_fname",userFname);
        values.put("user_profile_pic",userProfilePic);
        // A boolean is stored as 1 or 0. The readers below treat only 1 as offline.
        values.put("is_offline",isOffline);
        values.put("org_id",orgId);
        values.put("visit_in_id",visitInId);
        values.put("Visit_in_time",visitInTime);
        values.put("Visit_type",visitType);
        values.put("activity_time",actTime);
        long db_id;
        try {
            // insertOrThrow reports failure by exception. It is caught here and turned into -1, so
            // callers must check for -1 instead of catching.
            db_id = db.insertOrThrow("Table_Collection", null, values);
        } catch (Exception exception) {
            db_id = -1;
        }
        // The row id is a long; the int cast only holds while row ids stay within int range.
        return (int) db_id;
    }

    /**
     * Links one order to one collection; getCollOrder later reads these rows back by coll_id.
     * Returns -1 when the insert fails.
     */
    public int addCollectionOrder (int collOrdListId,int collId,int ordId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("coll_ord_list_id",collOrdListId);
        values.put("coll_id",collId);
        values.put("ord_id",ordId);

        long id;
        try {
            id = db.insertOrThrow("Table_Collection_Detail", null, values);
        } catch (Exception e) {
            id = -1;
        }
        return (int) id;
    }


    /**
     * The user id is bound as a parameter, not concatenated. Results are newest brochure_id first.
     */
    public List<BrocherDetailModel.BrochureSent> getVisitBrochure(String loginUserId){
        List<BrocherDetailModel.BrochureSent> contacts = new ArrayList<>();
        String selectQuery = "SELECT * FROM Table_visit_brochure Where "+"card_user_id"+" = ?"+ " ORDER BY "+"brochure_id"+" DESC";
        SQLiteDatabase db = this.getReadableDatabase();
         Cursor cursor = db.rawQuery(selectQuery, new String[]{loginUserId});
        if (cursor.moveToFirst()) {
            do {
                BrocherDetailModel.BrochureSent option = new BrocherDetailModel.BrochureSent();
                option.setId((cursor.getInt(cursor.getColumnIndex("id"))));
                option.setBrochure_id(cursor.getInt(cursor.getColumnIndex("brochure_id")));
                // Customer and supplier ids are always 0 here; only account_id is read from the
                // row.
                option.setCust_id(0);
                option.setSup_id(0);
                option.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
                option.setLoginUserId(cursor.getInt(cursor.getColumnIndex("card_user_id")));
                option.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
                option.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                option.setLat(cursor.getDouble(cursor.getColumnIndex("latitude")));
                option.setLongi(cursor.getDouble(cursor.getColumnIndex("longitude")));
                option.setVisit_in_id(cursor.getString(cursor.getColumnIndex("visit_id")));
                option.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
                option.setComp_id(cursor.getInt(cursor.getColumnIndex("comp_id")));
                option.setOrg_id((cursor.getInt(cursor.getColumnIndex("org_id"))));
                option.setAct_time(cursor.getString(cursor.getColumnIndex("activity_time")));
                contacts.add(option);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contacts;
    }


    /**
     * Newest coll_id first. Each row runs one more query through getCollOrder, so the cost grows
     * with the number of collections.
     */
    public List<CollectionModel> getAllCollectionLists( ){
        List<CollectionModel> contacts = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+"Table_Collection"+ " ORDER BY "+"coll_id"+" DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                CollectionModel option = new CollectionModel();
                option.setId(cursor.getInt(cursor.getColumnIndex("id")));
                option.setColl_id(cursor.getInt(cursor.getColumnIndex("coll_id")));
                option.setColl_reciept_no(cursor.getString(cursor.getColumnIndex("coll_reciept_no")));
                option.setColl_amount(cursor.getInt(cursor.getColumnIndex("coll_amount")));
                option.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                option.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                option.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                option.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                option.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                option.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                option.setColl_latitude(cursor.getString(cursor.getColumnIndex("coll_latitude")));
                option.setColl_longitude(cursor.getString(cursor.getColumnIndex("coll_longitude")));
                option.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                option.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                option.setColl_date(cursor.getString(cursor.getColumnIndex("coll_date")));
                option.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                option.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                option.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                option.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                // is_offline is stored as 0/1
                option.setIs_offline((cursor.getInt(cursor.getColumnIndex("is_offline")))==1);
                option.setOrder_list(getCollOrder(option.getColl_id()));
                option.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                option.setPayment_mode_type_id(cursor.getInt(cursor.getColumnIndex("payment_mode_type_id")));
                option.setPayment_mode_type_name(cursor.getString(cursor.getColumnIndex("payment_mode_type_name")));
                option.setColl_payment_text(cursor.getString(cursor.getColumnIndex("coll_payment_text")));
                option.setVisit_in_id(cursor.getString(cursor.getColumnIndex("visit_in_id")));
                option.setVisit_in_time(cursor.getString(cursor.getColumnIndex("Visit_in_time")));
                option.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                option.setVisit_type(cursor.getString(cursor.getColumnIndex("Visit_type")));
                option.setAct_time(cursor.getString(cursor.getColumnIndex("activity_time")));
                contacts.add(option);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contacts;
    }

    /**
     * Same mapping as getAllCollectionLists, limited to one customer and newest coll_id first. An
     * unknown custId gives an empty list.
     */
    public List<com.fenratec.salestrendz.model.CollectionModel> getCollectionListsbyCustId(int custId ){
        List<CollectionModel> contacts = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+"Table_Collection"+ " WHERE "+"cust_id"+"="+custId +" ORDER BY "+"coll_id"+" DESC";
        SQLiteDatabase db = this.getReadableDatabase();
       Cursor  cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                CollectionModel option = new CollectionModel();
                option.setId(cursor.getInt(cursor.getColumnIndex("id")));
                option.setColl_id(cursor.getInt(cursor.getColumnIndex("coll_id")));
                option.setColl_reciept_no(cursor.getString(cursor.getColumnIndex("coll_reciept_no")));
                option.setColl_amount(cursor.getInt(cursor.getColumnIndex("coll_amount")));
                option.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                option.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                option.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                option.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                option.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                option.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                option.setColl_latitude(cursor.getString(cursor.getColumnIndex("coll_latitude")));
                option.setColl_longitude(cursor.getString(cursor.getColumnIndex("coll_longitude")));
                option.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                option.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                option.setColl_date(cursor.getString(cursor.getColumnIndex("coll_date")));
                option.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                option.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                option.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                option.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                option.setIs_offline((cursor.getInt(cursor.getColumnIndex("is_offline")))==1);
                option.setOrder_list(getCollOrder(option.getColl_id()));
                option.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                option.setPayment_mode_type_id(cursor.getInt(cursor.getColumnIndex("payment_mode_type_id")));
                option.setPayment_mode_type_name(cursor.getString(cursor.getColumnIndex("payment_mode_type_name")));
                option.setColl_payment_text(cursor.getString(cursor.getColumnIndex("coll_payment_text")));
                contacts.add(option);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contacts;
    }

    /**
     * Same mapping as the customer variant, filtered on sup_id instead.
     */
    public List<com.fenratec.salestrendz.model.CollectionModel> getCollectionListsbySupId(int supId ){
        List<CollectionModel> contacts = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+"Table_Collection"+ " WHERE "+"sup_id"+"="+supId +" ORDER BY "+"coll_id"+" DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                CollectionModel option = new CollectionModel();
                option.setId(cursor.getInt(cursor.getColumnIndex("id")));
                option.setColl_id(cursor.getInt(cursor.getColumnIndex("coll_id")));
                option.setColl_reciept_no(cursor.getString(cursor.getColumnIndex("coll_reciept_no")));
                option.setColl_amount(cursor.getInt(cursor.getColumnIndex("coll_amount")));
                option.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                option.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                option.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                option.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                option.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                option.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                option.setColl_latitude(cursor.getString(cursor.getColumnIndex("coll_latitude")));
                option.setColl_longitude(cursor.getString(cursor.getColumnIndex("coll_longitude")));
                option.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                option.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                option.setColl_date(cursor.getString(cursor.getColumnIndex("coll_date")));
                option.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                option.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                option.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                option.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                option.setIs_offline((cursor.getInt(cursor.getColumnIndex("is_offline")))==1);
                option.setOrder_list(getCollOrder(option.getColl_id()));
                option.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                option.setPayment_mode_type_id(cursor.getInt(cursor.getColumnIndex("payment_mode_type_id")));
                option.setPayment_mode_type_name(cursor.getString(cursor.getColumnIndex("payment_mode_type_name")));
                option.setColl_payment_text(cursor.getString(cursor.getColumnIndex("coll_payment_text")));
                contacts.add(option);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contacts;
    }

    /**
     * Returns null when no row matches or the query throws SQLException. If several rows share
     * coll_id, only the first one is mapped.
     */
    public CollectionModel getCollListsbyCollId(int collId ){

        String selectQuery = "SELECT * FROM "+"Table_Collection"+ " WHERE "+"coll_id"+"="+collId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        CollectionModel option = null;
        try{
            System.out.println("Collection query "+selectQuery);
            cursor = db.rawQuery(selectQuery, null);
            // getCount is checked before moveToFirst, so the mapping below only runs on a
            // positioned row.
            if(cursor!=null && cursor.getCount()>0){
                cursor.moveToFirst();
                option = new CollectionModel();
                option.setId(cursor.getInt(cursor.getColumnIndex("id")));
                option.setColl_id(cursor.getInt(cursor.getColumnIndex("coll_id")));
                option.setColl_reciept_no(cursor.getString(cursor.getColumnIndex("coll_reciept_no")));
                option.setColl_amount(cursor.getInt(cursor.getColumnIndex("coll_amount")));
                option.setCust_id(cursor.getInt(cursor.getColumnIndex("cust_id")));
                option.setCust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
                option.setSup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
                option.setSup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
                option.setUser_type(cursor.getString(cursor.getColumnIndex("user_type")));
                option.setAdd_dt(cursor.getString(cursor.getColumnIndex("add_dt")));
                option.setColl_latitude(cursor.getString(cursor.getColumnIndex("coll_latitude")));
                option.setColl_longitude(cursor.getString(cursor.getColumnIndex("coll_longitude")));
                option.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
                option.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
                option.setColl_date(cursor.getString(cursor.getColumnIndex("coll_date")));
                option.setStatus(cursor.getString(cursor.getColumnIndex("status")));
                option.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
                option.setUser_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
                option.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("user_profile_pic")));
                option.setIs_offline((cursor.getInt(cursor.getColumnIndex("is_offline")))==1);
                option.setOrder_list(getCollOrder(option.getColl_id()));
                option.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
                option.setPayment_mode_type_id(cursor.getInt(cursor.getColumnIndex("payment_mode_type_id")));
                option.setPayment_mode_type_name(cursor.getString(cursor.getColumnIndex("payment_mode_type_name")));
                option.setColl_payment_text(cursor.getString(cursor.getColumnIndex("coll_payment_text")));
            }

        }catch (SQLException sqlException){
            sqlException.printStackTrace();
            option = null;
        }finally {
            if(cursor!=null)
                cursor.close();
        }
        return option;
    }


    /**
     * Returns the linked order ids as strings, in whatever order SQLite returns them; a collection
     * with no detail rows gives an empty list.
     */
    public List<String> getCollOrder ( int collId ){
        String selectQuery = "SELECT * FROM "+"Table_Collection_Detail"+ " WHERE "+"coll_id"+"="+collId;
        List<String> contacts = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                contacts.add(String.valueOf(cursor.getInt(cursor.getColumnIndex("ord_id"))));
            } while (cursor.moveToNext());
        }
       if(cursor!=null)
            cursor.close();
        return contacts;
    }

    /**
     * Counts every customer row of the organisation, whatever its status or type.
     */
    public int getNoOfCusromers(int org_id){
        String countQuery = "SELECT COUNT(*) FROM "+"Table_Customer"+ " WHERE "+"cust_org_id"+"="+org_id;
        SQLiteDatabase db = this.getReadableDatabase();
        long cnt = DatabaseUtils.longForQuery(db, countQuery, null);
        return (int)cnt;
    }


    /**
     * Counts customers through two bound status variants plus fixed 'Pending' and 'rejected'
     * spellings; status and typeName must be non-null, since both are dereferenced before any
     * query runs.
     */
    public int getNoOfCusromers(int org_id,String status, String typeName){
        String countQuery;
        SQLiteDatabase db = this.getReadableDatabase();
        // the status is bound in lower and upper case
        String[] statusArgs = new String[]{status.toLowerCase(), status.toUpperCase()};
        if(typeName.isEmpty()){
            countQuery = "SELECT COUNT(*) FROM "+"Table_Customer"+ " WHERE "+"cust_org_id"+"="+org_id+ " AND "+
                    "cust_status_name"+"=?"+ " OR "+"cust_status_name"+"=?"+ " OR "+"cust_status_name"+"='Pending'"
                    + " OR "+"cust_status_name"+"='pending'"+ " OR "+"cust_status_name"+"='rejected'"+ " OR "+"cust_status_name"+"='Rejected'";
        }else{
            // A comma list such as "'Retail','Dealer'" yields args [lower, UPPER, "Retail",
            // "Dealer"] and placeholders "?,?". Bind values must stay in the same order as the ?
            // marks: the two status marks come first in the query, then the IN list.
            String[] types = typeName.split(",");
            String[] args = new String[2 + types.length];
            args[0] = statusArgs[0];
            args[1] = statusArgs[1];
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < types.length; i++) {
                if (i > 0) {
                    placeholders.append(",");
                }
                placeholders.append("?");
                args[2 + i] = unquoteSqlLiteral(types[i]);
            }
            // From here the statement has 2 + types.length markers, so the argument array must
            // grow with it or longForQuery fails on a count mismatch.
            statusArgs = args;
            countQuery = "SELECT COUNT(*) FROM "+"Table_Customer"+ " WHERE "+"cust_org_id"+"="+org_id+ " AND "+
                    "cust_status_name"+"=?"+ " OR "+"cust_status_name"+"=?"+ " OR "+"cust_status_name"+"='Pending'"
                    + " OR "+"cust_status_name"+"='pending'"+ " OR "+"cust_status_name"+"='rejected'"+ " OR "+"cust_status_name"+"='Rejected'"+" AND "+"cust_type_name"+" IN "+"("+placeholders+")";

        }
        System.out.println("Query Fire on Customer "+countQuery);


        // longForQuery reads the first column of the first row, which is the COUNT(*) value here.
        // The long is narrowed to int.
        long cnt = DatabaseUtils.longForQuery(db, countQuery, statusArgs);
        return (int)cnt;
    }

    /**
     * Trims the value and strips one pair of surrounding single quotes, turning each inner doubled
     * quote back into one. For example, " 'Retail' " becomes "Retail" and "'O''Brien'" becomes
     * "O'Brien". A lone "'" or an unquoted word is only trimmed.
     */
    private static String unquoteSqlLiteral(String value) {
        String v = value.trim();
        if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
            v = v.substring(1, v.length() - 1).replace("''", "'");
        }
        return v;
    }
}
