// Stand-in for Couchbase Lite 1.x's DatabaseOptions (com.couchbase.lite:couchbase-lite-android),
// whose storage is a native Android library that cannot run on the JVM.
package com.couchbase.lite;

/**
 * This stub has only the create flag; the library's options also set read-only, storage type and
 * encryption key.
 */
public class DatabaseOptions {

    private boolean create;

    public void setCreate(boolean create) {
        this.create = create;
    }

    boolean isCreate() {
        return create;
    }
}
