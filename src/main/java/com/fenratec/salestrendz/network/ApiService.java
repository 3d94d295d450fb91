/*
 * Declares the app's HTTP calls as Retrofit methods. The annotation gives the verb and path, each
 * @Query value becomes a key=value pair in declaration order, @Body is written by the Retrofit
 * instance's converter, and @Multipart methods send form parts. A method only builds a Call:
 * nothing is sent until execute() or enqueue(), and one Call runs only once, so a retry needs
 * clone(). Primitive query values are always sent. A null String or boxed value, such as a null
 * Integer logged_in_userid in addDecviceLog, leaves its key out entirely.
 */
package com.fenratec.salestrendz.network;

import com.fenratec.salestrendz.Expense.Model.ExpenseShow;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.api.model.DashboardOrderItem;
import com.fenratec.salestrendz.api.model.OrderListItemAcccount;
import com.fenratec.salestrendz.api.model.OrderListItemOrganisation;
import com.fenratec.salestrendz.api.model.OrderListItemProduct;
import com.fenratec.salestrendz.api.model.OrderListItemUser;
import com.fenratec.salestrendz.model.CheckStatusModel;
import com.google.gson.JsonObject;

import org.json.JSONObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the app's server, relative to RetrofitInstance's base ("api/"). Every path
 * is "app/" plus the method name, except the stock calls, which share RestApi's paths. The first argument is always the full Authorization header value,
 * "Bearer " plus the token.
 */
public interface ApiService {

    // Login, session and device

    @GET("app/addDecviceLog")
    Call<ResponseBody> addDecviceLog(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("user_id") int user_id,
            @Query("logged_in_userid") Integer logged_in_userid,
            @Query("info") String info,
            @Query("date_time") String date_time,
            @Query("battery") float battery,
            @Query("format") String format
    );

    /**
     * All five values are Strings in a fixed order, so swapping logged_in_userid and user_id at a
     * call site still compiles. A null recheckin_datetime is left out of the URL.
     */
    @GET("app/getCheck_inStatus")
    Call<ResponseBody> getCheck_inStatus(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("user_id") String user_id,
            @Query("comp_id") String comp_id,
            @Query("recheckin_datetime") String recheckin_datetime
    );

    /**
     * The body is converted straight into CheckStatusModel instead of being returned raw, so a
     * body the converter cannot read reaches onFailure rather than onResponse.
     */
    @GET("app/getSalesManCheck")
    Call<CheckStatusModel> getSalesManCheck(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("format") String format
    );

    // Master-data sync

