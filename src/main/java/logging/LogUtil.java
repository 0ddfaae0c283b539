package logging;

import android.util.Log;

/**
 * The app's debug log.
 */
public final class LogUtil {

    public static void log(String message) {
        // String.valueOf turns a null message into "null", since Log.d throws on a null message.
        Log.d("LogUtil", String.valueOf(message));
    }
}
