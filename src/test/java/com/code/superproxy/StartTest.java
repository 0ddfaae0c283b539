package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.PolicyActivity;
import com.code.superproxy.activity.StartActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.AdScene;
import ads.AdvertManager;
import app.core.AppState;
import app.core.LocalStorage;
import testutil.AppDriver;

/** The app's start: the splash, the policy until it is agreed, the START ad, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    private static void assertOpens(String url) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next link
        // in the order it was clicked.
        Intent intent = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void splashOpensPolicyUntilAgreedThenStartAdThenMainScreen() {
        AppDriver.installBrowser();
        assertTrue(driver.launch() instanceof StartActivity);
        PolicyActivity policy = driver.runUntil(PolicyActivity.class, 1_000);
        assertNotNull(policy);
        // Nothing is preloaded before the policy is agreed.
        driver.step(3_000);
        assertNull(AdvertManager.getInstance().getResource(AdScene.START));
        policy.binding.tvPrivacyPolicy.performClick();
        assertOpens("https://www.policy-host.example/privacy");
        policy.binding.tvTermsOfService.performClick();
        assertOpens("https://www.policy-host.example/term");
        policy.binding.tvAgreePrivacy.performClick();
        assertTrue(LocalStorage.getBoolean("agree_flag"));

        // The splash preloads, shows the START ad, and goes on once it is closed.
        StartActivity splash = driver.runUntil(StartActivity.class, 1_000);
        assertNotNull(splash);
        // The splash sets ad once the START ad has loaded, and loading can take a while.
        assertTrue(driver.runUntil(() -> splash.ad != null, 30_000));
        assertEquals("start-open-1", splash.ad.adUnit.getAdvPlace());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertNotNull(driver.runUntil(ConnectActivity.class, 1_000));
        // The server list came in the app's encrypted body format, its non-ASCII city intact.
        assertTrue(AppState.AppStateHolder.instance.dataResp.getServerArrays().stream()
                .anyMatch(server -> "München".equals(server.getCityName())));
    }
}