    @GET("app/getAccountCompanySettingList")
    Call<ResponseBody> getAccountCompanySettingList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("page") int page
    );

    /**
     * page and offset are plain ints, so both are always in the query, even at 0; the server
     * receives whatever paging pair the caller chooses.
     */
    @GET("app/getAccountContactList")
    Call<ResponseBody> getAccountContactList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("source") String source,
            @Query("format") String format,
            @Query("is_mapping") int is_mapping,
            @Query("page") int page,
            @Query("device_type") String device_type,
            @Query("offset") int offset
    );

    /**
     * Passing null for last_sync_date omits it from the URL altogether, while the int offset,
     * limit and page are always sent.
     */
    @GET("app/getAccountDateWiseMappingList")
    Call<ResponseBody> getAccountDateWiseMappingList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("mapping_type") String mapping_type,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("last_sync_date") String last_sync_date,
            @Query("format") String format,
            @Query("page") int page
    );

    /**
     * offset, is_mapping, limit, page and is_default are all ints, so swapping any two at the call
     * site still compiles and sends the values under the wrong keys.
     */
    @GET("app/getAccountDefaultMapping")
    Call<ResponseBody> getAccountDefaultMapping(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("format") String format,
            @Query("offset") int offset,
            @Query("is_mapping") int is_mapping,
            @Query("source") String source,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("last_sync_date") String last_sync_date,
            @Query("is_default") int is_default
    );

    /**
     * There is no offset here, only limit and page. A null type or last_sync_date is left out of
     * the query.
     */
    @GET("app/getAccountList")
    Call<ResponseBody> getAccountList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("type") String type,
            @Query("page") int page,
            @Query("last_sync_date") String last_sync_date
    );

    /**
     * Unlike getAccountList, this sends offset alongside page and has no last_sync_date. limit and
     * offset are adjacent ints and easy to swap.
     */
    @GET("app/getAccountListType")
    Call<ResponseBody> getAccountListType(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("type") String type,
            @Query("page") int page
    );

    /**
     * Adds last_sync_date to the getAccountListType parameters, placed before page, so the two
     * argument lists are not interchangeable.
     */
    @GET("app/getAccountListTypeDateWise")
    Call<ResponseBody> getAccountListTypeDateWise(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("type") String type,
            @Query("last_sync_date") String last_sync_date,
            @Query("page") int page
    );

    /**
     * Takes the same values as getAccountDateWiseMappingList but ends with format, page,
     * last_sync_date; check positions when moving a call between the two.
     */
    @GET("app/getAccountMappingList")
    Call<ResponseBody> getAccountMappingList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("mapping_type") String mapping_type,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("format") String format,
            @Query("page") int page,
            @Query("last_sync_date") String last_sync_date
    );

    /**
     * Carries both mapping filters, is_mapping as an int and mapping_type as a String. The int is
     * always sent, even 0, while a null mapping_type is omitted.
     */
    @GET("app/getAccountUserMappingList")
    Call<ResponseBody> getAccountUserMappingList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("source") String source,
            @Query("format") String format,
            @Query("is_mapping") int is_mapping,
            @Query("offset") int offset,
            @Query("page") int page,
            @Query("last_sync_date") String last_sync_date,
            @Query("mapping_type") String mapping_type
    );

    /**
     * Only company and user ids go with the token, and the raw body is returned for the caller to
     * parse.
     */
    @GET("app/getCompanyLabelSetting")
    Call<ResponseBody> getCompanyLabelSetting(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid
    );

    /**
     * org_id is a String here but an int in some other calls. Both become the same query text, so
     * org_id=5 looks identical either way.
     */
    @GET("app/getProductByCompanyMappingList")
    Call<ResponseBody> getProductByCompanyMappingList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id,
            @Query("page") int page,
            @Query("build_type") String build_type,
            @Query("limit") int limit
    );

    /**
     * build_type sits between offset and page. limit, offset and page are all ints, so their order
     * at the call site must match exactly.
     */
    @GET("app/getProductCustOrgMappingList")
    Call<ResponseBody> getProductCustOrgMappingList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("build_type") String build_type,
            @Query("page") int page
    );

    // Accounts: customers and suppliers

    @GET("app/addAccountRating")
    Call<ResponseBody> addAccountRating(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id,
            @Query("account_id") int account_id,
            @Query("rating") String rating,
            @Query("is_rating") String is_rating,
            @Query("format") String format
    );

    /**
     * Unlike addAccountRating, this identifies the account by cust_id plus a key value and sends
     * logged_in_userid. It is still a GET, so the rating travels in the URL.
     */
    @GET("app/addCustomerRating")
    Call<ResponseBody> addCustomerRating(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("cust_id") int cust_id,
            @Query("rating") String rating,
            @Query("key") String key,
            @Query("format") String format
    );

    /**
     * A POST whose ids and status go in the URL while the JSONObject body is written by the
     * configured converter; both parts go out in the same request.
     */
    @POST("app/changeAccountStatus")
    Call<ResponseBody> changeAccountStatus(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("account_id") String account_id,
            @Query("account_status") String account_status,
            @Query("format") String format,
            @Body JSONObject body
    );

    /**
     * Sent as a GET. Each call carries a single int image_id, which is always included, so several
     * images need several calls.
     */
    @GET("app/deleteCustomerImages")
    Call<ResponseBody> deleteCustomerImages(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("cust_id") String cust_id,
            @Query("image_id") int image_id
    );

    /**
     * Takes only company and user ids; the form definition comes back as a raw body.
     */
    @GET("app/getAccountAddForm")
    Call<ResponseBody> getAccountAddForm(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid
    );

    /**
     * account_id is an int here but a String in getAccountDetails; both produce the same query
     * text, for example 42 becomes account_id=42.
     */
    @GET("app/getAccountContactDetails")
    Call<ResponseBody> getAccountContactDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("account_id") int account_id
    );

    /**
     * format comes before account_id, and logged_in_userid comes last. All three are Strings, so a
     * misordered call compiles and sends swapped values.
     */
    @GET("app/getAccountDetails")
    Call<ResponseBody> getAccountDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("account_id") String account_id,
            @Query("logged_in_userid") String logged_in_userid
    );

    /**
     * Content-Type is passed per call and sets the request's media type. A value that is not a
     * valid media type makes Retrofit throw IllegalArgumentException when it builds the request.
     */
    @POST("app/getupdateUserMapping")
    Call<ResponseBody> getupdateUserMapping(
            @Header("Authorization") String Api_token,
            @Header("Content-Type") String content_type,
            @Body JSONObject body
    );

    /**
     * Both the request body and the response are typed as org.json JSONObject, so the configured
     * converter must turn the reply into one rather than leaving it raw.
     */
    @POST("app/setCustomerData")
    Call<JSONObject> setCustomerData(
            @Header("Authorization") String Api_token,
            @Header("Content-Type") String content_type,
            @Query("logged_in_userid") String logged_in_userid,
            @Body JSONObject body
    );

    /**
     * Each named RequestBody part becomes a form field, and every element of images is added as
     * its own part with its own name and file headers; an empty list sends only the three text
     * fields.
     */
    @Multipart
    @POST("app/updateProfile")
    Call<ResponseBody> updateProfile(
            @Header("Authorization") String Api_token,
            @Part("account_id") RequestBody account_id,
            @Part("comp_id") RequestBody comp_id,
            @Part("logged_in_userid") RequestBody logged_in_userid,
            @Part List<MultipartBody.Part> images
    );

    // Leads

    @POST("app/addAccount")
    Call<ResponseBody> addAccount(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("type") String type,
            @Query("logged_in_userid") String logged_in_userid,
            @Body JsonObject body
    );

    /**
     * Sends only the token and a Gson JsonObject, so every id the server needs must be inside the
     * body.
     */
    @POST("app/convertAddLead")
    Call<ResponseBody> convertAddLead(
            @Header("Authorization") String Api_token,
            @Body JsonObject body
    );

    /**
     * Fifteen parameters, with page as a long and offset as a String. Null filters such as stages,
     * status, keyword or rating are dropped from the URL, so null means the filter is not sent at
     * all.
     */
    @GET("app/getAccountLeadList")
    Call<ResponseBody> getAccountLeadList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("type") String type,
            @Query("org_id") String org_id,
            @Query("offset") String offset,
            @Query("format") String format,
            @Query("page") long page,
            @Query("stages") String stages,
            @Query("status") String status,
            @Query("keyword") String keyword,
            @Query("rating") String rating,
            @Query("account_record_type") String account_record_type,
            @Query("schedule_account_ids") String schedule_account_ids
    );

    /**
     * Overloaded with the next method on the same path. This form has no format parameter, so the
     * key is absent from the URL rather than sent empty.
     */
    @GET("app/getActivityLog")
    Call<ResponseBody> getActivityLog(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("account_id") int account_id,
            @Query("page") long page
    );

    /**
     * The same request plus format. Java picks the overload by argument count, and a null format
     * here produces the same URL as the shorter overload.
     */
    @GET("app/getActivityLog")
    Call<ResponseBody> getActivityLog(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("account_id") int account_id,
            @Query("page") long page,
            @Query("format") String format
    );

    /**
     * A POST with client_id and comp_id in the URL and the lead in the JsonObject body; this call
     * sends no logged_in_userid.
     */
    @POST("app/getAddLead")
    Call<ResponseBody> getAddLead(
            @Header("Authorization") String Api_token,
            @Query("client_id") String client_id,
            @Query("comp_id") String comp_id,
            @Body JsonObject body
    );

    /**
     * brochure_id is typed Object, so whatever is passed is written using its string form; for
     * example an Integer 7 gives brochure_id=7. downloadonly is sent as true or false.
     */
    @GET("app/getBrochureInfo")
    Call<ResponseBody> getBrochureInfo(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("brochure_id") Object brochure_id,
            @Query("comp_id") String comp_id,
            @Query("org_id") int org_id,
            @Query("account_id") int account_id,
            @Query("sup_id") String sup_id,
            @Query("downloadonly") boolean downloadonly,
            @Query("account_type_id") int account_type_id,
            @Query("visit_id") int visit_id,
            @Query("type") String type,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("format") String format,
            @Query("visit_intime") String visit_intime
    );

    /**
     * Takes the user id before the company id, then org_id. All are Strings, so order at the call
     * site matters.
     */
    @GET("app/getLeadType")
    Call<ResponseBody> getLeadType(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id
    );

    /**
     * Paged by limit and offset only, with no page value. account_id is an int and always sent.
     */
    @GET("app/getSelectProductLead")
    Call<ResponseBody> getSelectProductLead(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("format") String format,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("account_id") int account_id
    );

    /**
     * offset comes before limit here, the reverse of getSelectProductLead. Both are ints, so a
     * swap compiles.
     */
    @GET("app/getType")
    Call<ResponseBody> getType(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("org_id") String org_id,
            @Query("type") String type
    );

    /**
     * Has the same shape as the format overload of getActivityLog: limit, account_id, a long page,
     * then format.
     */
    @GET("app/getUserNote")
    Call<ResponseBody> getUserNote(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("account_id") int account_id,
            @Query("page") long page,
            @Query("format") String format
    );

    /**
     * A status change sent as a GET. is_lead_stage and lead_stage_id are both Strings, formatted
     * by the caller, and a null one is omitted.
     */
    @GET("app/updateLeadStatus")
    Call<ResponseBody> updateLeadStatus(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("account_id") String account_id,
            @Query("format") String format,
            @Query("is_lead_stage") String is_lead_stage,
            @Query("lead_stage_id") String lead_stage_id,
            @Query("logged_in_userid") String logged_in_userid
    );

    // Visits and live tracking

    @GET("app/getFormsData")
    Call<ResponseBody> getFormsData(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id,
            @Query("account_org_id") String account_org_id
    );

    /**
     * page is an int but limit is a String, so limit must be given as text such as "20". user_ids
     * is a single String, so several ids go in whatever one-string form the caller builds.
     */
    @GET("app/getLiveTrackingAttaanceDetailsDashboard")
    Call<ResponseBody> getLiveTrackingAttaanceDetailsDashboard(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("user_ids") String user_ids,
            @Query("keyword") String keyword,
            @Query("status") String status,
            @Query("date_filter") String date_filter,
            @Query("source") String source,
            @Query("page") int page,
            @Query("limit") String limit
    );

    // Orders and products

    @GET("app/getCustSupSycProduct")
    Call<ResponseBody> getCustSupSycProduct(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("cust_id") String cust_id,
            @Query("cust_type") String cust_type,
            @Query("account_type") String account_type,
            @Query("account_id") String account_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("org_id") String org_id
    );

    /**
     * sup_id, product_variant_id and account_id are ints and always sent, including 0; sup_id
     * comes before comp_id, unlike most calls.
     */
    @GET("app/getInvertoryupdate")
    Call<ResponseBody> getInvertoryupdate(
            @Header("Authorization") String Api_token,
            @Query("sup_id") int sup_id,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("product_variant_id") int product_variant_id,
            @Query("account_id") int account_id
    );

    // Stock take

    @GET("product/getAllVariantsforExport")
    Call<ProductVariantStockModel> getAllVariantsforExport(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("page") Long page,
            @Query("request_source") String request_source,
            @Query("keyword") String keyword,
            @Query("account_id") int account_id
    );

    /**
     * Only the token and the JsonObject body are sent, with no query values, so company and user
     * ids must travel inside the body.
     */
    @POST("stocktake/insertStockTake")
    Call<ResponseBody> getInsertStock(
            @Header("Authorization") String Api_token,
            @Body JsonObject stocktakeModel
    );

    // Collections, outstanding invoices and ledger

    @GET("app/deleteCollection")
    Call<ResponseBody> deleteCollection(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("collection_id") String collection_id
    );

    /**
     * Keyed by company, user and org, all as Strings; the body is left raw.
     */
    @GET("app/getBankInfo")
    Call<ResponseBody> getBankInfo(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id
    );

    /**
     * type_id and type are adjacent Strings, so swapping them compiles. account_id is an int and
     * always included.
     */
    @GET("app/getCollectionData")
    Call<ResponseBody> getCollectionData(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("type_id") String type_id,
            @Query("type") String type,
            @Query("account_id") int account_id
    );

    /**
     * The same as getCollectionData without account_id, so the request carries no account filter.
     */
    @GET("app/getCollectionDataSalesMan")
    Call<ResponseBody> getCollectionDataSalesMan(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("type_id") String type_id,
            @Query("type") String type
    );

    /**
     * org_id is an int here, so it is always sent, even as 0, whereas a String org_id elsewhere
     * can be left out by passing null; page is a long.
     */
    @GET("app/getCollectionLoginId")
    Call<ResponseBody> getCollectionLoginId(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") int org_id,
            @Query("type") String type,
            @Query("user_id") String user_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("page") long page,
            @Query("source") String source
    );

    /**
     * Like getCollectionLoginId but adds type_id and puts user_id before type, so the two argument
     * lists differ in order as well as length.
     */
    @GET("app/getCollectionShowApp")
    Call<ResponseBody> getCollectionShowApp(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") int org_id,
            @Query("user_id") String user_id,
            @Query("type") String type,
            @Query("type_id") String type_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("page") long page,
            @Query("source") String source
    );

    /**
     * InvoiceData has no import, so it lives in this same package, and the response is converted
     * into it directly. cust_id comes before sup_id here.
     */
    @GET("app/getDelivery")
    Call<InvoiceData> getDelivery(
            @Header("Authorization") String Api_token,
            @Query("org_id") String org_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("cust_id") String cust_id,
            @Query("sup_id") String sup_id
    );

    /**
     * Same parameters as getDelivery but with sup_id before cust_id. Both are Strings, so a call
     * copied from getDelivery compiles and sends the two ids swapped.
     */
    @GET("app/getDelivery_Supplier")
    Call<InvoiceData> getDelivery_Supplier(
            @Header("Authorization") String Api_token,
            @Query("org_id") String org_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("sup_id") String sup_id,
            @Query("cust_id") String cust_id
    );

    /**
     * Mixes a String sup_id with an int account_id. The int is always sent, while a null sup_id is
     * left out.
     */
    @GET("app/getInvoice")
    Call<ResponseBody> getInvoice(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id,
            @Query("type_id") String type_id,
            @Query("type") String type,
            @Query("sup_id") String sup_id,
            @Query("account_id") int account_id
    );

    /**
     * start_date and end_date are Strings sent as given, with limit and format between them; limit
     * is text such as "50", not an int.
     */
    @GET("app/getLedgerList")
    Call<ResponseBody> getLedgerList(
            @Header("Authorization") String Api_token,
            @Query("account_id") int account_id,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("start_date") String start_date,
            @Query("limit") String limit,
            @Query("format") String format,
            @Query("end_date") String end_date
    );

    /**
     * The parameter list is identical to getLedgerList and only the path differs, so a caller can
     * switch between the two without changing arguments.
     */
    @GET("app/getLedgerList_Sup")
    Call<ResponseBody> getLedgerList_Sup(
            @Header("Authorization") String Api_token,
            @Query("account_id") int account_id,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("start_date") String start_date,
            @Query("limit") String limit,
            @Query("format") String format,
            @Query("end_date") String end_date
    );

    /**
     * Takes the same three String ids, in the same order, as getBankInfo.
     */
    @GET("app/getPaymentMode")
    Call<ResponseBody> getPaymentMode(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id
    );

    @Multipart
    @POST("app/submitImageCollection")
    Call<ResponseBody> submitImageCollection(
            @Header("Authorization") String Api_token,
            @Part("comp_id") RequestBody comp_id,
            @Part("logged_in_userid") RequestBody logged_in_userid,
            @Part("image_type") RequestBody image_type,
            @Part MultipartBody.Part file
    );

    // Expenses

    @POST("app/RejectExpense")
    Call<ResponseBody> RejectExpense(
            @Header("Authorization") String Api_token,
            @Body JsonObject body
    );

    /**
     * A GET with only company and user ids and no body.
     */
    @GET("app/addExpenseSettingsDetails")
    Call<ResponseBody> addExpenseSettingsDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid
    );

    /**
     * As with RejectExpense, only the token and a JsonObject go out, so every detail of the
     * approval must be in the body.
     */
    @POST("app/approveExpense")
    Call<ResponseBody> approveExpense(
            @Header("Authorization") String Api_token,
            @Body JsonObject body
    );

    /**
     * expense_id is an int and always sent; org_id comes last as a String.
     */
    @GET("app/editExpenseDetails")
    Call<ResponseBody> editExpenseDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("expense_id") int expense_id,
            @Query("org_id") String org_id
    );

    /**
     * Sends no limit or page; showExpenseDetailss takes the same leading parameters and adds
     * paging.
     */
    @GET("app/showExpenseDetails")
    Call<ResponseBody> showExpenseDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id,
            @Query("user_id") String user_id
    );

    /**
     * Has no user_id, unlike showExpenseDetails; org_id is a String here.
     */
    @GET("app/showExpenseDetailsMore")
    Call<ResponseBody> showExpenseDetailsMore(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id
    );

    /**
     * Paged with an int org_id, a long page and an int limit, and the body is converted straight
     * into ExpenseShow; a null filter_type is omitted.
     */
    @GET("app/showExpenseDetailsMoreee")
    Call<ExpenseShow> showExpenseDetailsMoreee(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") int org_id,
            @Query("page") long page,
            @Query("limit") int limit,
            @Query("filter_type") String filter_type
    );

    /**
     * Takes org_id as an int, unlike showExpenseDetails, and has no user_id; the raw body is
     * returned.
     */
    @GET("app/showExpenseDetails_Myself")
    Call<ResponseBody> showExpenseDetails_Myself(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") int org_id
    );

    /**
     * A paged form of showExpenseDetails_Myself with the response converted into ExpenseShow; page
     * is a long and comes before limit.
     */
    @GET("app/showExpenseDetails_Myselff")
    Call<ExpenseShow> showExpenseDetails_Myselff(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") int org_id,
            @Query("page") long page,
            @Query("limit") int limit
    );

    /**
     * Also converted into ExpenseShow, but here limit comes before page, the reverse of the two
     * ExpenseShow calls above, so copied arguments need reordering.
     */
    @GET("app/showExpenseDetailss")
    Call<ExpenseShow> showExpenseDetailss(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("org_id") String org_id,
            @Query("user_id") String user_id,
            @Query("limit") int limit,
            @Query("page") long page
    );

    /**
     * A body-only POST; the JsonObject must hold every field the update needs.
     */
    @POST("app/updateDetails")
    Call<ResponseBody> updateDetails(
            @Header("Authorization") String Api_token,
            @Body JsonObject body
    );

    // Schedules

    @GET("app/getSchedules")
    Call<ResponseBody> getSchedules(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("date") String date,
            @Query("format") String format,
            @Query("user_id") String user_id
    );

    /**
     * limit, page and org_id are ints and always sent. date and user_id are Strings, so a null
     * date is left out of the URL.
     */
    @GET("app/getscheduleView")
    Call<ResponseBody> getscheduleView(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("page") int page,
            @Query("org_id") int org_id,
            @Query("date") String date,
            @Query("user_id") String user_id
    );

    // Dashboards and targets

    @GET("app/getAchievmentDetails")
    Call<ResponseBody> getAchievmentDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("target_code") String target_code,
            @Query("date") String date,
            @Query("keyword") String keyword,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("user_id") int user_id
    );

    /**
     * Same parameter list and DashboardOrderItem result type as getDashboardOrderItem, differing
     * only in path. custom_from and custom_to pass through as plain Strings.
     */
    @GET("app/getDashboardLiveTrackingItem")
    Call<DashboardOrderItem> getDashboardLiveTrackingItem(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_filter") String date_filter,
            @Query("key") String key,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to
    );

    /**
     * date_filter, key and the custom range are all Strings. A null custom_from or custom_to is
     * dropped, so only the bounds that are filled in are sent.
     */
    @GET("app/getDashboardOrderItem")
    Call<DashboardOrderItem> getDashboardOrderItem(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_filter") String date_filter,
            @Query("key") String key,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to
    );

    /**
     * Each list repeats its key once per element: for example, user_ids ["3","8"] gives
     * user_ids[]=3&user_ids[]=8. An empty or null list adds nothing, and null elements are
     * skipped. page and per_page are Strings here.
     */
    @GET("app/getOrderDashboardDetailsByAccounts")
    Call<OrderListItemAcccount> getOrderDashboardDetailsByAccounts(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_preset") String date_preset,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("group_by") String group_by,
            @Query("dashboard_type") String dashboard_type,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("sort_by") String sort_by,
            @Query("sort_order") String sort_order,
            @Query("user_ids[]") List<String> user_ids,
            @Query("account_ids[]") List<String> account_ids,
            @Query("org_ids[]") List<String> org_ids
    );

    /**
     * Differs from the accounts version in its middle list, product_ids[] instead of
     * account_ids[], and in the converted result type OrderListItemOrganisation.
     */
    @GET("app/getOrderDashboardDetailsByOrganisation")
    Call<OrderListItemOrganisation> getOrderDashboardDetailsByOrganisation(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_preset") String date_preset,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("group_by") String group_by,
            @Query("dashboard_type") String dashboard_type,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("sort_by") String sort_by,
            @Query("sort_order") String sort_order,
            @Query("user_ids[]") List<String> user_ids,
            @Query("product_ids[]") List<String> product_ids,
            @Query("org_ids[]") List<String> org_ids
    );

    /**
     * The parameter list is identical to the organisation call, and only the path and result type
     * OrderListItemProduct differ, so picking the wrong method still compiles with the same
     * arguments.
     */
    @GET("app/getOrderDashboardDetailsByProduct")
    Call<OrderListItemProduct> getOrderDashboardDetailsByProduct(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_preset") String date_preset,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("group_by") String group_by,
            @Query("dashboard_type") String dashboard_type,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("sort_by") String sort_by,
            @Query("sort_order") String sort_order,
            @Query("user_ids[]") List<String> user_ids,
            @Query("product_ids[]") List<String> product_ids,
            @Query("org_ids[]") List<String> org_ids
    );

    /**
     * Same arguments again, converted into OrderListItemUser. group_by is still sent as its own
     * String whichever of the four paths is used.
     */
    @GET("app/getOrderDashboardDetailsByUser")
    Call<OrderListItemUser> getOrderDashboardDetailsByUser(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_preset") String date_preset,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("group_by") String group_by,
            @Query("dashboard_type") String dashboard_type,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("sort_by") String sort_by,
            @Query("sort_order") String sort_order,
            @Query("user_ids[]") List<String> user_ids,
            @Query("product_ids[]") List<String> product_ids,
            @Query("org_ids[]") List<String> org_ids
    );

    /**
     * Takes the dashboard filters without group_by or sorting and returns a raw body rather than a
     * model, so the caller parses the graph data itself.
     */
    @GET("app/getOrderDashboardGraphData")
    Call<ResponseBody> getOrderDashboardGraphData(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_preset") String date_preset,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("page") String page,
            @Query("per_page") String per_page,
            @Query("dashboard_type") String dashboard_type,
            @Query("user_ids[]") List<String> user_ids,
            @Query("product_ids[]") List<String> product_ids,
            @Query("org_ids[]") List<String> org_ids
    );

    /**
     * format comes before logged_in_userid here, as in the other target calls, which is the
     * reverse of most calls above.
     */
    @GET("app/getTargetFilter")
    Call<ResponseBody> getTargetFilter(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("type") String type
    );

    /**
     * page and limit are Strings, such as "1" and "10", whereas getTargets takes them as ints.
     */
    @GET("app/getTargetList")
    Call<ResponseBody> getTargetList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("page") String page,
            @Query("limit") String limit
    );

    /**
     * page and limit are ints, so both are always sent, even at 0. name, user_type_id and date are
     * Strings and are dropped when null.
     */
    @GET("app/getTargets")
    Call<ResponseBody> getTargets(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("name") String name,
            @Query("user_type_id") String user_type_id,
            @Query("date") String date,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Eighteen parameters, sixteen of them Strings. order_amount through number_of_orders are
     * adjacent Strings, so a misordered call compiles and sends each value under the wrong key;
     * any left null are omitted.
     */
    @GET("app/getUserDashBoardList")
    Call<ResponseBody> getUserDashBoardList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("date") String date,
            @Query("date_filter") String date_filter,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("order_amount") String order_amount,
            @Query("order_weight") String order_weight,
            @Query("collection_amount") String collection_amount,
            @Query("number_of_visits") String number_of_visits,
            @Query("number_of_orders") String number_of_orders,
            @Query("user_id") String user_id,
            @Query("user_type_id") String user_type_id,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("keyword") String keyword
    );

    /**
     * Same parameters in the same order as getUserDashBoardList, so one argument list serves both;
     * only the path differs.
     */
    @GET("app/getUserDashBoarddetailList")
    Call<ResponseBody> getUserDashBoarddetailList(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("date") String date,
            @Query("date_filter") String date_filter,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("order_amount") String order_amount,
            @Query("order_weight") String order_weight,
            @Query("collection_amount") String collection_amount,
            @Query("number_of_visits") String number_of_visits,
            @Query("number_of_orders") String number_of_orders,
            @Query("user_id") String user_id,
            @Query("user_type_id") String user_type_id,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to,
            @Query("keyword") String keyword
    );

    /**
     * Reuses DashboardOrderItem as its result type, with only format and date_filter as filters
     * and no custom range.
     */
    @GET("app/getuserStatic")
    Call<DashboardOrderItem> getuserStatic(
            @Header("Authorization") String Api_token,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("date_filter") String date_filter
    );

    // Custom forms and end-of-day reports

    @GET("app/getAllForms")
    Call<ResponseBody> getAllForms(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid
    );

    /**
     * user_ids is a single String, not a list, so several ids go in one query value in whatever
     * form the caller builds.
     */
    @GET("app/getEndDaySelf")
    Call<ResponseBody> getEndDaySelf(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("date") String date,
            @Query("user_ids") String user_ids
    );

    /**
     * org_id sits between comp_id and logged_in_userid, unlike getEndDaySelf. All are Strings, so
     * order at the call site matters.
     */
    @GET("app/getEndofDayForm")
    Call<ResponseBody> getEndofDayForm(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("org_id") String org_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("date") String date
    );

    /**
     * eodr_setting_id is a String that comes after date; passing null omits it.
     */
    @GET("app/getFormDetails")
    Call<ResponseBody> getFormDetails(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("date") String date,
            @Query("eodr_setting_id") String eodr_setting_id
    );

    /**
     * Sends custom_form_id instead of the date and eodr_setting_id that getFormDetails sends, and
     * the two method names differ by one letter.
     */
    @GET("app/getFormsDetail")
    Call<ResponseBody> getFormsDetail(
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("custom_form_id") String custom_form_id
    );

    /**
     * Only the token and a Gson JsonObject go out, and the reply is converted into a JsonObject
     * too, so the configured converter must handle Gson tree types.
     */
    @POST("app/postEodForm")
    Call<JsonObject> postEodForm(
            @Header("Authorization") String Api_token,
            @Body JsonObject body
    );
}
