/*
 * Retries a connection from a dialog. It records the event pitctn through ActivityNavigator,
 * closes the dialog and calls startConnect on the activity.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ConnectActivity;

import app.core.ActivityNavigator;

// 清除标记后关闭对话框，再启动连接
public final class RetryConnectListener implements View.OnClickListener {
    public final ConnectActivity activity;
    public final Dialog dialog;

    public RetryConnectListener(final ConnectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // The event is sent before anything else, so it is recorded even if startConnect later
        // fails.
        ActivityNavigator.trackAdjustEvent("pitctn", false);
        this.dialog.dismiss();
        this.activity.startConnect();
    }
}
