// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a holder
// of a result listener.
package app.ads;

public class ResultHolder {
    public Listener resultListener;

    public interface Listener {
        void onResult(Exception error);
    }
}
