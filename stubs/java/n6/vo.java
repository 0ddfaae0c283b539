// Stand-in for the Google Mobile Ads SDK's internal ad manager and ad loader (n6.vo in the app's
// build; public-API equivalents: AppOpenAd.load, AdLoader.loadAd, InterstitialAd.load,
// AdView.loadAd/destroy/pause/resume). It is a plain ad service: a load of a unit id listed in
// stubs/data/ad-units.txt (or the file named by the system property app.ads.units) calls back
// loaded, any other id calls back failed ("No fill."); both are posted to the main looper.
// A shown full-screen ad is a full-screen dialog with the word "Ad": it calls back shown, and
// dismissed when it is closed (a tap or Back, or by itself after FULL_SCREEN_MS).
package n6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class vo {
    public static final String DOMAIN = "com.google.android.gms.ads";
    public static final long FULL_SCREEN_MS = 3000L;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String adUnitId;
    private ji appOpenCallback;
    private InterstitialAdLoadCallback interstitialCallback;
    private j30 nativeListener;
    private wm adListener;
    private i5.h_2 bannerView;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    public vo(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** setAppOpenAdOrientation */
    public void w3(mn orientation) throws RemoteException {
    }

    /** setAppOpenAdLoadCallback */
    public void h2(ji callback) throws RemoteException {
        appOpenCallback = callback;
    }

    /** loadAd (app open) */
    public void f1(iq request) throws RemoteException {
        load();
    }

    /** forNativeAd */
    public void U1(j30 listener) throws RemoteException {
        nativeListener = listener;
    }

    /** withNativeAdOptions */
    public void q3(yt options) throws RemoteException {
    }

    /** withAdListener */
    public void Y1(wm listener) throws RemoteException {
        adListener = listener;
    }

    /** loadAd (native) */
    public void r1(iq request) throws RemoteException {
        load();
    }

    /** destroy */
    public void D() {
        destroyed = true;
    }

    /** pause */
    public void G() {
    }

    /** resume */
    public void A() {
    }

    public void loadInterstitial(InterstitialAdLoadCallback callback) {
        interstitialCallback = callback;
        load();
    }

    public void loadBanner(i5.h_2 view) {
        bannerView = view;
        load();
    }

    /** The ad is on screen: the AdListener hears of it once. */
    public void recordImpression() {
        MAIN.post(() -> {
            if (!loaded || impressed || destroyed || adListener == null) return;
            impressed = true;
            adListener.a.onAdImpression();
        });
    }

    public void recordClick() {
        MAIN.post(() -> {
            if (destroyed || adListener == null) return;
            adListener.a.onAdClicked();
        });
    }

    private void load() {
        // Only the unit id decides fill, unlike the Google Mobile Ads SDK, which fetches an ad
        // over the network for the request.
        final boolean fill = knownUnits().contains(adUnitId);
        Log.d("MobileAdsStandin", "load " + adUnitId + (fill ? " -> loaded" : " -> no fill"));
        MAIN.post(() -> {
            if (destroyed) return;
            if (fill) {
                loaded = true;
                if (appOpenCallback != null) appOpenCallback.a.onAdLoaded(new AppOpenAd(adUnitId));
                if (interstitialCallback != null) interstitialCallback.onAdLoaded(new InterstitialAd(adUnitId));
                if (nativeListener != null) nativeListener.a.onNativeAdLoaded(new u5.b_2(this, adUnitId));
                if (adListener != null) adListener.a.onAdLoaded();
                if (bannerView != null && bannerView.isAttachedToWindow()) recordImpression();
            } else {
                LoadAdError error = new LoadAdError(3, "No fill.", DOMAIN);
                if (appOpenCallback != null) appOpenCallback.a.onAdFailedToLoad(error);
                if (interstitialCallback != null) interstitialCallback.onAdFailedToLoad(error);
                if (adListener != null) adListener.a.onAdFailedToLoad(error);
            }
        });
    }

    private static Set<String> knownUnits() {
        Set<String> units = new HashSet<>();
        String file = System.getProperty("app.ads.units", "stubs/data/ad-units.txt");
        try {
            for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) units.add(line);
            }
        } catch (IOException e) {
            Log.w("MobileAdsStandin", "no ad unit list at " + file + ": every load fails");
        }
        return units;
    }

    /**
     * Shows a full-screen ad over the activity; an ad is shown once only.
     */
    public static void showFullScreen(Activity activity, FullScreenContentCallback callback, boolean alreadyShown, String word) {
        MAIN.post(() -> {
            if (alreadyShown || activity.isFinishing() || activity.isDestroyed()) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(alreadyShown
                            ? new AdError(1, "The ad has already been shown.", DOMAIN)
                            : new AdError(3, "The ad can not be shown when app is not in foreground.", DOMAIN));
                }
                return;
            }
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView view = new TextView(activity);
            view.setText(word);
            view.setTextColor(Color.WHITE);
            view.setTextSize(32);
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(0xFF202840);
            view.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(view);
            dialog.setOnDismissListener(d -> {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            });
            dialog.show();
            if (callback != null) callback.onAdShowedFullScreenContent();
            // The ad closes by itself after FULL_SCREEN_MS, and a tap closes it. In the Google
            // Mobile Ads SDK it stays until the user closes it, and a tap is a click.
            MAIN.postDelayed(() -> {
                if (dialog.isShowing()) dialog.dismiss();
            }, FULL_SCREEN_MS);
        });
    }
}
