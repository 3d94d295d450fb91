/*
 * Holds a video's name, description, URL and id as strings, each written and read through a plain
 * setter and getter; a value left unset stays null.
 */
package com.fenratec.salestrendz.Model;

public class VideoDetails {

    private String VideoName;
    private String VideoDesc;
    private String URL;
    private  String VideoId;

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public String getVideoName() {
        return VideoName;
    }

    public void setVideoDesc(String videoDesc) {
        VideoDesc = videoDesc;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field rather
     * than the parameter.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getURL() {
        return URL;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getVideoId() {
        return VideoId;
    }
}
