package com.code.superproxy;

import android.app.Application;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.core.BillingSetupListener;
import app.core.BillingState;
import app.core.LocalStorage;
import app.core.PurchaseUpdateListener;
import startup.AppLifecycleCallbacks;
import startup.GoogleIdSaveTask;
import startup.InstallReferrerListener;
import startup.RemoteConfigRetryTask;
import startup.RemoteConfigTask;

/**
 * The application: holds the process-wide context and the foreground state, and starts what the
 * startup package holds.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getContext returns null before the application is created.
     */
    private static MyApplication instance;

    /** Set once the app has gone to the background for the first time. */
    public static boolean wasBackground;

    /** True between the app going to the background and its next return to the foreground. */
    public static boolean inBackground;

    /** Started activities, counted by AppLifecycleCallbacks. */
    public int activityCount;

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so the code started below can reach the context through
        // getContext.
        instance = this;
        // Every process start overwrites open_time with the wall-clock time in ms.
        LocalStorage.getPreferences().edit().putLong("open_time", System.currentTimeMillis()).apply();
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks(this));
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerListener(referrerClient));
        // getGoogleId blocks, so the saving task gets its own thread.
        new Thread(new GoogleIdSaveTask(this)).start();
        // run() is called directly, so both tasks start on the main thread inside onCreate.
        new RemoteConfigTask(this).run();
        new RemoteConfigRetryTask(this).run();
        BillingState billingState = BillingState.InstanceHolder.instance;
        // The purchase listener is attached when the client is built, before startConnection.
        billingState.billingClient = new d3.d_2(this, new PurchaseUpdateListener(billingState));
        billingState.billingClient.startConnection(new BillingSetupListener(billingState));
    }

    /**
     * The advertising id; blocks, so it is called off the main thread. Empty where Play services
     * are absent.
     */
    public String getGoogleId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
        } catch (Exception e) {
            // Any failure gives an empty string instead of an exception.
            return "";
        }
    }
}
