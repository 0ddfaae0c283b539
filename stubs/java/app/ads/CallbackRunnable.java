// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: the
// runnable that calls a callback target's listener.
package app.ads;

public final class CallbackRunnable implements Runnable {
    public final CallbackTarget target;
    public final int kind;

    public CallbackRunnable(CallbackTarget target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CallbackTarget.Listener listener = target.listener;
        if (listener != null) {
            listener.onCallback(kind);
        }
    }
}
