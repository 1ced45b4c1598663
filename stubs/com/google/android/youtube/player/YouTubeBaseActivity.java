/*
 * Stand-in for the YouTube Android Player API's base activity, which no registry serves. A video
 * player is not rebuilt here: the activity is a plain one that hosts YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
