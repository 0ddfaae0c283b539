/*
 * Base activity that shows one embedded ad in a container the caller supplies and ties that ad to
 * the activity lifecycle. showInsetAd takes the resource the manager holds for a scene, shows it
 * and keeps it in insetAdRes. destroyInsetAd releases the ad object according to its format, sets
 * status 8 and hides the container. onCreate registers the activity as an advert listener,
 * onDestroy unregisters it and destroys the ad, and onPause and onResume act only on banner ads.
 * postShowInsetAd schedules a PendingInsetRefresh 500 ms later, which rebuilds the ad only while
 * the activity is resumed and refreshInsetAd is true.
 */
package ads;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import base.BaseAppActivity;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.DisconnectActivity;
import com.code.superproxy.activity.NetworkActivity;
import com.code.superproxy.activity.SuccessActivity;

import event.AdEventType;
import n6.kq;
import n6.vo;
import p5.e1;
import app.core.ActivityNavigator;

public abstract class InsetAdActivity extends BaseAppActivity implements AdvertListener {

    /**
     * Container of the last showInsetAd call; destroyInsetAd does not clear it, so later destroys
     * still empty and hide the same view.
     */
    public ViewGroup container;
    /**
     * Set only after a successful show and cleared by destroyInsetAd; while it is non-null,
     * showInsetAd returns false.
     */
    public AdResource<?> insetAdRes;
    /**
     * Recorded by showInsetAd before the lookup, so it holds the requested scene even when showing
     * fails.
     */
    public AdScene adHolder;
    /**
     * Cleared by onAdvertEvent when an event with mapped code 2 or 3 carries this same resource
     * object.
     */
    public AdResource<?> pendingAdRes;
    public AdResource<?> queuedAdRes;
    /**
     * Set in onCreate and onStop; a pending refresh rebuilds the ad only while this is true.
     */
    public boolean refreshInsetAd = false;

