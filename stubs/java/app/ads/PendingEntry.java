// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: an entry
// of a session, released when the session ends.
package app.ads;

public class PendingEntry {
    public Object source;
    public Object sourceInfo;
    public boolean released;

    public void release(boolean force) {
        released = true;
    }
}
