package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.R;

import databinding.ActivitySuccessBinding;

/**
 * The views of activity_main that ConnectActivity binds. lottieView is the "connecting" animation
 * spot (a plain ImageView in the layout).
 */
public final class MainLayoutBinding {
    public final View root;
    public final ImageView imgLocate;
    public final ImageView imgNetwork;
    public final ImageView imgSetting;
    public final ImageView imgSubscribe;
    public final ImageView imgConnected;
    public final ImageView imgUnConnect;
    public final ImageView imgFlag;
    public final ImageView lottieView;
    public final LinearLayout llConnect;
    public final LinearLayout llServer;
    public final TextView tvConnect;
    public final TextView tvCountryName;
    public final FrameLayout flAdBig;
    public final FrameLayout flAdSmall;

    /**
     * All fourteen views are resolved once, here, from root. Each id must keep its view type in
     * activity_main, or its cast fails.
     */
    private MainLayoutBinding(View root) {
        this.root = root;
        imgLocate = (ImageView) ActivitySuccessBinding.require(root, R.id.img_locate);
        imgNetwork = (ImageView) ActivitySuccessBinding.require(root, R.id.img_network);
        imgSetting = (ImageView) ActivitySuccessBinding.require(root, R.id.img_setting);
        imgSubscribe = (ImageView) ActivitySuccessBinding.require(root, R.id.img_subscribe);
        imgConnected = (ImageView) ActivitySuccessBinding.require(root, R.id.img_connected);
        imgUnConnect = (ImageView) ActivitySuccessBinding.require(root, R.id.img_un_connect);
        imgFlag = (ImageView) ActivitySuccessBinding.require(root, R.id.img_flag);
        // lottie_view must stay an ImageView in the layout for this cast to hold.
        lottieView = (ImageView) ActivitySuccessBinding.require(root, R.id.lottie_view);
        llConnect = (LinearLayout) ActivitySuccessBinding.require(root, R.id.ll_connect);
        llServer = (LinearLayout) ActivitySuccessBinding.require(root, R.id.ll_server);
        tvConnect = (TextView) ActivitySuccessBinding.require(root, R.id.tv_connect);
        tvCountryName = (TextView) ActivitySuccessBinding.require(root, R.id.tv_country_name);
        flAdBig = (FrameLayout) ActivitySuccessBinding.require(root, R.id.fl_ad_big);
        flAdSmall = (FrameLayout) ActivitySuccessBinding.require(root, R.id.fl_ad_small);
    }

    /**
     * Each call builds a new binding and resolves the views again. Nothing is cached between
     * calls.
     */
    public static MainLayoutBinding bind(View root) {
        return new MainLayoutBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
