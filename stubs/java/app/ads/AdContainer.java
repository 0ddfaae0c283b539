// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: an ad
// holder with its registered callback.
package app.ads;

public class AdContainer {
    public CallbackHandle callbackHandle;
}
