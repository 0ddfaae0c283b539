package ads;

/**
 * What an ad entry reports to: the SDK callbacks of an AdResource end here (AdvertManager).
 */
public interface AdvertHandler {

    /**
     * AdvertManager answers every call by posting work to its main-looper handler, not by acting
     * in place.
     */
    void onAdLoaded(AdResource<?> resource);

    void onAdLoadFailed(AdResource<?> resource);

    void onAdShown(AdResource<?> resource);

    void onAdClosed(AdResource<?> resource);

    /**
     * AdvertManager logs the code and message, then posts its follow-up tasks.
     */
    void onAdShowFailed(AdResource<?> resource, int code, String message);

    /**
     * Runs the task on the handler's own thread (the main looper).
     */
    boolean post(Runnable task);
}
