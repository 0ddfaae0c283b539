/*
 * Ends an active connection from a dialog. It dismisses the dialog, stops the VPN through the
 * VpnManager controller, calls stopConnect and passes false to showConnectAdvert.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ConnectActivity;

import vpn.VpnManager;

// 断开 VPN 并恢复连接界面
public final class DisconnectConfirmListener implements View.OnClickListener {
    public final ConnectActivity activity;
    public final Dialog dialog;

    public DisconnectConfirmListener(final ConnectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Unlike CancelConnectingListener, no timer is cancelled, and strategyIndex and nodes stay
        // as they are.
        this.dialog.dismiss();
        VpnManager.VpnManagerHolder.controller.stopVpn(activity);
        activity.stopConnect();
        activity.showConnectAdvert(false);
    }
}
