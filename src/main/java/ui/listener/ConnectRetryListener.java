package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ConnectActivity;

import vpn.VpnManager;

// 断开 VPN 并恢复连接界面
public final class ConnectRetryListener implements View.OnClickListener {
    public final ConnectActivity activity;
    public final Dialog dialog;

    public ConnectRetryListener(final ConnectActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        ConnectActivity activity = this.activity;
        this.dialog.dismiss();
        VpnManager.VpnManagerHolder.controller.stopVpn(activity);
        activity.stopConnect();
        activity.showConnectAdvert2(false);
    }
}
