// Stand-in for the Google Mobile Ads SDK's internal ad request (n6.iq in the app's build).
package n6;

import java.util.HashSet;

public final class iq {
    public final HashSet<String> testDeviceIds;

    public iq(hq builder) {
        testDeviceIds = new HashSet<>(builder.d);
    }
}
