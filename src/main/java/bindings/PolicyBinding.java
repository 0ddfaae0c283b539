package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_policy, looked up by PolicyActivity.bindViews.
 */
public final class PolicyBinding {

    public final LinearLayout root;
    public final TextView tvAgreePrivacy;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTermsOfService;

    /**
     * Stores the views as given. PolicyActivity.bindViews does the lookup.
     */
    public PolicyBinding(LinearLayout root, TextView tvAgreePrivacy, TextView tvPrivacyPolicy,
            TextView tvTermsOfService) {
        this.root = root;
        this.tvAgreePrivacy = tvAgreePrivacy;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTermsOfService = tvTermsOfService;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
