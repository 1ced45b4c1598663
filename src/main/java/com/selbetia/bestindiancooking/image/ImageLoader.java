package com.selbetia.bestindiancooking.image;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows a picture from the web in an image view; Picasso fetches and caches it.
 */
public class ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, ImageView imageView) {
        // Picasso cancels a pending load into the same view when a new one starts. A reused view
        // therefore ends with the last url asked for.
        Picasso.with(context).load(url).into(imageView);
    }
}
