/*
 * Returns a new support-library alert dialog builder that uses the context's default alert dialog
 * theme.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogBuilderUtils {

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
