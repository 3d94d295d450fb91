/*
 * Stores JSON records per customer in a local Couchbase Lite database. There is one document whose
 * id is the customer id, and each record is kept as JSON text under a numeric key. The
 * constructors that take a context open the database named DATABASE_NAME, creating it if needed.
 * addDocument replaces the key ID+1, getDocument parses a key back into a JSONObject, and
 * isDocumentDelete removes one key. getListbyDate reads JSON paths from a response string and
 * prints the results.
 */
package com.fenratec.salestrendz.Account.model;

import android.content.Context;
import android.util.Log;

import com.couchbase.lite.CouchbaseLiteException;
import com.couchbase.lite.Database;
import com.couchbase.lite.DatabaseOptions;
import com.couchbase.lite.Document;
import com.couchbase.lite.Manager;
import com.couchbase.lite.android.AndroidContext;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.Option;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Account_Activity_Mapping {
    /**
     * Activity model
     */
    Account_Activity_Model account_model;
    /**
     * Context frome where it is used
     */
    Context mContext;
    /**
     * Database name
     */
    public static final String DATABASE_NAME = "cb-database";
    /**
     * Couchebase lite manager
     */
    protected static Manager manager;
    /**
     * Couchebase lite database instance
     */
    private Database database;
    /**
     * Customer id, used as the document id
     */
    int cust_id;

    /**
     * Sets only the model; the context, database and customer id stay unset.
     */
    public Account_Activity_Mapping(Account_Activity_Model account_model) {
        this.account_model = account_model;
    }

    /**
     * Account_Activity_Mapping constructor
     *
     * @param cust_id  int
     * @param mContext Context
     * @param database Database
     */
    public Account_Activity_Mapping(int cust_id, Context mContext, Database database) {
        this.account_model = account_model;
        this.mContext = mContext;
        this.database = database;
        this.cust_id = cust_id;
        try {
            // Each call creates a new Manager and stores it in the static field, replacing the one
            // from any earlier instance.
            this.manager = new Manager(new AndroidContext(mContext),
                    Manager.DEFAULT_OPTIONS);
            DatabaseOptions databaseOptions = new DatabaseOptions();
            // With create set to true, openDatabase creates the database when it does not exist.
            databaseOptions.setCreate(true);
            // The database returned here is not stored; this instance works on the database passed
            // in.
            this.manager.openDatabase(DATABASE_NAME, databaseOptions);
        } catch (IOException | CouchbaseLiteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Account_Activity_Mapping constructor
     *
     * @param cust_id  int
     * @param mContext Context
     */
    public Account_Activity_Mapping(int cust_id, Context mContext) {
        this.account_model = account_model;
        this.mContext = mContext;
        this.cust_id = cust_id;
        try {
            this.manager = new Manager(new AndroidContext(mContext),
                    Manager.DEFAULT_OPTIONS);
            DatabaseOptions databaseOptions = new DatabaseOptions();
            databaseOptions.setCreate(true);
            // Here the opened database becomes this instance's database; if opening throws, it
            // stays null.
            this.database = this.manager.openDatabase(DATABASE_NAME, databaseOptions);
        } catch (IOException | CouchbaseLiteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Removes the given key from the customer document if it holds it
     */
    public boolean isDocumentDelete(String pd) {
        boolean flag = false;
        // getExistingDocument returns null when there is no document, so no document is created
        // here and the method returns false.
        Document mDocument = database.getExistingDocument(cust_id + "");
        if (mDocument != null && mDocument.getProperties().containsKey(pd)) {
            try {
                // The copy carries _id and _rev from the current revision, which putProperties
                // needs in order to accept the update; the removal then saves as a new revision.
                Map<String, Object> properties = new HashMap<String, Object>(mDocument.getProperties());
                properties.remove(pd);
                mDocument.putProperties(properties);
                flag = true;
            } catch (CouchbaseLiteException e) {
                e.printStackTrace();
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Add a document to Couchebase Lite
     *
     * @param product_details JSONObject
     * @param ID              Long
     * @return always null
     * @throws JSONException,CouchbaseLiteException
     */
    public JSONObject addDocument(JSONObject product_details, Long ID) throws JSONException, CouchbaseLiteException {
        Configuration conf = Configuration.builder().options(Option.SUPPRESS_EXCEPTIONS).build();
        // The stored key is one past the given id; for example, ID 41 is stored under "42". A null
        // ID throws when it is unboxed.
        long pd = ID + 1;
        // Any old value under the key is removed first, which saves its own revision before the
        // rewrite below.
        boolean is_deleted = isDocumentDelete(pd + "");
        Log.e("Document Deleted flag", is_deleted + "");
        Log.e("Document pd flag", pd + "");
        // getDocument returns a new unsaved document when none exists; its properties are null
        // until the first save, hence the null check.
        Document mDocument = database.getDocument(cust_id + "");
        Map<String, Object> properties = new HashMap<String, Object>();
        if (mDocument.getProperties() != null) {
            properties.putAll(mDocument.getProperties());
        }
        // The record is stored as JSON text rather than a nested map, and getDocument parses it
        // back.
        properties.put(pd + "", product_details.toString());

        // putProperties writes exactly this map, so the existing keys are carried over into it.
        mDocument.putProperties(properties);
        return null;
    }

    /**
     * Get Document From couchbase lite by primary keys
     *
     * @param pd
     * @return
     */
    public JSONObject getDocument(String pd) {
        JSONObject mJSONObject = null;
        Document mDocument = database.getExistingDocument(cust_id + "");
        // Returns null when the document or key is missing, and also when the stored text is not
        // valid JSON, after printing the stack trace.
        if (mDocument != null && mDocument.getProperties().containsKey(pd)) {
            // toString gives back the JSON text, because addDocument stored the value as a string.
            String Product_details = mDocument.getProperties().get(pd).toString();
            try {
                mJSONObject = new JSONObject(Product_details);
                ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mJSONObject;
    }

    /**
     * Get Documents From CouchBase lite
     * @param mvalue
     */
    public void getListbyDate(String mvalue) {
        Configuration conf = Configuration.builder().options(Option.SUPPRESS_EXCEPTIONS).build();
        Configuration.defaultConfiguration().jsonProvider().parse(mvalue);
        com.jayway.jsonpath.ReadContext ctx = JsonPath.parse(mvalue);
        // The filter [?(@)] keeps each element of result.data, and add_dt is read from each one.
        List<String> list = ctx.read("$.result.data[?(@)].add_dt");
        System.out.println("Values1### " + list.toString());


        // The filter keeps only the data entries that have a visit_id; the list is only printed
        // and the method returns nothing.
        List<Object> list3 = JsonPath.using(conf).parse(mvalue).read("$.result.data[?(@.visit_id)]", List.class);
        System.out.println("Values3### " + list3.toString());

    }
}
