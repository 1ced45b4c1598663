/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which no registry serves. An ad service is
 * not rebuilt here: the view takes its place in the layouts and never shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * Ad size and unit id in the layout are not read here, unlike the SDK's view.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is ever served, so the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
