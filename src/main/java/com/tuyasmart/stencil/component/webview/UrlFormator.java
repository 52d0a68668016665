package com.tuyasmart.stencil.component.webview;

import android.net.Uri;

/**
 * Normalises a URL before a web view loads it: no surrounding blanks, a lower-case scheme.
 */
public class UrlFormator {

    public static String formatUrl(String url) {
        return Uri.parse(url.trim()).normalizeScheme().toString();
    }
}
