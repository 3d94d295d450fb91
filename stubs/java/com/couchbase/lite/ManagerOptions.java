// Stand-in for Couchbase Lite 1.x's ManagerOptions (com.couchbase.lite:couchbase-lite-android),
// whose storage is a native Android library that cannot run on the JVM. The type of
// Manager.DEFAULT_OPTIONS; the stand-in has no options to set.
package com.couchbase.lite;

public class ManagerOptions {
}
