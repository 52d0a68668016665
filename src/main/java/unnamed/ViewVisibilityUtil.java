package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Shows or hides (gone) a view.
 */
public class ViewVisibilityUtil {

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the text view with the drawable at its start.
     */
    public static void showWithIcon(TextView view, int drawableRes) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        show(view);
    }
}
