/*
 * Lists tutorial videos from the server and opens the tapped one in the player. rows() parses the
 * answer into VideoDetails objects and one text row per video, in the same order. It then stores
 * the list so onRowClick can map a row's position to its video id.
 */
package com.fenratec.salestrendz;

import android.content.Intent;

import com.fenratec.salestrendz.Model.VideoDetails;
import com.fenratec.salestrendz.Web.WebAccess;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial videos: the list the server gives (tutorial/videos); a tap plays the video in
 * YoutubeVideoPlayerActivity.
 */
public class ChannelActivity extends LineListActivity {

    List<VideoDetails> videos = new ArrayList<>();

    @Override
    String title() {
        return "Tutorial Video";
    }

    @Override
    List<String> rows() {
        // The list is built locally and assigned after parsing, so videos always lines up with the
        // rows returned, even when parsing stops early.
        List<VideoDetails> list = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        String strRes = WebAccess.executeGetRequest("tutorial/videos?comp_id=" + mPRefs.getString("COMPANY_ID", "")
                + "&logged_in_userid=" + mPRefs.getString("USER_ID", ""), mPRefs.getString("TOKEN", ""));
        try {
            JSONObject jsonObject = new JSONObject(strRes);
            if (jsonObject.getBoolean("success")) {
                JSONArray result = jsonObject.getJSONObject("response").getJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject video = result.getJSONObject(i);
                    VideoDetails videoDetails = new VideoDetails();
                    // video_id and title are required, so an entry lacking either stops parsing
                    // there and keeps the earlier entries. Description and thumbnail become empty
                    // text when absent.
                    videoDetails.setVideoId(video.getString("video_id"));
                    videoDetails.setVideoName(video.getString("title"));
                    videoDetails.setVideoDesc(video.optString("description"));
                    videoDetails.setURL(video.optString("thumbnail"));
                    list.add(videoDetails);
                    rows.add(videoDetails.getVideoName() + "\n" + videoDetails.getVideoDesc());
                }
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        videos = list;
        return rows;
    }

    @Override
    void onRowClick(int position) {
        startActivity(new Intent(this, YoutubeVideoPlayerActivity.class).putExtra("videoId", videos.get(position).getVideoId()));
    }
}
