package common;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_about_us, looked up by AboutUsActivity.bindViews.
 */
public final class ActivityAboutUsBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final TextView tvMail;
    public final TextView tvVersion;

    /**
     * Stores the views as given; unlike the inflate-based bindings, it does no lookup or null
     * check of its own.
     */
    public ActivityAboutUsBinding(LinearLayout root, ImageView imgBack, TextView tvMail, TextView tvVersion) {
        this.root = root;
        this.imgBack = imgBack;
        this.tvMail = tvMail;
        this.tvVersion = tvVersion;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
