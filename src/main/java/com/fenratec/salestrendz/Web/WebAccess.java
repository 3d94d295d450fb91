/*
 * Builds the app's HTTP requests to one server and returns each reply body as text. Named endpoint
 * methods gather their arguments into an insertion-ordered map. post or multipart turns that map
 * into a URL-encoded or multipart body. Every call ends in request, which opens the connection,
 * adds the bearer token, writes the body and reads the reply. apiUrl turns each relative path into
 * a full address under BASE_URL. BASE_URL is read on every call, so changing it affects only later
 * requests; apart from these static fields no state is kept between calls.
 */
package com.fenratec.salestrendz.Web;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Blocking HTTP calls to the app's server. Every method runs on the caller's thread, so callers run
 * them off the UI thread. The token is sent as "Authorization: Bearer <token>". The reply body is
 * returned as a String: null when no answer arrived, "408" when the server did not answer in time,
 * and the body as is for any HTTP status.
 */
public class WebAccess {

    /**
     * The server's base address (its root, ending in "/"). Every request URL of the app is built
     * from it: API paths go under BASE_URL + "api/".
     */
    public static String BASE_URL = System.getProperty("salestrendz.server.url", "http://127.0.0.1:8080/");

    private static final String TAG = "WebAccess";
    /**
     * Milliseconds, used for both the connect and the read timeout in request. Each limit applies
     * on its own, so one call can block for longer than 60 s in total.
     */
    private static final int TIMEOUT = 60000;
    /**
     * Marks the part borders in every multipart body that multipart writes. The same text goes
     * into the Content-Type header so the server can split the parts, and with a trailing "--" it
     * closes the body.
     */
    private static final String BOUNDARY = "----WebAccessBoundary7MA4YWxkTrZu0gW";

    /** The API base every relative path is appended to. */
    public static String getApiUrl() {
        // Reads BASE_URL on every call rather than caching it. Because BASE_URL already ends in
        // "/", the result ends in "api/" and paths are appended with no separator.
        return BASE_URL + "api/";
    }

    /** The full URL of a relative path; characters a URL cannot carry (spaces, quotes...) are percent-encoded. */
    private static String apiUrl(String path) {
        // Drops every leading slash so the path does not make a double slash after "api/":
        // "//wa/getStatus" becomes "wa/getStatus". A null path fails here with
        // NullPointerException.
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        StringBuilder url = new StringBuilder(getApiUrl());
        try {
            // Works byte by byte on the UTF-8 form, so a non-ASCII character becomes one escape
            // per byte: "é" is the two bytes C3 A9 and turns into "%C3%A9".
            for (byte b : path.getBytes("UTF-8")) {
                int c = b & 0xff;
                // Escapes control bytes, space, DEL and every byte above it, plus the listed
                // characters. Everything else is copied, including "/", "?", "&", "=" and "%", so
                // query strings and escapes already in the path pass through unchanged:
                // "wa/list?q=a b" becomes "wa/list?q=a%20b".
                if (c <= 0x20 || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
                    // Two uppercase hex digits per byte, so a space (0x20) becomes "%20" and 0xE9
                    // becomes "%E9".
                    url.append('%').append(String.format("%02X", c));
                } else {
                    // The cast is exact because c is below 0x7f here, so the byte is a plain ASCII
                    // character.
                    url.append((char) c);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; it turns the checked exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return url.toString();
    }

    /**
     * The path is used under the API base without the "wa/" prefix that the named POST calls add.
     * No body and no Content-Type header are sent.
     */
    public static String executeGetRequest(String url, String token) {
        return request("GET", apiUrl(url), token, null, null);
    }

    /** Journey points; same server as every other call. */
    public static String executeGetRequestSocket(String url, String token) {
        return request("GET", apiUrl(url), token, null, null);
    }

    /** Brochure info; same server as every other call. */
    public static String executeGetRequestBrochure(String url, String token) {
        return request("GET", apiUrl(url), token, null, null);
    }

    /**
     * Unlike post, this uses the caller's path as given under the API base, without the "wa/"
     * prefix. params become a URL-encoded body in the map's own iteration order.
     */
    public static String executePostRequest(String url, Map<String, String> params, String token) {
        return request("POST", apiUrl(url), token, formBody(params), "application/x-www-form-urlencoded");
    }

    public static String postServiceList(String url, JSONObject json, String token) throws IOException, JSONException {
        // The JSON text is sent as UTF-8 bytes. The declared IOException can only come from the
        // encoding lookup, because request reports network failures through its return value.
        return request("POST", apiUrl(url), token, json.toString().getBytes("UTF-8"), "application/json");
    }

    public static String addContactAndUser(Map<String, String> pairs, String url, String picturePath, String token) {
        // Unlike the other multipart calls, the caller picks the path here. pairs become text
        // parts, and picturePath becomes the "image" part when it names a file.
        return multipart(apiUrl(url), token, pairs, picturePath);
    }

    public static String getStatus(String user_number, String flag) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_number", user_number);
        params.put("flag", flag);
        // Sends a null token, so request adds no Authorization header; the form goes to
        // wa/getStatus.
        return post("getStatus", params, null);
    }

    public static String generateOTP(String user_number, String flag) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_number", user_number);
        params.put("flag", flag);
        // Also sent without a token, to wa/generateOTP; verifyOTP sends the same two fields plus
        // the code.
        return post("generateOTP", params, null);
    }

    public static String verifyOTP(String user_number, String flag, String otp) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_number", user_number);
        params.put("flag", flag);
        params.put("otp", otp);
        // As with generateOTP, no token is sent; the three fields are encoded in the order they
        // are put here.
        return post("verifyOTP", params, null);
    }

