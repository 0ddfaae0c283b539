/*
 * Counts started activities to detect moves between background and foreground, and forwards resume
 * and pause to Adjust. onActivityStopped lowers app.activityCount and, at zero, marks the app
 * backgrounded. onActivityStarted raises the count. On the first start after a background period,
 * it clears inBackground and opens StartActivity from a live ConnectActivity held by
 * ConsentManager. The count and both static flags on MyApplication are shared with the rest of the
 * app.
 */
package startup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.code.superproxy.MyApplication;
import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.StartActivity;
import com.code.superproxy.entity.Message;

import app.core.AppState;
import org.greenrobot.eventbus.EventBus;
import java.lang.ref.WeakReference;
import java.util.List;
import app.sdk.runtime.ConsentManager;

/**
 * 注册从后台切前台监听
 */
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final MyApplication app;

    public AppLifecycleCallbacks(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("MyApplication", "--> onActivityCreated()  activity="+activity);

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.e("MyApplication", "--> onActivityStarted()  activity="+activity);
        // Example: while backgrounded the count is 0. The next start makes it 1 and, with
        // wasBackground set, runs the foreground path; a second start makes it 2 and skips it.
        if (++app.activityCount == 1 && MyApplication.wasBackground) {
            Log.e("MyApplication", "--> App Foreground");
            MyApplication.inBackground = false;
            ConsentManager consentManager = ConsentManager.getInstance();
            ConnectActivity connectActivity = null;
            // The weak reference list is scanned under the manager's own lock; walking from the
            // end lets index i be removed without shifting entries not yet visited.
            synchronized (consentManager) {
                if (((List<WeakReference>) consentManager.target).size() > 0) {
                    for (int i = ((List<WeakReference>) consentManager.target).size(); --i >= 0; ) {
                        final WeakReference wr = ((List<WeakReference>) consentManager.target).get(i);
                        Activity ac = (Activity) wr.get();
                        // Cleared references are dropped. The exact class check does not match
                        // subclasses of ConnectActivity, and the scan stops at the match nearest
                        // the end of the list.
                        if (ac == null) {
                            wr.clear();
                            ((List<WeakReference>) consentManager.target).remove(i);
                        } else if (ac.getClass() == ConnectActivity.class) {
                            // 符合条件的activity就是ConnectActivity
                            connectActivity = (ConnectActivity) ac;
                            break;
                        }
                    }
                }
            }
            // StartActivity is launched after the lock is released, with the found activity as its
            // context.
            if (connectActivity != null) {
                final Activity ac = connectActivity;
                ac.startActivity(new Intent(ac, StartActivity.class));
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("MyApplication", "--> onActivityResumed()  activity=" + activity);
        Adjust.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.e("MyApplication", "--> onActivityPaused()  activity=" + activity);
        Adjust.onPause();

    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.e("MyApplication", "--> onActivityStopped()  activity=" + activity);
        // Clamping to 0 keeps extra stop callbacks from driving the count negative, so the next
        // start still reaches 1.
        if (--app.activityCount <= 0) {
            Log.e("MyApplication", "--> App background");
            app.activityCount = 0;
            MyApplication.wasBackground = true;
            MyApplication.inBackground = true;
            // Message 11 is posted only while AppState's connectState is zero.
            if (AppState.AppStateHolder.instance.connectState == 0) {
                Message msg = new Message();
                msg.setMessage(11);
                EventBus.getDefault().post(msg);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("MyApplication", "--> onActivityDestroyed()  activity="+activity);
    }
}
