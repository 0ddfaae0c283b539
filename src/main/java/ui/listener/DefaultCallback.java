/*
 * Observer that ignores subscription, items and completion, and only prints the stack trace of any
 * error. ConnectRequestTask uses it as the sink for its request.
 */
package ui.listener;

import com.code.superproxy.net.BaseBean;

import t6.qc;
import t6.rc;

import z6.k1_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 空实现的请求回调，只打印错误。
 */
public final class DefaultCallback implements Observer, k1_2 {

    /**
     * A shared instance; ConnectRequestTask builds its own rather than using this one.
     */
    public static final DefaultCallback INSTANCE = new DefaultCallback();

    @Override
    public Object zza_3() {
        return ((rc) qc.q.p.zza()).zza();
    }

    @Override
    public final void onSubscribe(final Disposable d) {
    }

    @Override
    public final void onNext(final Object respObj) {
        BaseBean baseBean = (BaseBean) respObj;
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
        // 空实现
    }
}
