package ui.listener;

import com.code.superproxy.activity.ConnectActivity;

import java.util.HashMap;
import java.util.Objects;

import api.ApiService;
import api.ProxyServiceHolder;

// 发送初始化请求的任务，结果交给空实现的回调
public final class ConnectRequestTask implements Runnable {
    public final ConnectActivity connectActivity;
    public final HashMap requestParams;

    public ConnectRequestTask(final ConnectActivity activity, final HashMap requestParams) {
        this.connectActivity = activity;
        this.requestParams = requestParams;
    }

    /**
     * Sends initRequest on the d(...) scheduler, observes on the a() scheduler and hands the
     * result to DefaultCallback.
     */
    @Override
    public final void run() {
        // Any exception is swallowed, so a failed setup gives no signal to the caller.
        try {
            Objects.requireNonNull(ProxyServiceHolder.getInstance());
            ((ApiService) ProxyServiceHolder.serviceProvider.get()).initRequest(this.requestParams)
                    .d(sa.a_2.a).a(fa.a_2.a()).b(new DefaultCallback());
        } catch (Exception e) {}
    }
}
