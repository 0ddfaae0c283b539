package ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.code.superproxy.R;
import com.code.superproxy.entity.AdCfgs;
import com.code.superproxy.entity.InnerConfig;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * One ad unit of one location: its load state and, once loaded, the SDK's ad object (an
 * AppOpenAd, InterstitialAd, native ad or AdView).
 * Status: 1 new, 2 loading, 3 loaded, 4 load failed, 5 shown, 6 closed, 7 show failed,
 * 8 destroyed.
 */
public final class AdResource<T> {

    /** The location's config; its advLocation names the AdScene. */
    public final AdCfgs placement;
    /** The unit: format ("open", "int", "nav", "ban"), unit id and adv_scale. */
    public final InnerConfig adUnit;
    /**
     * volatile, so a check from another thread sees the latest value. A check and the later set
     * are still separate steps.
     */
    public volatile int status = 1;
    /** elapsedRealtime of the load. */
    public long loadedTime;
    /**
     * Null until the ad is loaded. show() refuses to run without it.
     */
    public T ad;
    public AdvertHandler handler;

    public AdResource(AdCfgs placement, InnerConfig adUnit, AdvertHandler handler) {
        this.placement = placement;
        this.adUnit = adUnit;
        this.handler = handler;
    }

    /** The name of a status, for the log. */
    public static String statusName(int status) {
        // An unknown number gives the text "null", not a null reference.
        switch (status) {
            case 1:
                return "NEW";
            case 2:
                return "LOADING";
            case 3:
                return "LOADED";
            case 4:
                return "LOAD_FAILED";
            case 5:
                return "SHOWN";
            case 6:
                return "CLOSED";
            case 7:
                return "SHOW_FAILED";
            case 8:
                return "DESTROYED";
            default:
                return "null";
        }
    }

    /**
     * NEW (1) is not counted here. AdvertManager.hasPendingEntry checks it separately.
     */
    public boolean isLoadingOrLoaded() {
        return status == 2 || status == 3;
    }

    /**
     * Starts the load of this unit (nothing when it is already loading or loaded).
     */
    public void load() {
        // run() is called directly, so the checks happen on the caller's thread. Only the load
        // itself is posted.
        new AdLoadStartTask(this, 0).run();
    }

    /**
     * Shows a loaded ad: full-screen formats over the activity, inset formats (native, banner)
     * in the container; size 1 is the big inset layout, 2 the small one. False when nothing was
     * shown.
     */
    public boolean show(Activity activity, ViewGroup container, int size) {
        AdTrigger trigger = AdTrigger.fromLabel(adUnit.getAdFormat());
        // Only LOADED (3) shows. A shown, closed or failed entry returns false even if ad is still
        // set.
        if (status != 3 || ad == null || trigger == null || activity == null) {
            return false;
        }
        switch (trigger) {
            case START: {
                AppOpenAd appOpenAd = (AppOpenAd) ad;
                // The callback is set before show() so that this show's events reach the right
                // handler.
                appOpenAd.setFullScreenContentCallback(new FullScreenCallbackLogged(this));
                appOpenAd.show(activity);
                return true;
            }
            case INT: {
                InterstitialAd interstitialAd = (InterstitialAd) ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenCallback(this));
                interstitialAd.show(activity);
                return true;
            }
            case NAV: {
                // Inset formats need a container. Full-screen formats ignore it.
                if (container == null) return false;
                u5.b_2 nativeAd = (u5.b_2) ad;
                // Any size other than 1 gets the small layout. The view is not attached until its
                // texts are filled.
                NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(
                        size == 1 ? R.layout.ad_native_big : R.layout.ad_native_small, container, false);
                TextView headline = adView.findViewById(R.id.ad_headline);
                TextView body = adView.findViewById(R.id.ad_body);
                TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
                headline.setText(nativeAd.getHeadline());
                body.setText(nativeAd.getBody());
                callToAction.setText(nativeAd.getCallToAction());
                adView.setHeadlineView(headline);
                adView.setBodyView(body);
                adView.setCallToActionView(callToAction);
                // The asset views are registered before setNativeAd, as NativeAdView expects.
                adView.setNativeAd(nativeAd);
                container.removeAllViews();
                container.addView(adView);
                return true;
            }
            case BAN: {
                if (container == null) return false;
                AdView adView = (AdView) ad;
                // A view can have only one parent, so the banner leaves its previous container
                // before joining this one.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // Whatever the container held before is replaced.
                container.removeAllViews();
                container.addView(adView);
                return true;
            }
            default:
                return false;
        }
    }
}
