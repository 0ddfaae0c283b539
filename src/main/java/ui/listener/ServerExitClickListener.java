/*
 * On a confirm click, it closes the dialog, posts message code 4 carrying the list's pending
 * server on the default EventBus, and finishes the server page.
 */
package ui.listener;

import android.app.Dialog;
import android.view.View;

import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.Message;

import org.greenrobot.eventbus.EventBus;

// 服务器列表按钮点击事件带参
public final class ServerExitClickListener implements android.view.View.OnClickListener {
    public final ServerActivity activity;
    public final Dialog dialog;

    public ServerExitClickListener(final ServerActivity serverActivity, final Dialog dialog) {
        this.activity = serverActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // This confirms a pick from the list, so the server sent is pendingServer.
        this.dialog.dismiss();
        Message message = new Message();
        message.setMessage(4);
        // A null pendingServer is posted as it is. The post happens before finish, while the page
        // is still open.
        message.setServerArrays(activity.pendingServer);
        EventBus.getDefault().post(message);
        activity.finish();
    }
}
