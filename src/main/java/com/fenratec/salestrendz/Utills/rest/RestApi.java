/*
 * Declares Retrofit endpoints; each method returns a Call that the caller must execute or enqueue
 * before any request is sent. Most take a bearer token as the Authorization header plus comp_id
 * and logged_in_userid query values, and paged lists also take limit and page. Most return a raw
 * ResponseBody for the caller to parse. The stock and account endpoints return model types that
 * the Retrofit instance's converter must be able to build.
 */
package com.fenratec.salestrendz.Utills.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fenratec.salestrendz.Account.model.Account_Model;
import com.fenratec.salestrendz.Stock.model.ProductVariantStockModel;
import com.fenratec.salestrendz.Stock.model.ViewStockDetailsModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestApi {
    /**
     * The fixed headers declare JSON, and the JsonArray body is serialized as a JSON array.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("extLocations")
    Call<ResponseBody> locationJson(
            @Header("Authorization") String Api_token,
            @Body JsonArray jsonArray
    );

    /**
     * Retrofit leaves out any query argument passed as null, so String parameters such as
     * custom_from and custom_to can be omitted.
     */
    @GET("v4/user/stats?")
    Call<ResponseBody>  getUserMySelfDashBoard (
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("user_id") String user_id,
            @Query("date_filter") String date_filter,
            @Query("custom_from") String custom_from,
            @Query("custom_to") String custom_to
    );
    /**
     * page is a boxed Long and can be left out by passing null, while the int limit and id values
     * are always sent.
     */
    @GET("v4/get/accounts/activities?")
    Call<ResponseBody>  getAccountActivityList (
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("limit") int limit,
            @Query("page") Long page,
            @Query("id") int id,
            @Query("type") String type
    );
    @GET("customform/filled/form/byid?")
    Call<ResponseBody>  getCustomeFormList (
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("custom_form_id") int custom_form_id,
            @Query("filled_maping") String filled_maping
    );




    /**
     * The POST carries identifying query values in the URL and the delete details in a raw JSON
     * object body.
     */
    @POST("schedule/delete/new?")
    Call<ResponseBody> deleteSchedule (
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Body JsonObject requestData //raw body
    );

    /**
     * retrofit2.Call is the same type as the imported Call.
     */
    @POST("stocktake/insertStockTake")
    retrofit2.Call<ResponseBody> getInsertStock(
            @Header("Authorization") String Api_token,
            @Body JsonObject stocktakeModel
    );
    /**
     * The response is converted straight into ViewStockDetailsModel rather than returned as raw
     * text.
     */
    @GET("stocktake/getStockTakeActivityList?")
    Call<ViewStockDetailsModel>  getStockTakeActivityList (
            @Header("Authorization") String Api_token,
            @Query("comp_id") String comp_id,
            @Query("logged_in_userid") String logged_in_userid,
            @Query("account_id") String account_id,
            @Query("visit_id") String visit_id,
            @Query("limit") int limit,
            @Query("page") Long page,
            @Query("keyword") String keyword
    );

    /**
     * account_id is an int here, so it is always sent, unlike the String account_id of the stock
     * take list.
     */
    @GET("product/getAllVariantsforExport?")
    Call<ProductVariantStockModel>  getAllVariantsforExport (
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
     * The leading slash resolves the path from the host root of the base URL, dropping any path
     * the base URL has. This call sends no Authorization header, and it takes logged_in_userid as
     * a long.
     */
    @GET("/accounts/list")
    Call<Account_Model> fetchFeed(
            @Query("comp_id") String comp_id,
            @Query("format") String format,
            @Query("logged_in_userid") long logged_in_userid,
            @Query("type") int type,
            @Query("limit") int limit
    );


}
