// Stand-in for the Google Mobile Ads SDK's internal singletons (obfuscated n5.s_2 in the app's
// build): B is the instance, g its exception reporter.
package n5;

import android.util.Log;

public final class s_2 {
    public static final s_2 B = new s_2();

    public final Reporter g = new Reporter();

    public static final class Reporter {
        public void g(Throwable error, String where) {
            Log.w("Ads", where, error);
        }
    }
}
