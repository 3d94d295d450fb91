// Stand-in for Couchbase Lite 1.x's Document (com.couchbase.lite:couchbase-lite-android), whose
// storage is a native Android library that cannot run on the JVM. Like the original, an update of
// an existing document must carry its current "_rev".
package com.couchbase.lite;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Document {

    private final Database database;
    private final String documentId;

    Document(Database database, String documentId) {
        this.database = database;
        this.documentId = documentId;
    }

    /**
     * The stored properties with "_id" and "_rev", or null when the document does not exist.
     */
    public Map<String, Object> getProperties() {
        Map<String, Object> properties = database.readProperties(documentId);
        return properties == null ? null : Collections.unmodifiableMap(properties);
    }

    /**
     * Replaces the document's properties. Throws when the document exists and the map lacks its
     * current "_rev" (a conflict).
     */
    public void putProperties(Map<String, Object> properties) throws CouchbaseLiteException {
        // The library's putProperties returns the new SavedRevision; this stub returns nothing.
        synchronized (Database.LOCK) {
            Map<String, Object> current = database.readProperties(documentId);
            int generation = 0;
            if (current != null) {
                Object rev = current.get("_rev");
                if (rev == null || !rev.equals(properties.get("_rev"))) {
                    throw new CouchbaseLiteException("Conflict: document " + documentId + " has revision " + rev);
                }
                generation = Integer.parseInt(rev.toString().substring(0, rev.toString().indexOf('-')));
            }
            Map<String, Object> stored = new HashMap<>(properties);
            stored.put("_id", documentId);
            // The digest part of the revision id is random in this stub, whereas the library
            // computes it from the revision's contents.
            stored.put("_rev", (generation + 1) + "-" + UUID.randomUUID().toString().replace("-", ""));
            database.writeProperties(documentId, stored);
        }
    }

    public void delete() throws CouchbaseLiteException {
        synchronized (Database.LOCK) {
            if (database.readProperties(documentId) == null) {
                throw new CouchbaseLiteException("Document " + documentId + " not found");
            }
            database.writeProperties(documentId, null);
        }
    }
}
