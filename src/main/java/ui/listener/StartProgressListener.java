package ui.listener;

import com.code.superproxy.activity.StartActivity;
import com.code.superproxy.ext.widget.LoadProgressbar;

/**
 * 启动页加载进度条监听器。
 */
public final class StartProgressListener implements LoadProgressbar.ProgressListener {
    
    public final StartActivity startActivity;

    public StartProgressListener(StartActivity activity) {
        this.startActivity = activity;
    }
}
