/*
 * Closes the activity's updateDialog without opening the store, unlike UpdateAppClickListener; a
 * null updateDialog fails on click.
 */
package ui.listener;

import android.view.View;

import com.code.superproxy.activity.ConnectActivity;

// 提示框点击事件带参
public final class UpdateLaterListener implements View.OnClickListener {
    public final ConnectActivity connectActivity;

    public UpdateLaterListener(final ConnectActivity activity) {
        this.connectActivity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.connectActivity.updateDialog.dismiss();
    }
}
