/*
 * Closes the given dialog and then finishes the ConnectActivity, so one click ends the page.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ConnectActivity;

// 关闭对话框并结束页面
public final class ConnectFinishListener implements View.OnClickListener {
    public final ConnectActivity activity;
    public final Dialog dialog;

    public ConnectFinishListener(final ConnectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The dialog goes first so its window is not left attached to an activity that is
        // finishing.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
