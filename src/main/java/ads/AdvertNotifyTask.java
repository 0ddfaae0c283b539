/*
 * Runnable whose kind code picks its job. Kind 0 removes the cached ad for the resource's scene,
 * passing 6, then sends each manager listener an event of type 3 for that resource. Any other kind
 * calls initialize on a ContextInitializer, with the payload as the Context.
 */
package ads;

import android.content.Context;

import init.ContextInitializer;

public final class AdvertNotifyTask implements Runnable {

    public final Object owner;
    public final Object payload;
    public final int kind;

    public AdvertNotifyTask(Object instance, Object resource, int kind) {
        this.kind = kind;
        owner = instance;
        payload = resource;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                AdvertManager manager = (AdvertManager) owner;
                AdResource<?> report = (AdResource<?>) payload;
                // Only the cache entry is removed here; unlike the dismiss and error tasks, the
                // manager's scene unit is left unchanged.
                AdCache.removeAd(AdScene.fromLabel(report.placement.getAdvLocation()), 6);
                for (AdvertListener l : manager.listeners)
                    l.onAdvertEvent(new AdvertEvent(report, 3));
                break;
            default:
                ((ContextInitializer) owner).initialize((Context) payload);
                break;
        }
    }
}
