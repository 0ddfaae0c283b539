// Stand-in for the Google Mobile Ads SDK's internal app-open load callback wrapper (n6.ji in the
// app's build).
package n6;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class ji {
    public final AppOpenAd.AppOpenAdLoadCallback a;
    public ji(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        a = callback;
    }
}
