/*
 * Stand-in for Play Billing's internal helper (not served by any registry), under the obfuscated
 * names the app calls: a the number of processors, a(bundle) the response code, d(bundle) the
 * debug message, f and g warnings to the log.
 */
package u6;

import android.os.Bundle;
import android.util.Log;

public final class i_2 {

    public static final int a = Runtime.getRuntime().availableProcessors();

    /** The bundle's response code: 6 (error) without a bundle, 0 (OK) when it names none. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }

    public static void g(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
