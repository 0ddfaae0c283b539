// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: an output
// of a session.
package app.ads;

public interface OutputTarget {
}
