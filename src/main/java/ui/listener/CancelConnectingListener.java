/*
 * Aborts a connection attempt in progress. It closes the dialog, cancels the activity's connect
 * timer, stops the VPN, resets strategyIndex to DEFAULT_INDEX, empties nodes, then calls
 * stopConnect.
 */
package ui.listener;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.code.superproxy.activity.ConnectActivity;

import vpn.VpnManager;

// 重置监听器
public final class CancelConnectingListener implements View.OnClickListener {
    public final ConnectActivity activity;
    public final Dialog dialog;

    public CancelConnectingListener(final ConnectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
        CountDownTimer timer = activity.connectTimer;
        // connectTimer may be null, so the cancel is guarded. Resetting the index and clearing the
        // node list makes the next attempt begin from the start.
        if (timer != null) {
            timer.cancel();
        }
        VpnManager.VpnManagerHolder.controller.stopVpn(activity);
        activity.strategyIndex = ConnectActivity.DEFAULT_INDEX;
        activity.nodes.clear();
        activity.stopConnect();
    }
}
