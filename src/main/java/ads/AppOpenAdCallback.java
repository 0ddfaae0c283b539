/*
 * Receives the result of the app-open load started on AdLoadTask's START path. On success it marks
 * the entry 3, stamps the time it loaded, keeps the AppOpenAd on it and then notifies the
 * AdvertManager. On failure it marks the entry 4 and reports onAdLoadFailed. In both cases the
 * handler step is skipped when no handler is attached.
 */
package ads;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Locale;

public final class AppOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdResource ad;

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {


        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError=" + loadAdError);
        ad.status = 4;
        String out = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                loadAdError.c, loadAdError.a, loadAdError.b);
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoadFailed(ad);
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {

        Log.e("AdResource", "--> onAdLoaded() appOpenAd=" + appOpenAd);
        ad.status = 3;
        ad.loadedTime = SystemClock.elapsedRealtime();
        // The ad is stored before the handler is told, so onAdLoaded can show it at once.
        ad.ad = appOpenAd;
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoaded(ad);
        }

    }

    public AppOpenAdCallback(AdResource ad) {
        super();
        this.ad = ad;
    }
}
