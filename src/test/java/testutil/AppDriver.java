package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.function.Consumer;

import app.core.AppState;
import app.core.BillingState;
import app.core.LocalStorage;
import app.sdk.runtime.ConsentManager;
import standin.BackendServer;
import standin.LocationServer;

/**
 * Runs the app as Android would under Robolectric: starts the stand-in servers and points the
 * app's settings at them, launches the manifest's launcher activity, starts every activity the app
 * asks for, finishes and returns results, and runs the main looper while background work goes on.
 */
public final class AppDriver {

    public static BackendServer backend;
    public static LocationServer location;

    /**
     * Starts the stand-ins once, on the ports that the settings app.api.url and app.location.url
     * name (the build sets them); call it from @BeforeClass, which runs before the app starts.
     */
    public static synchronized void standIns() {
        // Servers bind fixed ports, so a second start is skipped. The method is synchronized, so
        // two callers cannot both start them.
        if (backend == null) {
            backend = BackendServer.start();
            location = LocationServer.start();
        }
    }

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /**
         * This marks that the controller was stopped, so finish and close do not stop it a second
         * time.
         */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Consumer<Activity> onFront;

    public AppDriver() {
        this(activity -> { });
    }

    public AppDriver(Consumer<Activity> onFront) {
        this.onFront = onFront;
        // Frames wait for the clock, so the screens' endless pulse animations advance with it.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A browser on the device, so that the app's https links have somewhere to open. */
    public static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /** Starts the launcher activity of the manifest. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(intent, -1);
        return front();
    }

    public Activity front() {
        // push adds at the head of the deque, so peek is the top screen.
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Starts a screen of the app with this intent, as one of the app's screens would. */
    public Activity open(Intent intent) {
        start(intent, -1);
        return front();
    }

    private void start(Intent intent, int requestCode) {
        try {
            // Only explicit intents can be started here. An intent without a component throws a
            // NullPointerException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The old top pauses before the new screen is built, as Android orders it.
                stack.peek().controller.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            Entry below = stack.peek();
            // The screen is pushed before setup, so front() already names it while it is created
            // and resumed.
            stack.push(new Entry(controller, intent, requestCode));
            controller.setup();
            // A screen that finished itself during the new one's start is not stopped here. step
            // finishes it.
            if (below != null && !below.controller.get().isFinishing()) {
                below.controller.stop();
                below.stopped = true;
            }
            onFront.accept(controller.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One step: runs what is due on the main looper, then follows started and finished screens. */
    public void step(long millis) {
        // idleFor moves the clock on and runs what is due. The loop then follows starts and
        // finishes until nothing changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = front();
            if (top != null) {
                ShadowActivity shadow = shadowOf(top);
                ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
                Intent next = shadowOf(app()).getNextStartedActivity();
                // Only the app's own screens are started. Other intents, such as browser or store
                // links, are taken off the queue and dropped.
                if (next != null && next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app().getPackageName())) {
                    int requestCode = -1;
                    // The same intent object means it was started for a result. It is then taken
                    // off that queue too, and its request code is kept.
                    if (forResult != null && forResult.intent == next) {
                        shadow.getNextStartedActivityForResult();
                        requestCode = forResult.requestCode;
                    }
                    start(next, requestCode);
                    changed = true;
                    // The new top is checked first for screens it starts itself.
                    continue;
                }
            }
            for (Entry entry : stack.toArray(new Entry[0])) {
                if (entry.controller.get().isFinishing()) {
                    finish(entry);
                    changed = true;
                    // The stack has changed, so the scan starts again.
                    break;
                }
            }
        }
    }

    /** As Android does: the finished screen pauses, the one below comes back, then it stops and goes. */
    private void finish(Entry entry) {
        boolean wasTop = stack.peek() == entry;
        Activity finished = entry.controller.get();
        stack.remove(entry);
        // A screen that finishes below the top delivers no result and brings no screen back.
        if (!wasTop) {
            (entry.stopped ? entry.controller : entry.controller.stop()).destroy();
            return;
        }
        entry.controller.pause();
        if (!stack.isEmpty()) {
            Entry top = stack.peek();
            // Only a screen started for a result has a request code of 0 or more. Plain starts use
            // -1.
            if (entry.requestCode >= 0) {
                ShadowActivity finishedShadow = shadowOf(finished);
                shadowOf(top.controller.get()).receiveResult(entry.intent, finishedShadow.getResultCode(),
                        finishedShadow.getResultIntent());
            }
            if (top.stopped) {
                top.controller.restart();
                top.stopped = false;
            }
            top.controller.resume();
            onFront.accept(top.controller.get());
        }
        // The finished screen stops and is destroyed only after the one below has resumed.
        entry.controller.stop().destroy();
    }

    /** Runs the app in 50 ms steps until the front screen is of the type, or fails after maxMillis. */
    public <T extends Activity> T runUntil(Class<T> type, long maxMillis) {
        return runUntil(() -> type.isInstance(front()), maxMillis) ? type.cast(front()) : null;
    }

    /** Runs in 50 ms steps (letting background threads work) until the condition holds. */
    public boolean runUntil(java.util.function.BooleanSupplier condition, long maxMillis) {
        // Steps run maxMillis/50 + 1 times, and even a bound of 0 runs one step. For example,
        // 10_000 gives 201 steps.
        for (long spent = 0; spent <= maxMillis; spent += 50) {
            step(50);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The looper clock is simulated, so a real sleep is what lets background threads
                // such as network and pings move on.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is kept and the loop goes on.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Sends the app to the background (every screen stopped) and brings it back. */
    public void backgroundAndReturn() {
        Activity top = front();
        stack.peek().controller.pause().stop();
        step(10);
        stack.peek().controller.restart().resume();
        step(10);
        // onFront is told only when the same screen is still on top after coming back.
        if (front() == top) {
            onFront.accept(top);
        }
    }

    /** Destroys every screen and resets the process-wide state, as a new process would have it. */
    public void close() {
        while (!stack.isEmpty()) {
            Entry entry = stack.pop();
            // Screens already destroyed are skipped, so their lifecycle is not driven again.
            if (!entry.controller.get().isDestroyed()) {
                (entry.stopped ? entry.controller : entry.controller.pause().stop()).destroy();
            }
        }
        // Tasks posted while the screens were destroyed run before the shared state is reset under
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        resetProcessState();
    }

    /** The listeners the VPN engine reports its states to. */
    public static List<?> vpnStateListeners() {
        try {
            java.lang.reflect.Field listeners = de.blinkt.openvpn.core.VpnStatus.class.getDeclaredField("stateListeners");
            listeners.setAccessible(true);
            return (List<?>) listeners.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void resetProcessState() {
        AppState state = AppState.AppStateHolder.instance;
        if (state.countdownTimer != null) {
            state.countdownTimer.cancel();
        }
        state.countdownTimer = null;
        // The VPN is stopped and its listeners cleared, so no earlier screen still gets state
        // reports.
        de.blinkt.openvpn.core.OpenVPNService.stopVPN(false);
        vpnStateListeners().clear();
        state.globalConfig = null;
        state.locationInfo = null;
        state.dataResp = null;
        state.connectState = 1;
        state.serverAddresses.clear();
        // Every process-wide field that the app fills goes back to its start value, so the next
        // test begins as a new process would.
        LocalStorage.preferences = null;
        BillingState.InstanceHolder.instance.billingClient = null;
        BillingState.InstanceHolder.instance.productDetails.clear();
        ((List<WeakReference<Activity>>) ConsentManager.getInstance().target).clear();
        EventBus.clearCaches();
        ads.AdCache.cache.clear();
        ads.AdvertManager.getInstance().listeners.clear();
        ads.AdvertManager.getInstance().sceneUnits.clear();
        com.code.superproxy.MyApplication.wasBackground = false;
        com.code.superproxy.MyApplication.inBackground = false;
    }
}
