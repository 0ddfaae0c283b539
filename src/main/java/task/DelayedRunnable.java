package task;

import com.code.superproxy.activity.ConnectActivity;

/**
 * A task the screens post on their handler. Type 1 (ConnectActivity, 200 ms after onResume):
 * opens the result screen that adPending held back while the app was in the background or the
 * splash was up.
 */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int type;

    public DelayedRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        // Any other type does nothing.
        if (type == 1) {
            ConnectActivity activity = (ConnectActivity) target;
            if (activity.adPending) {
                // Cleared before opening, so a second run of this task does not open the result
                // screen twice.
                activity.adPending = false;
                activity.openResultActivity(activity.connectSuccess);
            }
        }
    }
}
