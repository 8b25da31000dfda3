/*
 * Thin wrapper over Glide: with() takes a Glide RequestManager for the context, load() starts a
 * request for the url, and into() runs that request into the view.
 */
package com.torvovio.cranebusiness;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import android.graphics.drawable.Drawable;

/**
 * Draws the picture at a url into a view: ImageLoader.with(context).load(url).into(view).
 */
public class ImageLoader {

    private final RequestManager requests;

    private ImageLoader(Context context) {
        // Glide scopes requests from this manager to the given context's lifecycle.
        this.requests = Glide.with(context);
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(String url) {
        return new Request(requests.load(url));
    }

    /**
     * Holds the unstarted request; nothing loads until into() is called.
     */
    public static class Request {
        private final RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
