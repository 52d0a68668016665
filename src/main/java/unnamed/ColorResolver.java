package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * Turns a colour resource id into a colour.
 */
public class ColorResolver {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
