package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;

import views.ViewFinder;

/**
 * Views of activity_success. timeText is the running connection time (tv_time).
 */
public final class ActivitySuccessBinding {

    public final LinearLayout root;
    public final ImageView imgBack;
    public final ImageView imgIcon;
    public final TextView tvGetNow;
    public final TextView tvGetNowLocation;
    public final TextView tvCountry;
    public final TextView tvCity;
    public final TextView timeText;
    public final FrameLayout adContainer;

    private ActivitySuccessBinding(LinearLayout root) {
        this.root = root;
        imgBack = (ImageView) require(root, R.id.img_back);
        // Cast to ImageView here; ActivityDisconnectBinding keeps the same id as a plain View.
        imgIcon = (ImageView) require(root, R.id.img_icon);
        tvGetNow = (TextView) require(root, R.id.tv_get_now);
        tvGetNowLocation = (TextView) require(root, R.id.tv_get_now_location);
        tvCountry = (TextView) require(root, R.id.tv_country);
        tvCity = (TextView) require(root, R.id.tv_city);
        timeText = (TextView) require(root, R.id.tv_time);
        adContainer = (FrameLayout) require(root, R.id.fl_ad);
    }

    public static ActivitySuccessBinding inflate(LayoutInflater inflater) {
        return new ActivitySuccessBinding((LinearLayout) inflater.inflate(R.layout.activity_success, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shared by the other bindings. Searches below root only, through ViewFinder, and throws with
     * the resource name, e.g. "Missing required view with ID: com.code.superproxy:id/tv_time".
     */
    public static View require(View root, int id) {
        View view = ViewFinder.findView(root, id);
        if (view == null) {
            // getResourceName itself throws if id is not a resource id, so an unknown id fails
            // there instead.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
