package com.tuyasmart.stencil.global;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.tuyasmart.stencil.app.StencilApp;

/**
 * Loads images (drawable resources or URLs) into image views with Picasso.
 */
public class PicassoManager {
    private static PicassoManager sInstance;

    public static synchronized PicassoManager getInstance() {
        if (sInstance == null) {
            sInstance = new PicassoManager();
        }
        return sInstance;
    }

    /**
     * Picasso decodes bitmaps only, so a drawable resource is shown at once as the placeholder.
     */
    public Request load(int drawableRes) {
        return new Request(Picasso.with(StencilApp.context).load(drawableRes).placeholder(drawableRes));
    }

    public Request load(String url) {
        return new Request(Picasso.with(StencilApp.context).load(url));
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /**
         * Loads into the view.
         */
        public void a(ImageView imageView) {
            creator.into(imageView);
        }
    }
}
