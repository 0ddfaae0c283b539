/*
 * Fetches the server's global configuration through submitForm on the IO scheduler. It hands the
 * result, on the main thread, to a new GlobalConfigCallback, which stores it.
 */
package startup;

import com.code.superproxy.MyApplication;

import app.core.ActivityNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ProxyServiceHolder;
import io.reactivex.schedulers.Schedulers;

/**
 * 获取远程配置
 */
public final class RemoteConfigTask implements Runnable {

    public final MyApplication app;

    public RemoteConfigTask(MyApplication app) {
        this.app = app;
    }

    /**
     * Unlike RemoteConfigRetryTask, this uses submitForm and GlobalConfigCallback instead of
     * fetchData and ConfigObserver.
     */
    @Override
    public void run() {
        // 拉远程配置
        ProxyServiceHolder.serviceProvider.get()
                .submitForm(ActivityNavigator.buildReportParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GlobalConfigCallback());
    }
}
