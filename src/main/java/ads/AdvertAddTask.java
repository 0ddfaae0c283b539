/*
 * Runnable whose kind code picks its job. Kind 0 runs for a loaded ad: it stores the resource's
 * unit under the scene named by its placement, then calls the manager's onAdLoaded. Any other kind
 * adds the payload, or a value taken from it, to one of two sets on an l8.s_2 holder.
 */
package ads;

import java.util.Set;

public final class AdvertAddTask implements Runnable {

    public final Object owner;
    public final Object payload;
    public final int kind;

    public AdvertAddTask(Object owner, Object event, int kind) {
        this.kind = kind;
        this.owner = owner;
        payload = event;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AdvertManager manager = (AdvertManager) owner;
                AdResource<?> newest = (AdResource<?>) payload;
                manager.updateScene(AdScene.fromLabel(newest.placement.getAdvLocation()), newest.adUnit);
                manager.onAdLoaded();
                break;
            }
            default: {
                l8.s_2 holder = (l8.s_2) this.owner;
                i9.b_2 provider = (i9.b_2) payload;
                Object value = provider;
                // Locking the holder makes the choice of set and the add one step for every thread
                // that synchronizes on the same holder.
                synchronized (holder) {
                    Set target;
                    // While b is null the provider object itself goes into a; once b is set, the
                    // value returned by provider.get() goes into b instead.
                    if (holder.b == null) {
                        target = holder.a;
                    } else {
                        target = holder.b;
                        value = provider.get();
                    }
                    target.add(value);
                }
                break;
            }
        }
    }
}
