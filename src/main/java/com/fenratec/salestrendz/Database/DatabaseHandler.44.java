package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.Brocher.Brochure_Model_New;
import com.fenratec.salestrendz.model.Notification_Model;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Model;
import com.fenratec.salestrendz.orderbooking.model.OrderBasedSetting_Rights_Model;
import com.fenratec.salestrendz.orderbooking.model.SubDealerModel;
import com.fenratec.salestrendz.userdashboard.fliter.UserDashBoardFilter;
import com.fenratec.salestrendz.visit_in_out_salesmanside.visitinmenu.completedActivity.VisitTrackerModel;
import java.util.List;

/**
 * SQLite access for synced sales data. Most writers follow one pattern: a Check helper decides
 * between insert and update, and each failed write is caught and printed so one bad row does not
 * stop the rest of the list.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private String KEY_ACCOUNT_ID;


    public void addNotification(List<Notification_Model> message_list)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // All rows share one transaction, and failed inserts and updates are caught inside the
        // loop, so the commit still goes ahead with whatever rows succeeded.
        db.beginTransaction();
        for (Notification_Model notif_item:message_list)
        {
            ContentValues Notif_Val=new ContentValues();
            Notif_Val.put("id",notif_item._id);
            Notif_Val.put("comp_id",notif_item.comp_id);
            Notif_Val.put("notification_log_id",notif_item.notification_log_id);
            Notif_Val.put("date_time",notif_item.date);
            Notif_Val.put("card_user_id",notif_item.user_id);
            //Nested log details
            if (notif_item.notification_logs != null)
            {
                // When notification_logs is null these keys are left out, so an update keeps the
                // stored body, push type and related columns, and an insert leaves them unset.
                Notif_Val.put("notification_body",notif_item.notification_logs.body);
                Notif_Val.put("notification_push_type",notif_item.notification_logs.push_type);
                Notif_Val.put("entity_id",notif_item.notification_logs.entity_id);
                Notif_Val.put("notification_device_os",notif_item.notification_logs.device_os);
                Notif_Val.put("activity_type",notif_item.notification_logs.activity_type);
            }
            // An existing notification is found by its date, not its id; the value returned by
            // that lookup then keys the update on the id column.
            String notif_id = CheckNotificationId(notif_item.date);
            if (notif_id == null)
            {
                try
                {
                    // The seen flag is set only on insert, so updating a notification that is
                    // already stored keeps whatever seen state it had.
                    Notif_Val.put("notification_is_Seen",0);
                    db.insertOrThrow("Table_notification", null, Notif_Val);
                }
                catch (Exception e)
                {
                    // Insert failures are ignored
                }
            } else
            {
                try {
                    db.update("Table_notification", Notif_Val, "id = ? ", new String[]{String.valueOf(notif_id)});
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


    //Activity Tracker
    public void addActivityTracker(VisitTrackerModel tracker_value,String order_url)
    {
        SQLiteDatabase database=this.getWritableDatabase();
        ContentValues Values=new ContentValues();
        Values.put("activity_value",tracker_value.value);
        Values.put("activity_name",tracker_value.name);
        Values.put("activity_time",tracker_value.time);
        Values.put("card_user_id",tracker_value.user_id);
        Values.put("order_share_url",tracker_value.share_order_url);
        try
        {
            // Every call inserts a new row with no existence check, and a failed insert is printed
            // and dropped.
            database.insertOrThrow("Table_ow_completed_activity",null,Values);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //Brochure Sync
    public void addBrochureSyc(List<Brochure_Model_New> brochure_models,String comp_id_val)
    {
        // No transaction is opened, so each insert and update commits on its own.
        SQLiteDatabase database=this.getWritableDatabase();
        for (Brochure_Model_New brochure_model : brochure_models)
        {
            ContentValues Values=new ContentValues();

            Values.put("brochure_id",brochure_model.brochure_id);
            Values.put("comp_id",brochure_model.comp_id);
            Values.put("call_log_id",brochure_model.call_log_id);
            Values.put("brochure_name",brochure_model.brochure_name);
            Values.put("brochure_tags",brochure_model.tags);
            Values.put("brochure_new_flag",brochure_model.new_flag);
            Values.put("brochure_created_by",brochure_model.created_by);
            Values.put("brochure_updated_by",brochure_model.updated_by);
            Values.put("brochure_status",brochure_model.status);
            Values.put("brochure_created_at",brochure_model.created_at);
            Values.put("brochure_updated_at",brochure_model.updated_at);
            Values.put("brochure_upload_path",brochure_model.upload_path);
            Values.put("brochure_original_name",brochure_model.original_name);
            Values.put("brochure_newName",brochure_model.new_name);
            Values.put("brochure_new_flag",brochure_model.new_flag);
            Values.put("brochure_token",brochure_model.token);

            // Organization and account rows are written only for a brochure not stored yet. For a
            // stored one, only the brochure row is updated and its child rows stay as they were. A
            // null organization, account_type or account list throws in the loops below, outside
            // any try.
            if (!CheckIdAvailableBrochures(brochure_model.brochure_id,""+brochure_model.comp_id))
            {
                try
                {
                    database.insertOrThrow("Table_ow_brochure",null,Values);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                //Brochure Org
                for (Brochure_Model_New.Organization org_item:brochure_model.organization)
                {
                    ContentValues brochure_org_values = new ContentValues();
                    brochure_org_values.put("brochure_ORG_ID",org_item.brochure_org_id);
                    brochure_org_values.put("brochure_id",org_item.brochure_id);
                    brochure_org_values.put("comp_id",org_item.comp_id);
                    brochure_org_values.put("org_id",org_item.org_id);
                    brochure_org_values.put("brochure_created_at",org_item.created_at);
                    brochure_org_values.put("brochure_updated_at",org_item.updated_at);

                    if (!CheckBrochure_Org(org_item.brochure_org_id))
                    {
                        try
                        {
                            database.insertOrThrow("Table_ow_brochure_org",null,brochure_org_values);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // This update also runs right after an insert, writing the same values again;
                    // for a row that already existed it is the only write.
                    try
                    {
                        database.update("Table_ow_brochure_org",brochure_org_values,"brochure_ORG_ID = ? ",new String[]{String.valueOf(org_item.brochure_org_id)});
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                //Brochure Cust Sup Type
                for (Brochure_Model_New.Account_Type acc_item:brochure_model.account_type)
                {
                    ContentValues brochure_acc_values = new ContentValues();
                    brochure_acc_values.put("brochure_cs_type_id",acc_item.brochure_cs_type_id);
                    brochure_acc_values.put("brochure_id",acc_item.brochure_id);
                    brochure_acc_values.put("cust_id",acc_item.cust_id);
                    brochure_acc_values.put("sup_id",acc_item.sup_id);
                    brochure_acc_values.put("comp_id",acc_item.comp_id);
                    brochure_acc_values.put("cust_sup_type_id",acc_item.cust_sup_type_id);
                    brochure_acc_values.put("cust_sup_type",acc_item.cust_sup_type);
                    brochure_acc_values.put("brochure_created_at",acc_item.created_at);
                    brochure_acc_values.put("brochure_updated_at",acc_item.updated_at);

                    if (!CheckBrochurecust_sup_type(acc_item.brochure_cs_type_id))
                    {
                        try
                        {
                            database.insertOrThrow("Table_ow_brochure_cust_sup_type",null,brochure_acc_values);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    try
                    {
                        database.update("Table_ow_brochure_cust_sup_type",brochure_acc_values,"brochure_cs_type_id = ? ",new String[]{String.valueOf(acc_item.brochure_cs_type_id)});
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                //Brochure Account
                for (Brochure_Model_New.Account acc_item:brochure_model.account)
                {
                    ContentValues brochure_acc_values = new ContentValues();
                    brochure_acc_values.put("brochure_cs_id",acc_item.brochure_cs_id);
                    brochure_acc_values.put("brochure_id",acc_item.brochure_id);
                    brochure_acc_values.put("cust_id",acc_item.cust_id);
                    brochure_acc_values.put("sup_id",acc_item.sup_id);
                    brochure_acc_values.put(KEY_ACCOUNT_ID,acc_item.account_id);
                    // Account rows take comp_id from the comp_id_val argument, not from the item.
                    // Null or empty gives 0. A non-numeric value throws NumberFormatException
                    // here, outside any try, which ends the sync with earlier brochures already
                    // written.
                    int brochure_comp_id = comp_id_val != null && !comp_id_val.equalsIgnoreCase("") ?Integer.valueOf(comp_id_val):0;
                    brochure_acc_values.put("comp_id",brochure_comp_id);
                    brochure_acc_values.put("cust_sup_type_id",acc_item.cust_sup_type_id);
                    brochure_acc_values.put("cust_sup_type",acc_item.cust_sup_type);
                    brochure_acc_values.put("brochure_created_at",acc_item.created_at);
                    brochure_acc_values.put("brochure_updated_at",acc_item.updated_at);

                    if (!CheckBrochurecust_sup_type_account(acc_item.brochure_cs_id))
                    {
                        try
                        {
                            database.insertOrThrow("Table_ow_brochure_cust_sup",null,brochure_acc_values);
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    try
                    {
                        database.update("Table_ow_brochure_cust_sup",brochure_acc_values,"brochure_cs_id = ? ",new String[]{String.valueOf(acc_item.brochure_cs_id)});
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }
            else
            {
                try
                {
                    // This update matches brochure_id alone, while the existence check also used
                    // comp_id, so every stored row with this brochure_id takes these values.
                    database.update("Table_ow_brochure",Values,"brochure_id = ? ",new String[]{String.valueOf(brochure_model.brochure_id)});

                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    //Order Based Setting Labels
    public String getOrderSettingLabel(String comp_id_val,int usertypeid,String description)
    {
        SQLiteDatabase database=this.getReadableDatabase();
        String selectQuery=" SELECT  *  FROM Table_ow_order_based_settings WHERE description LIKE ?  AND status = 'Active' AND comp_id = ?";
        // description is matched as a substring, so % and _ inside it act as wildcards, and a null
        // description becomes the text null. A null comp_id_val is bound as the text null as well.
        Cursor cursor=database.rawQuery(selectQuery,new String[]{"%"+description+"%",String.valueOf(comp_id_val)});

        String label_value = "";
        if (cursor.moveToFirst())
        {
            do
            {
                // User type 7 reads label_customer and every other type reads label_sales_ex. With
                // several matching rows the label from the last row is kept, and no match returns
                // an empty string.
                if (usertypeid == 7)
                {
                    label_value = cursor.getString(cursor.getColumnIndex("label_customer"));
                }
                else
                {
                    label_value = cursor.getString(cursor.getColumnIndex("label_sales_ex"));
                }

            }while(cursor.moveToNext());
        }
        cursor.close();
        return label_value;
    }

    //Order Based Setting Rights
    public OrderBasedSetting_Rights_Model getOrderEditID(String comp_id_val,int usertypeid,String description)
    {
        SQLiteDatabase database=this.getReadableDatabase();
        String selectQuery=" SELECT  *  FROM Table_ow_order_based_settings WHERE description LIKE ?  AND status = 'Active' AND comp_id = ?";
        Cursor cursor=database.rawQuery(selectQuery,new String[]{"%"+description+"%",String.valueOf(comp_id_val)});
        // Only the SQL text with its placeholders is logged, not the bound values.
        Log.d("Order Base Query ",selectQuery);

        int obs_id = 0;
        if (cursor.moveToFirst())
        {
            do
            {
                // With several matching settings the obs_id of the last row is used. 0 also means
                // no match, so a setting whose obs_id is 0 is treated as absent.
                obs_id = cursor.getInt(cursor.getColumnIndex("obs_id"));
            }while(cursor.moveToNext());
        }
        cursor.close();

        OrderBasedSetting_Rights_Model rights_model = null;
        if (obs_id != 0)
        {
            // obs_id and usertypeid are ints and are joined straight into the SQL text; only
            // comp_id is bound.
            String rightSelectQuery=" SELECT  *  FROM Table_ow_order_based_settings_rights WHERE obs_id = "+obs_id+" AND user_type_id = "+usertypeid+" AND comp_id = ?";
            Log.d("Order Base rights Query ",rightSelectQuery);
            Cursor right_cursor=database.rawQuery(rightSelectQuery,new String[]{String.valueOf(comp_id_val)});
            if (right_cursor.moveToFirst())
            {
                // One model is reused for every row, so with several rights rows it ends up
                // holding the values of the last row. null is returned when no setting or no right
                // row matches.
                rights_model = new OrderBasedSetting_Rights_Model();
                do
                {
                    rights_model.obs_id = right_cursor.getInt(right_cursor.getColumnIndex("obs_id"));
                    rights_model.comp_id = right_cursor.getInt(right_cursor.getColumnIndex("comp_id"));
                    rights_model.user_type_id = right_cursor.getInt(right_cursor.getColumnIndex("user_type_id"));
                    rights_model.order_type = right_cursor.getString(right_cursor.getColumnIndex("order_type"));
                    rights_model.duration = right_cursor.getInt(right_cursor.getColumnIndex("duration"));
                    rights_model.duration_type = right_cursor.getString(right_cursor.getColumnIndex("duration_type"));
                    rights_model.is_selected = right_cursor.getString(right_cursor.getColumnIndex("is_selected"));

                }while(right_cursor.moveToNext());
            }
            right_cursor.close();
        }

        return rights_model;
    }

    //Order Based Setting Labels
    public String getOrderEditLabel(String comp_id_val,int usertypeid,String description)
    {
        SQLiteDatabase database=this.getReadableDatabase();
        String selectQuery=" SELECT  *  FROM Table_ow_order_based_settings WHERE description LIKE ?  AND status = 'Active' AND comp_id = ?";
        Cursor cursor=database.rawQuery(selectQuery,new String[]{"%"+description+"%",String.valueOf(comp_id_val)});

        String label_value = "";
        if (cursor.moveToFirst())
        {
            do
            {
                // Same lookup and rules as getOrderSettingLabel: substring match, the last row
                // wins, and an empty string comes back when nothing matches.
                if (usertypeid == 7)
                {
                    label_value = cursor.getString(cursor.getColumnIndex("label_customer"));
                }
                else
                {
                    label_value = cursor.getString(cursor.getColumnIndex("label_sales_ex"));
                }
            }while(cursor.moveToNext());
        }
        cursor.close();
        return label_value;
    }

    public void addOrderSubDealerDetails(java.util.List<com.fenratec.salestrendz.orderbooking.model.SubDealerModel> subDealerModelList)
    {
        SQLiteDatabase database=this.getWritableDatabase();
        // One transaction covers the whole list. Failures on single rows are caught and printed,
        // so the commit still goes ahead with the rows that succeeded.
        database.beginTransaction();
        for (SubDealerModel subDealerModel : subDealerModelList)
        {
            ContentValues values = new ContentValues();
            values.put("Order_subDealer_id",subDealerModel.getOrder_subdealer_id());
            values.put("cust_id",subDealerModel.getCust_id());
            values.put(KEY_ACCOUNT_ID,subDealerModel.getAccount_id());
            values.put("product_id",subDealerModel.getProduct_id());
            values.put("product_variant_id",subDealerModel.getProduct_Variant_id());
            values.put("order_id",subDealerModel.getOrder_id());
            values.put("QTY",subDealerModel.getQty());
            values.put("dealer_product_price",subDealerModel.getDealer_prod_price());
            values.put("dealer_gst",subDealerModel.getDealer_gst());
            values.put("dealer_igst",subDealerModel.getDealer_igst());
            values.put("saved_amount",subDealerModel.getDealer_discount_amount());
            values.put("saved_percentage",subDealerModel.getDealer_discount_percentage());
            values.put("dealer_delivery_priority",subDealerModel.getDelivery_priority());
            values.put("cust_name",subDealerModel.getCust_name());
            // Rows are keyed by Order_subDealer_id. A new row is inserted, and an existing row has
            // every column listed above overwritten.
            if (!CheckSubDealer_OrderDetails(subDealerModel.getOrder_subdealer_id()))
            {
                try
                {
                    database.insertOrThrow("Table_Order_subDealer_Detail",null,values);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    database.update("Table_Order_subDealer_Detail",values,"Order_subDealer_id = ? ",new String[]{String.valueOf(subDealerModel.getOrder_subdealer_id())});
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();
    }


    public void addOrderBasedSetting(List<OrderBasedSetting_Model> models)
    {
        SQLiteDatabase database=this.getWritableDatabase();
        // No transaction here: each settings row commits on its own, and a failed row is printed
        // and skipped.
        for (OrderBasedSetting_Model model : models)
        {
            ContentValues values = new ContentValues();
            values.put("obs_id",model.obs_id);
            values.put("comp_id",model.comp_id);
            values.put("description",model.description);
            values.put("label_sales_ex",model.label_sales_ex);
            values.put("label_customer",model.label_customer);
            values.put("status",model.status);
            values.put("setting_change_source",model.setting_change_source);
            // Rows are keyed by obs_id, the same id getOrderEditID later uses to find rights rows.
            if (!CheckOrderSetting(model.obs_id))
            {
                try
                {
                    database.insertOrThrow("Table_ow_order_based_settings",null,values);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    database.update("Table_ow_order_based_settings",values,"obs_id = ? ",new String[]{String.valueOf(model.obs_id)});
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
    }

    public void addOrderBasedSetting_Right(List<OrderBasedSetting_Rights_Model> models)
    {
        SQLiteDatabase database=this.getWritableDatabase();
        for (OrderBasedSetting_Rights_Model model : models)
        {
            ContentValues values = new ContentValues();
            values.put("right_id",model.right_id);
            values.put("obs_id",model.obs_id);
            values.put("comp_id",model.comp_id);
            values.put("user_type_id",model.user_type_id);
            values.put("order_type",model.order_type);
            values.put("duration",model.duration);
            values.put("duration_type",model.duration_type);
            values.put("is_selected",model.is_selected);
            // Rows are keyed by right_id. Several rights can share one obs_id, and they differ by
            // user_type_id.
            if (!CheckOrderSetting_Right(model.right_id))
            {
                try
                {
                    database.insertOrThrow("Table_ow_order_based_settings_rights",null,values);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                try
                {
                    database.update("Table_ow_order_based_settings_rights",values,"right_id = ? ",new String[]{String.valueOf(model.right_id)});
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
    }

    //UserFilter
    public UserDashBoardFilter getUserDashBoardFilter(String comp_id_val,String cust_id_val,String sa_user_id)
    {
        SQLiteDatabase userDashBoardFilter_database=this.getReadableDatabase();
        String selectQuery=" SELECT  *  FROM Table_ow_userDashBoard_fliter WHERE cust_id = ?  AND comp_id = ? AND card_user_id = ?";
        // A null or empty comp_id_val is looked up as "0". A null customer or user id is bound as
        // the text null.
        Cursor cursor=userDashBoardFilter_database.rawQuery(selectQuery,new String[]{String.valueOf(cust_id_val),(comp_id_val == null || comp_id_val.isEmpty()?"0":comp_id_val),String.valueOf(sa_user_id)});

        UserDashBoardFilter userDashBoardFilter = null;
        if (cursor.moveToFirst())
        {
            do
            {
                // A new object is built for each row, so the last matching row is returned, and
                // null comes back when no row matches.
                userDashBoardFilter = new UserDashBoardFilter();
                userDashBoardFilter.weight = cursor.getInt(cursor.getColumnIndex("weight"));
                userDashBoardFilter.amount = cursor.getInt(cursor.getColumnIndex("amount"));
                userDashBoardFilter.collection = cursor.getInt(cursor.getColumnIndex("collection"));
                // The order count lives in a column spelled Orderr, and the writer below uses that
                // same spelling.
                userDashBoardFilter.order = cursor.getInt(cursor.getColumnIndex("Orderr"));
                userDashBoardFilter.product = cursor.getInt(cursor.getColumnIndex("Product"));
                userDashBoardFilter.visit = cursor.getInt(cursor.getColumnIndex("Visit"));
                userDashBoardFilter.calls = cursor.getInt(cursor.getColumnIndex("Calls"));
                userDashBoardFilter.cust_id = cursor.getInt(cursor.getColumnIndex("cust_id"));
                userDashBoardFilter.comp_id = cursor.getInt(cursor.getColumnIndex("comp_id"));
                userDashBoardFilter.user_id = cursor.getInt(cursor.getColumnIndex("card_user_id"));
            }
            while(cursor.moveToNext());
        }
        cursor.close();

        return userDashBoardFilter;
    }

    public void addUserDashBoardFilter(int weight,int amount,int collection,int order,int product,int visit,int calls,String sa_user_id,String comp_id_val,int cust_id)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("weight",weight);
        cv.put("amount",amount);
        cv.put("collection",collection);
        cv.put("Orderr",order);
        cv.put("Product",product);
        cv.put("Visit",visit);
        cv.put("Calls",calls);
        cv.put("cust_id",cust_id);
        // comp_id_val is stored as given. Null or empty is not turned into "0" here, unlike in
        // getUserDashBoardFilter.
        cv.put("comp_id",comp_id_val);
        cv.put("card_user_id",sa_user_id);

        // Existence is checked on user and customer, but the update matches card_user_id only. It
        // therefore rewrites every filter row of that user, including their cust_id and comp_id.
        if (!CheckUserDashBoardFilter(sa_user_id,cust_id))
        {
            try {
                db.insertOrThrow("Table_ow_userDashBoard_fliter", null, cv);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else
        {
            try {
                db.update("Table_ow_userDashBoard_fliter", cv, "card_user_id = ? ", new String[]{String.valueOf(sa_user_id)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
