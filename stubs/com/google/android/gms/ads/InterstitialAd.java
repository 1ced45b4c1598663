/*
 * Stand-in for the Google Mobile Ads SDK's full-screen ad, which no registry serves. An ad service
 * is not rebuilt here: every load fails with no fill, so the ad is never loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here. The SDK's loadAd throws when no unit id was set.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Reports the failure later on the main thread, as a real load would, to the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
