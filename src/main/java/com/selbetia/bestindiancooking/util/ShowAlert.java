package com.selbetia.bestindiancooking.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows an alert that the user closes with OK; status picks an information icon (true) or a
 * warning one (false).
 */
public class ShowAlert {

    /**
     * status is unboxed, so passing null throws NullPointerException.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showAlertDialog(Context context, String title, Boolean status) {
        // A null message gives a dialog with just a title.
        showAlertDialog(context, title, null, status);
    }
}
