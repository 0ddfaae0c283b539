/*
 * Runnable whose type picks the work. 0 ends the splash page, opening ConnectActivity only when no
 * live one is found among the weak activity references in ConsentManager.target. Any other value
 * passes target to OpenVPNThreadv3.a.
 */
package ui.listener;

import android.app.Activity;
import android.content.Intent;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.StartActivity;

import de.blinkt.openvpn.core.OpenVPNThreadv3;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import app.sdk.runtime.ConsentManager;

public final class StartRunnable implements Runnable {
    public final int type;
    public final Object target;

    public StartRunnable(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                StartActivity activity = (StartActivity) this.target;
                ConsentManager manager = ConsentManager.getInstance();
                boolean found;
                // 从栈顶向下查找 ConnectActivity，顺带清理已回收的引用
                synchronized (manager) {
                    int size = ((List) manager.target).size();
                    found = false;
                    if (size > 0) {
                        // Walking down from the last index lets remove(index) drop a cleared entry
                        // without shifting the entries still to be visited.
                        for (int index = ((List) manager.target).size() - 1; index >= 0; index--) {
                            Reference reference = (WeakReference) ((List) manager.target).get(index);
                            Activity stacked = (Activity) reference.get();
                            if (stacked == null) {
                                reference.clear();
                                ((List) manager.target).remove(index);
                            } else if (stacked.getClass() == ConnectActivity.class
                                    || stacked.getClass().getSuperclass() == ConnectActivity.class) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
                if (!found) {
                    activity.startActivity(new Intent(activity, ConnectActivity.class));
                }
                // The splash finishes whether or not a new page was started.
                activity.finish();
                break;
            }
            default: {
                OpenVPNThreadv3.a((OpenVPNThreadv3) this.target);
                break;
            }
        }
    }
}
