package ads;

import android.os.SystemClock;
import android.util.Log;

/**
 * Holds the ad entry whose native load it listens for.
 */
public final class NativeAdListener implements u5.b_2.c_2 {

    public final AdResource ad;

    public NativeAdListener(AdResource ad) {
        this.ad = ad;
    }

    @Override
    public final void onNativeAdLoaded(u5.b_2 nativeAd) {
        Log.e("AdResource", "--> onNativeAdLoaded()  nativeAd=" + nativeAd);
        // As with the other load callbacks, the entry is complete before the handler is told.
        ad.status = 3;
        ad.loadedTime = SystemClock.elapsedRealtime();
        ad.ad = nativeAd;
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoaded(ad);
        }
    }
}
