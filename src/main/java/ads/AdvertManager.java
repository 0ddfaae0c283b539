package ads;

import android.os.Handler;
import android.os.Looper;

import com.code.superproxy.entity.AdCfgs;
import com.code.superproxy.entity.InnerConfig;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import adconfig.AdConfigUtils;
import ui.listener.NetworkPingRunnable;
import ui.listener.TaskRunnable;

/**
 * Loads one ad per enabled location (START, CONNECT, HOME, REPORT) from the config's adCfgs,
 * keeps the entries in AdCache and tells every AdvertListener about them (events 1 ready, 2 show,
 * 3 dismiss, 4 unshow, 5 load success). A unit that fails to load gives way to the location's
 * next unit by adv_scale.
 */
public final class AdvertManager implements AdvertHandler {

    /**
     * volatile for the double-checked lock in getInstance. Without it, another thread could see a
     * half-built instance.
     */
    private static volatile AdvertManager instance;

    /**
     * Not synchronized. onAdLoaded iterates over a copy of it.
     */
    public final ArrayList<AdvertListener> listeners = new ArrayList<>();

    /** Main-looper handler: every SDK callback is handled here. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Location -> the unit it currently holds (absent when none). */
    public final Map<AdScene, InnerConfig> sceneUnits = new EnumMap<>(AdScene.class);

    public static AdvertManager getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, keeps two threads from creating two instances.
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null) {
                    instance = new AdvertManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a load for each enabled location that has no entry new, loading or loaded, with the
     * location's highest-weight unit.
     */
    public void preload() {
        for (AdScene scene : AdScene.values()) {
            AdCfgs cfg = AdConfigUtils.getEnabledAdCfg(scene);
            // A location that already has a NEW, loading or loaded entry is skipped, so calling
            // preload again does not start a second load for it.
            if (cfg == null || hasPendingEntry(scene)) {
                continue;
            }
            load(cfg, cfg.getFirstWeightInnerConfig());
        }
    }

    /**
     * Drops spent entries and loads again what is missing.
     */
    public void refresh() {
        for (AdScene scene : AdScene.values()) {
            AdCache.removeAd(scene, 8);
        }
        preload();
    }

    /** A START ad is loaded. */
    public boolean isReady() {
        // Only a LOADED (3) entry counts. A START ad that is still loading does not.
        return AdCache.getAd(AdScene.START, 3) != null;
    }

    /** The newest loaded entry of the location, or null. */
    public AdResource<?> getResource(AdScene scene) {
        return AdCache.getAd(scene, 3);
    }

    public void updateScene(AdScene scene, InnerConfig unit) {
        if (scene == null) return;
        // EnumMap is not thread-safe, so reads and writes share this lock.
        synchronized (sceneUnits) {
            if (unit == null) {
                sceneUnits.remove(scene);
            } else {
                sceneUnits.put(scene, unit);
            }
        }
        // Logged outside the lock. A null unit logs as "unit=null".
        AdvertTracker.log("<" + scene.label + "> unit=" + unit);
    }

    /** After a load: once the START ad is loaded, every listener hears that an ad is ready. */
    public void onAdLoaded() {
        // Nothing is sent until START is loaded. Loads of other locations alone tell no listener.
        if (!isReady()) return;
        // Iterates over a copy, so a listener may add or remove listeners while it is being told.
        for (AdvertListener listener : new ArrayList<>(listeners)) {
            // Event 1 (ready) carries no resource.
            listener.onAdvertEvent(new AdvertEvent(null, 1));
        }
    }

    /** After a show: the location loads its next ad. */
    public void onAdClosed() {
        handler.post(new NetworkPingRunnable(this, 1));
    }

    @Override
    public void onAdLoaded(AdResource<?> resource) {
        // Posted rather than done here, so the work runs on the main looper whatever thread calls
        // this.
        handler.post(new AdvertAddTask(this, resource, 0));
        AdScene scene = AdScene.fromLabel(resource.placement.getAdvLocation());
        // Only HOME and REPORT loads post TaskRunnable.
        if (scene == AdScene.HOME || scene == AdScene.REPORT) {
            handler.post(new TaskRunnable(this, 1));
        }
    }

    @Override
    public void onAdLoadFailed(AdResource<?> resource) {
        // Both tasks go on one queue, so the failed entry is handled before the next unit's load
        // starts.
        handler.post(new AdvertDismissTask(this, resource));
        // Waterfall: the next unit of the same location, by adv_scale.
        handler.post(() -> load(resource.placement, resource.placement.getLessWeightInnerConfig(resource.adUnit)));
    }

    @Override
    public void onAdShown(AdResource<?> resource) {
        handler.post(new AdvertStopTask(this, resource, 0));
    }

    @Override
    public void onAdClosed(AdResource<?> resource) {
        handler.post(new AdvertNotifyTask(this, resource, 0));
    }

    @Override
    public void onAdShowFailed(AdResource<?> resource, int code, String message) {
        AdvertTracker.log("<" + resource.placement.getAdvLocation() + "> show failed " + code + " " + message);
        handler.post(new AdvertErrorTask(this, resource, code, message));
        handler.post(new NetworkPingRunnable(this, 1));
    }

    @Override
    public boolean post(Runnable task) {
        return handler.post(task);
    }

    private void load(AdCfgs cfg, InnerConfig unit) {
        // A null unit ends the waterfall. The location stays without an ad until preload runs
        // again.
        if (unit == null) {
            AdvertTracker.log("<" + cfg.getAdvLocation() + "> no more units");
            return;
        }
        AdScene scene = AdScene.fromLabel(cfg.getAdvLocation());
        // A location label that matches no AdScene loads nothing.
        if (scene == null) return;
        AdResource<Object> resource = new AdResource<>(cfg, unit, this);
        // The entry joins the cache before its load starts, so hasPendingEntry already counts it.
        synchronized (AdCache.class) {
            List<AdResource<?>> entries = (List<AdResource<?>>) AdCache.cache.get(scene);
            if (entries == null) {
                entries = new ArrayList<>();
                AdCache.cache.put(scene, entries);
            }
            entries.add(resource);
        }
        // Called outside the lock. load() runs its checks on this thread and posts the request to
        // the handler.
        resource.load();
    }

    private boolean hasPendingEntry(AdScene scene) {
        synchronized (AdCache.class) {
            List<AdResource<?>> entries = (List<AdResource<?>>) AdCache.cache.get(scene);
            if (entries == null) return false;
            for (AdResource<?> entry : entries) {
                // NEW (1) counts too, so an entry that is created but not yet loading still blocks
                // a second load.
                if (entry.status == 1 || entry.isLoadingOrLoaded()) return true;
            }
        }
        return false;
    }
}
