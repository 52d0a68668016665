package com.tuyasmart.stencil.utils;

import android.text.TextUtils;

/**
 * The icon font of the data-point controls: the bundled one, or the downloaded one when the setting
 * "iconfont.download" is true.
 */
public class EnvUtils {

    public static boolean needUseDownloadIconFont() {
        return Boolean.getBoolean("iconfont.download");
    }

    /**
     * The glyph of an icon given as a hex code point, as an HTML entity ("2600" gives "&#x2600;").
     */
    public static String getIconFontContent(String iconFont) {
        return TextUtils.isEmpty(iconFont) ? "" : "&#x" + iconFont + ";";
    }
}
