package com.fenratec.salestrendz.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.CustomerSubActivity;
import com.fenratec.salestrendz.model.OrderModel;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

	private String KEY_ACCOUNT_ID;

	public List<OrderModel> getCustomerOrders(int limit, String selected_status_names, int cust_id, int user_role, int last_order_id, Context context, boolean Customer_data_from_subactivity, int Account_id, int assigned_id) {
		List<OrderModel> orderList = new ArrayList<OrderModel>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery;
		if (Customer_data_from_subactivity) {
			if (last_order_id == 0) {

				selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
						+ " AND "
						+ "add_by=" + cust_id
						+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
						+ " AND "
						+ "add_by=" + cust_id
						+ ((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
						+ " ORDER BY order_id DESC LIMIT 25";
			} else {

				if(selected_status_names.isEmpty()){
					selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
							+ " AND "
							+ "order_id<" + last_order_id
							+ " AND "
							+ "add_by=" + cust_id
							+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
							+ ((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
							+ " ORDER BY order_id DESC LIMIT 25";
				}else{
					selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
							+ " AND add_by=" + cust_id
							+ " AND status_name"
							+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
							+ " AND order_id<" + last_order_id
							+ " AND status IN (" + selected_status_names + ")"
							+ " ORDER BY order_id DESC LIMIT 25";
				}
			}
		} else {

			if (user_role != 7 && !(context instanceof CustomerSubActivity)) {

				if (cust_id != 0) {

					if (last_order_id == 0) {
						selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
								+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
								+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
								+((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
								+ " OR sup_id=" + cust_id
								+ " ORDER BY order_id DESC LIMIT 25";
					} else {

					if (selected_status_names.isEmpty()){
						selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
								+ " AND order_id<" + last_order_id
								+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
								+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
								+ ((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
								+ " OR sup_id=" + cust_id
								+ " ORDER BY order_id DESC LIMIT 25";
					}else{


						selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
								+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
								+ " OR sup_id=" + cust_id
								+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
								+ " AND order_id<" + last_order_id
								+ " AND status_name"
								+ " AND status IN (" + selected_status_names + ")"
								+ " ORDER BY order_id DESC LIMIT 25";


					}
					}
				} else {

					if (last_order_id == 0) {
						selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
								+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
								+((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
								+ " ORDER BY order_id DESC LIMIT 25 ";
					} else {

						if (selected_status_names.isEmpty()){

							selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
									+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
									+ ((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
									+ " AND order_id<" + last_order_id
									+ " ORDER BY order_id DESC LIMIT 25 ";

						}else{

							selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
									+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
									+ " AND order_id<" + last_order_id
									+ " AND status_name"
									+ " AND status IN (" + selected_status_names + ")"
									+ " ORDER BY order_id DESC LIMIT 25 ";



						}
					}
				}
			} else {

				if (cust_id != 0) {
					if (last_order_id == 0) {
						selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
								+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
								+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
								+((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
								+ " OR cust_id=" + cust_id
								+ " ORDER BY order_id DESC LIMIT 25";

					} else {
						if (selected_status_names.isEmpty()) {
							selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
									+ " AND order_id<" + last_order_id
									+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
									+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
									+((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
									+ " OR cust_id=" + cust_id
									+ " ORDER BY order_id DESC LIMIT 25";
						}else{
							selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
									+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
									+ " OR cust_id=" + cust_id
									+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
									+ " AND status_name"
									+ " AND order_id<" + last_order_id
									+ " AND status IN (" + selected_status_names + ")"
									+ " ORDER BY order_id DESC LIMIT 25";

						}

					}
				} else {

					if (last_order_id == 0) {

						selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
								+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
								+((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
								+ " ORDER BY order_id DESC LIMIT 25 ";
					} else {

						if (selected_status_names.isEmpty()){

							selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
									+ " AND order_id<" + last_order_id
									+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
									+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
									+((!selected_status_names.isEmpty())?(" AND status IN (" + selected_status_names + ")"):"")
									+ " OR cust_id=" + cust_id ;

						}else{
							selectQuery = "SELECT * FROM Table_Order WHERE org_id=" + limit
									+ " AND " + KEY_ACCOUNT_ID + "=" + Account_id
									+ ((assigned_id!=0)?" AND sup_assigned_id="+assigned_id:"")
									+ " OR cust_id=" + cust_id
									+ " AND status_name"
									+ " AND order_id<" + last_order_id
									+ " AND status IN (" + selected_status_names + ")"
									+ " ORDER BY order_id DESC LIMIT 25 ";
						}

					}
				}
			}
		}

		Log.d("order Queryalexsss@@@ ", selectQuery);
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					OrderModel order = new OrderModel();
					order.setAccount_id(cursor.getInt(cursor.getColumnIndex(KEY_ACCOUNT_ID)));
					order.setId(cursor.getInt(cursor.getColumnIndex("id")));
					order.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
					order.setAccount_name(cursor.getString(cursor.getColumnIndex("name")));
					order.setOrder_weight(cursor.getDouble(cursor.getColumnIndex("Order_total_weight")));
					order.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));
					order.setOrder_cust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
					order.setOrder_sup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
					order.setOrder_status(cursor.getInt(cursor.getColumnIndex("status")));
					order.setOrder_add_date(cursor.getString(cursor.getColumnIndex("add_date")));
					order.setOrder_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
					order.setOrder_user_id(cursor.getInt(cursor.getColumnIndex("user_id")));
					order.setOrder_cust_id((cursor.getInt(cursor.getColumnIndex("cust_id"))));
					order.setOrder_sup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
					order.setOrder_sup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
					order.setAssign_sup_name(cursor.getString(cursor.getColumnIndex("sup_assigned_name")));
					order.setOrder_type(cursor.getString(cursor.getColumnIndex("order_type")));
					order.setOrd_total_amount(cursor.getFloat(cursor.getColumnIndex("total_price")));
					order.setOrder_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
					order.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					order.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					order.setComments(cursor.getString(cursor.getColumnIndex("comments")));
					order.setOther_comments(cursor.getString(cursor.getColumnIndex("other_comments")));
					order.setDelivery_address(cursor.getString(cursor.getColumnIndex("delivery_address")));
					order.setBefore_discount_amount(cursor.getInt(cursor.getColumnIndex("before_discount_amount")));
					order.setMdf_dt(cursor.getString(cursor.getColumnIndex("mdf_dt")));
					order.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
					order.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
					order.setTotal_placed_qty(cursor.getInt(cursor.getColumnIndex("total_placed_qty")));
					order.setTotal_qty(cursor.getInt(cursor.getColumnIndex("total_qty")));
					order.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
					order.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
					order.setAdd_by_name(cursor.getString(cursor.getColumnIndex("add_by_name")));
					order.setMdf_by(cursor.getInt(cursor.getColumnIndex("mdf_by")));
					order.setMdf_by_name(cursor.getString(cursor.getColumnIndex("mdf_by_name")));
					order.setMoreTag(getOrderMoreItems(cursor.getInt(cursor.getColumnIndex("order_id"))));
					order.setAssign_sup_id(cursor.getString(cursor.getColumnIndex("sup_assigned_id")));
					order.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline"))==1);
					order.setBefore_discount_total_price(cursor.getFloat(cursor.getColumnIndex("before_discount_amount")));
					order.setAfter_discount_total_price(cursor.getFloat(cursor.getColumnIndex("after_discount_amount")));
					order.setTotal_amount(cursor.getFloat(cursor.getColumnIndex("total_price")));
					order.setCust_sup_discount_percentage(cursor.getFloat(cursor.getColumnIndex("cust_sup_discount_applicable_percentage")));
					order.setDiscount_percentage(cursor.getFloat(cursor.getColumnIndex("discount_applicable_percentage")));
					order.setHandling_charge((cursor.getFloat(cursor.getColumnIndexOrThrow("handling_charge"))));

					orderList.add(order);
				} while (cursor.moveToNext());
			}

		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

		}
		return orderList;
	}

	public int changesOrderStatus(int order_id, String order_status_name){

		SQLiteDatabase db = null;
		int success = -1; // assume we'll have errors
		try{
			ContentValues Values = new ContentValues();

			Values.put("status_name", order_status_name );

			db = this.getWritableDatabase();

			success = db.update("Table_Order", Values, "order_id=?",new String[]{String.valueOf(order_id)} );

		}catch (SQLiteConstraintException e){
			e.printStackTrace();
		}

		return success;

	}

	public List<OrderModel> getAllOrderss(int limit, String selected_statuses,int lastOrderId) {
		List<OrderModel> orderList = new ArrayList<OrderModel>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery;

		selectQuery = (selected_statuses.isEmpty())?
				"SELECT * FROM Table_Order WHERE "
						+ "org_id=" + limit + " AND "
						+ "order_id<" + lastOrderId
						+ " ORDER BY order_id DESC"
				:
				"SELECT * FROM Table_Order WHERE "
						+ "org_id=" + limit +
						" AND status_name"
						+ " IN (" + selected_statuses + ")"
						+ " ORDER BY order_id DESC ";
		
		Cursor cursor = null;

		try {
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
				do {
					OrderModel order = new OrderModel();
					order.setId(cursor.getInt(cursor.getColumnIndex("id")));
					order.setOrder_id(cursor.getInt(cursor.getColumnIndex("order_id")));
					order.setComp_ord_id(cursor.getInt(cursor.getColumnIndexOrThrow("order_comp_ord_id")));
					order.setOrder_cust_name(cursor.getString(cursor.getColumnIndex("cust_name")));
					order.setOrder_sup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
					order.setOrder_status(cursor.getInt(cursor.getColumnIndex("status")));
					order.setOrder_add_date(cursor.getString(cursor.getColumnIndex("add_date")));
					order.setOrder_fname(cursor.getString(cursor.getColumnIndex("user_fname")));
					order.setOrder_user_id(cursor.getInt(cursor.getColumnIndex("user_id")));
					order.setOrder_cust_id((cursor.getInt(cursor.getColumnIndex("cust_id"))));
					order.setOrder_sup_id(cursor.getInt(cursor.getColumnIndex("sup_id")));
					order.setOrder_sup_name(cursor.getString(cursor.getColumnIndex("sup_name")));
					order.setAssign_sup_name(cursor.getString(cursor.getColumnIndex("sup_assigned_name")));
					order.setOrder_type(cursor.getString(cursor.getColumnIndex("order_type")));
					order.setOrd_total_amount(cursor.getFloat(cursor.getColumnIndex("total_price")));
					order.setOrder_status_name(cursor.getString(cursor.getColumnIndex("status_name")));
					order.setLatitude(cursor.getString(cursor.getColumnIndex("latitude")));
					order.setLongitude(cursor.getString(cursor.getColumnIndex("longitude")));
					order.setComments(cursor.getString(cursor.getColumnIndex("comments")));
					order.setOther_comments(cursor.getString(cursor.getColumnIndex("other_comments")));
					order.setDelivery_address(cursor.getString(cursor.getColumnIndex("delivery_address")));
					order.setBefore_discount_amount(cursor.getInt(cursor.getColumnIndex("before_discount_amount")));
					order.setMdf_dt(cursor.getString(cursor.getColumnIndex("mdf_dt")));
					order.setCust_type_id(cursor.getInt(cursor.getColumnIndex("cust_type_id")));
					order.setSup_type_id(cursor.getInt(cursor.getColumnIndex("sup_type_id")));
					order.setTotal_placed_qty(cursor.getInt(cursor.getColumnIndex("total_placed_qty")));
					order.setTotal_qty(cursor.getInt(cursor.getColumnIndex("total_qty")));
					order.setOrg_id(cursor.getInt(cursor.getColumnIndex("org_id")));
					order.setAdd_by(cursor.getInt(cursor.getColumnIndex("add_by")));
					order.setAdd_by_name(cursor.getString(cursor.getColumnIndex("add_by_name")));
					order.setMdf_by(cursor.getInt(cursor.getColumnIndex("mdf_by")));
					order.setMdf_by_name(cursor.getString(cursor.getColumnIndex("mdf_by_name")));
					order.setMoreTag(getOrderMoreItems(cursor.getInt(cursor.getColumnIndex("order_id"))));
					order.setAssign_sup_id(cursor.getString(cursor.getColumnIndex("sup_assigned_id")));
					order.setIs_offline(cursor.getInt(cursor.getColumnIndex("is_offline"))==1);
					order.setBefore_discount_total_price(cursor.getFloat(cursor.getColumnIndex("before_discount_amount")));
					order.setAfter_discount_total_price(cursor.getFloat(cursor.getColumnIndex("after_discount_amount")));
					order.setTotal_amount(cursor.getFloat(cursor.getColumnIndex("total_price")));
					order.setCust_sup_discount_percentage(cursor.getFloat(cursor.getColumnIndex("cust_sup_discount_applicable_percentage")));
					order.setDiscount_percentage(cursor.getFloat(cursor.getColumnIndex("discount_applicable_percentage")));
					order.setHandling_charge((cursor.getFloat(cursor.getColumnIndexOrThrow("handling_charge"))));

					orderList.add(order);
				} while (cursor.moveToNext());
			}

		} finally {
			if (cursor != null && !cursor.isClosed())
				cursor.close();

		}
		return orderList;
	}

}
