package ads;

/**
 * On dismissal, the ad is dropped from the cache and its scene is cleared.
 */
public final class AdvertDismissTask implements Runnable {

    public final AdvertManager owner;
    public final AdResource<?> resource;

    public AdvertDismissTask(AdvertManager manager, AdResource<?> res) {
        owner = manager;
        resource = res;
    }

    @Override
    public void run() {
        AdvertManager m = owner;
        AdResource<?> adRes = resource;
        AdScene holder = AdScene.fromLabel(adRes.placement.getAdvLocation());
        // Drops the entries whose load failed (status 4).
        AdCache.removeAd(holder, 4);
        m.updateScene(holder, null);
    }
}
