// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK), native loads: a is the
// request converter, b the context, c the SDK's loader (n6.vo); Builder.b takes the listeners.
package com.google.android.gms.ads;

import android.content.Context;

import n6.fn;
import n6.vo;

public class AdLoader {
    public final fn a;
    public final Context b;
    public final vo c;

    AdLoader(Context context, vo loader) {
        a = fn.a;
        b = context;
        c = loader;
    }

    public static class Builder {
        public final vo b;
        private final Context context;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            b = new vo(context, adUnitId);
        }

        public AdLoader build() {
            return new AdLoader(context, b);
        }
    }
}
