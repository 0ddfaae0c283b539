package bindings;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_location, looked up by LocationActivity.bindViews.
 */
public final class LocationBinding {

    public final LinearLayout root;
    public final FrameLayout flAd;
    public final FrameLayout flAdSmallPlaceHolder;
    public final ImageView imgBack;
    public final ImageView imgRefresh;
    public final TextView tvCity;
    public final TextView tvCountry;
    public final TextView tvLatitude;
    public final TextView tvLongitude;
    public final TextView tvRegion;
    public final WebView webView;

    /**
     * Only stores the views it is given. It neither looks them up nor checks them, so
     * LocationActivity.bindViews must pass them in this order.
     */
    public LocationBinding(LinearLayout root, FrameLayout flAd, FrameLayout flAdSmallPlaceHolder,
            ImageView imgBack, ImageView imgRefresh, TextView tvCity, TextView tvCountry,
            TextView tvLatitude, TextView tvLongitude, TextView tvRegion, WebView webView) {
        this.root = root;
        this.flAd = flAd;
        this.flAdSmallPlaceHolder = flAdSmallPlaceHolder;
        this.imgBack = imgBack;
        this.imgRefresh = imgRefresh;
        this.tvCity = tvCity;
        this.tvCountry = tvCountry;
        this.tvLatitude = tvLatitude;
        this.tvLongitude = tvLongitude;
        this.tvRegion = tvRegion;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
