package com.fenratec.salestrendz.Database;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.fenratec.salestrendz.model.CustomerModel;
import com.fenratec.salestrendz.model.SupplierModel;
import java.util.ArrayList;
import java.util.List;

/**
 * Every query here reads through getReadableDatabase, filters by key, returns at most 50 rows
 * newest first, and closes its cursor before returning.
 */
public class DatabaseHandler extends SQLiteOpenHelper{

	private String KEY_ACCOUNT_ID;

	public List<SupplierModel> getAccountSupplierBySubDealerType(int org_id, String supplier_type_ids,
																 String status, String search_value,
																 int start, boolean is_limit, String comp_id) {
		String query;
		List<SupplierModel> productList = new ArrayList<>();

		SQLiteDatabase db = this.getReadableDatabase();
		List<String> args = new ArrayList<>();
		// comp_id must be the first argument, because its "?" comes before the placeholders that
		// bindInList adds for the type list.
		args.add(String.valueOf(comp_id));
		// supplier_type_ids must not be null. An empty string drops the account type filter.
		if (supplier_type_ids.isEmpty()) {
			// Paging is by key: only rows with old_type_id below start are returned, newest first,
			// 50 at most. To get the next page, pass the smallest old_type_id of the last page. If
			// a page ended at 120, passing 120 returns the rows below 120. The first call needs a
			// start larger than any stored value.
			query = "SELECT * FROM Table_ow_accounts as toa  where toa.type = 'supplier' AND toa.comp_id = ?" +
					" AND status=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) + " AND name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  AND old_type_id<" + start + "   ORDER BY toa."
					+ "old_type_id" + " DESC LIMIT 50";

		} else {

			query = "SELECT * FROM Table_ow_accounts as toa where toa.type = 'supplier' AND toa.comp_id = ?" +
					" AND status=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) + " AND name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  AND old_type_id<" + start + " AND account_type_name IN (" + bindInList(supplier_type_ids, args) + ") ORDER BY toa.old_type_id DESC LIMIT 50";

		}


		Log.v("Query featch" +
				" Supplier ", query);
		Cursor ocursor = db.rawQuery(query, args.toArray(new String[0]));
		if (ocursor.moveToFirst()) {
			do {


				setSupplierAccount(ocursor, productList);

			} while (ocursor.moveToNext());
		}


		ocursor.close();


		return productList;
	}

	/*
	* Returns up to 50 customers assigned to the given supplier assignment
	* */
	public List<CustomerModel> getCustomerBySubDealerType(int org_id, String customer_type_ids,
														  String status, String search_value,
														  int offset, boolean is_limit,
														  String supplier_id, String supplier_assign_id) {
		// supplier_id equal to "supplier", in any case, picks the first pair of queries. There, a
		// non-empty customer_type_ids only adds the name filter, and its values are not bound.
		String query;
		List<CustomerModel> customerModelList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();
		if (supplier_id != null && supplier_id.equalsIgnoreCase("supplier")) {
			if (customer_type_ids.isEmpty()) {
				// cust_id below offset pages the same way as in the supplier query: pass the
				// smallest cust_id of the previous page.
				query = "SELECT * FROM Table_Customer WHERE cust_id IN (SELECT cust_id FROM Table_Assign_Supplierlist_Customer WHERE sup_assign_id=? )" +
						" AND cust_id<" + offset +
						" AND cust_org_id=" + org_id +
						" AND cust_hidden= 0 " +
						" AND cust_status_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) +
						" ORDER BY cust_id  DESC LIMIT " + "50 ";
			} else {
				query = "SELECT * FROM Table_Customer WHERE cust_id IN (SELECT cust_id FROM Table_Assign_Supplierlist_Customer WHERE sup_assign_id=? ) AND cust_id<" + offset +
						" AND cust_name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + " " +
						" AND cust_org_id=" + org_id +
						" AND cust_hidden= 0 " +
						" AND cust_status_name=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) +
						" ORDER BY cust_id  DESC LIMIT " + "50 ";
			}
		} else {
			// Outside the "supplier" branch, both queries filter by org, hidden flag, status,
			// cust_id below offset and name, whatever customer_type_ids holds.
			if (customer_type_ids.isEmpty()) {
				query = "SELECT * FROM Table_Customer WHERE cust_id IN (SELECT cust_id FROM Table_Assign_Supplierlist_Customer WHERE sup_assign_id=? ) AND cust_org_id" +
						"=" + org_id + " AND cust_hidden" +
						"=0 AND cust_status_name" +
						"=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) + " AND " +
						"cust_id<" + offset + " AND cust_name LIKE "
						+ DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  ORDER BY cust_id DESC LIMIT " + "50";
				System.out.println("TIIIID11 " + query);


			} else {
				query = "SELECT * FROM Table_Customer WHERE cust_id IN (SELECT cust_id FROM Table_Assign_Supplierlist_Customer WHERE sup_assign_id=? ) AND cust_org_id" +
						"=" + org_id + " AND " +

						"cust_hidden" +
						"=0 AND cust_status_name" +
						"=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) + " " + "AND cust_id<" + offset +
						" AND cust_name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") +
						"  ORDER BY cust_id DESC LIMIT " + "50";
				System.out.println("TIIIID " + query);
			}
		}


