/*
 * Carries a message at two levels, top-level and inside response. Either one may be null by
 * itself.
 */
package com.fenratec.salestrendz.model;

public class AddContacts {

    public Response response;
    public String message;

    public static class Response {

        public String message;
    }
}
