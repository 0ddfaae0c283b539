/*
 * Closes the dialog it holds when its view is clicked and does nothing else; a null dialog fails.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

// 对话框按钮点击事件
public final class ServerOkListener implements View.OnClickListener {
    public final Dialog dialog;

    public ServerOkListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
