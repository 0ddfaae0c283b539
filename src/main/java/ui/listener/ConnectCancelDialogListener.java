/*
 * Closes the dialog it was given when the bound view is clicked and does nothing else; a null
 * dialog fails on click.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

// 提示框点击事件带参
public final class ConnectCancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public ConnectCancelDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
