/*
 * Stand-in for the Play Store's install referrer service (com.android.vending's
 * GetInstallReferrerService, a program of the device): the installreferrer library binds it and
 * calls c(Bundle); the answer holds the referrer that the setting app.install.referrer (a Java
 * system property) gives, read at each call, and the click and install-begin times.
 */
package standin;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class ReferrerService extends IGetInstallReferrerService.Stub {

    private final long installedAt = System.currentTimeMillis() / 1000;

    @Override
    public Bundle c(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", System.getProperty("app.install.referrer", ""));
        // Both times equal object creation, unlike the real service.
        answer.putLong("referrer_click_timestamp_seconds", installedAt);
        answer.putLong("install_begin_timestamp_seconds", installedAt);
        return answer;
    }
}
