// Stand-in for com.google.android.gms.ads.AdView (Google Mobile Ads SDK): a banner view; its
// loading is i5.h_2's (the SDK's BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends i5.h_2 {

    public AdView(Context context) {
        super(context);
    }
}
