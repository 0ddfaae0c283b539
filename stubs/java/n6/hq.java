// Stand-in for the Google Mobile Ads SDK's internal AdRequest builder (n6.hq in the app's build);
// d holds the test device ids.
package n6;

import java.util.HashSet;

public final class hq {
    public final HashSet<String> d = new HashSet<>();
}
