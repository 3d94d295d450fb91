// Stand-in for Couchbase Lite 1.x's Database (com.couchbase.lite:couchbase-lite-android), whose
// storage is a native Android library that cannot run on the JVM. Keeps the documents in one JSON
// file: {"<doc id>": {<properties>, "_id": ..., "_rev": ...}}.
package com.couchbase.lite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The library's Database also offers createDocument, queries, views, replication and change
 * listeners, none of which exist in this stub.
 */
public class Database {

    /** Every Database object of every Manager reads and writes its file under this lock. */
    static final Object LOCK = new Object();

    private final File file;

    Database(File file) {
        this.file = file;
    }

    boolean exists() {
        return file.isFile();
    }

    void create() throws CouchbaseLiteException {
        synchronized (LOCK) {
            if (!file.isFile()) write(new JSONObject());
        }
    }

    /**
     * Removes the database and all its documents.
     */
    public void delete() throws CouchbaseLiteException {
        synchronized (LOCK) {
            if (file.exists() && !file.delete()) {
                throw new CouchbaseLiteException("Unable to delete " + file);
            }
        }
    }

    /**
     * The document with this id; one that does not exist yet is created by its first putProperties.
     */
    public Document getDocument(String documentId) {
        return new Document(this, documentId);
    }

    /**
     * The document with this id, or null when it does not exist or was deleted.
     */
    public Document getExistingDocument(String documentId) {
        return readProperties(documentId) == null ? null : new Document(this, documentId);
    }

    Map<String, Object> readProperties(String documentId) {
        synchronized (LOCK) {
            JSONObject doc = read().optJSONObject(documentId);
            return doc == null ? null : toMap(doc);
        }
    }

    /** Writes one document, or removes it when properties is null; callers hold LOCK. */
    void writeProperties(String documentId, Map<String, Object> properties) throws CouchbaseLiteException {
        JSONObject all = read();
        try {
            if (properties == null) {
                all.remove(documentId);
            } else {
                all.put(documentId, new JSONObject(properties));
            }
        } catch (JSONException e) {
            throw new CouchbaseLiteException(e.getMessage());
        }
        write(all);
    }

    private JSONObject read() {
        if (!file.isFile()) return new JSONObject();
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) break;
                off += n;
            }
            return new JSONObject(new String(bytes, 0, off, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private void write(JSONObject all) throws CouchbaseLiteException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(all.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new CouchbaseLiteException(e.getMessage());
        }
    }

    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.opt(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
