/*
 * Runnable that sends requestParams through the service from ProxyServiceHolder and lets a fresh
 * DefaultCallback take the reply.
 */
package ui.listener;

import com.code.superproxy.activity.ConnectActivity;

import java.util.HashMap;
import java.util.Objects;

import app.net.ProxyServiceHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 发送初始化请求的任务，结果交给空实现的回调
public final class ConnectRequestTask implements Runnable {
    public final ConnectActivity connectActivity;
    public final HashMap requestParams;

    public ConnectRequestTask(final ConnectActivity activity, final HashMap requestParams) {
        this.connectActivity = activity;
        this.requestParams = requestParams;
    }

    /**
     * Sends submitRequest on the io scheduler, observes on the main thread and hands the result
     * to DefaultCallback.
     */
    @Override
    public final void run() {
        try {
            // requireNonNull throws if getInstance returns null. The empty catch then drops that,
            // and any other exception raised while building or subscribing, so nothing is sent.
            // Failures of the request itself come later and reach DefaultCallback.onError instead.
            Objects.requireNonNull(ProxyServiceHolder.getInstance());
            ProxyServiceHolder.serviceProvider.get().submitRequest(this.requestParams)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultCallback());
        } catch (Exception e) {}
    }
}
