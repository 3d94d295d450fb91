/*
 * Plays a YouTube video, whose id comes from the "videoId" intent extra, through the YouTube
 * Android Player API. onCreate initializes the player view with DEVELOPER_KEY and this activity as
 * listener. On success the video is cued fullscreen and played, unless the player was restored. On
 * failure, a recoverable error shows the API's dialog, and its result in onActivityResult starts
 * initialization again; any other error is shown as a toast.
 */
package com.fenratec.salestrendz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YoutubeVideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    public static final String DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    /**
     * Links the recovery dialog opened on failure to the retry in onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video_player);

        youTubeView = findViewById(R.id.youtube_view);

        youTubeView.initialize(DEVELOPER_KEY, this);
    }


    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            // R.string.error_player is used as a format string, with the result's text filling its
            // placeholder.
            String errorMessage = String.format(getString(R.string.error_player), result.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true the player keeps its previous state, so the video is not cued
        // and started again.
        if (!wasRestored) {
            String videoId = getIntent().getExtras().getString("videoId");
            Log.e("YoutubeVideoPlayerActi", "Video" + videoId);
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            player.setFullscreen(true);
            // cueVideo only loads the video, and the play call that follows starts it.
            player.cueVideo(videoId);
            player.play();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code is checked, so initialization is retried whatever result the
        // dialog returned.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(DEVELOPER_KEY, this);

        }
    }


    /**
     * Looks up the same view by id again instead of using the youTubeView field set in onCreate.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);

    }
}
