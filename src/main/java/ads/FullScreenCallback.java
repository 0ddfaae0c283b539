/*
 * Tracks a full-screen ad after show is called and records each outcome on the shared AdResource:
 * 5 when it appears, 6 when it is dismissed, 7 when it cannot be shown. Each change is then
 * forwarded to the matching AdvertManager method. For a show failure, error.a is forwarded along
 * with a formatted domain, code and message text. The handler step is skipped when no handler is
 * attached.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Locale;

public final class FullScreenCallback extends FullScreenContentCallback {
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
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        Log.e("AdResource", "--> onAdFailedToShowFullScreenContent() adError : " + error);
        // The status 7 marks a failure to show, not to load, which is 4.
        ad.status = 7;
        // The default locale is used for formatting, so %d may print that locale's own digits, not
        // always ASCII digits.
        String out = String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                error.c, error.a, error.b);
        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdShowFailed(ad, error.a, out);
        }
    }


    @Override
    public final void onAdShowedFullScreenContent() {
        Log.e("AdResource", "--> onAdShowedFullScreenContent()");
        ad.status = 5;

        AdvertHandler advertHandler = ad.handler;
        if (advertHandler != null) {
            ((AdvertManager) advertHandler).onAdShown(ad);

        }
    }

    public FullScreenCallback(AdResource ad) {
        super();
        this.ad = ad;
    }
}
