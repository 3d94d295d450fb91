// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (YouTubeAndroidPlayerApi.jar,
// never published to a registry). The player itself is provided by the YouTube app on a device;
// this base is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds nothing to Activity here.
 */
public class YouTubeBaseActivity extends Activity {
}