		Log.v("Query featch" +
				" Customer ", query);
		System.out.println("Query featch" +
				" Customer " + query);
		// sup_assign_id is the only bound argument. String.valueOf turns a null supplier_assign_id
		// into the text "null".
		Cursor ocursor = db.rawQuery(query, new String[]{String.valueOf(supplier_assign_id)});
		// moveToFirst is false for an empty result, and the method then returns an empty list.
		if (ocursor.moveToFirst()) {
			do {
				CustomerModel cust_offl = new CustomerModel();


				// getColumnIndex returns -1 for a missing column, so every column named here must
				// exist in Table_Customer.
				cust_offl.setCust_id(ocursor.getInt(ocursor.getColumnIndex("cust_id")));
				cust_offl.setCust_name(ocursor.getString(ocursor.getColumnIndex("cust_name")));
				cust_offl.setCust_org_id(ocursor.getInt(ocursor.getColumnIndex("cust_org_id")));
				cust_offl.setCust_org_name(ocursor.getString(ocursor.getColumnIndex("cust_org_name")));
				cust_offl.setCust_type_id(ocursor.getInt(ocursor.getColumnIndex("cust_type_id")));
				cust_offl.setCust_type_name(ocursor.getString(ocursor.getColumnIndex("cust_type_name")));
				cust_offl.setCust_route_id(ocursor.getInt(ocursor.getColumnIndex("cust_route_id")));
				cust_offl.setCust_route_name(ocursor.getString(ocursor.getColumnIndex("cust_route_name")));
				cust_offl.setCust_status(ocursor.getInt(ocursor.getColumnIndex("cust_status")));
				cust_offl.setStatus_name(ocursor.getString(ocursor.getColumnIndex("cust_status_name")));
				cust_offl.setCust_add_date(ocursor.getString(ocursor.getColumnIndex("add_dt")));
				cust_offl.setCust_lat(ocursor.getString(ocursor.getColumnIndex("cust_lat")));
				cust_offl.setCust_long(ocursor.getString(ocursor.getColumnIndex("cust_long")));
				cust_offl.setCust_cont_name(ocursor.getString(ocursor.getColumnIndex("cust_cont_name")));
				cust_offl.setCust_cont_number(ocursor.getString(ocursor.getColumnIndex("cust_cont_number")));
				cust_offl.setCust_cont_email(ocursor.getString(ocursor.getColumnIndex("cust_cont_email")));
				cust_offl.setCust_alt_cont_name(ocursor.getString(ocursor.getColumnIndex("cust_alt_cont_name")));
				cust_offl.setCust_alt_cont_email(ocursor.getString(ocursor.getColumnIndex("cust_alt_cont_email")));
				cust_offl.setCust_alt_cont_number(ocursor.getString(ocursor.getColumnIndex("cust_alt_cont_number")));
				cust_offl.setCust_normal_address(ocursor.getString(ocursor.getColumnIndex("cust_normal_address")));
				cust_offl.setCust_land_address(ocursor.getString(ocursor.getColumnIndex("cust_land_address")));
				cust_offl.setCust_state_address(ocursor.getString(ocursor.getColumnIndex("cust_state_address")));
				cust_offl.setCust_city_address(ocursor.getString(ocursor.getColumnIndex("cust_city_address")));
				cust_offl.setCust_pincode_address(ocursor.getString(ocursor.getColumnIndex("cust_pincode_address")));
				cust_offl.setCust_drug_lic_no(ocursor.getString(ocursor.getColumnIndex("cust_drug_lic_no")));
				cust_offl.setCust_tin_no(ocursor.getString(ocursor.getColumnIndex("cust_tin_no")));
				cust_offl.setCust_pic_lst(ocursor.getString(ocursor.getColumnIndex("cust_pic_lst")));
				cust_offl.setCust_estab_no(ocursor.getString(ocursor.getColumnIndex("cust_estab_no")));
				cust_offl.setCust_vat_no(ocursor.getString(ocursor.getColumnIndex("cust_vat_no")));
				cust_offl.setCust_remarks(ocursor.getString(ocursor.getColumnIndex("cust_remarks")));
				cust_offl.setSup_assign_id(ocursor.getString(ocursor.getColumnIndex("supp_assign_id")));
				cust_offl.setCust_special_disc_applicable(ocursor.getString(ocursor.getColumnIndex("cust_special_disc_applicable")));
				cust_offl.setCust_special_disc_per(ocursor.getInt(ocursor.getColumnIndex("cust_special_disc_per")));
				cust_offl.setCust_user_type_user_applicable(ocursor.getInt(ocursor.getColumnIndex("cust_user_type_user_applicable")));
				cust_offl.setCust_user_email(ocursor.getString(ocursor.getColumnIndex("cust_user_email")));
				cust_offl.setCust_user_name(ocursor.getString(ocursor.getColumnIndex("cust_user_name")));
				cust_offl.setCust_user_number(ocursor.getString(ocursor.getColumnIndex("cust_user_number")));
				cust_offl.setHidden(ocursor.getInt(ocursor.getColumnIndex("cust_hidden")));
				// Only a stored 1 marks the customer as offline. Any other value gives false.
				cust_offl.setIs_offline((ocursor.getInt(ocursor.getColumnIndex("is_offline")) == 1) ? true : false);

				cust_offl.setVisit_count(ocursor.getInt(ocursor.getColumnIndex("cust_visit_count")));
				cust_offl.setTotal_order_count(ocursor.getInt(ocursor.getColumnIndex("total_order_count")));
				cust_offl.setTotal_price(ocursor.getInt(ocursor.getColumnIndex("cust_total_price")));
				cust_offl.setOrder_count(ocursor.getInt(ocursor.getColumnIndex("cust_order_count")));
				cust_offl.setDaily_visit_count(ocursor.getInt(ocursor.getColumnIndex("daily_visit_count")));
				cust_offl.setDaily_order_count(ocursor.getInt(ocursor.getColumnIndex("daily_order_count")));
				cust_offl.setDaily_total_price(ocursor.getInt(ocursor.getColumnIndex("daily_total_price")));
				cust_offl.setWeekly_visit_count(ocursor.getInt(ocursor.getColumnIndex("weekly_visit_count")));
				cust_offl.setWeekly_order_count(ocursor.getInt(ocursor.getColumnIndex("weekly_order_count")));
				cust_offl.setWeekly_total_price(ocursor.getInt(ocursor.getColumnIndex("weekly_total_price")));
				cust_offl.setMonthly_visit_count(ocursor.getInt(ocursor.getColumnIndex("monthly_visit_count")));
				cust_offl.setMonthly_order_count(ocursor.getInt(ocursor.getColumnIndex("monthly_order_count")));
				cust_offl.setMonthly_total_price(ocursor.getInt(ocursor.getColumnIndex("monthly_total_price")));
				cust_offl.setYearly_visit_count(ocursor.getInt(ocursor.getColumnIndex("yearly_visit_count")));
				cust_offl.setYearly_order_count(ocursor.getInt(ocursor.getColumnIndex("yearly_order_count")));
				cust_offl.setYearly_total_price(ocursor.getInt(ocursor.getColumnIndex("yearly_total_price")));
				cust_offl.setCust_route_name(ocursor.getString(ocursor.getColumnIndex("cust_route_name")));
				cust_offl.setCust_type_name(ocursor.getString(ocursor.getColumnIndex("cust_type_name")));

				customerModelList.add(cust_offl);


			} while (ocursor.moveToNext());
		}


