package config;

import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.ServerArrays;
import com.code.superproxy.net.BaseBean;

import java.util.List;

import app.core.AppState;
import app.core.LocalStorage;
import app.core.PingTask;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import json.JsonUtil;

/**
 * The server list fetched at start (RemoteConfigRetryTask): like ServerDataCallback without its
 * loading dialog. Caches the list in AppState and under "data_config", then pings each server;
 * PingTask posts message 1 once every server has reported.
 */
public final class ConfigObserver implements Observer<BaseBean<DataResp>> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(BaseBean<DataResp> response) {
        // A response without a list leaves the cached list as it was.
        if (response == null || response.resp == null || response.resp.getServerArrays() == null) {
            return;
        }
        // The in-memory copy is set first; the JSON copy below can be read back with
        // JsonUtil.fromJson(..., DataResp.class).
        AppState.AppStateHolder.instance.dataResp = response.resp;
        LocalStorage.putString("data_config", JsonUtil.toJson(response.resp));
        List<ServerArrays> serverArrays = response.resp.getServerArrays();
        // Each server goes with its list index, so each ping result can be matched to its entry.
        for (int i = 0; i < serverArrays.size(); i++) {
            // PingTask only starts the ping's own worker thread, so it can run here.
            new PingTask(serverArrays.get(i).getServerAddress(), i).run();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are only printed; the cached list and its pings stay as they were.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
