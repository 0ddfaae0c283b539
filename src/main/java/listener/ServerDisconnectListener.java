package listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.Message;

import org.greenrobot.eventbus.EventBus;

/**
 * Yes of the "refresh while connected" dialog: disconnects first (message 7, which the main screen
 * handles by stopping the VPN), then refreshes the server list and its pings.
 */
public final class ServerDisconnectListener implements View.OnClickListener {
    public final ServerActivity activity;
    public final Dialog dialog;

    public ServerDisconnectListener(final ServerActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // Dismissed first so the confirm dialog does not stay under the loading dialog.
        this.dialog.dismiss();
        Message message = new Message();
        // Message 7 is posted before the loading dialog shows, so the disconnect goes out before
        // the refresh.
        message.setMessage(7);
        EventBus.getDefault().post(message);
        activity.showLoadingDialog();
    }
}
