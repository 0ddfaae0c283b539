// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads SDK); Builder.a is
// startMuted.
package com.google.android.gms.ads;

public final class VideoOptions {
    /**
     * The builder is ignored here, unlike the SDK, which keeps its startMuted setting.
     */
    public VideoOptions(Builder builder) {
    }

    public static final class Builder {
        public boolean a = true;
    }
}
