// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a callback
// with its event tracker; the callback itself runs on the UI thread.
package app.ads;

public class CallbackTarget implements CallbackHandle {
    public final Tracker tracker = new Tracker();
    public Listener listener;

    public interface Listener {
        void onCallback(int kind);
    }

    public static final class Tracker {
        public int events;

        public synchronized void notifyEvent() {
            events++;
        }
    }
}
