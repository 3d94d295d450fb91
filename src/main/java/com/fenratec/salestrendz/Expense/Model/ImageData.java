/*
 * Read-only: the fields are private with getters only and no constructor that sets them, so
 * instances are filled by deserializing the upload reply rather than built in code.
 */
package com.fenratec.salestrendz.Expense.Model;

/**
 * An uploaded expense image as the upload answers it: its token and urls.
 */
public class ImageData {
    private String token;
    private String original_url;
    private String thumb_url;
    private String description;
    private String message;
    /**
     * status is the reply's boolean flag, and message carries its accompanying text.
     */
    private boolean status;

    public String getToken() {
        return token;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
