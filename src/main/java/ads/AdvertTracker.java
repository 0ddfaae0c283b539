package ads;

import android.util.Log;

import com.code.superproxy.entity.AdCfgs;
import com.code.superproxy.entity.InnerConfig;

import java.util.Comparator;

/**
 * The ad log, and the order of a location's units (highest adv_scale first).
 */
public final class AdvertTracker {

    /**
     * The order comes entirely from AdCfgs.compareAdvScale.
     */
    public static final Comparator<InnerConfig> ADV_SCALE_COMPARATOR = AdCfgs::compareAdvScale;

    public static void log(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d("AdvertTracker", String.valueOf(message));
    }
}
