package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenratec.salestrendz.Service.LocationLocalModel;
import com.fenratec.salestrendz.model.ReturnModel;
import com.fenratec.salestrendz.model.SequenceModel;
import com.fenratec.salestrendz.model.VisitModel;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SQLite helper for the locally stored returns, visits, visit backups, visit sequences and
 * background locations. Every query method returns an empty list or a null model when nothing
 * matches, rather than throwing.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Column name for the account id in Table_visit and Table_visit_backup_table. Every put and
     * column lookup goes through this one field, so inserts and reads always use the same name.
     */
    private String KEY_ACCOUNT_ID;

    public List<ReturnModel> getReturnListsbyCustId(int customer_id){
        List<ReturnModel> returnModelList = new ArrayList<ReturnModel>();

        // Newest return_id first. The result is an empty list when the customer has no returns.
        String query = "SELECT * FROM Table_Return WHERE cust_id=" + customer_id + " ORDER BY return_id DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery(query, null);

        if (cr.moveToFirst()) {
            do {
                ReturnModel returnModel =new ReturnModel();
                returnModel.setId(cr.getInt(cr.getColumnIndex("id")));
                returnModel.setReturns_id(cr.getInt(cr.getColumnIndex("return_id")));
                returnModel.setCust_id(cr.getInt(cr.getColumnIndex("cust_id")));
                returnModel.setCust_name(cr.getString(cr.getColumnIndex("cust_name")));
                returnModel.setSup_id(cr.getInt(cr.getColumnIndex("sup_id")));
                returnModel.setSup_name(cr.getString(cr.getColumnIndex("sup_name")));
                returnModel.setUser_type(cr.getString(cr.getColumnIndex("user_type")));
                returnModel.setAdd_dt(cr.getString(cr.getColumnIndex("add_dt")));
                returnModel.setReturn_latitude(cr.getString(cr.getColumnIndex("return_latitude")));
                returnModel.setReturn_longitude(cr.getString(cr.getColumnIndex("return_longitude")));
                returnModel.setLatitude(cr.getString(cr.getColumnIndex("latitude")));
                returnModel.setLongitude(cr.getString(cr.getColumnIndex("longitude")));
                returnModel.setReturns_date(cr.getString(cr.getColumnIndex("return_date")));
                returnModel.setStatus(cr.getString(cr.getColumnIndex("status")));
                returnModel.setReturn_comments(cr.getString(cr.getColumnIndex("return_comments")));
                returnModel.setAdd_by(cr.getInt(cr.getColumnIndex("add_by")));
                returnModel.setUser_fname(cr.getString(cr.getColumnIndex("user_fname")));
                returnModel.setUser_profile_pic(cr.getString(cr.getColumnIndex("user_profile_pic")));
                // Only the stored value 1 counts as offline, and any other value maps to false.
                returnModel.setIs_offline(cr.getInt(cr.getColumnIndex("is_offline"))== 1);

                // Runs a second query for each row while this cursor is still open. It needs the
                // return id, so setReturns_id must come before this line.
                returnModel.setProduct_list(getReturnProduct(returnModel.getReturns_id()));

                returnModel.setOrg_id(cr.getInt(cr.getColumnIndex("org_id")));

                returnModel.setReason_id(cr.getInt(cr.getColumnIndex("return_reason_id")));
                returnModel.setReason_name(cr.getString(cr.getColumnIndex("return_reason")));


                returnModelList.add(returnModel);
            }
            while (cr.moveToNext());
        }
        cr.close();
        return returnModelList;

    }

    public List<ReturnModel> getReturnListsbySupId(int supplier_id){

        List<ReturnModel> returnModelList = new ArrayList<ReturnModel>();

        // Same mapping as getReturnListsbyCustId, filtered by supplier instead of customer.
        String query = "SELECT * FROM Table_Return WHERE sup_id=" + supplier_id + " ORDER BY return_id DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery(query, null);

        if (cr.moveToFirst()) {
            do {
                ReturnModel returnModel =new ReturnModel();
                returnModel.setId(cr.getInt(cr.getColumnIndex("id")));
                returnModel.setReturns_id(cr.getInt(cr.getColumnIndex("return_id")));
                returnModel.setCust_id(cr.getInt(cr.getColumnIndex("cust_id")));
                returnModel.setCust_name(cr.getString(cr.getColumnIndex("cust_name")));
                returnModel.setSup_id(cr.getInt(cr.getColumnIndex("sup_id")));
                returnModel.setSup_name(cr.getString(cr.getColumnIndex("sup_name")));
                returnModel.setUser_type(cr.getString(cr.getColumnIndex("user_type")));
                returnModel.setAdd_dt(cr.getString(cr.getColumnIndex("add_dt")));
                returnModel.setReturn_latitude(cr.getString(cr.getColumnIndex("return_latitude")));
                returnModel.setReturn_longitude(cr.getString(cr.getColumnIndex("return_longitude")));
                returnModel.setLatitude(cr.getString(cr.getColumnIndex("latitude")));
                returnModel.setLongitude(cr.getString(cr.getColumnIndex("longitude")));
                returnModel.setReturns_date(cr.getString(cr.getColumnIndex("return_date")));
                returnModel.setStatus(cr.getString(cr.getColumnIndex("status")));
                returnModel.setReturn_comments(cr.getString(cr.getColumnIndex("return_comments")));
                returnModel.setAdd_by(cr.getInt(cr.getColumnIndex("add_by")));
                returnModel.setUser_fname(cr.getString(cr.getColumnIndex("user_fname")));
                returnModel.setUser_profile_pic(cr.getString(cr.getColumnIndex("user_profile_pic")));
                returnModel.setIs_offline(cr.getInt(cr.getColumnIndex("is_offline"))== 1);

                returnModel.setProduct_list(getReturnProduct(returnModel.getReturns_id()));

                returnModel.setOrg_id(cr.getInt(cr.getColumnIndex("org_id")));
                returnModel.setReason_id(cr.getInt(cr.getColumnIndex("return_reason_id")));
                returnModel.setReason_name(cr.getString(cr.getColumnIndex("return_reason")));



                returnModelList.add(returnModel);
            }
            while (cr.moveToNext());
        }
        cr.close();
        return returnModelList;

    }

    public ReturnModel getReturnListsbyReturnId(int return_id){
        ReturnModel returnModel = null;

        String query = "SELECT * FROM Table_Return WHERE return_id=" + return_id;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery(query, null);


        // Returns null when no row has this return_id. If several rows share it, only the first
        // one is mapped.
        if (cr != null && cr.getCount() > 0) {
            cr.moveToFirst();
            returnModel =new ReturnModel();
            returnModel.setId(cr.getInt(cr.getColumnIndex("id")));
            returnModel.setReturns_id(cr.getInt(cr.getColumnIndex("return_id")));
            returnModel.setCust_id(cr.getInt(cr.getColumnIndex("cust_id")));
            returnModel.setCust_name(cr.getString(cr.getColumnIndex("cust_name")));
            returnModel.setSup_id(cr.getInt(cr.getColumnIndex("sup_id")));
            returnModel.setSup_name(cr.getString(cr.getColumnIndex("sup_name")));
            returnModel.setUser_type(cr.getString(cr.getColumnIndex("user_type")));
            returnModel.setAdd_dt(cr.getString(cr.getColumnIndex("add_dt")));
            returnModel.setReturn_latitude(cr.getString(cr.getColumnIndex("return_latitude")));
            returnModel.setReturn_longitude(cr.getString(cr.getColumnIndex("return_longitude")));
            returnModel.setLatitude(cr.getString(cr.getColumnIndex("latitude")));
            returnModel.setLongitude(cr.getString(cr.getColumnIndex("longitude")));
            returnModel.setReturns_date(cr.getString(cr.getColumnIndex("return_date")));
            returnModel.setStatus(cr.getString(cr.getColumnIndex("status")));
            returnModel.setReturn_comments(cr.getString(cr.getColumnIndex("return_comments")));
            returnModel.setAdd_by(cr.getInt(cr.getColumnIndex("add_by")));
            returnModel.setUser_fname(cr.getString(cr.getColumnIndex("user_fname")));
            returnModel.setUser_profile_pic(cr.getString(cr.getColumnIndex("user_profile_pic")));
            returnModel.setIs_offline(cr.getInt(cr.getColumnIndex("is_offline"))== 1);

            returnModel.setProduct_list(getReturnProduct(returnModel.getReturns_id()));

            returnModel.setOrg_id(cr.getInt(cr.getColumnIndex("org_id")));
            returnModel.setReason_id(cr.getInt(cr.getColumnIndex("return_reason_id")));
            returnModel.setReason_name(cr.getString(cr.getColumnIndex("return_reason")));


        }
        if (cr != null)
        {
            cr.close();
        }
        return returnModel;

    }

    /**
     * Only product names are returned, in whatever order SQLite yields because there is no ORDER
     * BY. The result is an empty list when the return has no detail rows.
     */
    public List<String> getReturnProduct(int return_id){
        List<String> product_list = new ArrayList<>();

        String query = "SELECT * FROM Table_Return_Detail WHERE return_id=" + return_id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery(query, null);

        // looping through all rows and adding to list
        if (cr.moveToFirst()) {
            do {
                String product_name = cr.getString(cr.getColumnIndex("prod_name"));
                product_list.add(product_name);
            } while (cr.moveToNext());
        }
        cr.close();

        return product_list;
    }

    public List<ReturnModel.ReturnProductList> getReturnProductDetail(int return_id, String key){

        List<ReturnModel.ReturnProductList> returnProductListArrayList=new ArrayList<>();
        // The key is bound as a parameter and wrapped in % on both sides, so it matches any
        // substring of prod_name. An empty key matches every non-null name. A null key becomes the
        // text "%null%". SQLite's LIKE ignores case only for ASCII letters.
        String query = "SELECT * FROM Table_Return_Detail WHERE return_id=" + return_id + " AND prod_name LIKE ? ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery(query, new String[]{"%" + key + "%"});

        // looping through all rows and adding to list
        if (cr.moveToFirst()) {
            do {
                ReturnModel.ReturnProductList returnProductList = new ReturnModel.ReturnProductList();
                returnProductList.setReturn_prod_list_id(cr.getInt(cr.getColumnIndex("return_prod_list_id")));
                returnProductList.setProd_id(cr.getInt(cr.getColumnIndex("prod_id")));
                returnProductList.setProd_name(cr.getString(cr.getColumnIndex("prod_name")));
                returnProductList.setReturn_qty(cr.getInt(cr.getColumnIndex("return_qty")));
                returnProductList.setReturns_id(cr.getInt(cr.getColumnIndex("return_id")));
                returnProductList.setCases(cr.getInt(cr.getColumnIndex("return_cases")));
                returnProductList.setUnitPerCases(cr.getInt(cr.getColumnIndex("return_unit_per_cases")));
                returnProductList.setUnits(cr.getInt(cr.getColumnIndex("return_units")));

                returnProductListArrayList.add(returnProductList);
            } while (cr.moveToNext());
        }
        cr.close();
        return returnProductListArrayList;
    }




	/*----------------------------------------------------------------------------------------------*/
    /*-------------------------------------  VISIT STRATS FROM HERE --------------------------------*/
	/*----------------------------------------------------------------------------------------------*/

    public int addVisit(int visitID, int customer_id, int supplier_id, String cust_sup_type, String latitude, String longitude, int userID, int org_id, boolean isOffline,String visit_in_id,
                        String Visit_in_Time,
                        String Visit_type) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("visit_id", visitID);
        values.put("cust_id", customer_id);
        // The account is looked up by the customer id when it is non-zero, otherwise by the
        // supplier id, passed as text. For example, customer 0 and supplier 17 look up "17".
        values.put(KEY_ACCOUNT_ID, getAccountID(customer_id != 0 ? customer_id + "" : supplier_id + "", cust_sup_type));
        values.put("sup_id", supplier_id);
        // Stores the caller's own spelling only when it matches "lead" ignoring case, so "Lead" is
        // kept as "Lead". Null and every other value become "account".
        values.put("user_type", cust_sup_type != null && cust_sup_type.equalsIgnoreCase("lead") ? cust_sup_type : "account");
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("user_id", userID);
        // A boolean put is stored by SQLite as 1 or 0. The readers treat only 1 as offline.
        values.put("is_offline", isOffline);
        values.put("org_id", org_id);
        values.put("visit_in_id", visit_in_id);
        values.put("Visit_in_time", Visit_in_Time);
        values.put("Visit_type", Visit_type);

        long id;
        try {

            // insertOrThrow raises on a constraint failure instead of returning -1 silently. The
            // catch below turns that into -1.
            id = db.insertOrThrow("Table_visit", null, values);

        } catch (Exception e) {
            // Any insert failure returns -1, so callers must treat -1 as "not stored", never as an
            // id.
            return -1;

        }
        return (int) id;
    }


    /**
     * Keeps one backup row per account. It inserts when CheckIdAvailableVisitBackupNEW reports no
     * row for accountId, and otherwise overwrites that account's row.
     */
    public int addVisitBackup(String visitId, String cardUserId, String compId, String orgId, int custSupId, String custSupType,
                              int isBackup, String userType, String visitInTime, double latitude, double longitude,
                              boolean actFlag, String custSupTypeId, int accountId) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("visit_id", visitId);
        values.put("is_Backup", isBackup);
        values.put("card_user_id", cardUserId);
        values.put(KEY_ACCOUNT_ID, accountId);
        values.put("comp_id", compId);
        values.put("org_id", orgId);
        values.put("cust_sup_id", custSupId);
        values.put("cust_sup_type", custSupType);
        values.put("cust_sup_type_id", custSupTypeId);
        values.put("user_type", userType);
        values.put("Visit_in_time", visitInTime);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        // Act_flag is a boolean and is stored as 1 or 0.
        values.put("Act_flag", actFlag);

        try {
            // insert a new backup row for the account, otherwise update the existing one
            if (!CheckIdAvailableVisitBackupNEW(accountId)) {
                // The insert path returns the new row id.
                return (int) db.insertOrThrow("Table_visit_backup_table", null, values);
            }
            // The update path returns the number of rows changed, not a row id. It returns 0 when
            // no row had this account id.
            return db.update("Table_visit_backup_table", values, KEY_ACCOUNT_ID + " = ? ",
                    new String[]{String.valueOf(accountId)});
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Returns the new row id, or -1 when the insert throws.
     */
    public int addSeqence(String LastVisitId,String Seqeunce_type,String Sequence_TypeID,String datetime) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Visit_sequence_visit_id", LastVisitId);
        values.put("Visit_sequence_type", Seqeunce_type);
        values.put("Visit_sequence_type_id", Sequence_TypeID);
        values.put("Visit_sequence_datetime", datetime);


        long id;
        try {

            id = db.insertOrThrow("Table_sequence", null, values);

        } catch (Exception e) {
            return -1;

        }
        return (int) id;

    }


    /**
     * Returns every visit row, both offline and already synced. The result is an empty list when
     * the table is empty.
     */
    public List<VisitModel> getAllVisitLists() {
        List<VisitModel> allvisitlisting = new ArrayList<>();
        String query = "SELECT * FROM Table_visit";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cr = db.rawQuery(query, null);

        if (cr.moveToFirst()) {
            do {
                VisitModel allvisit_model = new VisitModel();
                allvisit_model.setId(cr.getInt(cr.getColumnIndex("id")));
                allvisit_model.setVisit_id(cr.getInt(cr.getColumnIndex("visit_id")));
                allvisit_model.setAccount_id(cr.getInt(cr.getColumnIndex(KEY_ACCOUNT_ID)));
                allvisit_model.setCust_id(cr.getInt(cr.getColumnIndex("cust_id")));
                allvisit_model.setSup_id(cr.getInt(cr.getColumnIndex("sup_id")));
                allvisit_model.setUser_type(cr.getString(cr.getColumnIndex("user_type")));
                allvisit_model.setAdd_dt(cr.getString(cr.getColumnIndex("add_dt")));
                allvisit_model.setLatitude(cr.getString(cr.getColumnIndex("latitude")));
                allvisit_model.setLongitude(cr.getString(cr.getColumnIndex("longitude")));
                allvisit_model.setUser_id(cr.getInt(cr.getColumnIndex("user_id")));
                // is_offline is true only for a stored 1.
                allvisit_model.setIs_offline(cr.getInt(cr.getColumnIndex("is_offline")) == 1);
                allvisit_model.setOrg_id(cr.getInt(cr.getColumnIndex("org_id")));

                allvisit_model.setVisit_in_id(cr.getString(cr.getColumnIndex("visit_in_id")));
                allvisit_model.setVisit_in_time(cr.getString(cr.getColumnIndex("Visit_in_time")));
                allvisit_model.setVisit_type(cr.getString(cr.getColumnIndex("Visit_type")));


                allvisitlisting.add(allvisit_model);

                System.out.println("Size In Visit In Data### " + allvisitlisting.size());
                System.out.println("Data Send  Visit In DataID " + allvisit_model.getId());
                System.out.println("Data Send  Visit In DataVISITIDINID " + allvisit_model.getVisit_in_id());
                System.out.println("Data Send  Visit In DataVISITIDINTINME " + allvisit_model.getVisit_in_time());
                System.out.println("Data Send  Visit In DataISOFFLINE " + allvisit_model.isIs_offline());


            }

            while (cr.moveToNext());
        }
        cr.close();
        return allvisitlisting;
    }


    public LocationLocalModel getBackGrorundLocation(
            String query) {

        new GsonBuilder().setPrettyPrinting().create();
        SQLiteDatabase db = this.getReadableDatabase();
        LocationLocalModel model = new LocationLocalModel();
        // Only rows with is_offline=0 are collected.
        Cursor cr = db.rawQuery("SELECT * FROM Table_Location_background Where is_offline=0", null);
        Log.e("BackGroundLocation  ",  "SELECT * FROM Table_Location_background Where is_offline=0");


        if (cr.moveToFirst()) {
            List<Integer> ids = new ArrayList<>();
            JsonArray jsonArray = new JsonArray();

            do{
                new LocationLocalModel.LocationData();

                // Each backgrroundjson value must parse to a JSON object. A malformed or
                // non-object value makes the parse throw, and nothing here catches it.
                JsonObject object = new JsonParser().parse(cr.getString(cr.getColumnIndex("backgrroundjson"))).getAsJsonObject();
                // ids and jsonArray are filled in step, so ids[i] is the location_id of
                // jsonArray[i].
                ids.add(cr.getInt(cr.getColumnIndex("location_id")));
                jsonArray.add(object);
            }while (cr.moveToNext());
            Log.e("before parse ",""+jsonArray);

            // Both fields are set only when at least one row was read. Otherwise the model keeps
            // the values it was constructed with.
            model.jsonArray = jsonArray.size() > 0 ? jsonArray : null;
            model.ids = ids.size() > 0 ? ids : null;
        }
        cr.close();
        return model;
    }


    /**
     * comp_id is copied unchanged into every exported object.
     */
    public JSONObject getAllVisitListsJsonArray(String comp_id) {
        JSONObject jsonobject = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            JSONArray jsonArray = new JSONArray();
            Cursor cr = db.rawQuery("SELECT * FROM Table_visit", null);
            // looping through all rows and adding to list
            if (cr.moveToFirst()) {
                do {


                    boolean is_offline = cr.getInt(cr.getColumnIndex("is_offline")) == 1;
                    System.out.println("Is Offilen " + is_offline + " visit_id " + cr.getString(cr.getColumnIndex("Visit_in_time")));

                    // Only rows flagged offline are exported. Rows already sent are read and
                    // skipped.
                    if (is_offline) {

                        jsonobject = new JSONObject();
                        jsonobject.put("id", cr.getInt(cr.getColumnIndex("id")));
                        jsonobject.put("org_id", cr.getInt(cr.getColumnIndex("org_id")));

                        jsonobject.put("latitude", cr.getString(cr.getColumnIndex("latitude")));
                        jsonobject.put("longitude", cr.getString(cr.getColumnIndex("longitude")));
                        jsonobject.put("logged_in_userid", cr.getInt(cr.getColumnIndex("user_id")));
                        jsonobject.put("visit_id", cr.getString(cr.getColumnIndex("visit_in_id")));
                        jsonobject.put("comp_id", comp_id);
                        jsonobject.put("type", cr.getString(cr.getColumnIndex("Visit_type")));
                        jsonobject.put("user_type", cr.getString(cr.getColumnIndex("user_type")));
                        jsonobject.put("visit_intime", cr.getString(cr.getColumnIndex("Visit_in_time")));
                        jsonobject.put("account_id", cr.getString(cr.getColumnIndex(KEY_ACCOUNT_ID)));

                        // Exactly one of cust_id or sup_id is added, always as 0. Only user_type
                        // "customer" gets cust_id, and every other value gets sup_id.
                        if (cr.getString(cr.getColumnIndex("user_type")).equals("customer")) {
                            jsonobject.put("cust_id", 0);
                        } else {
                            jsonobject.put("sup_id", 0);
                        }


                        jsonArray.put(jsonobject);
                        System.out.println("Object Send to server## " + jsonobject);
                    }

                } while (cr.moveToNext());
            }
            cr.close();

            // The per-row object is replaced here by the wrapper. The result is always
            // {"data":[...]}, with an empty array when no row is offline. null is returned only
            // when a JSONException is thrown.
            jsonobject = new JSONObject();
            jsonobject.put("data", jsonArray);

            System.out.println("JsonArray Send to server## " + jsonobject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonobject;

    }


    /**
     * Only the id and type are filled on each model. The visit id and date time printed below are
     * whatever SequenceModel holds by default.
     */
    public List<SequenceModel> getSequenceDistanceData() {
        List<SequenceModel> allsequencelisting = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM Table_sequence";
        System.out.println("QueryFireDistinct "+query);
        Cursor cr = db.rawQuery("SELECT * FROM Table_sequence", null);

        if (cr.moveToFirst()) {
            do {
                SequenceModel allSequence_model = new SequenceModel();

                allSequence_model.setSe_id(cr.getInt(cr.getColumnIndex("id")));
                allSequence_model.setSe_Type(cr.getString(cr.getColumnIndex("Visit_sequence_type")));

                allsequencelisting.add(allSequence_model);

                System.out.println("Size In SEQUENCE In Data### " + allsequencelisting.size());
                System.out.println("Data Send  SEQUENCE In DataID " + allSequence_model.getSe_id());
                System.out.println("Data Send  SEQUENCE In DataVISITIDINID " + allSequence_model.getSe_VisitID());
                System.out.println("Data Send  SEQUENCE In DataType " + allSequence_model.getSe_Type());
                System.out.println("Data Send  SEQUENCE In DataDateTim " + allSequence_model.getSe_DateTime());

            }

            while (cr.moveToNext());
        }
        cr.close();
        return allsequencelisting;
    }

    /**
     * Returns every sequence row recorded for one visit id, with all columns mapped. The result is
     * an empty list when the visit has none.
     */
    public List<SequenceModel> getAllSEQUENCE(String LastVisitId) {
        List<SequenceModel> allsequencelisting = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM Table_sequence WHERE Visit_sequence_visit_id= " + "'"+LastVisitId +"'" ;
        System.out.println("QueryFiregetALLData "+query);
        // LastVisitId is bound as a parameter. The quoted string built above is used only for the
        // log line. A null id is turned into the text "null" by String.valueOf, so it matches only
        // rows whose visit id is that text.
        Cursor cr = db.rawQuery("SELECT * FROM Table_sequence WHERE Visit_sequence_visit_id= ?",
                new String[]{String.valueOf(LastVisitId)});

        if (cr.moveToFirst()) {
            do {
                SequenceModel allSequence_model = new SequenceModel();

                allSequence_model.setSe_id(cr.getInt(cr.getColumnIndex("id")));
                allSequence_model.setSe_VisitID(cr.getString(cr.getColumnIndex("Visit_sequence_visit_id")));
                allSequence_model.setSe_Type(cr.getString(cr.getColumnIndex("Visit_sequence_type")));
                allSequence_model.setSe_DateTime(cr.getString(cr.getColumnIndex("Visit_sequence_datetime")));
                allSequence_model.setSe_TypeId(cr.getString(cr.getColumnIndex("Visit_sequence_type_id")));

                allsequencelisting.add(allSequence_model);

                System.out.println("Size In SEQUENCE In Data### " + allsequencelisting.size());
                System.out.println("Data Send  SEQUENCE In DataID " + allSequence_model.getSe_id());
                System.out.println("Data Send  SEQUENCE In DataVISITIDINID " + allSequence_model.getSe_VisitID());
                System.out.println("Data Send  SEQUENCE In DataType " + allSequence_model.getSe_Type());
                System.out.println("Data Send  SEQUENCE In DataDateTim " + allSequence_model.getSe_DateTime());

            }

            while (cr.moveToNext());
        }
        cr.close();
        return allsequencelisting;
    }

}
