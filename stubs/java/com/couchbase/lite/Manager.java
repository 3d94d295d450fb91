// Stand-in for Couchbase Lite 1.x's Manager (com.couchbase.lite:couchbase-lite-android), whose
// storage is a native Android library that cannot run on the JVM. Databases are JSON files in
// <files dir>/couchbase-lite/<name>.json.
package com.couchbase.lite;

import com.couchbase.lite.android.AndroidContext;

import java.io.File;
import java.io.IOException;

public class Manager {

    public static final ManagerOptions DEFAULT_OPTIONS = new ManagerOptions();

    private final File directory;

    public Manager(AndroidContext context, ManagerOptions options) throws IOException {
        directory = new File(context.getFilesDir(), "couchbase-lite");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Unable to create directory " + directory);
        }
    }

    /**
     * The named database, created if it does not exist yet.
     */
    public Database getDatabase(String name) throws CouchbaseLiteException {
        DatabaseOptions options = new DatabaseOptions();
        options.setCreate(true);
        return openDatabase(name, options);
    }

    /**
     * Any name becomes a file name here, while the library's Manager rejects names that break its
     * database-name rule with a CouchbaseLiteException.
     */
    public Database openDatabase(String name, DatabaseOptions options) throws CouchbaseLiteException {
        Database database = new Database(new File(directory, name + ".json"));
        if (!options.isCreate() && !database.exists()) {
            throw new CouchbaseLiteException("Database " + name + " not found");
        }
        database.create();
        return database;
    }
}
