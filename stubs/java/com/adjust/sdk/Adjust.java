/*
 * Stand-in for the Adjust SDK (an analytics service, not served by any registry): events are
 * written to the log and sent nowhere.
 */
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event);
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
