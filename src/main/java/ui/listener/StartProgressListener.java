package ui.listener;

import com.code.superproxy.activity.StartActivity;
import com.code.superproxy.ext.widget.LoadProgressbar;

import ads.AdResource;
import ads.AdScene;
import ads.AdvertManager;

/**
 * 启动页加载进度条监听器。
 */
public final class StartProgressListener implements LoadProgressbar.ProgressListener {
    
    public final StartActivity startActivity;

    public StartProgressListener(StartActivity activity) {
        this.startActivity = activity;
    }

    /**
     * The bar is full: the START ad is shown if one is loaded (the splash then goes on when it is
     * dismissed), else the splash goes on at once.
     */
    @Override
    public final void onComplete() {
        StartActivity activity = startActivity;
        AdResource<?> ad = AdvertManager.getInstance().getResource(AdScene.START);
        if (ad != null && ad.show(activity, null, 0)) {
            activity.ad = ad;
        } else {
            activity.handler.post(new StartRunnable(activity, 0));
        }
    }
}
