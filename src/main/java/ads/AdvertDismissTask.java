/*
 * Runnable that, for one ad resource, passes its placement's scene and the code 9 to
 * AdCache.removeAd, then sets the manager's unit for that scene to null.
 */
package ads;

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
        AdCache.removeAd(holder, 9);
        m.updateScene(holder, null);
    }
}
