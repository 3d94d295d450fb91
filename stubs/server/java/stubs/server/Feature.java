// Stand-in for the company's backend server (test and start-command use only): one feature's
// endpoints. Every class in package stubs.server.features that implements this interface is
// created and registered when a BackendServer starts.
package stubs.server;

public interface Feature {

    /** Adds this feature's routes, e.g. {@code s.get("lead/details", req -> ...)}. */
    void register(BackendServer s);
}
