// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a session.
package app.ads;

public interface SessionBase {
}
