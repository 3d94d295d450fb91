/*
 * An immutable pair of a Status and a message; a data source posts it and a footer row reads it.
 */
package com.fenratec.salestrendz.Account;

/**
 * Load state of a paged list, posted by the data sources and shown by the adapters' footer row.
 * LOADED and LOADING are shared instances, so adapters may compare them by reference.
 */
public class NetworkState {

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    private final Status status;
    private final String msg;

    public static final NetworkState LOADED;
    public static final NetworkState LOADING;

    /**
     * FAILED has no shared instance; it is built here with its own message, so compare it through
     * getStatus.
     */
    public NetworkState(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    static {
        LOADED = new NetworkState(Status.SUCCESS, "Success");
        LOADING = new NetworkState(Status.RUNNING, "Running");
    }

    public Status getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
