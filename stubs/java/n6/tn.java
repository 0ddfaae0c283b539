// Stand-in for the Google Mobile Ads SDK's internal app-open ad-manager creator (n6.tn in the
// app's build): d(context, false) gives the ad manager (n6.vo) of the unit.
package n6;

import android.content.Context;

public final class tn {
    private final String adUnitId;

    public tn(yn factory, Context context, gn adSize, String adUnitId, u00 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new vo(context, adUnitId);
    }
}
