/*
 * Runs a later attempt to show an inset ad: it asks the InsetAdActivity to show for the stored
 * scene, container and slot, and it changes refreshInsetAd only when that attempt succeeds.
 */
package ads;

import android.view.ViewGroup;

public final class DelayedShowTask implements Runnable {
    public final InsetAdActivity controller;
    public final AdScene scene;
    public final ViewGroup container;
    /**
     * Passed through unchanged to showInsetAd; the caller decides which try this is.
     */
    public final int slot;

    public DelayedShowTask(InsetAdActivity insetAdController, AdScene scene, ViewGroup container, int tryIndex) {
        this.controller = insetAdController;
        this.scene = scene;
        this.container = container;
        this.slot = tryIndex;
    }

    @Override
    public final void run() {
        InsetAdActivity controller_ = controller;

        boolean flag = controller_.showInsetAd(scene, container, slot);
        // Clear the pending flag once the ad was shown
        if (flag) {
            controller_.refreshInsetAd = false;
        }
    }
}
