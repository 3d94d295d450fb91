/*
 * An immutable pair of a status and a message. FAILED has no shared instance, so failure states
 * are built with the constructor and must be recognized by getStatus, not by reference.
 */
package com.fenratec.salestrendz.Utills;

/**
 * Load state of the paged expense and collection lists, posted by their data sources and shown
 * by the adapters' footer row. LOADED and LOADING are shared instances, so adapters may compare
 * them by reference.
 */
public class NetworkState {

    public enum Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    private final Status status;
    private final String msg;

    public static final NetworkState LOADED = new NetworkState(Status.SUCCESS, "Success");
    public static final NetworkState LOADING = new NetworkState(Status.RUNNING, "Running");

    public NetworkState(Status status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public Status getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
