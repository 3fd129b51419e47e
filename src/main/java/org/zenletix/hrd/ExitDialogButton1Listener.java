/*
 * The dialog is dismissed before onTerminate runs, so it is gone first; ExitTest expects the game
 * activity to be finishing after this click.
 */
package org.zenletix.hrd;

import android.app.Dialog;
import android.view.View;

/**
 * The exit dialog's exit button: closes the dialog, then ends the application's activity.
 */
class ExitDialogButton1Listener implements View.OnClickListener {
    final HRDApplication app;
    final Dialog dialog;

    ExitDialogButton1Listener(HRDApplication app, Dialog dialog) {
        this.app = app;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        app.onTerminate();
    }
}
