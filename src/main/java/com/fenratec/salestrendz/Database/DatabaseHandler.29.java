package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Utills.Utils;
import com.fenratec.salestrendz.model.SalesmanSnapshot_Model;
import com.fenratec.salestrendz.model.UserModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Local SQLite store for salesmen, their organisation links and account lookups. Every query
 * returns an empty list or null on no rows and never throws for that case.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Column name of the account id, spliced into the account queries below.
     */
    private String KEY_ACCOUNT_ID;

    /*--insert a salesman, returns the row id or -1 on failure---*/
    public int addSalesMans(int userId, int companyId, String username, String phoneNo, String email, String profileImg, String status, String checkinStatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("salesman_user_id", userId);
        values.put("salesman_userfname", username);
        values.put("salesman_useremail", email);
        values.put("salesman_phone_no", phoneNo);
        values.put("salesman_status", status);
        values.put("salesman_checkin_status", checkinStatus);
        values.put("salesman_profile_pic", profileImg);

        long userCreatedId;
        try {
            // insertOrThrow throws on a constraint or other insert failure instead of returning
            // -1, so the catch is what produces the -1 result.
            userCreatedId = db.insertOrThrow("Table_Salesman", null, values);
        } catch (Exception e) {
            return -1;
        }
        // The row id is a long; the cast keeps only the low 32 bits.
        return (int) userCreatedId;
    }


    /*----delete organisation links of a salesman---*/
    public void deleteSalesmanOrgList(int id){

        SQLiteDatabase db1 = this.getWritableDatabase();
        // Removes every organisation link of this salesman; the salesman row itself stays.
        db1.delete("Table_Salesmanlist_org", "salesman_user_id = ?",
                new String[]{String.valueOf(id)});
    }

    public void addSalesmanOrgList(int company_id, int userid){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();


        values.put("salesman_org_id", company_id);
        values.put("salesman_user_id", userid);
        try
        {
            // A failed insert, for example a rejected duplicate link, is dropped silently and the
            // caller cannot tell it happened.
            db.insertOrThrow("Table_Salesmanlist_org", null, values);
        } catch (Exception e)
        {
            return;
        }

    }

    // salesmen whose name matches the search text, of one organisation or of all when org_id is 0
    public List<Object> getSalesMann(String searchBy,int org_id) {
        // Same rows as getSalesMan, returned as Objects so that the list can be mixed with other
        // item types.
        List<Object> contactList = new ArrayList<>();
        String selectQuery;

        // Org id 0 means no organisation filter; any other value keeps only salesmen linked to
        // that organisation in Table_Salesmanlist_org.
        if(org_id==0){
            // Newest ids first, by salesman_user_id descending.
            selectQuery = "SELECT * FROM Table_Salesman WHERE salesman_userfname LIKE ? ORDER BY salesman_user_id DESC";
        }
        else {
            selectQuery ="SELECT * FROM Table_Salesman WHERE salesman_user_id IN (SELECT salesman_user_id FROM Table_Salesmanlist_org WHERE salesman_org_id=" + org_id + ")" + " AND salesman_userfname LIKE ? ORDER BY salesman_user_id DESC";
        }


        SQLiteDatabase db1 = this.getReadableDatabase();
        // The text is wrapped in % on both sides, so an empty search matches every non-null name,
        // and % or _ typed by the user act as wildcards.
        Cursor cursor = db1.rawQuery(selectQuery, new String[]{"%" + searchBy + "%"});

        if (cursor.moveToFirst()) {
            do {
                UserModel user = new UserModel();
                // getColumnIndex returns -1 for a missing column and the getter then throws, so
                // every column read below has to exist in Table_Salesman.
                user.setUser_id(cursor.getInt(cursor.getColumnIndex("salesman_user_id")));
                user.setUser_fname(cursor.getString(cursor.getColumnIndex("salesman_userfname")));
                user.setUser_email(cursor.getString(cursor.getColumnIndex("salesman_useremail")));
                user.setUser_number(cursor.getString(cursor.getColumnIndex("salesman_phone_no")));
                user.setStatus_name(cursor.getString(cursor.getColumnIndex("salesman_status")));
                user.setCheckin_status(cursor.getString(cursor.getColumnIndex("salesman_checkin_status")));
                user.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("salesman_profile_pic")));
                user.setAdd_dt(cursor.getString(cursor.getColumnIndex("salesman_date")));
                user.setVisit(cursor.getInt(cursor.getColumnIndex("salesman_visit")));
                user.setOrder(cursor.getInt(cursor.getColumnIndex("salesman_order")));
                user.setTotal_marks(cursor.getString(cursor.getColumnIndex("salesman_total_marks")));
                user.setAmount(cursor.getInt(cursor.getColumnIndex("salesman_amount")));
                user.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                user.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                user.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                user.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                user.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                user.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                user.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                user.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                user.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                user.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                user.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                user.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                user.setCheck_inTime(cursor.getString(cursor.getColumnIndex("check_in_time")));
                user.setCheck_outTime(cursor.getString(cursor.getColumnIndex("check_out_time")));
                contactList.add(user);


            } while (cursor.moveToNext());
        }
        // Closed only after all rows are copied into models, so the list stays usable once the
        // cursor is gone.
        cursor.close();
        return contactList;
    }

    // salesmen whose name matches the search text, of one organisation or of all when org_id is 0
    public List<UserModel> getSalesMan(String searchBy,int org_id) {
        List<UserModel> userList = new ArrayList<>();
        String selectQuery;

        if(org_id==0){
            selectQuery = "SELECT * FROM Table_Salesman WHERE salesman_userfname LIKE ? ORDER BY salesman_user_id DESC";
        }
        else {
            selectQuery ="SELECT * FROM Table_Salesman WHERE salesman_user_id IN (SELECT salesman_user_id FROM Table_Salesmanlist_org WHERE salesman_org_id=" + org_id + ")" + " AND salesman_userfname LIKE ? ORDER BY salesman_user_id DESC";
        }


        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor cursor = db1.rawQuery(selectQuery, new String[]{"%" + searchBy + "%"});

        if (cursor.moveToFirst()) {
            do {
                UserModel user = new UserModel();

                user.setUser_id(cursor.getInt(cursor.getColumnIndex("salesman_user_id")));
                user.setUser_fname(cursor.getString(cursor.getColumnIndex("salesman_userfname")));
                user.setUser_email(cursor.getString(cursor.getColumnIndex("salesman_useremail")));
                user.setUser_number(cursor.getString(cursor.getColumnIndex("salesman_phone_no")));
                user.setStatus_name(cursor.getString(cursor.getColumnIndex("salesman_status")));
                user.setCheckin_status(cursor.getString(cursor.getColumnIndex("salesman_checkin_status")));
                user.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("salesman_profile_pic")));
                user.setAdd_dt(cursor.getString(cursor.getColumnIndex("salesman_date")));
                user.setVisit(cursor.getInt(cursor.getColumnIndex("salesman_visit")));
                user.setOrder(cursor.getInt(cursor.getColumnIndex("salesman_order")));
                user.setTotal_marks(cursor.getString(cursor.getColumnIndex("salesman_total_marks")));
                user.setAmount(cursor.getInt(cursor.getColumnIndex("salesman_amount")));
                user.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                user.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                user.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                user.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                user.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                user.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                user.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                user.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                user.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                user.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                user.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                user.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                user.setCheck_inTime(cursor.getString(cursor.getColumnIndex("check_in_time")));
                user.setCheck_outTime(cursor.getString(cursor.getColumnIndex("check_out_time")));

                userList.add(user);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }
    // active, checked-in salesmen of an organisation; check-in position and time come from the snapshot list when it has the salesman
    public List<UserModel> getCheckInSalesMan(String searchBy, String type, int org_id,List<SalesmanSnapshot_Model> snapShotList) {
        List<UserModel> userList = new ArrayList<>();

        // Checked-in status is matched as 'active' or 'Active' because SQLite's = is
        // case-sensitive on text; salesman_status has to be exactly lowercase 'active'.
        String   selectQuery ="SELECT * FROM Table_Salesman WHERE salesman_user_id IN (SELECT salesman_user_id FROM Table_Salesmanlist_org WHERE salesman_org_id=" + org_id + ")" + " AND salesman_status= 'active' AND (salesman_checkin_status= 'active' OR salesman_checkin_status='Active') ORDER BY salesman_user_id DESC";

        System.out.println("QUery "+selectQuery);

        SQLiteDatabase db1 = this.getReadableDatabase();
        // The search and type arguments do not enter this query; filtering is by organisation and
        // status only.
        Cursor cursor = db1.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                UserModel user = new UserModel();

                user.setUser_id(cursor.getInt(cursor.getColumnIndex("salesman_user_id")));
                // The name field carries the check-in label, for example "Ravi" becomes
                // "Ravi,Check-in:" followed by what Utils.gettime_date returns for check_in_time.
                // Code that needs the bare name must read salesman_userfname, not this field.
                user.setUser_fname(cursor.getString(cursor.getColumnIndex("salesman_userfname"))+","+"Check-in:"+Utils.gettime_date(cursor.getString(cursor.getColumnIndex("check_in_time"))));
                user.setUser_email(cursor.getString(cursor.getColumnIndex("salesman_useremail")));
                user.setUser_number(cursor.getString(cursor.getColumnIndex("salesman_phone_no")));
                user.setStatus_name(cursor.getString(cursor.getColumnIndex("salesman_status")));
                user.setCheckin_status(cursor.getString(cursor.getColumnIndex("salesman_checkin_status")));
                user.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("salesman_profile_pic")));
                user.setAdd_dt(cursor.getString(cursor.getColumnIndex("salesman_date")));
                user.setVisit(cursor.getInt(cursor.getColumnIndex("salesman_visit")));
                user.setOrder(cursor.getInt(cursor.getColumnIndex("salesman_order")));
                user.setTotal_marks(cursor.getString(cursor.getColumnIndex("salesman_total_marks")));
                user.setAmount(cursor.getInt(cursor.getColumnIndex("salesman_amount")));
                user.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                user.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                user.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                user.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                user.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                user.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                user.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                user.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                user.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                user.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                user.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                user.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                user.setCheck_inTime(cursor.getString(cursor.getColumnIndex("check_in_time")));
                user.setCheck_outTime(cursor.getString(cursor.getColumnIndex("check_out_time")));

                // With no snapshots, or an empty list, the stored check-in position is used.
                if (snapShotList!=null && snapShotList.size()>0)
                {
                    for (SalesmanSnapshot_Model salesman_snapShot : snapShotList)
                    {
                        if (salesman_snapShot.getUser_id()!=null)
                        {
                            // The int from the cursor is compared with the snapshot id parsed to
                            // an Integer, so the match is numeric; a snapshot id that is not a
                            // number throws NumberFormatException and stops the whole query.
                            if (user.getUser_id()==Integer.valueOf(salesman_snapShot.getUser_id()))
                            {
                                // On a match the snapshot position is taken even when its check-in
                                // time is empty; only the name label and check-in time wait for a
                                // non-empty time.
                                user.setCheckin_longitude(salesman_snapShot.getLng());
                                user.setCheckin_latitude(salesman_snapShot.getLat());
                                if (salesman_snapShot.getCheck_inTime()!=null && !salesman_snapShot.getCheck_inTime().isEmpty())
                                {
                                    user.setCheck_inTime(salesman_snapShot.getCheck_inTime());
                                    // Rebuilds the "name,Check-in:time" label from the snapshot
                                    // time, so the label and check_inTime always agree.
                                    user.setUser_fname(cursor.getString(cursor.getColumnIndex("salesman_userfname"))+","+"Check-in:"+Utils.gettime_date(user.getCheck_inTime()));
                                }

                                break;
                            }
                            else
                            {
                                // Snapshots are visited in list order, and each non-matching one
                                // resets the stored check-in position. A later match overwrites it
                                // and breaks, so the stored position stays only when no snapshot
                                // has this salesman.
                                user.setCheckin_latitude(cursor.getDouble(cursor.getColumnIndex("check_in_lat")));
                                user.setCheckin_longitude(cursor.getDouble(cursor.getColumnIndex("check_in_lon")));
                            }
                        }
                        else
                        {
                            user.setCheckin_latitude(cursor.getDouble(cursor.getColumnIndex("check_in_lat")));
                            user.setCheckin_longitude(cursor.getDouble(cursor.getColumnIndex("check_in_lon")));
                        }
                    }
                }
                else
                {
                    user.setCheckin_latitude(cursor.getDouble(cursor.getColumnIndex("check_in_lat")));
                    user.setCheckin_longitude(cursor.getDouble(cursor.getColumnIndex("check_in_lon")));
                }

                // Check-out position and selfie always come from the table, never from a snapshot.
                user.setCheckout_latitude(cursor.getDouble(cursor.getColumnIndex("check_out_lat")));
                user.setCheckout_longitude(cursor.getDouble(cursor.getColumnIndex("check_out_lon")));
                user.setCheckin_selfi_image(cursor.getString(cursor.getColumnIndex("check_in_image")));

                userList.add(user);


            } while (cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }


    // ids of salesmen assigned to an account through its routes or a direct user mapping; null when there are none
    public List<Integer> getAssignbyAccountSalesMan(String searchBy,  int account_id,int type)
    {
        SQLiteDatabase db1 = this.getReadableDatabase();
        // UNION merges the route-based ids with the directly mapped ids and drops duplicates. The
        // inner join to Table_Salesman then removes any id that has no salesman row.
        String selectQuery= " Select t2.* from ( "+
                "select Table_Salesman.salesman_user_id from Table_Salesmanlist_route left join Table_Salesman on Table_Salesmanlist_route.route_salesman_id=Table_Salesman.salesman_user_id where Table_Salesmanlist_route.sales_route_id in "
                +"( select route_id from Table_ow_route_suppliers where "+KEY_ACCOUNT_ID +"="
                + account_id +
                ")"+getDefalutMappingSupplierQuery(account_id,searchBy,0,"user"," and Table_Salesman.salesman_user_id")+
                " union "+
                "select Table_ow_accounts_user_mapping.user_id from Table_ow_accounts_user_mapping where "+KEY_ACCOUNT_ID+"="+ account_id+ " AND is_deleted='0'"+
                ") as t1 inner join Table_Salesman AS t2 on t1.salesman_user_id= t2.salesman_user_id";

        Log.e("Query ", selectQuery);

        List<Integer> accountlist = null;
        Cursor cursor = db1.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            accountlist = new ArrayList<>();
            do {
                accountlist.add(cursor.getInt(cursor.getColumnIndex("salesman_user_id")));

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Null, not an empty list, when no salesman is assigned.
        return accountlist;

    }

    // old_type_id of supplier accounts in the organisations of the account, or in org_id when account_id is 0; null when there are none
    public List<Integer> getAssignbyAccountsupplier(String searchBy, int account_id,int org_id)
    {
        SQLiteDatabase db1 = this.getReadableDatabase();
        String selectQuery;
        if(account_id!=0)
        {
            // With an account, every supplier in any organisation that account belongs to is
            // returned. The type = 'supplier' test in WHERE drops rows the left join could not
            // match, so only accounts that exist are kept.
            selectQuery =" SELECT * FROM Table_Accountlist_org AS Ac_org Left Join Table_ow_accounts ON Ac_org."+KEY_ACCOUNT_ID+" = Table_ow_accounts.id Where Ac_org.sup_org_id IN (Select sup_org_id FROM Table_Accountlist_org Where "+KEY_ACCOUNT_ID+" = "
                    +account_id +") AND Table_ow_accounts.type = 'supplier' "
                    +getDefalutMappingSupplierQuery(account_id,searchBy,org_id,"supplier_account"," AND AC_org."+KEY_ACCOUNT_ID)
                    +" AND Table_ow_accounts.comp_id=?";
        }
        else
        {
            // With account_id 0 the organisation comes from org_id instead.
            selectQuery =" SELECT * FROM Table_Accountlist_org AS Ac_org Left Join Table_ow_accounts ON Ac_org."+KEY_ACCOUNT_ID+" = Table_ow_accounts.id Where Ac_org.sup_org_id="
                    +org_id +" AND Table_ow_accounts.type = 'supplier' "
                    +getDefalutMappingSupplierQuery(account_id,searchBy,org_id,"supplier_account"," AND AC_org."+KEY_ACCOUNT_ID)
                    +" AND Table_ow_accounts.comp_id=?";
        }

        Log.e("Query ", selectQuery);

        List<Integer> accountlist = null;
        // The only ? in both queries is comp_id, so searchBy is bound as the company id, not as
        // search text.
        Cursor cursor = db1.rawQuery(selectQuery, new String[]{searchBy});
        if (cursor.moveToFirst())
        {
            accountlist = new ArrayList<>();
            do {
                // Returns old_type_id, not the account id that the join used.
                accountlist.add(cursor.getInt(cursor.getColumnIndex("old_type_id")));

            } while (cursor.moveToNext());
        }
        cursor.close();

        // Null, not an empty list, when nothing matches, so callers must check for null.
        return accountlist;


    }


    // salesmen of an organisation whose name matches the search text and whose status is searchBy2
    public List<UserModel> getSalesMan(String searchBy, String searchBy2, int org_id) {
        List<UserModel> userList = new ArrayList<>();

        // Status must equal searchBy2 exactly, and the organisation filter is always applied;
        // there is no all-organisations case here.
        String selectQuery = "SELECT * FROM Table_Salesman WHERE salesman_user_id IN (SELECT salesman_user_id FROM Table_Salesmanlist_org WHERE salesman_org_id=" + org_id + ")" +" AND salesman_userfname LIKE ? AND salesman_status=?"+" ORDER BY salesman_user_id DESC";


        SQLiteDatabase db1 = this.getReadableDatabase();
        // String.valueOf turns a null status into the text "null", which then matches only that
        // literal; a null searchBy likewise gives the pattern "%null%".
        Cursor cursor = db1.rawQuery(selectQuery, new String[]{"%" + searchBy + "%", String.valueOf(searchBy2)});

        if (cursor.moveToFirst()) {
            do {
                UserModel user = new UserModel();
                user.setUser_id(cursor.getInt(cursor.getColumnIndex("salesman_user_id")));
                user.setUser_fname(cursor.getString(cursor.getColumnIndex("salesman_userfname")));
                user.setUser_email(cursor.getString(cursor.getColumnIndex("salesman_useremail")));
                user.setUser_number(cursor.getString(cursor.getColumnIndex("salesman_phone_no")));
                user.setStatus_name(cursor.getString(cursor.getColumnIndex("salesman_status")));
                user.setCheckin_status(cursor.getString(cursor.getColumnIndex("salesman_checkin_status")));
                user.setUser_profile_pic(cursor.getString(cursor.getColumnIndex("salesman_profile_pic")));
                user.setAdd_dt(cursor.getString(cursor.getColumnIndex("salesman_date")));
                user.setVisit(cursor.getInt(cursor.getColumnIndex("salesman_visit")));
                user.setOrder(cursor.getInt(cursor.getColumnIndex("salesman_order")));
                user.setTotal_marks(cursor.getString(cursor.getColumnIndex("salesman_total_marks")));
                user.setAmount(cursor.getInt(cursor.getColumnIndex("salesman_amount")));
                user.setDaily_visit_count(cursor.getInt(cursor.getColumnIndex("daily_visit_count")));
                user.setDaily_order_count(cursor.getInt(cursor.getColumnIndex("daily_order_count")));
                user.setDaily_total_price(cursor.getInt(cursor.getColumnIndex("daily_total_price")));
                user.setWeekly_visit_count(cursor.getInt(cursor.getColumnIndex("weekly_visit_count")));
                user.setWeekly_order_count(cursor.getInt(cursor.getColumnIndex("weekly_order_count")));
                user.setWeekly_total_price(cursor.getInt(cursor.getColumnIndex("weekly_total_price")));
                user.setMonthly_visit_count(cursor.getInt(cursor.getColumnIndex("monthly_visit_count")));
                user.setMonthly_order_count(cursor.getInt(cursor.getColumnIndex("monthly_order_count")));
                user.setMonthly_total_price(cursor.getInt(cursor.getColumnIndex("monthly_total_price")));
                user.setYearly_visit_count(cursor.getInt(cursor.getColumnIndex("yearly_visit_count")));
                user.setYearly_order_count(cursor.getInt(cursor.getColumnIndex("yearly_order_count")));
                user.setYearly_total_price(cursor.getInt(cursor.getColumnIndex("yearly_total_price")));
                user.setCheck_inTime(cursor.getString(cursor.getColumnIndex("check_in_time")));
                user.setCheck_outTime(cursor.getString(cursor.getColumnIndex("check_out_time")));
                userList.add(user);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return userList;
    }



}
