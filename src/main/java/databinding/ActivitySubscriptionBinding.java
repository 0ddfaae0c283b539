package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of activity_subscription that SubscriptionActivity uses.
 */
public final class ActivitySubscriptionBinding {

    /**
     * Private with no getter, so callers reach the screen only through the three views below.
     */
    private final ScrollView rootView;

    public final ImageView imgBack;

    public final LinearLayout llGet;

    public final TextView tvCenter;

    public ActivitySubscriptionBinding(ScrollView rootView, ImageView imgBack, LinearLayout llGet, TextView tvCenter) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.llGet = llGet;
        this.tvCenter = tvCenter;
    }
}
