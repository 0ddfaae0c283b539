// Stand-in for the Google Mobile Ads SDK's internal request converter (n6.fn in the app's build):
// a(context, request) gives the request the ad manager loads.
package n6;

import android.content.Context;

public final class fn {
    public static final fn a = new fn();

    public iq a(Context context, iq request) {
        return request;
    }
}
