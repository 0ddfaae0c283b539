package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Views of activity_features (the settings screen), looked up by FeaturesActivity.bindViews.
 */
public final class ActivityFeaturesBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final RelativeLayout rlAboutUs;
    public final RelativeLayout rlFeedback;
    public final RelativeLayout rlPrivacyPolicy;
    public final RelativeLayout rlRate;
    public final RelativeLayout rlTellYourFriends;
    public final RelativeLayout rlTermsOfService;

    /**
     * Stores the views as given, in parameter order. The six rows are the settings entries, and
     * none of them is checked for null here.
     */
    public ActivityFeaturesBinding(LinearLayout root, ImageView imgBack, RelativeLayout rlAboutUs,
            RelativeLayout rlFeedback, RelativeLayout rlPrivacyPolicy, RelativeLayout rlRate,
            RelativeLayout rlTellYourFriends, RelativeLayout rlTermsOfService) {
        this.root = root;
        this.imgBack = imgBack;
        this.rlAboutUs = rlAboutUs;
        this.rlFeedback = rlFeedback;
        this.rlPrivacyPolicy = rlPrivacyPolicy;
        this.rlRate = rlRate;
        this.rlTellYourFriends = rlTellYourFriends;
        this.rlTermsOfService = rlTermsOfService;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
