package com.tuyasmart.stencil.global;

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
    public RequestCreator load(int drawableRes) {
        return Picasso.with(StencilApp.context).load(drawableRes).placeholder(drawableRes);
    }

    public RequestCreator load(String url) {
        return Picasso.with(StencilApp.context).load(url);
    }
}
