package ads;

/**
 * Logs that a (non-banner) ad request starts; AdLoadStartTask posts it on the manager's handler.
 */
public final class AdRequestLogTask implements Runnable {

    public final AdResource<?> resource;

    public AdRequestLogTask(AdResource<?> resource) {
        this.resource = resource;
    }

    @Override
    public void run() {
        // It is posted before AdLoadTask on the same handler, so this line is logged ahead of the
        // load.
        AdvertTracker.log("<" + resource.placement.getAdvLocation() + ">广告请求" + " ## " + resource.adUnit);
    }
}
