/*
 * Sends the user from the update prompt to the store page for this app, built from the
 * application's package name.
 */
package ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.code.superproxy.MyApplication;
import com.code.superproxy.activity.ConnectActivity;

// 去更新监听器
public final class UpdateAppClickListener implements View.OnClickListener {
    public final ConnectActivity connectActivity;

    public UpdateAppClickListener(final ConnectActivity activity) {
        this.connectActivity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // updateDialog is dismissed before the store is opened, so it closes even if the launch
        // fails.
        ConnectActivity activity = this.connectActivity;
        activity.updateDialog.dismiss();
        try {
            Uri uri = Uri.parse("market://details?id=" + MyApplication.getContext().getApplicationContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Setting the package limits which app can handle the intent. NEW_TASK is added along
            // with it.
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
