/*
 * Each overload resolves the message text and then ends in show. show builds, displays and returns
 * an AlertDialog with an OK button and a cancel button.
 */
package com.talletia.linkpro.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talletia.linkpro.R;

/**
 * Confirmation dialogs of the message and file-share screens: a message with an OK button that
 * runs the given listener and a cancel button.
 */
public class ZteAlertDialog {

    public static AlertDialog showConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener okListener) {
        // Passes a null cancel listener, so the cancel button only closes the dialog.
        return showConfirmDialog(context, context.getString(messageId), okListener, null);
    }

    public static AlertDialog showConfirmDialog(Context context, int messageId, int cancelTextId,
                                                DialogInterface.OnClickListener okListener) {
        // The only overload that sets the cancel button's text; the others use R.string.cancel.
        return show(context, context.getString(messageId), okListener, null, cancelTextId);
    }

    public static AlertDialog showConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return showConfirmDialog(context, context.getString(messageId), okListener, cancelListener);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return show(context, message, okListener, cancelListener, R.string.cancel);
    }

    private static AlertDialog show(Context context, String message, DialogInterface.OnClickListener okListener,
                                    DialogInterface.OnClickListener cancelListener, int cancelTextId) {
        // Each button closes the dialog after calling its listener, if it has one.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(cancelTextId, cancelListener)
                .create();
        dialog.show();
        // The dialog is already showing when it is returned; the caller can keep it to dismiss it
        // later.
        return dialog;
    }
}
