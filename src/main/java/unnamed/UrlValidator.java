package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/**
 * A URL that a notice page may load: http or https, with a host.
 */
public class UrlValidator {

    public static boolean isValid(String url) {
        Uri uri = Uri.parse(url.trim()).normalizeScheme();
        return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && !TextUtils.isEmpty(uri.getHost());
    }
}
