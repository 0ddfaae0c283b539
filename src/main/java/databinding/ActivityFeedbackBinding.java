package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Views of activity_feedback, looked up by FeedBackActivity.bindViews: one row per topic.
 */
public final class ActivityFeedbackBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final RelativeLayout rlCrash;
    public final RelativeLayout rlNetwork;
    public final RelativeLayout rlOther;
    public final RelativeLayout rlTooManyAds;
    public final RelativeLayout rlWebReports;

    /**
     * Stores the views as given. The five rows are the feedback topics, and none of them is
     * checked for null here.
     */
    public ActivityFeedbackBinding(LinearLayout root, ImageView imgBack, RelativeLayout rlCrash,
            RelativeLayout rlNetwork, RelativeLayout rlOther, RelativeLayout rlTooManyAds,
            RelativeLayout rlWebReports) {
        this.root = root;
        this.imgBack = imgBack;
        this.rlCrash = rlCrash;
        this.rlNetwork = rlNetwork;
        this.rlOther = rlOther;
        this.rlTooManyAds = rlTooManyAds;
        this.rlWebReports = rlWebReports;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
