/*
 * Dismisses the stored dialog when its view is clicked, with no other effect; passing a null
 * dialog makes the click throw.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

// 对话框按钮点击事件带参
public final class ConnectExitDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public ConnectExitDialogListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
