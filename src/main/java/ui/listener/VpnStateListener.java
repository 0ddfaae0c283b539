/*
 * Watches VPN status changes for ConnectActivity. On a CONNECTED update while connectState is not
 * 2, it sets connectState to 2 and posts message code 2 on the default EventBus.
 */
package ui.listener;

import android.content.Intent;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.entity.Message;

import de.blinkt.openvpn.core.VpnStatus;
import logging.LogUtil;
import app.core.AppState;

import org.greenrobot.eventbus.EventBus;

// VPN状态监听类
public final class VpnStateListener implements VpnStatus.StateListener {
    public final ConnectActivity activity;

    public VpnStateListener(final ConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void setConnectedVPN(final String source) {
    }

    @Override
    public final void updateState(final String status, final String logmessage, final int localizedResId, final da.d_2 level, final Intent intent) {
        // Every update is logged. level and status must be non-null, or the call throws.
        LogUtil.log("updateState=======" + level.toString());
        if (status.equals("CONNECTED")) {
            AppState appState = AppState.AppStateHolder.instance;
            // Because of this check, repeated CONNECTED updates post only once, until something
            // else changes connectState.
            if (appState.connectState != 2) {
                appState.connectState = 2;
                this.activity.server.getServerAddress();
                Message message = new Message();
                message.setMessage(2);
                EventBus.getDefault().post(message);
            }
        }
    }
}
