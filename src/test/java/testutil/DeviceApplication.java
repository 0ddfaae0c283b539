package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.code.superproxy.MyApplication;

import org.robolectric.shadows.ShadowPackageManager;

import standin.ReferrerService;

/**
 * The app's own application on a device that has the Play Store (robolectric.properties names
 * it): before the app starts, the package com.android.vending with its install referrer service
 * is installed and the service's stand-in answers its binding.
 */
public class DeviceApplication extends MyApplication {

    private static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    /**
     * Installs the store package and its referrer service before super.onCreate(), so the app's
     * own startup can already resolve and bind that service.
     */
    @Override
    public void onCreate() {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        ShadowPackageManager pm = shadowOf(getPackageManager());
        pm.installPackage(store);
        pm.addServiceIfNotPresent(service);
        // Without this filter, resolving the bind action finds no service, and the bind fails.
        pm.addIntentFilterForService(service, new IntentFilter(ACTION));
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setComponent(service), service, new ReferrerService());
        super.onCreate();
    }
}
