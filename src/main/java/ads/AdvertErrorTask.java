/*
 * Runnable that clears an ad's scene like the dismiss task but passes 7 to AdCache.removeAd, then
 * sends every registered listener an event of type 4 for the resource.
 */
package ads;

public final class AdvertErrorTask implements Runnable {

    public final AdvertManager owner;
    public final AdResource<?> resource;

    public AdvertErrorTask(AdvertManager manager, AdResource<?> res, int code, String message) {
        owner = manager;
        resource = res;
    }

    @Override
    public void run() {
        AdvertManager m = owner;
        AdResource<?> adRes = resource;
        AdScene holder = AdScene.fromLabel(adRes.placement.getAdvLocation());
        AdCache.removeAd(holder, 7);
        // The scene is cleared before listeners are called, so during the callbacks the manager
        // holds no unit for it.
        m.updateScene(holder, null);
        for (AdvertListener listener : m.listeners)
            listener.onAdvertEvent(new AdvertEvent(adRes, 4));
    }
}
