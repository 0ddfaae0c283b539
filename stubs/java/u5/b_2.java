// Stand-in for the Google Mobile Ads SDK's NativeAd (com.google.android.gms.ads.nativead.NativeAd,
// obfuscated u5.b_2 in the app's build): a loaded native ad with plain texts; a() is destroy().
// Nested c_2 is NativeAd.OnNativeAdLoadedListener.
package u5;

import n6.vo;

public class b_2 {
    private final vo manager;
    private final String adUnitId;

    public b_2(vo manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        // Fixed text, where the SDK gives the ad's headline.
        return "Sponsored";
    }

    public String getBody() {
        return "Test ad " + adUnitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    /** destroy() */
    public void a() {
        manager.D();
    }

    public void recordImpression() {
        manager.recordImpression();
    }

    public void recordClick() {
        manager.recordClick();
    }

    @Override
    public String toString() {
        return "NativeAd{" + adUnitId + '}';
    }

    public interface c_2 {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
