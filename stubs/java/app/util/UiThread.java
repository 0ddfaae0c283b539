// Stand-in for the Google Mobile Ads internal UI-thread handler (not public).
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class UiThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
