package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;

/**
 * Views of activity_disconnect. optionalView is the server flag (img_icon), which this screen
 * hides; ad is the ad slot (fl_ad).
 */
public final class ActivityDisconnectBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final View optionalView;
    public final TextView tvGetNow;
    public final TextView tvGetNowLocation;
    public final TextView tvCountry;
    public final TextView tvCity;
    public final TextView tvTime;
    public final FrameLayout ad;

    private ActivityDisconnectBinding(LinearLayout root) {
        this.root = root;
        imgBack = (ImageView) ActivitySuccessBinding.require(root, R.id.img_back);
        optionalView = ActivitySuccessBinding.require(root, R.id.img_icon);
        tvGetNow = (TextView) ActivitySuccessBinding.require(root, R.id.tv_get_now);
        tvGetNowLocation = (TextView) ActivitySuccessBinding.require(root, R.id.tv_get_now_location);
        tvCountry = (TextView) ActivitySuccessBinding.require(root, R.id.tv_country);
        tvCity = (TextView) ActivitySuccessBinding.require(root, R.id.tv_city);
        tvTime = (TextView) ActivitySuccessBinding.require(root, R.id.tv_time);
        ad = (FrameLayout) ActivitySuccessBinding.require(root, R.id.fl_ad);
    }

    public static ActivityDisconnectBinding inflate(LayoutInflater inflater) {
        return new ActivityDisconnectBinding((LinearLayout) inflater.inflate(R.layout.activity_disconnect, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