		ocursor.close();

		return customerModelList;
	}

	public List<CustomerModel> getAccountBySubDealerType(int org_id, String customer_type_ids, String status,
														 String search_value, int offset,
														 boolean is_limit, String supplier_id,
														 String supplier_assign_id, String comp_id,
														 int type_id) {
		String query;
		List<CustomerModel> customerModelList = new ArrayList<>();
		SQLiteDatabase db = this.getReadableDatabase();

		// KEY_ACCOUNT_ID is spliced into the SQL as a column name in the join, the sub-select and
		// the ORDER BY, so it must hold a plain column name. type_id is an int, so concatenating
		// it cannot alter the query.
		query = " SELECT DISTINCT * FROM Table_Accountlist_org AS Ac_org " +
				"Left Join Table_ow_accounts ON " + "Ac_org." + KEY_ACCOUNT_ID +
				" = Table_ow_accounts.id" +
				" Where Ac_org.sup_org_id"
				+ " IN (Select sup_org_id FROM Table_Accountlist_org Where " + KEY_ACCOUNT_ID + " = " + type_id + ") AND Table_ow_accounts.type" +
				" = 'customer' "
				+ (supplier_id != null && supplier_id.equalsIgnoreCase("customer") ? getDefalutMappingSupplierQuery(type_id,
				comp_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID) :
				getDefalutMappingSupplierQuerySubDealerSupplier(type_id,
						comp_id, org_id, "supplier_account", " AND AC_org." + KEY_ACCOUNT_ID))

				+ " AND Table_ow_accounts.id<" + offset + " AND status=" + DatabaseUtils.sqlEscapeString(String.valueOf(status)) + " AND Table_ow_accounts.comp_id=?"
				+ " ORDER BY " + KEY_ACCOUNT_ID + " DESC LIMIT " + "50";


		Log.v("Query featch" +
				" Customer ", query);
		System.out.println("Query featch" +
				" Customer " + query);
		// Only comp_id is bound here, so the fragment from the mapping helpers and every other
		// part of this query must add no "?" placeholder.
		Cursor ocursor = db.rawQuery(query, new String[]{String.valueOf(comp_id)});
		if (ocursor.moveToFirst()) {
			do {


				setcustomerAccount(ocursor, customerModelList, org_id);


			} while (ocursor.moveToNext());
		}


		ocursor.close();

		return customerModelList;
	}

	public List<CustomerModel> getCustomerByCustomerType(int org_id, String customer_type_ids, String status, String search_value, int offest) {
		String query;
		String STATUS_SUB_QUERY;
		List<String> args = new ArrayList<>();

		// A status other than the known names is taken as a ready list of quoted values
		if ((status != null && !status.isEmpty() && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("active") && !status.equalsIgnoreCase("inactive") && !status.equalsIgnoreCase("Pending") && !status.equalsIgnoreCase("Rejected"))) {
			// The status values are bound before the customer type values, which matches the order
			// of their placeholders in the query.
			STATUS_SUB_QUERY = " IN (" + bindInList(status, args) + ") ";
		} else if ((status != null && !status.isEmpty() && !status.equalsIgnoreCase("active"))) {
			STATUS_SUB_QUERY = "= " + DatabaseUtils.sqlEscapeString(status);
		} else {
			// The default list names active, pending and rejected in both cases and leaves out
			// inactive.
			STATUS_SUB_QUERY = " IN ('active','pending','rejected','Active','Pending','Rejected') ";
		}


		List<CustomerModel> customerModelList = new ArrayList<>();

		SQLiteDatabase db = this.getReadableDatabase();
		// customer_type_ids must not be null. An empty string drops the type filter, and any other
		// value is parsed by bindInList.
		if (customer_type_ids.isEmpty()) {
			query = "SELECT * FROM Table_Customer WHERE cust_org_id" +
					"=" + org_id + " AND cust_hidden" +
					"=0 AND cust_status_name" + STATUS_SUB_QUERY + " AND cust_id<" + offest + " AND cust_name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  ORDER BY cust_id DESC LIMIT " + "50";

		} else {
			query = "SELECT * FROM Table_Customer WHERE cust_org_id" +
					"=" + org_id + " AND " +
					"cust_hidden" +
					"=0 AND cust_status_name" + STATUS_SUB_QUERY + " AND cust_id<" + offest + " AND cust_name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  AND cust_type_name" +
					" IN (" + bindInList(customer_type_ids, args) + ") ORDER BY cust_id DESC LIMIT " + "50";
		}
		System.out.println("Kiran Cust " + query);

		Log.v("Query featch" +
				" Customer ", query);
		Cursor ocursor = db.rawQuery(query, args.toArray(new String[0]));
		if (ocursor.moveToFirst()) {
			do {
				CustomerModel cust_offl = new CustomerModel();


				cust_offl.setCust_id(ocursor.getInt(ocursor.getColumnIndex("cust_id")));
				cust_offl.setCust_name(ocursor.getString(ocursor.getColumnIndex("cust_name")));
				cust_offl.setCustomer_rating(ocursor.getFloat(ocursor.getColumnIndex("customer_rating")));
				cust_offl.setCust_org_id(ocursor.getInt(ocursor.getColumnIndex("cust_org_id")));
				cust_offl.setCust_org_name(ocursor.getString(ocursor.getColumnIndex("cust_org_name")));
				cust_offl.setCust_type_id(ocursor.getInt(ocursor.getColumnIndex("cust_type_id")));
				cust_offl.setCust_type_name(ocursor.getString(ocursor.getColumnIndex("cust_type_name")));
				cust_offl.setCust_route_id(ocursor.getInt(ocursor.getColumnIndex("cust_route_id")));
				cust_offl.setCust_route_name(ocursor.getString(ocursor.getColumnIndex("cust_route_name")));
				cust_offl.setCust_status(ocursor.getInt(ocursor.getColumnIndex("cust_status")));
				cust_offl.setStatus_name(ocursor.getString(ocursor.getColumnIndex("cust_status_name")));
				cust_offl.setCust_add_date(ocursor.getString(ocursor.getColumnIndex("add_dt")));
				cust_offl.setCust_lat(ocursor.getString(ocursor.getColumnIndex("cust_lat")));
				cust_offl.setCust_long(ocursor.getString(ocursor.getColumnIndex("cust_long")));
				cust_offl.setCust_cont_name(ocursor.getString(ocursor.getColumnIndex("cust_cont_name")));
				cust_offl.setCust_cont_number(ocursor.getString(ocursor.getColumnIndex("cust_cont_number")));
				cust_offl.setCust_cont_email(ocursor.getString(ocursor.getColumnIndex("cust_cont_email")));
				cust_offl.setCust_alt_cont_name(ocursor.getString(ocursor.getColumnIndex("cust_alt_cont_name")));
				cust_offl.setCust_alt_cont_email(ocursor.getString(ocursor.getColumnIndex("cust_alt_cont_email")));
				cust_offl.setCust_alt_cont_number(ocursor.getString(ocursor.getColumnIndex("cust_alt_cont_number")));
				cust_offl.setCust_normal_address(ocursor.getString(ocursor.getColumnIndex("cust_normal_address")));
				cust_offl.setCust_land_address(ocursor.getString(ocursor.getColumnIndex("cust_land_address")));
				cust_offl.setCust_state_address(ocursor.getString(ocursor.getColumnIndex("cust_state_address")));
				cust_offl.setCust_city_address(ocursor.getString(ocursor.getColumnIndex("cust_city_address")));
				cust_offl.setCust_pincode_address(ocursor.getString(ocursor.getColumnIndex("cust_pincode_address")));
				cust_offl.setCust_drug_lic_no(ocursor.getString(ocursor.getColumnIndex("cust_drug_lic_no")));
				cust_offl.setCust_tin_no(ocursor.getString(ocursor.getColumnIndex("cust_tin_no")));
				cust_offl.setCust_pic_lst(ocursor.getString(ocursor.getColumnIndex("cust_pic_lst")));
				cust_offl.setCust_estab_no(ocursor.getString(ocursor.getColumnIndex("cust_estab_no")));
				cust_offl.setCust_vat_no(ocursor.getString(ocursor.getColumnIndex("cust_vat_no")));
				cust_offl.setCust_remarks(ocursor.getString(ocursor.getColumnIndex("cust_remarks")));
				cust_offl.setSup_assign_id(ocursor.getString(ocursor.getColumnIndex("supp_assign_id")));
				cust_offl.setCust_special_disc_applicable(ocursor.getString(ocursor.getColumnIndex("cust_special_disc_applicable")));
				cust_offl.setCust_special_disc_per(ocursor.getInt(ocursor.getColumnIndex("cust_special_disc_per")));
				cust_offl.setCust_user_type_user_applicable(ocursor.getInt(ocursor.getColumnIndex("cust_user_type_user_applicable")));
				cust_offl.setCust_user_email(ocursor.getString(ocursor.getColumnIndex("cust_user_email")));
				cust_offl.setCust_user_name(ocursor.getString(ocursor.getColumnIndex("cust_user_name")));
				cust_offl.setCust_user_number(ocursor.getString(ocursor.getColumnIndex("cust_user_number")));
				cust_offl.setHidden(ocursor.getInt(ocursor.getColumnIndex("cust_hidden")));
				cust_offl.setIs_offline((ocursor.getInt(ocursor.getColumnIndex("is_offline")) == 1) ? true : false);
				cust_offl.setVisit_count(ocursor.getInt(ocursor.getColumnIndex("cust_visit_count")));
				cust_offl.setTotal_order_count(ocursor.getInt(ocursor.getColumnIndex("total_order_count")));
				cust_offl.setTotal_price(ocursor.getInt(ocursor.getColumnIndex("cust_total_price")));
				cust_offl.setOrder_count(ocursor.getInt(ocursor.getColumnIndex("cust_order_count")));
				cust_offl.setDaily_visit_count(ocursor.getInt(ocursor.getColumnIndex("daily_visit_count")));
				cust_offl.setDaily_order_count(ocursor.getInt(ocursor.getColumnIndex("daily_order_count")));
				cust_offl.setDaily_total_price(ocursor.getInt(ocursor.getColumnIndex("daily_total_price")));
				cust_offl.setWeekly_visit_count(ocursor.getInt(ocursor.getColumnIndex("weekly_visit_count")));
				cust_offl.setWeekly_order_count(ocursor.getInt(ocursor.getColumnIndex("weekly_order_count")));
				cust_offl.setWeekly_total_price(ocursor.getInt(ocursor.getColumnIndex("weekly_total_price")));
				cust_offl.setMonthly_visit_count(ocursor.getInt(ocursor.getColumnIndex("monthly_visit_count")));
				cust_offl.setMonthly_order_count(ocursor.getInt(ocursor.getColumnIndex("monthly_order_count")));
				cust_offl.setMonthly_total_price(ocursor.getInt(ocursor.getColumnIndex("monthly_total_price")));
				cust_offl.setYearly_visit_count(ocursor.getInt(ocursor.getColumnIndex("yearly_visit_count")));
				cust_offl.setYearly_order_count(ocursor.getInt(ocursor.getColumnIndex("yearly_order_count")));
				cust_offl.setYearly_total_price(ocursor.getInt(ocursor.getColumnIndex("yearly_total_price")));
				cust_offl.setCust_route_name(ocursor.getString(ocursor.getColumnIndex("cust_route_name")));
				cust_offl.setCust_type_name(ocursor.getString(ocursor.getColumnIndex("cust_type_name")));

				customerModelList.add(cust_offl);


			} while (ocursor.moveToNext());
		}


		ocursor.close();
		return customerModelList;
	}

	public List<CustomerModel> getCustomerByAccountType(int org_id, String customer_type_ids,
														String status, String search_value,
														int offest) {
		String query;
		String STATUS_SUB_QUERY;
		SQLiteDatabase db = this.getReadableDatabase();
		// The read runs inside a transaction that is marked successful and ended only after the
		// cursor is closed.
		db.beginTransaction();
		List<String> args = new ArrayList<>();

		// A status other than the known names is taken as a ready list of quoted values
		if ((status != null && !status.isEmpty() && !status.equalsIgnoreCase("") && !status.equalsIgnoreCase("active") && !status.equalsIgnoreCase("inactive") && !status.equalsIgnoreCase("Pending") && !status.equalsIgnoreCase("Rejected"))) {
			// The status values are bound before the account type values, which matches the order
			// of their placeholders in the query.
			STATUS_SUB_QUERY = " IN (" + bindInList(status, args) + ") ";
		} else if ((status != null && !status.isEmpty() && !status.equalsIgnoreCase("active"))) {
			STATUS_SUB_QUERY = "= " + DatabaseUtils.sqlEscapeString(status);
		} else {
			STATUS_SUB_QUERY = " IN ('active','pending','rejected','Active','Pending','Rejected') ";
		}


		List<CustomerModel> customerModelList = new ArrayList<>();

		// The ids come from Table_Accountlist_org rows whose sup_org_id matches org_id, and the
		// name and status filters apply to Table_ow_accounts.
		if (customer_type_ids.isEmpty()) {
			query = "SELECT * FROM Table_ow_accounts WHERE id IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE sup_org_id=" + org_id + ")" +
					" AND status" + STATUS_SUB_QUERY + " AND id<" + offest +
					" AND name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  ORDER BY id DESC LIMIT " + "50";

		} else {
			query = "SELECT * FROM Table_ow_accounts WHERE id IN (SELECT " + KEY_ACCOUNT_ID + " FROM Table_Accountlist_org WHERE " +
					"sup_org_id=" + org_id + ")" +
					" AND status" + STATUS_SUB_QUERY +
					" AND id<" + offest +
					" AND name LIKE " + DatabaseUtils.sqlEscapeString("%" + search_value + "%") + "  AND account_type_name" +
					" IN (" + bindInList(customer_type_ids, args) + ") ORDER BY id DESC LIMIT " + "50";
		}
		System.out.println("Kiran Cust " + query);

		Log.v("Query featch" +
				" Customer ", query);
		Cursor ocursor = db.rawQuery(query, args.toArray(new String[0]));
		if (ocursor.moveToFirst()) {
			// setcustomerAccount is called once, with the cursor on its first row.
			setcustomerAccount(ocursor, customerModelList, org_id);
		}


		ocursor.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		return customerModelList;
	}

	/*
	* Turns a comma separated list of quoted values into placeholders and adds the values to args
	* */
	private static String bindInList(String values, List<String> args) {
		// Each value gets its own "?" and goes into args in the order it is read, so the
		// placeholders line up only if args already holds every value bound earlier in the query.
		// Input that is empty or holds only commas and spaces gives an empty string and adds
		// nothing.
		StringBuilder placeholders = new StringBuilder();
		int i = 0;
		int n = values.length();
		while (i < n) {
			char c = values.charAt(i);
			if (c == ',' || Character.isWhitespace(c)) {
				i++;
				continue;
			}
			StringBuilder value = new StringBuilder();
			if (c == '\'' || c == '"') {
				char quote = c;
				i++;
				while (i < n) {
					char ch = values.charAt(i++);
					if (ch == quote) {
						// A doubled quote inside a quoted value stands for one quote character.
						// For example "'a','b''c', d" gives "?,?,?" and adds a, b'c and d. A quote
						// that is never closed takes the rest of the string as the value.
						if (i < n && values.charAt(i) == quote) {
							value.append(quote);
							i++;
						} else {
							break;
						}
					} else {
						value.append(ch);
					}
				}
			} else {
				// An unquoted value runs up to the next comma and is trimmed, so it cannot itself
				// contain a comma.
				int end = values.indexOf(',', i);
				if (end < 0) {
					end = n;
				}
				value.append(values.substring(i, end).trim());
				i = end;
			}
			if (placeholders.length() > 0) {
				placeholders.append(',');
			}
			placeholders.append('?');
			args.add(value.toString());
		}
		return placeholders.toString();
	}

}
