/*
 * Runnable whose kind code picks its job: kind 0 starts loading one AdResource, and any other kind
 * passes the target, cast to OpenVPNThreadv3, to its static d method. For kind 0, a resource that
 * is already loading or loaded, or whose format maps to no AdTrigger, is left alone. Otherwise a
 * request-log task and then a load task are posted to the resource's handler.
 */
package ads;

import android.util.Log;

import de.blinkt.openvpn.core.OpenVPNThreadv3;

public final class AdLoadStartTask implements Runnable {

    public final Object target;
    public final int kind;

    public AdLoadStartTask(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AdResource<?> r = (AdResource<?>) target;
                if (r.isLoadingOrLoaded()) return;
                AdTrigger adTrigger = AdTrigger.fromLabel(r.adUnit.getAdFormat());
                if (adTrigger == null) {
                    Log.e("AdResource", "-->  load()  faild !!! because of a null AdType");
                    return;
                }
                // Banners get no request-log task; for every other format the log task is posted
                // ahead of the load task on the same handler, so it runs first.
                if (r.handler != null && adTrigger != AdTrigger.BAN)
                    r.handler.post(new AdRequestLogTask(r));
                r.handler.post(new AdLoadTask(r, adTrigger));
                break;
            }
            default:
                OpenVPNThreadv3.d((OpenVPNThreadv3) target);
                break;
        }
    }
}
