package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.Message;

import org.greenrobot.eventbus.EventBus;

// 确定按钮点击事件带参
public final class ServerSendListener implements View.OnClickListener {
    public final ServerActivity activity;
    public final Dialog dialog;

    public ServerSendListener(final ServerActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 确定按钮点击
     * 关闭打开的dialog，发送所选服务器并结束页面
     */
    @Override
    public final void onClick(final View view) {
        // Like the exit listener, but this confirms the header's server, so the message 4 sent
        // carries currentServer in place of pendingServer.
        this.dialog.dismiss();
        Message message = new Message();
        message.setMessage(4);
        message.setServerArrays(activity.currentServer);
        // The message is posted before finish, so receivers get the choice while this screen still
        // exists.
        EventBus.getDefault().post(message);
        activity.finish();
    }
}
