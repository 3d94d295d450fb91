package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import com.fenratec.salestrendz.Account.model.AccountCompanySettingtModel;
import com.fenratec.salestrendz.Account.model.AccountRouteModel;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.MyAccountInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {


    private String KEY_ACCOUNT_ID;

    /**
     * Builds the body of an SQL IN list. Null ids become the literal NULL, blank ids are dropped,
     * and the rest are trimmed and quoted. For example, [" 5", null, ""] gives "'5',NULL". The
     * result is empty when every id is blank.
     */
    private static String toSqlList(List<String> ids) {
        List<String> values = new ArrayList<>();
        for (String id : ids) {
            if (id == null) {
                values.add("NULL");
                continue;
            }
            String value = id.trim();
            if (!value.isEmpty()) {
                values.add(DatabaseUtils.sqlEscapeString(value));
            }
        }
        return TextUtils.join(",", values);
    }

    /**
     * Reads only the first joined row and returns null when the account has no route. The account
     * id is concatenated into the SQL as an int.
     */
    private AccountRouteModel getRoutebyAccountId(int account_id) {


        AccountRouteModel model = null;
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "Select * From Table_ow_route_suppliers" +
                " LEFT JOIN Table_route ON  Table_ow_route_suppliers."
                + "route_id = Table_route.route_id where Table_ow_route_suppliers." + KEY_ACCOUNT_ID + " = " + account_id;


        Cursor cursor = null;

        try {

            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                model = new AccountRouteModel();
                model.route_id = cursor.getInt(cursor.getColumnIndex("route_id"));
                model.name = cursor.getString(cursor.getColumnIndex("route_name"));

            }

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return model;
    }

    /**
     * Runs two independent lookups, each kept only when its flag is 1. A field stays at its
     * default when its query finds no row.
     */
    private AccountCompanySettingtModel getCompanySetting_isPassCredit(String compId) {
        try {

            //for credit limit and isblacki list

            SQLiteDatabase db = this.getWritableDatabase();

            String queryCreditlimit = "Select * From Table_company_setting where comp_id = ? AND is_pass_credit_limits = 1 ";
            String queryisblacklist = "Select * From Table_company_setting where comp_id = ? AND is_account_blacklists = 1 ";


            Log.d("Credit query ",queryCreditlimit);
            Log.d("isblacklist query ",queryisblacklist);

            AccountCompanySettingtModel model = new AccountCompanySettingtModel();
            Cursor cursorCreditlimt = null, cursorisblacklist = null;

            // Both cursors are closed in finally, even when the second query throws.
            try {
                cursorCreditlimt = db.rawQuery(queryCreditlimit, new String[]{compId});
                cursorisblacklist = db.rawQuery(queryisblacklist, new String[]{compId});

                if (cursorCreditlimt.moveToFirst()) {

                    model.is_pass_credit_limits = cursorCreditlimt.getInt(cursorCreditlimt.getColumnIndex("is_pass_credit_limits"));
                    model.message = cursorCreditlimt.getString(cursorCreditlimt.getColumnIndex("message"));

                }

                if (cursorisblacklist.moveToFirst()) {

                    model.is_account_blacklists = cursorisblacklist.getInt(cursorisblacklist.getColumnIndex("is_account_blacklists"));
                    // Both settings rows use the same message column, so each cursor supplies its
                    // own message.
                    model.is_apply_blacklisted_mesasge = cursorisblacklist.getString(cursorisblacklist.getColumnIndex("message"));

                }

            } finally {
                if (cursorCreditlimt != null && !cursorCreditlimt.isClosed()) {
                    cursorCreditlimt.close();
                }

                if (cursorisblacklist != null && !cursorisblacklist.isClosed()) {
                    cursorisblacklist.close();
                }
            }

            return model;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Returns the date part of the newest row's updated_at, or of created_at when updated_at is
     * null or empty. It returns "" for an empty table.
     */
    public String getUserMappingTable() {

        String latestTableQuery = "Select updated_at,created_at From Table_ow_accounts_user_mapping Order by updated_at Desc Limit 1";
        Log.e("latest usermapping table ", latestTableQuery);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursortemp = db.rawQuery(latestTableQuery, null);

        Cursor cursor = db.rawQuery(latestTableQuery, null);

        if (cursor.moveToFirst()) {
            String updatedAt = cursor.getString(cursor.getColumnIndex("updated_at"));
            if (updatedAt != null && !TextUtils.isEmpty(updatedAt)) {
                return Utils.StringSplit(updatedAt);
            } else {
                return Utils.StringSplit(cursor.getString(cursor.getColumnIndex("created_at")));
            }
        }
        return "";
    }

    /**
     * Same rules as getUserMappingTable, applied to the default mapping table.
     */
    public String getDefaultMappingTable() {

        String latestTableQuery = "Select updated_at,created_at From Table_ow_accounts_default_mapping Order by updated_at Desc Limit 1";
        Log.e("latest usermapping table ", latestTableQuery);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursortemp = db.rawQuery(latestTableQuery, null);

        Cursor cursor = db.rawQuery(latestTableQuery, null);

        if (cursor.moveToFirst()) {
            String updatedAt = cursor.getString(cursor.getColumnIndex("updated_at"));
            if (updatedAt != null && !TextUtils.isEmpty(updatedAt)) {
                return Utils.StringSplit(updatedAt);
            } else {
                return Utils.StringSplit(cursor.getString(cursor.getColumnIndex("created_at")));
            }
        }
        return "";
    }

    /**
     * Unlike getAccountRouteMappingLastDateTable, which runs the same query, this method prefers
     * created_at and falls back to KEY_UPDATED_AT only when created_at is null or empty.
     */
    public String getDefaultRouteMappingTable() {

        String latestTableQuery = "Select KEY_UPDATED_AT,created_at From Table_ow_route_suppliers Order by KEY_UPDATED_AT Desc Limit 1";
        Log.e("latest usermapping table ", latestTableQuery);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursortemp = db.rawQuery(latestTableQuery, null);

        Cursor cursor = db.rawQuery(latestTableQuery, null);

        if (cursor.moveToFirst()) {
            String createAt = cursor.getString(cursor.getColumnIndex("created_at"));
            if (createAt != null && !TextUtils.isEmpty(createAt)) {
                return Utils.StringSplit(createAt);
            } else {
                return Utils.StringSplit(cursor.getString(cursor.getColumnIndex("KEY_UPDATED_AT")));
            }
        }

        return "";
    }

    public String getAccountLastDateTable() {



        SQLiteDatabase db = this.getReadableDatabase();

        // The transaction is committed in the finally block after the cursors close, so it also
        // ends when the try block returns early.
        db.beginTransaction();

        Cursor cursor = null, cursortemp = null;


        try {
            String latestTableQuery = "Select updated_at,created_at From Table_ow_accounts Order by updated_at Desc Limit 1";
            Log.e("latest usermapping table ", latestTableQuery);

            cursortemp = db.rawQuery(latestTableQuery, null);

            cursor = db.rawQuery(latestTableQuery, null);

            if (cursor.moveToFirst()) {
                String updatedAt = cursor.getString(cursor.getColumnIndex("updated_at"));
                if (updatedAt != null && !TextUtils.isEmpty(updatedAt)) {
                    return Utils.StringSplit(updatedAt);
                } else {
                    return Utils.StringSplit(cursor.getString(cursor.getColumnIndex("created_at")));
                }

            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (cursortemp != null && !cursortemp.isClosed()) {
                cursortemp.close();
            }
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        return "";
    }


    /**
     * Prefers KEY_UPDATED_AT and falls back to created_at. It returns "" when the table is empty.
     */
    public String getAccountRouteMappingLastDateTable() {

        String latestTableQuery = "Select KEY_UPDATED_AT,created_at From Table_ow_route_suppliers Order by KEY_UPDATED_AT Desc Limit 1";
        Log.e("latest Rout usermapping table ", latestTableQuery);
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursortemp = db.rawQuery(latestTableQuery, null);

        Cursor cursor = db.rawQuery(latestTableQuery, null);


        if (cursor.moveToFirst()) {
            String updatedAt = cursor.getString(cursor.getColumnIndex("KEY_UPDATED_AT"));
            if (updatedAt != null && !TextUtils.isEmpty(updatedAt)) {
                return Utils.StringSplit(updatedAt);
            } else {
                return Utils.StringSplit(cursor.getString(cursor.getColumnIndex("created_at")));
            }
        }

        return "";
    }

    public String getAccountOrgLastDateTable() {

        String latestTableQuery = "Select KEY_UPDATED_AT,created_at From Table_Accountlist_org Order by KEY_UPDATED_AT Desc Limit 1";
        Log.e("latest usermapping table ", latestTableQuery);
        SQLiteDatabase db = this.getReadableDatabase();

        // Every exit path below must call setTransactionSuccessful and endTransaction before
        // returning, so any new return must do the same.
        db.beginTransaction();

        Cursor cursor = db.rawQuery(latestTableQuery, null);

        if (cursor.moveToFirst()) {
            String updatedAt = cursor.getString(cursor.getColumnIndex("KEY_UPDATED_AT"));
            if (updatedAt != null && !TextUtils.isEmpty(updatedAt)) {

                String date = Utils.StringSplit(updatedAt);
                db.setTransactionSuccessful();
                db.endTransaction();
                return date;
            } else {
                String date = Utils.StringSplit(cursor.getString(cursor.getColumnIndex("created_at")));
                db.setTransactionSuccessful();
                db.endTransaction();
                return date;
            }

        }
        db.setTransactionSuccessful();
        db.endTransaction();

        return "";
    }




    /**
     * Returns a "column Not In (...)" fragment built from the account ids whose unassigned list
     * mentions this user. It returns "" when no rows match, and " " only if rows exist but none
     * were collected.
     */
    public String getDefalutMappingSupplierQuerySubDealerSupplier(int account_user_id, String $compId, int route_id, String Type, String column) {

        // LIKE '%id%' is a substring match on the stored text, so user 5 also matches rows whose
        // list holds 15 or 50. Only Type is bound; the user id is concatenated as a number.
        String query = "Select DISTINCT " + KEY_ACCOUNT_ID + " From Table_ow_accounts_default_mapping where mapping_unassigend_ids like " + "'%" + account_user_id + "%'" + " AND default_type = ?";
        Log.e("unassign id ", query);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{Type});
        List<String> ids = new ArrayList<>();
        String account_ids = "";

        if (cursor != null) {
            if (cursor.getCount() > 0) {

                if (cursor.moveToFirst()) {

                    do {
                        String id = cursor.getString(cursor.getColumnIndex(KEY_ACCOUNT_ID));
                        ids.add(id);
                    } while (cursor.moveToNext());


                    if (ids.size() > 0) {
                        // The caller passes column with its own leading " AND ...", so the
                        // fragment can be appended straight after a WHERE clause.
                        account_ids = column + " Not In (" + toSqlList(ids) + " )";
                        System.out.println("supplier inunassign ValueVIKAAAAAAAAA " + account_ids);
                    } else {
                        account_ids = " ";
                    }

                    Log.e("supplier unassign ", account_ids);

                    if (cursor != null)
                        cursor.close();

                    return account_ids;

                }
            } else
                return "";
        } else
            return "";


        return account_ids;
    }

    /**
     * Returns a "column Not In (...)" fragment built from the comma-separated
     * mapping_unassigend_ids of the first matching row. It returns a single space when there is
     * nothing to exclude, so callers can always concatenate the result.
     */
    public String getDefalutMappingSupplierQuery(int account_user_id, String $compId, int route_id, String Type, String column) {

        String query = "Select mapping_unassigend_ids From Table_ow_accounts_default_mapping where " + KEY_ACCOUNT_ID + " = " + account_user_id + " AND default_type = ?";

        Log.e("unassign id ", query);

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{Type});
        String ids = null;
        String account_ids;
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            ids = cursor.getString(cursor.getColumnIndex("mapping_unassigend_ids"));
        }

        // A stored text value "NULL" is treated the same as no value. For example, "3, 7" yields
        // column + " Not In ('3','7' )".
        if (ids != null && !ids.isEmpty() && !ids.equalsIgnoreCase("NULL")) {

            account_ids = column + " Not In (" + toSqlList(Arrays.asList(ids.split(","))) + " )";
            System.out.println("inunassign ValueVIKAAAAAAAAA " + account_ids);

        } else
            account_ids = " ";

        Log.e("Return inunassign ValueVIKAAAAAAAAA ", account_ids);

        if (cursor != null)
            cursor.close();

        return account_ids;
    }

    /**
     * Counts supplier accounts that share any sup_org_id with the given account, minus those
     * unassigned for "supplier_account".
     */
    public int getAccountSupplierCount(int account_user_id, String $compId, int route_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        String countQuery = " SELECT COUNT(*) FROM " +
                "Table_Accountlist_org AS Ac_org" +
                " Left Join Table_ow_accounts ON Ac_org." + KEY_ACCOUNT_ID + " = Table_ow_accounts.id" +
                " Where Ac_org.sup_org_id IN (Select sup_org_id FROM Table_Accountlist_org Where " + KEY_ACCOUNT_ID + " = " + account_user_id + ")"
                + " AND Table_ow_accounts.type = 'supplier' " + getDefalutMappingSupplierQuery(account_user_id, $compId, route_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID)
                + " AND Table_ow_accounts.comp_id=? AND Ac_org.comp_id=?";


        System.out.println("Query Fire on getSupplierCount  " + countQuery);

        long cnt = DatabaseUtils.longForQuery(db, countQuery, new String[]{$compId, $compId});
        // COUNT(*) is narrowed from long to int.
        return (int) cnt;
    }

    /**
     * Counts distinct user ids, because UNION removes duplicates. The ids come from salesmen on
     * the account's routes plus users mapped directly to it.
     */
    public int getAccountSalesmanCount(int account_user_id, String $compId, int route_id) {

        SQLiteDatabase db = this.getReadableDatabase();

        String countQuery = " SELECT COUNT(*) FROM ( SELECT Table_Salesman.salesman_user_id from " +
                "Table_Salesmanlist_route left join Table_Salesman" +
                " On Table_Salesmanlist_route.route_salesman_id=Table_Salesman.salesman_user_id" +
                " where Table_Salesmanlist_route.sales_route_id in ( Select route_id" +
                " from Table_ow_route_suppliers where " + KEY_ACCOUNT_ID + "=" + account_user_id + " ) " +

                getDefalutMappingSupplierQuery(account_user_id, $compId, route_id, "users", " AND Table_Salesman.salesman_user_id") +

                " union " +
                "select Table_ow_accounts_user_mapping.user_id from Table_ow_accounts_user_mapping where " +
                KEY_ACCOUNT_ID + "=" + account_user_id + " AND is_deleted=" + "'" + 0 + "'" +
                ")";


        System.out.println("Query Fire on getSalemanCount  " + countQuery);

        long cnt2 = DatabaseUtils.longForQuery(db, countQuery, null);

        return (int) cnt2;
    }

    //get account details of contact person
    public List<MyAccountInfo.CustomerContactDetail_> getAccountContactPersonbyAccountId(int account_id, String compId) {

        List<MyAccountInfo.CustomerContactDetail_> arrayList = new ArrayList<MyAccountInfo.CustomerContactDetail_>();

        SQLiteDatabase db = this.getWritableDatabase();

        String cartlistQuery = "SELECT * FROM Table_Account_Contact Where account_id = " + account_id + " AND comp_id = ? ORDER BY id DESC";

        System.out.println("get Account Details Query " + cartlistQuery);

        Cursor cursor = null;

        try {

            cursor = db.rawQuery(cartlistQuery, new String[]{compId});
            if (cursor.moveToFirst()) {
                do {
                    MyAccountInfo.CustomerContactDetail_ customerContactDetail_ = new MyAccountInfo.CustomerContactDetail_();
                    customerContactDetail_.custUserId = cursor.getInt(cursor.getColumnIndex("account_user_id"));
                    customerContactDetail_.account_uniq_id = cursor.getString(cursor.getColumnIndex("account_unique_id"));
                    customerContactDetail_.contactPersonName = cursor.getString(cursor.getColumnIndex("contact_person_name"));
                    customerContactDetail_.contactPersonNumber = cursor.getString(cursor.getColumnIndex("contact_person_number"));
                    customerContactDetail_.contactPersonImage = cursor.getString(cursor.getColumnIndex("contact_person_image"));
                    arrayList.add(customerContactDetail_);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return arrayList;
    }

    //get account list

    public List<Object> getAccountSearch(String type, String name, int userId, boolean isadmin, String supIds) {

        List<Object> arrayList = new ArrayList<Object>();
        Account_Model accountModel = null;

        SQLiteDatabase db = this.getWritableDatabase();

        String filterValue = "";
        if (!isadmin)
            filterValue = " AND (( SELECT " + KEY_ACCOUNT_ID + " FROM Table_ow_accounts_user_mapping Where user_id=" + userId + ") "
                    + " OR ( SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org where sup_org_id IN" + " ("
                    + (supIds == null ? "NULL" : toSqlList(Arrays.asList(supIds.split(",")))) + ") ))";

        String query = "";
        if (name != null) {

            query = "SELECT * FROM Table_ow_accounts"
                    + " Where type = ?"
                    + filterValue +
                    " AND name LIKE " + DatabaseUtils.sqlEscapeString("%" + name + "%") +
                    "  ORDER BY id DESC";

        } else
            query = "SELECT * FROM Table_ow_accounts"
                    + " Where type = ?"
                    + filterValue +
                    " ORDER BY id DESC";


        Log.e("get Account List Query ", query);

        Cursor cursor = null;

        try {

            cursor = db.rawQuery(query, new String[]{type});
            if (cursor.moveToFirst()) {
                do {
                    accountModel = new Account_Model();
                    accountModel.account_id = cursor.getInt(cursor.getColumnIndex("id"));
                    accountModel.name = cursor.getString(cursor.getColumnIndex("name"));
                    accountModel.account_typeName = cursor.getString(cursor.getColumnIndex("account_type_name"));
                    arrayList.add(accountModel);
                } while (cursor.moveToNext());
            }
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }


        }


        return arrayList;
    }
}
