/*
 * Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 is 4.5, which becomes 5.
 */
package unnamed;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
