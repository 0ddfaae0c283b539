// Stand-in for the Google Mobile Ads SDK's internal video options parcel (n6.br in the app's
// build).
package n6;

import com.google.android.gms.ads.VideoOptions;

public final class br {
    public br(VideoOptions options) {
    }
}
