/*
 * Plain holder for one image upload reply: each field has a getter and a setter, and nothing is
 * checked or derived. Fields that are never set stay null, and status stays false, so a model
 * built by hand reads a false status until setStatus(true) is called.
 */
package com.fenratec.salestrendz.Collections;

/**
 * An uploaded collection image as app/submitImageCollection answers it: its token and urls.
 */
public class ImageModel {
    private String token;
    private String original_url;
    private String thumb_url;
    private String description;
    private String message;
    private boolean status;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
