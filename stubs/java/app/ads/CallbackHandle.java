// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a
// registered ad callback.
package app.ads;

public interface CallbackHandle {
}
