/*
 * A plain holder whose public fields are filled and read directly, with no methods.
 */
package com.fenratec.salestrendz.Service;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * The background fixes waiting in Table_Location_background, as DatabaseHandler.getBackGrorundLocation
 * reads them: the stored JSON objects and, at the same index, the row id of each, so the rows can be
 * deleted (deleteBackGroundLocation) once they are sent. Both stay null when nothing is waiting.
 */
public class LocationLocalModel {
    /**
     * The two collections run in parallel: the object at index i was stored under ids.get(i), so
     * any removal or reorder must be made in both.
     */
    public JsonArray jsonArray;
    public List<Integer> ids;

    /**
     * One stored fix.
     */
    public static class LocationData {
    }
}
