// Stand-in for the Google Mobile Ads internal logger (not public).
package app.util;

import android.util.Log;

public final class ErrorLogger {
    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
