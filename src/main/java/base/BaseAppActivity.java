package base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;

import app.sdk.runtime.ConsentManager;

/**
 * The base of every screen: builds its content through bindViews() and keeps itself in
 * ConsentManager's activity list while it lives.
 */
public abstract class BaseAppActivity extends Activity {

    public final String tag = getClass().getSimpleName();

    public final Handler handler = new Handler(Looper.getMainLooper());

    /** True from onResume to onPause. */
    public boolean resumed;

    public abstract void bindViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConsentManager manager = ConsentManager.getInstance();
        // The lock makes check-then-add a single step. Without it the same activity could be added
        // twice.
        synchronized (manager) {
            // Weak references, so this list alone never keeps a finished activity alive.
            if (!manager.containsActivity(this)) {
                ((List<WeakReference<Activity>>) manager.target).add(new WeakReference<>(this));
            }
        }
        // Runs after super.onCreate and the registration, so subclass views are built with both
        // done.
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConsentManager manager = ConsentManager.getInstance();
        // Removes by identity only. Entries whose activity has already been collected stay in the
        // list.
        synchronized (manager) {
            ((List<WeakReference<Activity>>) manager.target).removeIf(reference -> reference.get() == this);
        }
    }
}
