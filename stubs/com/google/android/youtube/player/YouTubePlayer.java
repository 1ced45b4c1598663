/*
 * Stand-in for the YouTube Android Player API's player, which no registry serves. A video player
 * is not rebuilt here: see YouTubePlayerView for what a player does.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    /**
     * Only DEFAULT here. The API also has MINIMAL and CHROMELESS.
     */
    enum PlayerStyle {
        DEFAULT
    }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
