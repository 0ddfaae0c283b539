/*
 * Keeps ad entries grouped by scene in one shared static map and finds or drops them by status
 * code. Both methods lock on the class, so a lookup never runs while a removal is changing the
 * same list.
 */
package ads;

import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class AdCache {
    /**
     * Raw map whose keys are AdScene values and whose values are lists of AdResource entries, as
     * the casts in both methods require.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static synchronized AdResource getAd(AdScene adHolder, int adStatus) {
        AdResource ad;
        if (adHolder == null) return null;
        List ads = (List) cache.get(adHolder);
        if (ads != null && ads.size() > 0) {
            // Scans from the end, so when several entries share the status, the one latest in the
            // list is returned.
            for (int i = ads.size() - 1; i >= 0; i--) {
                ad = (AdResource) ads.get(i);
                if (ad.status == adStatus) {
                    Log.e("AdCache", "--> get()  adHolder=" + adHolder + "  adStatus=" + AdResource.statusName(adStatus));
                    return ad;
                }
            }
        }
        return null;

    }

    public static synchronized void removeAd(AdScene adHolder, int adStatus) {
        AdResource ad;
        List ads = (List) cache.get(adHolder);
        if (ads != null && ads.size() > 0) {
            // Walking backwards keeps the indices still to visit unchanged after a removal, so
            // every entry with the status is dropped.
            for (int i = ads.size() - 1; i >= 0; i--) {
                ad = (AdResource) ads.get(i);
                if (ad.status == adStatus) {
                    ads.remove(ad);
                }
            }
        }

    }


}
