// Stand-in for the Google Mobile Ads SDK's internal AdListener wrapper (n6.wm in the app's build).
package n6;

import com.google.android.gms.ads.AdListener;

public final class wm {
    public final AdListener a;

    public wm(AdListener listener) {
        a = listener;
    }
}
