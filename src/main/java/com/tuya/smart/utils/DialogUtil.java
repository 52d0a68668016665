/*
 * Builds an AlertDialog from a title, a message and up to three button labels, and routes every
 * button to one click listener.
 */
package com.tuya.smart.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class DialogUtil {

    /**
     * A confirm dialog with a button for each non-empty text; the listener gets the button id.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, String positiveText,
                                             String negativeText, String neutralText,
                                             DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null or empty label leaves its button out, so three empty labels give a dialog with no
        // buttons; the listener tells buttons apart by the which value (BUTTON_POSITIVE,
        // BUTTON_NEGATIVE, BUTTON_NEUTRAL).
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, listener);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, listener);
        }
        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, listener);
        }
        // Only creates the dialog; the caller still has to show it.
        return builder.create();
    }
}
