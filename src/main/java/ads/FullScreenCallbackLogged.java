/*
 * Handles the same full-screen events as FullScreenCallback and gives them the same status codes:
 * 5 when shown, 6 when dismissed, 7 when the show fails. After each change it calls the
 * AdvertManager in the same way. The two classes differ only in the wording of their log lines. A
 * failure to show passes error.a and the formatted error text on to onAdShowFailed, and every
 * callback leaves the handler alone when none is attached.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Locale;

public final class FullScreenCallbackLogged extends FullScreenContentCallback {
    public final AdResource ad;

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.e("AdResource", "--> onAdDismissedFullScreenContent()");

        ad.status = 6;

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdClosed(ad);

        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {


        Log.e("AdResource", "--> onAdFailedToShowFullScreenContent() adError=" + adError);
        // The status is written before the handler runs, so onAdShowFailed sees 7 on the entry.
        ad.status = 7;
        String out = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                adError.c, adError.a, adError.b);
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdShowFailed(ad, adError.a, out);
        }
    }


    @Override
    public final void onAdShowedFullScreenContent() {
        Log.e("AdResource", "--> onAdShowedFullScreenContent()");
        // A status of 5 is also what the banner and native listeners set on impression.
        ad.status = 5;

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdShown(ad);
        }

    }

    public FullScreenCallbackLogged(AdResource ad) {
        super();
        this.ad = ad;
    }
}
