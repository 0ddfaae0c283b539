package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;

/**
 * Views of activity_disconnect. imgIcon is the server flag, which this screen hides;
 * adContainer is the ad slot.
 */
public final class ActivityDisconnectBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final View imgIcon;
    public final TextView tvGetNow;
    public final TextView tvGetNowLocation;
    public final TextView tvCountry;
    public final TextView tvCity;
    public final TextView tvTime;
    public final FrameLayout adContainer;

    /**
     * Every lookup goes through ActivitySuccessBinding.require, so a missing id throws here with
     * its resource name, not later as a null.
     */
    private ActivityDisconnectBinding(LinearLayout root) {
        this.root = root;
        imgBack = (ImageView) ActivitySuccessBinding.require(root, R.id.img_back);
        // No cast here, so the layout may use any view type for img_icon.
        imgIcon = ActivitySuccessBinding.require(root, R.id.img_icon);
        tvGetNow = (TextView) ActivitySuccessBinding.require(root, R.id.tv_get_now);
        tvGetNowLocation = (TextView) ActivitySuccessBinding.require(root, R.id.tv_get_now_location);
        tvCountry = (TextView) ActivitySuccessBinding.require(root, R.id.tv_country);
        tvCity = (TextView) ActivitySuccessBinding.require(root, R.id.tv_city);
        tvTime = (TextView) ActivitySuccessBinding.require(root, R.id.tv_time);
        adContainer = (FrameLayout) ActivitySuccessBinding.require(root, R.id.fl_ad);
    }

    public static ActivityDisconnectBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the XML layout params of the root are not applied at this
        // point.
        return new ActivityDisconnectBinding((LinearLayout) inflater.inflate(R.layout.activity_disconnect, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
