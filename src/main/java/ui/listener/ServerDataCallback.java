/*
 * Handles the server-list reply. It stores the DataResp in AppState and as JSON under data_config,
 * starts one PingTask per server, and closes the progress dialog.
 */
package ui.listener;

import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.ServerArrays;
import com.code.superproxy.net.BaseBean;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.core.AppState;
import app.core.LocalStorage;
import app.core.PingTask;
import json.JsonUtil;

/**
 * 服务器数据回调：缓存配置数据，并为每个节点派发测速任务。
 */
public final class ServerDataCallback implements Observer {
    
    public final ServerActivity serverActivity;

    public ServerDataCallback(ServerActivity activity) {
        this.serverActivity = activity;
    }

    @Override
    public final void onNext(Object targetObject) {
        final BaseBean response = (BaseBean) targetObject;

        // resp is cast to DataResp, so a reply of another type throws ClassCastException here,
        // before anything is stored.
        AppState.AppStateHolder.instance.dataResp = (DataResp) response.resp;
        LocalStorage.putString("data_config", JsonUtil.toJson(response.resp));
        
        // The list is cast to ArrayList, so getServerArrays must return that type. An empty list
        // queues no task, and the pool is shut down at once.
        final ArrayList<ServerArrays> serverArrays = (ArrayList<ServerArrays>) ((DataResp) response.resp).getServerArrays();
        
        // 分配线程池进行网络延迟测速
        // One three-thread pool runs every server's task; shut down once they are queued, its
        // threads end when the queue is empty.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        for (int i = 0; i < serverArrays.size(); i++) {
            // i is the server's position in serverArrays and goes to PingTask with its address.
            pool.execute(new PingTask(serverArrays.get(i).getServerAddress(), i));
        }
        pool.shutdown();
        
        // 业务完成，销毁进度框
        ServerActivity.dismissDialog(this.serverActivity);
    }

    @Override
    public final void onSubscribe(final Disposable disposable) {}

    @Override
    public final void onError(final Throwable t) {
        t.printStackTrace();
        // 请求失败时释放进度框
        ServerActivity.dismissDialog(this.serverActivity);
    }

    @Override
    public final void onComplete() {
        // When the stream completes after onNext, dismissDialog runs a second time, so it is
        // called once or twice per reply.
        ServerActivity.dismissDialog(this.serverActivity);
    }
}
