/*
 * Stand-in for the YouTube Android Player API's player view, which no registry serves. A video
 * player is not rebuilt here: initialize hands the listener a player that keeps the video it was
 * given to cue and its style, and plays nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private String cuedVideoId;
    private YouTubePlayer.PlayerStyle playerStyle;

    /**
     * Any context works here. The API's view throws unless its activity extends
     * YouTubeBaseActivity.
     */
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Answers later on the main thread, as the real service does once it is bound. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                cuedVideoId = videoId;
            }

            @Override
            public void setPlayerStyle(PlayerStyle style) {
                playerStyle = style;
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }

    public YouTubePlayer.PlayerStyle getPlayerStyle() {
        return playerStyle;
    }
}