    public final void destroyInsetAd() {
        Log.e(tag, "--> destroyInsetAd()  adHolder=" + adHolder + "  container=" + container + "  insetAdRes=" + insetAdRes);
        // With no ad shown, only the recorded container, if any, is emptied and hidden.
        AdResource<?> resource = insetAdRes;
        if (resource != null) {
            AdTrigger adType = AdTrigger.fromLabel(resource.adUnit.getAdFormat());
            // With an unknown format, the ad object and status are left as they are, but
            // insetAdRes is still cleared below.
            if (adType == null) {
                Log.e("AdResource", "-->  destroy()  faild !!! because of a null AdType");
            } else {
                if (resource.ad != null) {
                    // the loaded ad object is released according to the ad type
                    if (adType == AdTrigger.NAV) {
                        ((u5.b_2) resource.ad).a();
                    } else if (adType == AdTrigger.BAN) {
                        // For banners, D is called on the delegate reached through the ad's p
                        // field, skipped when that delegate is null; a RemoteException is logged
                        // and not rethrown.
                        kq client = ((i5.h_2) resource.ad).p;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            vo delegate = client.i;
                            if (delegate != null) {
                                delegate.D();
                            }
                        } catch (RemoteException e) {
                            e1.l("#007 Could not call remote method.", e);
                        }
                    }
                }
                // Every known format is detached and given status 8, even when no ad object had
                // been loaded.
                resource.ad = null;
                resource.status = 8;
            }
            insetAdRes = null;
        }
        if (container != null) {
            // GONE also frees the container's layout space, not just its pixels.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false without replacing anything while an ad is already shown; call destroyInsetAd
     * first to swap ads.
     */
    public final boolean showInsetAd(AdScene adHolder, ViewGroup container, int size) {
        Log.e(tag, "--> showInsetAdvert()  adHolder=" + adHolder + "  container=" + container + "  insetAdRes=" + insetAdRes);
        if (insetAdRes != null)
            return false;
        // Both are stored before the lookup, so a later destroyInsetAd clears this container even
        // if this call returns false.
        this.adHolder = adHolder;
        this.container = container;
        AdResource<?> resource = AdvertManager.getInstance().getResource(adHolder);
        // A missing resource, or show returning false, leaves insetAdRes null and the container's
        // visibility unchanged.
        if (resource == null || !resource.show(this, container, size))
            return false;
        insetAdRes = resource;
        container.setVisibility(View.VISIBLE);
        // Only native-format ads send a tracking event, with a token chosen by the concrete
        // activity type; any other subclass sends none.
        if (AdTrigger.fromLabel(resource.adUnit.getAdFormat()) == AdTrigger.NAV) {
            if (this instanceof ConnectActivity)
                ActivityNavigator.trackAdjustEvent("z4wblk", false);
            else if (this instanceof DisconnectActivity || this instanceof SuccessActivity)
                ActivityNavigator.trackAdjustEvent("vo4oji", false);
            else if (this instanceof NetworkActivity)
                ActivityNavigator.trackAdjustEvent("1gm0in", false);
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvertManager manager = AdvertManager.getInstance();
        // The contains check keeps the activity from being registered twice, which would deliver
        // each event to it twice.
        if (!manager.listeners.contains(this))
            manager.listeners.add(this);
        // A new screen is marked due for a refresh, so its first pending refresh rebuilds the ad.
        refreshInsetAd = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once removed, the activity no longer receives manager events; destroyInsetAd then
        // releases the ad and hides the container.
        AdvertManager.getInstance().listeners.remove(this);
        destroyInsetAd();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a banner with a loaded ad object gets a call, G, through the same delegate path as
        // destroy; other formats get none here.
        AdResource<?> resource = insetAdRes;
        if (resource != null) {
            AdTrigger adType = AdTrigger.fromLabel(resource.adUnit.getAdFormat());
            if (adType == null) {
                Log.e("AdResource", "-->  pause()  faild !!! because of a null AdType");
            } else {
                Object ad = resource.ad;
                if (ad != null && adType == AdTrigger.BAN) {
                    kq client = ((i5.h_2) ad).p;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        vo delegate = client.i;
                        if (delegate != null) {
                            delegate.G();
                        }
                    } catch (RemoteException e) {
                        e1.l("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirror of onPause: a banner with a loaded ad calls A on the delegate instead of G.
        AdResource<?> resource = insetAdRes;
        if (resource != null) {
            AdTrigger adType = AdTrigger.fromLabel(resource.adUnit.getAdFormat());
            if (adType == null) {
                Log.e("AdResource", "-->  resume()  faild !!! because of a null AdType");
            } else {
                Object ad = resource.ad;
                if (ad != null && adType == AdTrigger.BAN) {
                    kq client = ((i5.h_2) ad).p;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        vo delegate = client.i;
                        if (delegate != null) {
                            delegate.A();
                        }
                    } catch (RemoteException e) {
                        e1.l("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    @Override
    public void onAdvertEvent(AdvertEvent event) {
        Log.e(tag, "--> onAdvertEventReceived()  event=" + event);
        // For mapped codes 2 and 3, the pending and queued references are dropped only when they
        // are the very object carried by the event; other codes change nothing.
        switch (AdEventType.fromCode(event.type)) {
            case 2:
            case 3:
                if (pendingAdRes != null && pendingAdRes == event.resource)
                    pendingAdRes = null;
                if (queuedAdRes != null && queuedAdRes == event.resource)
                    queuedAdRes = null;
                break;
        }
    }

    public final void postShowInsetAd(AdScene adHolder, ViewGroup container, int commonSize) {
        // Each call posts its own task and none cancels an earlier one, so two calls within 500 ms
        // lead to two refresh attempts.
        handler.postDelayed(new PendingInsetRefresh(this, adHolder, container, commonSize), 500);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Setting the flag on stop lets the first pending refresh after returning to the screen
        // rebuild the ad.
        refreshInsetAd = true;
    }
}
