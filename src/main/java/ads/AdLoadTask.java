/*
 * Starts loading one AdResource in the format its trigger selects. Each branch first marks the
 * entry 2 (loading) and then hands it to a format-specific callback, which later moves it to
 * loaded or failed and tells the AdvertManager. The START path builds its request from the n6
 * classes and attaches an AppOpenAdCallback. The INT path uses InterstitialAd.load. The NAV path
 * registers NativeAdListener, video options and AdListenerLogged on one AdLoader before it loads.
 * The task only starts requests; it waits for no result, and the callbacks write to the same
 * AdResource instance that was passed in.
 */
package ads;

import android.os.RemoteException;

import com.code.superproxy.MyApplication;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Objects;

import n6.ao;
import n6.br;
import n6.fn;
import n6.gn;
import n6.hq;
import n6.iq;
import n6.j30;
import n6.ji;
import n6.mn;
import n6.tn;
import n6.u00;
import n6.vo;
import n6.wm;
import n6.yn;
import n6.yt;

import p5.e1;

public final class AdLoadTask implements Runnable {

    public final AdResource ad;
    public final AdTrigger trigger;

    @Override
    public final void run() {
        AdResource ad = this.ad;
        AdTrigger trigger = this.trigger;
        // A null trigger throws NullPointerException here, which can happen when
        // AdTrigger.fromLabel found no match.
        switch (trigger) {
            // Banner path: an AdView that reports through AdListenerSimple; InsetAdActivity adds it
            // to its container and pauses, resumes and destroys it.
            case BAN: {
                ad.status = 2;
                AdView adView = new AdView(MyApplication.getContext());
                adView.setAdUnitId(ad.adUnit.getAdvPlace());
                adView.setAdSize(AdSize.BANNER);
                adView.setAdListener(new AdListenerSimple(ad));
                // The view is stored on the entry before loadAd, so the display code can reach it
                // while the banner is still loading.
                ad.ad = adView;
                adView.loadAd(new AdRequest(new AdRequest.Builder()));
                break;
            }
            case START:
                // Status 2: loading
                ad.status = 2;
                hq requestBuilder = new hq();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                iq request = new iq(requestBuilder);
                MyApplication context = MyApplication.getContext();

                String adUnitId = ad.adUnit.getAdvPlace();
                AppOpenAdCallback appOpenAdLoadCallback = new AppOpenAdCallback(ad);
                // A null context or unit id fails here with the given message before any request
                // is built, and the status is left at 2.
                Preconditions.checkNotNull(context, "Context cannot be null.");
                Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
                u00 appOpenAd = new u00();
                fn requestConverter = fn.a;
                try {
                    gn adSize = gn.r();
                    yn clientFactory = ao.f.b;
                    Objects.requireNonNull(clientFactory);
                    vo adManager = (vo) (new tn(clientFactory, context, adSize, adUnitId, appOpenAd).d(context, false));
                    mn runnable = new mn(1);
                    // When no manager comes back, nothing is sent and the entry stays at 2,
                    // because no callback will ever fire.
                    if (adManager != null) {
                        adManager.w3(runnable);
                        adManager.h2(new ji(appOpenAdLoadCallback, adUnitId));
                        adManager.f1(requestConverter.a(context, request));
                    }
                } catch (RemoteException e) {
                    e1.l("#007 Could not call remote method.", e);
                }

                break;
            case INT:
                ad.status = 2;
                AdRequest.Builder adManagerInterstitialAdOptionsBuilder = new AdRequest.Builder();
                AdRequest adManagerInterstitialAdOptions = new AdRequest(adManagerInterstitialAdOptionsBuilder);
                // InterstitialAdCallback stores the loaded InterstitialAd on the entry; nothing is
                // shown from here.
                InterstitialAd.load(MyApplication.getContext(), ad.adUnit.getAdvPlace(), adManagerInterstitialAdOptions, new InterstitialAdCallback(ad));
                break;
            case NAV:
                ad.status = 2;
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(MyApplication.getContext(), ad.adUnit.getAdvPlace());
                NativeAdListener nativeAdListener = new NativeAdListener(ad);
                // Each registration has its own try, so a RemoteException in one still lets the
                // other registrations and the load go ahead.
                try {
                    adLoaderBuilder.b.U1(new j30(nativeAdListener));
                } catch (RemoteException e) {
                    e1.k("Failed to add google native ad listener", e);
                }
                VideoOptions.Builder nativeAdOptionsBuilder = new VideoOptions.Builder();
                nativeAdOptionsBuilder.a = true;
                VideoOptions nativeAdOptions = new VideoOptions(nativeAdOptionsBuilder);
                try {
                    adLoaderBuilder.b.q3(new yt(4, false, -1, false, 1, new br(nativeAdOptions), false, 0));
                } catch (RemoteException e) {
                    e1.k("Failed to specify native ad options", e);
                }

                // This listener gets close, impression and failure events; NativeAdListener gets
                // the loaded ad itself.
                AdListenerLogged delegate = new AdListenerLogged(ad);
                try {
                    adLoaderBuilder.b.Y1(new wm(delegate));
                } catch (RemoteException e) {
                    e1.k("Failed to set AdListener.", e);
                }

                // The loader is built only after all registrations, so the load below runs with
                // every listener in place.
                AdLoader adLoader = adLoaderBuilder.build();
                hq requestBuilder_ = new hq();
                requestBuilder_.d.add("YOUR_TEST_DEVICE_ID");
                iq request_ = new iq(requestBuilder_);
                try {
                    adLoader.c.r1(adLoader.a.a(adLoader.b, request_));
                } catch (RemoteException e) {
                    e1.h("Failed to load ad.", e);
                }
            default:


        }//switch

    }/* run() */

    /**
     * The task only holds both values; nothing is requested until run is called.
     */
    public AdLoadTask(AdResource ad, AdTrigger adTrigger) {
        this.ad = ad;
        this.trigger = adTrigger;
    }


}
