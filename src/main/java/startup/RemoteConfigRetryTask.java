/*
 * Requests remote configuration through fetchData with the report parameters, running the call on
 * the IO scheduler and delivering results on the main thread to a new ConfigObserver.
 */
package startup;

import com.code.superproxy.MyApplication;

import config.ConfigObserver;
import app.core.ActivityNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.net.ProxyServiceHolder;
import io.reactivex.schedulers.Schedulers;

public final class RemoteConfigRetryTask implements Runnable {

    public final MyApplication app;

    public RemoteConfigRetryTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Each run starts a separate request with its own fresh observer.
        ProxyServiceHolder.serviceProvider.get()
                .fetchData(ActivityNavigator.buildReportParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigObserver());
    }
}
