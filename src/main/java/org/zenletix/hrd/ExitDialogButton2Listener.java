/*
 * Dismissing is its whole action, so the game activity keeps running, as ExitTest checks after a
 * cancel click.
 */
package org.zenletix.hrd;

import android.app.Dialog;
import android.view.View;

/**
 * The exit dialog's cancel button: only closes the dialog.
 */
class ExitDialogButton2Listener implements View.OnClickListener {
    final Dialog dialog;

    ExitDialogButton2Listener(HRDApplication app, Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
