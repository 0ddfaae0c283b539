/*
 * Handles the Play install referrer connection result: it reports the referrer URL to Adjust and
 * records in LocalStorage whether the install counts as organic.
 */
package startup;

import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.core.LocalStorage;

/**
 * 读取安装来源, 上报 Adjust 并记录是否为自然用户
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {

    public final InstallReferrerClient referrerClient;

    public InstallReferrerListener(InstallReferrerClient referrerClient) {
        this.referrerClient = referrerClient;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            // Only an OK response reads the referrer; every code closes the connection.
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    String referrerUrl = referrerClient.getInstallReferrer().getInstallReferrer();
                    AdjustEvent event = new AdjustEvent("YOUR_EVENT_TOKEN");
                    // Sent before the emptiness check below, so an empty referrer is still
                    // tracked.
                    event.addCallbackParameter("dotturla",referrerUrl);
                    event.setOrderId("YOUR_EVENT_TOKEN");
                    Adjust.trackEvent(event);
                    if (!TextUtils.isEmpty(referrerUrl)) {
                        LocalStorage.putBoolean("is_organic_user",
                                (referrerUrl.contains("organic") || referrerUrl.contains("www.google.com") || referrerUrl.contains("play.google.com")));
                    }
                } catch (Exception ex) {
                    // ignore on exception
                }
                // Reached even after an exception, since the catch swallows it, so the connection
                // is closed either way.
                referrerClient.endConnection();
                break;
            default:
                referrerClient.endConnection();
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
