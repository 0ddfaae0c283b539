// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads SDK): load()
// goes through the SDK's ad manager (n6.vo); show() puts the ad over the activity, once.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import n6.vo;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    public InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        vo manager = new vo(context, adUnitId);
        manager.loadInterstitial(callback);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        vo.showFullScreen(activity, callback, shown, "Ad\n(interstitial)");
        shown = true;
    }

    @Override
    public String toString() {
        return "InterstitialAd{" + adUnitId + '}';
    }
}
