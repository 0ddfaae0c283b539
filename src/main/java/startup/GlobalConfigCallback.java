/*
 * Receives the server's global configuration response and makes it the app-wide config. As an
 * RxJava Observer, onNext stores the response in AppState, logs it and saves its JSON under
 * global_config in LocalStorage. It posts Message 9 when the config carries an update message.
 * onError only prints the stack trace. It also acts as a Provider whose get returns the value from
 * SupplierHolder.
 */
package startup;

import com.code.superproxy.R;
import com.code.superproxy.entity.Message;
import com.code.superproxy.entity.Resp;
import com.code.superproxy.net.BaseBean;

import java.util.HashSet;

import app.core.AppState;
import app.core.LocalStorage;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import inject.Provider;
import inject.ProviderKey;
import inject.ProviderRegistry;
import json.JsonUtil;
import kotlinx.coroutines.internal.Symbol;
import logging.LogUtil;
import registry.Entry;
import registry.EntryRegistry;
import status.StatusMonitor;
import supply.SupplierHolder;
import util.ConstantBox;

/**
 * 服务器全局配置回调
 */
public class GlobalConfigCallback implements Observer, StatusMonitor.Listener, Provider {
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    public static final ConstantBox CONSTANT_BOX = new ConstantBox();
    /**
     * INSTANCE and DEFAULT are two separate objects; RemoteConfigTask subscribes its own new
     * instance instead of either.
     */
    public static final GlobalConfigCallback INSTANCE = new GlobalConfigCallback();
    public static final int[] COORDINATOR_LAYOUT = {R.attr.keylines, R.attr.statusBarBackground};
    public static final int[] COORDINATOR_LAYOUT_LAYOUT = {android.R.attr.layout_gravity, R.attr.layout_anchor,
            R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge, R.attr.layout_keyline};
    public static final GlobalConfigCallback DEFAULT = new GlobalConfigCallback();

    @Override
    public void onNext(Object value) {
        // The unchecked cast expects BaseBean values, and another type throws ClassCastException
        // here; a null resp leaves the stored config untouched.
        BaseBean<Resp> data = (BaseBean) value;
        if (data.resp != null){
            // 更新本地配置
            AppState appState = AppState.AppStateHolder.instance;
            appState.globalConfig = data.resp;
            LogUtil.log("设置全局配置：" + JsonUtil.toJson(appState.globalConfig));
            LocalStorage.putString("global_config", JsonUtil.toJson(data.resp));
            // Message 9 is posted only when getUpdateMsg is non-null, after the new config has
            // been stored.
            if (data.resp.getUpdateMsg() != null) {
                final Message msg = new Message();
                msg.setMessage(9);
                EventBus.getDefault().post(msg);
            }
        }
    }

    @Override
    public Object get() {
        ProviderKey key = ProviderRegistry.KEY;
        // The result comes only from SupplierHolder; the registry key read above does not affect
        // it.
        return SupplierHolder.INSTANCE.get().value();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onStatusChanged(boolean enabled) {
        if (enabled) {
            // 只读取注册表, 未使用其值
            HashSet<Entry> entries = EntryRegistry.ENTRIES;
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
