package androidx.appcompat.widget;

import ads.AdResource;
import ads.AdvertTracker;

/**
 * A merged task of the app's own build, under the name AdLoadTask2 calls. Kind 1 logs that a
 * (non-banner) ad request starts.
 */
public final class j1_2 implements Runnable {

    public final Object target;
    public final int kind;

    public j1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AdResource<?> resource = (AdResource<?>) target;
            AdvertTracker.log("<" + resource.placement.getAdvLocation() + ">广告请求" + " ## " + resource.adUnit);
        }
    }
}
