// Stand-in for Couchbase Lite 1.x's CouchbaseLiteException (com.couchbase.lite:couchbase-lite-android),
// whose storage is a native Android library that cannot run on the JVM.
package com.couchbase.lite;

/**
 * The library's exception carries a Status, read with getCBLStatus, which this stub lacks.
 */
public class CouchbaseLiteException extends Exception {
    public CouchbaseLiteException(String message) {
        super(message);
    }
}