    public static String changeNumber(String old_user_number, String user_number, String flag, String comp_id, String token, String logged_in_userid) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("old_user_number", old_user_number);
        params.put("user_number", user_number);
        params.put("flag", flag);
        params.put("comp_id", comp_id);
        params.put("logged_in_userid", logged_in_userid);
        // The token goes in the bearer header, while comp_id and logged_in_userid travel in the
        // form itself.
        return post("changeNumber", params, token);
    }

    public static String signout(String udid, String token, String user_id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("udid", udid);
        params.put("user_id", user_id);
        // udid and user_id go in the form; the token, when not empty, goes in the Authorization
        // header.
        return post("signout", params, token);
    }

    public static String deviceDetail(String user_id, String reg_id, String model, String os, String device_id, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", user_id);
        params.put("reg_id", reg_id);
        params.put("model", model);
        params.put("os", os);
        params.put("device_id", device_id);
        return post("deviceDetail", params, token);
    }

    public static String checkInOut(String user_id, String date_time, String status, String comp_id, String check_in_out, String token,
                                    String latitude, String longitude, String address, float battery) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", user_id);
        params.put("date_time", date_time);
        params.put("status", status);
        params.put("comp_id", comp_id);
        params.put("check_in_out", check_in_out);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("address", address);
        // String.valueOf on a float always prints a decimal point, so a battery level of 57f is
        // sent as "57.0".
        params.put("battery", String.valueOf(battery));
        return post("checkInOut", params, token);
    }

    public static String addCheckInImage(String checkin_id, String comp_id, String picturePath, String token, String user_id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("checkin_id", checkin_id);
        params.put("comp_id", comp_id);
        params.put("user_id", user_id);
        // Multipart with a fixed path. If picturePath names no existing file, only the three text
        // fields are sent and the request still goes out.
        return multipart(apiUrl("wa/addCheckInImage"), token, params, picturePath);
    }

    public static String addLeave(String user_id, String comp_id, int id, String start_date, String end_date, String leave_type_id,
                                  String reason, String action, String org_id, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", user_id);
        params.put("comp_id", comp_id);
        // The int id goes out as decimal text, so 0 is sent as "0" rather than left out.
        params.put("id", String.valueOf(id));
        params.put("start_date", start_date);
        params.put("end_date", end_date);
        params.put("leave_type_id", leave_type_id);
        params.put("reason", reason);
        params.put("action", action);
        params.put("org_id", org_id);
        return post("addLeave", params, token);
    }

    public static String addNote(String logged_in_userid, String comp_id, String account_id, String org_id, String description, String token,
                                 String title, String action, int activity_type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        params.put("account_id", account_id);
        params.put("org_id", org_id);
        params.put("description", description);
        params.put("title", title);
        params.put("action", action);
        params.put("activity_type", String.valueOf(activity_type));
        return post("addNote", params, token);
    }

    /** id is sent under the key user_key names (for example "account_id"). */
    public static String AddComment(String user_key, String logged_in_userid, String comp_id, String id, String org_id, String comment,
                                    String comment_type, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        // Put first, so if user_key equals one of the fixed keys below, such as "comp_id", the
        // later put replaces id with that field's value. The LinkedHashMap keeps the key at its
        // first position.
        params.put(user_key, id);
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        params.put("org_id", org_id);
        params.put("comment", comment);
        params.put("comment_type", comment_type);
        return post("AddComment", params, token);
    }

    public static String addOfflineVisit(String user_type, int user, int id, String latitude, String longitude, String logged_in_userid,
                                         String comp_id, int org_id, String token, String visit_id, String visit_intime, String visit_type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_type", user_type);
        params.put("user", String.valueOf(user));
        // The key for id depends on user: 2 sends it as sup_id, and any other value sends it as
        // cust_id. For user 2 and id 15 the form holds "user=2&sup_id=15"; for user 1 it holds
        // "user=1&cust_id=15".
        params.put(user == 2 ? "sup_id" : "cust_id", String.valueOf(id));
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        params.put("org_id", String.valueOf(org_id));
        params.put("visit_id", visit_id);
        params.put("visit_intime", visit_intime);
        // The visit_type argument goes out under the key "type".
        params.put("type", visit_type);
        return post("addOfflineVisit", params, token);
    }

    public static String hideAndUnhideCustomer(int cust_id, int hidden, String logged_in_userid, String comp_id, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("cust_id", String.valueOf(cust_id));
        params.put("hidden", String.valueOf(hidden));
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        // Both int arguments are sent as their decimal text, so hidden 1 goes out as "hidden=1".
        return post("hideAndUnhideCustomer", params, token);
    }

    public static String hideAndUnhideSupplier(int sup_id, int hidden, String logged_in_userid, String comp_id, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("sup_id", String.valueOf(sup_id));
        params.put("hidden", String.valueOf(hidden));
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        return post("hideAndUnhideSupplier", params, token);
    }

    public static String getInfoDetails(String token, String logged_in_userid, String comp_id, String org_id, String account_id, String sup_id) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        params.put("org_id", org_id);
        params.put("account_id", account_id);
        params.put("sup_id", sup_id);
        // All five ids are sent even when null, because encode turns a null value into an empty
        // field; a null sup_id still goes out as "sup_id=".
        return post("getInfoDetails", params, token);
    }

    /** Posts a customer; the reply's response.result is the new customer's id. */
    public static String CreateOfflineCustomerRequest(Map<String, String> pairs, String cust_name, int route_id, int org_id, int cust_type_id,
                                                      String cust_lat, String cust_long, String cust_cont_name, String cust_cont_number,
                                                      String cust_cont_email, String cust_alt_cont_name, String cust_alt_cont_email,
                                                      String cust_alt_cont_number, String visit_time, String cust_normal_address,
                                                      String cust_land_address, String cust_state_address, String cust_city_address,
                                                      String cust_pincode_address, String cust_drug_lic_no, String cust_tin_no, String cust_estab_no,
                                                      String cust_vat_no, String cust_remarks, String cust_special_disc_applicable,
                                                      String cust_special_disc_per, String cust_status, String cust_user_type_user_applicable,
                                                      String cust_user_email, String cust_user_number, String cust_user_name, String logged_in_userid,
                                                      String comp_id, String picture_path, String number_of_vehicle, String closing_percentage,
                                                      String stage, String token) {
        // Builds the shared customer fields first, then adds the three create-only fields. Because
        // those are put last, they replace any entries of the same name that came in through
        // pairs.
        Map<String, String> params = customerParams(pairs, cust_name, route_id, org_id, cust_type_id, cust_lat, cust_long, cust_cont_name,
                cust_cont_number, cust_cont_email, cust_alt_cont_name, cust_alt_cont_email, cust_alt_cont_number, visit_time,
                cust_normal_address, cust_land_address, cust_state_address, cust_city_address, cust_pincode_address, cust_drug_lic_no,
                cust_tin_no, cust_estab_no, cust_vat_no, cust_remarks, cust_special_disc_applicable, cust_special_disc_per, cust_status,
                cust_user_type_user_applicable, cust_user_email, cust_user_number, cust_user_name, logged_in_userid, comp_id);
        params.put("number_of_vehicle", number_of_vehicle);
        params.put("closing_percentage", closing_percentage);
        params.put("stage", stage);
        // Always multipart, even without a picture: with no readable picture_path the body holds
        // only text parts.
        return multipart(apiUrl("wa/CreateOfflineCustomerRequest"), token, params, picture_path);
    }

    public static String UpdateCustomerRequest(Map<String, String> pairs, int cust_id, String cust_name, int route_id, int org_id, int cust_type_id,
                                               String cust_lat, String cust_long, String cust_cont_name, String cust_cont_number,
                                               String cust_cont_email, String cust_alt_cont_name, String cust_alt_cont_email,
                                               String cust_alt_cont_number, String visit_time, String cust_normal_address,
                                               String cust_land_address, String cust_state_address, String cust_city_address,
                                               String cust_pincode_address, String cust_drug_lic_no, String cust_tin_no, String cust_estab_no,
                                               String cust_vat_no, String cust_remarks, String cust_special_disc_applicable,
                                               String cust_special_disc_per, String cust_status, String cust_user_type_user_applicable,
                                               String cust_user_email, String cust_user_number, String cust_user_name, String logged_in_userid,
                                               String comp_id, String picture_path, String token) {
        Map<String, String> params = customerParams(pairs, cust_name, route_id, org_id, cust_type_id, cust_lat, cust_long, cust_cont_name,
                cust_cont_number, cust_cont_email, cust_alt_cont_name, cust_alt_cont_email, cust_alt_cont_number, visit_time,
                cust_normal_address, cust_land_address, cust_state_address, cust_city_address, cust_pincode_address, cust_drug_lic_no,
                cust_tin_no, cust_estab_no, cust_vat_no, cust_remarks, cust_special_disc_applicable, cust_special_disc_per, cust_status,
                cust_user_type_user_applicable, cust_user_email, cust_user_number, cust_user_name, logged_in_userid, comp_id);
        // Put after customerParams, so it wins over any "cust_id" passed in pairs.
        params.put("cust_id", String.valueOf(cust_id));
        return multipart(apiUrl("wa/UpdateCustomerRequest"), token, params, picture_path);
    }

    private static Map<String, String> customerParams(Map<String, String> pairs, String cust_name, int route_id, int org_id, int cust_type_id,
                                                      String cust_lat, String cust_long, String cust_cont_name, String cust_cont_number,
                                                      String cust_cont_email, String cust_alt_cont_name, String cust_alt_cont_email,
                                                      String cust_alt_cont_number, String visit_time, String cust_normal_address,
                                                      String cust_land_address, String cust_state_address, String cust_city_address,
                                                      String cust_pincode_address, String cust_drug_lic_no, String cust_tin_no, String cust_estab_no,
                                                      String cust_vat_no, String cust_remarks, String cust_special_disc_applicable,
                                                      String cust_special_disc_per, String cust_status, String cust_user_type_user_applicable,
                                                      String cust_user_email, String cust_user_number, String cust_user_name,
                                                      String logged_in_userid, String comp_id) {
        // A LinkedHashMap keeps the body fields in insertion order: the entries of pairs first,
        // then the named fields.
        Map<String, String> params = new LinkedHashMap<>();
        if (pairs != null) {
            // pairs goes in before the named fields, so a named field always replaces a pairs
            // entry with the same key. A null pairs is skipped.
            params.putAll(pairs);
        }
        params.put("cust_name", cust_name);
        params.put("route_id", String.valueOf(route_id));
        params.put("org_id", String.valueOf(org_id));
        params.put("cust_type_id", String.valueOf(cust_type_id));
        // The argument cust_lat is sent under the key cust_latitude, and cust_long under
        // cust_longitude.
        params.put("cust_latitude", cust_lat);
        params.put("cust_longitude", cust_long);
        params.put("cust_cont_name", cust_cont_name);
        params.put("cust_cont_number", cust_cont_number);
        params.put("cust_cont_email", cust_cont_email);
        params.put("cust_alt_cont_name", cust_alt_cont_name);
        params.put("cust_alt_cont_email", cust_alt_cont_email);
        params.put("cust_alt_cont_number", cust_alt_cont_number);
        params.put("visit_time", visit_time);
        params.put("cust_normal_address", cust_normal_address);
        params.put("cust_land_address", cust_land_address);
        params.put("cust_state_address", cust_state_address);
        params.put("cust_city_address", cust_city_address);
        params.put("cust_pincode_address", cust_pincode_address);
        params.put("cust_drug_lic_no", cust_drug_lic_no);
        params.put("cust_tin_no", cust_tin_no);
        params.put("cust_estab_no", cust_estab_no);
        params.put("cust_vat_no", cust_vat_no);
        params.put("cust_remarks", cust_remarks);
        params.put("cust_special_disc_applicable", cust_special_disc_applicable);
        params.put("cust_special_disc_per", cust_special_disc_per);
        params.put("cust_status", cust_status);
        params.put("cust_user_type_user_applicable", cust_user_type_user_applicable);
        params.put("cust_user_email", cust_user_email);
        params.put("cust_user_number", cust_user_number);
        params.put("cust_user_name", cust_user_name);
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        return params;
    }

    public static String CreateOrder(Map<String, String> products, String cust_id, String sup_id, String status, String user_id, String comp_id,
                                     String sup_assigned_id, String cart_unique_id, String org_id, String comments, String latitude,
                                     String longitude, String cust_sup_discount_applicable_percentage, String discount_applicable_pecentage,
                                     String after_discount_total_price, String before_discount_total_price, String total_amount,
                                     String delivery_address, String token, String handling_charge, String visit_id, String visit_intime,
                                     String type, String mode, String mactTime, String email) {
        Map<String, String> params = new LinkedHashMap<>();
        if (products != null) {
            // Product entries come first. A product key equal to one of the fixed keys below, such
            // as "status", is overwritten by that field.
            params.putAll(products);
        }
        params.put("cust_id", cust_id);
        params.put("sup_id", sup_id);
        params.put("status", status);
        // The user_id argument is sent under the key logged_in_userid.
        params.put("logged_in_userid", user_id);
        params.put("comp_id", comp_id);
        params.put("sup_assigned_id", sup_assigned_id);
        params.put("cart_unique_id", cart_unique_id);
        params.put("org_id", org_id);
        params.put("comments", comments);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("cust_sup_discount_applicable_percentage", cust_sup_discount_applicable_percentage);
        params.put("discount_applicable_pecentage", discount_applicable_pecentage);
        params.put("after_discount_total_price", after_discount_total_price);
        params.put("before_discount_total_price", before_discount_total_price);
        params.put("total_amount", total_amount);
        params.put("delivery_address", delivery_address);
        params.put("handling_charge", handling_charge);
        params.put("visit_id", visit_id);
        params.put("visit_intime", visit_intime);
        params.put("type", type);
        params.put("mode", mode);
        params.put("mactTime", mactTime);
        params.put("email", email);
        return post("CreateOrder", params, token);
    }

    public static String CreateFreeSample(Map<String, String> products, String cust_id, String sup_id, String status, String user_id, String comp_id,
                                          String sup_assign_id, String org_id, String comments, String latitude, String longitude, String token,
                                          String visit_id, String visit_intime, String type, String mode, String mactTime) {
        Map<String, String> params = new LinkedHashMap<>();
        if (products != null) {
            params.putAll(products);
        }
        params.put("cust_id", cust_id);
        params.put("sup_id", sup_id);
        params.put("status", status);
        params.put("logged_in_userid", user_id);
        params.put("comp_id", comp_id);
        // The argument sup_assign_id is sent under the key sup_assigned_id, the same key
        // CreateOrder uses.
        params.put("sup_assigned_id", sup_assign_id);
        params.put("org_id", org_id);
        params.put("comments", comments);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("visit_id", visit_id);
        params.put("visit_intime", visit_intime);
        params.put("type", type);
        params.put("mode", mode);
        params.put("mactTime", mactTime);
        return post("CreateFreeSample", params, token);
    }

    public static String addOrderWithoutImages(String token, Map<String, String> params) {
        // The caller's map is sent in its own iteration order; a null map gives an empty form
        // body.
        return post("addOrderWithoutImages", params, token);
    }

    public static String addOrderWithSignatureImages(String picturePath, String token, Map<String, String> params) {
        // The caller's map becomes the text parts, and the signature picture becomes the "image"
        // part when the path names a file.
        return multipart(apiUrl("wa/addOrderWithSignatureImages"), token, params, picturePath);
    }

    /** Uploads one picture of a record; type is the path prefix ("customer", "supplier", "v4/account"). */
    public static String AddImage(String type, String idKey, String logged_in_userid, String comp_id, String id, String picture_path, String token) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(idKey, id);
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        // The path is built from type, so "customer" gives api/customer/images/add; idKey names
        // the field that id is sent under.
        return multipart(apiUrl(type + "/images/add"), token, params, picture_path);
    }

    public static String AddImage(String type, String idKey, String logged_in_userid, String comp_id, String id, String picture_path,
                                  String latitude, String longitude, String token, String visit_id, String visit_intime, String visit_type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(idKey, id);
        params.put("logged_in_userid", logged_in_userid);
        params.put("comp_id", comp_id);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("visit_id", visit_id);
        params.put("visit_intime", visit_intime);
        // This overload also sends location and visit fields, and visit_type goes out as "type".
        params.put("type", visit_type);
        return multipart(apiUrl(type + "/images/add"), token, params, picture_path);
    }

    /**
     * Pins an HTTPS connection to TLS 1.2 with the platform's own trust store; a plain HTTP
     * connection is left as it is.
     */
    public static void checkSSL(HttpURLConnection conn) {
        if (conn instanceof HttpsURLConnection) {
            try {
                // Requests a TLS 1.2 context for this connection only; other connections are not
                // affected.
                SSLContext context = SSLContext.getInstance("TLSv1.2");
                // Null key managers, trust managers and random source make init use the platform
                // defaults. No client certificate is offered, and server certificates are checked
                // against the system trust store.
                context.init(null, null, null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(context.getSocketFactory());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // The failure is only logged. setSSLSocketFactory is then skipped, so the request
                // goes on with the connection's default TLS setup.
                Log.e(TAG, "TLS setup failed", e);
            }
        }
    }

    private static String post(String method, Map<String, String> params, String token) {
        // Every named form call goes to "wa/" plus its name: post("getStatus", ...) posts to
        // BASE_URL + "api/wa/getStatus".
        return request("POST", apiUrl("wa/" + method), token, formBody(params), "application/x-www-form-urlencoded");
    }

    private static byte[] formBody(Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        // A null map yields an empty body, which request still sends, since the returned array is
        // not null.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // "&" is written only between pairs, so there is no leading or trailing separator:
                // {"a":"x y","b":null} becomes "a=x+y&b=".
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        try {
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) {
        try {
            // URLEncoder does form encoding, so a space becomes "+" and "&" becomes "%26". A null
            // key or value is sent as the empty string, not the text "null".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text fields plus, when picturePath names a readable file, that file as the part "image". */
    private static String multipart(String url, String token, Map<String, String> params, String picturePath) {
        try {
            // The whole body, file included, is built in memory before anything is sent, so the
            // picture's size bounds the memory used.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text field is its own part: a boundary line, a Content-Disposition
                    // header with the key as name, a blank line, then the value.
                    out.writeBytes("--" + BOUNDARY + "\r\n");
                    // Written through getBytes("UTF-8") because writeBytes keeps only the low byte
                    // of each char, which would change non-ASCII keys. writeBytes is used here
                    // only for ASCII text.
                    out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                    // A null value becomes an empty part instead of being left out.
                    out.write((entry.getValue() == null ? "" : entry.getValue()).getBytes("UTF-8"));
                    out.writeBytes("\r\n");
                }
            }
            if (picturePath != null && !picturePath.isEmpty()) {
                File file = new File(picturePath);
                // A path that does not name an existing regular file is skipped without error, and
                // the text parts are still sent.
                if (file.isFile()) {
                    out.writeBytes("--" + BOUNDARY + "\r\n");
                    // Only the last element of the path is sent as the filename, and the part name
                    // is always "image".
                    out.write(("Content-Disposition: form-data; name=\"image\"; filename=\"" + file.getName() + "\"\r\n").getBytes("UTF-8"));
                    // The picture is declared as generic binary, whatever its real format.
                    out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                    InputStream in = new FileInputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        // Closed in finally so the file handle is released even if the copy fails.
                        in.close();
                    }
                    out.writeBytes("\r\n");
                }
            }
            // The closing boundary carries a trailing "--"; without it the server cannot tell
            // where the last part ends.
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.flush();
            // request receives the finished bytes, with the boundary in the Content-Type header
            // where the server looks for it.
            return request("POST", url, token, bytes.toByteArray(), "multipart/form-data; boundary=" + BOUNDARY);
        } catch (IOException e) {
            Log.e(TAG, "multipart body failed: " + url, e);
            // Only failures while building the body land here, such as a file that cannot be read;
            // request catches its own network errors. The caller gets null, the same as for no
            // answer.
            return null;
        }
    }

    private static String request(String method, String url, String token, byte[] body, String contentType) {
        HttpURLConnection conn = null;
        try {
            // openConnection does not connect yet, so the socket factory and headers can still be
            // set.
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Must run before the connection is made; HttpsURLConnection refuses a new socket
            // factory once connected.
            checkSSL(conn);
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestProperty("Accept", "application/json");
            if (token != null && !token.isEmpty()) {
                // A null or empty token adds no header at all, which is how the OTP calls go out.
                conn.setRequestProperty("Authorization", "Bearer " + token);
            }
            // GET calls pass a null body and write nothing. A non-null body, even an empty one,
            // turns on output.
            if (body != null) {
                // HttpURLConnection throws from getOutputStream unless doOutput is set first.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    // Closed in finally so the body stream is released even when the write fails.
                    out.close();
                }
            }
            // Sends the request if it has not been sent yet and waits for the status line; a
            // timeout here goes to the SocketTimeoutException branch.
            int code = conn.getResponseCode();
            // For status 400 and above getInputStream would throw, so the error body is read
            // instead. getErrorStream can return null, for example when the server sent no body.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                // No readable body gives "", which callers can tell apart from null (no answer)
                // and "408" (timeout).
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try {
                copy(in, result);
            } finally {
                in.close();
            }
            // Decoded as UTF-8 whatever charset the server names.
            String response = result.toString("UTF-8");
            // Logs only the method, the URL and the status, never the body or the token.
            Log.d(TAG, method + " " + url + " -> " + code);
            return response;
        } catch (SocketTimeoutException e) {
            // This catch must stay before the IOException one because SocketTimeoutException is a
            // subclass of it; swapping them would make timeouts return null. Both connect and read
            // timeouts end here.
            Log.e(TAG, method + " " + url + " timed out", e);
            return "408";
        } catch (IOException e) {
            Log.e(TAG, method + " " + url + " failed", e);
            // Any other I/O failure, such as no network, a refused connection or a malformed URL,
            // gives null.
            return null;
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including after the returns inside the try.
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KiB chunks until read returns -1. Neither stream is closed here, so the
        // caller keeps ownership of both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
