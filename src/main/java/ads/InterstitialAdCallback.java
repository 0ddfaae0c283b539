/*
 * Receives the result of the interstitial load started on AdLoadTask's INT path. On success it
 * marks the entry 3, stamps the time with elapsedRealtime, keeps the InterstitialAd and then calls
 * onAdLoaded on the AdvertManager. On failure it sets 4 and calls onAdLoadFailed. The handler step
 * is skipped when none is attached.
 */
package ads;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Locale;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {

    public final AdResource ad;


    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("AdResource", "--> onAdFailedToLoad() loadAdError : " + loadAdError);
        ad.status = 4;
        String out = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                loadAdError.c, loadAdError.a, loadAdError.b);

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoadFailed(ad);
        }


    }


    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Log.e("AdResource", "--> onAdLoaded()  interstitialAd=" + interstitialAd);

        ad.status = 3;
        ad.loadedTime = SystemClock.elapsedRealtime();
        // The ad must be on the entry before onAdLoaded runs, or the handler would find nothing to
        // show.
        ad.ad = interstitialAd;
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdLoaded(ad);
        }

    }

    public InterstitialAdCallback(AdResource ad) {
        super();
        this.ad = ad;
    }
}
