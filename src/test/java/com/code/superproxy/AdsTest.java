package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.StartActivity;
import com.code.superproxy.activity.SuccessActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import app.core.AppState;
import app.core.LocalStorage;
import testutil.AppDriver;

/**
 * The START and HOME ads from the ad-service stand-in, the waterfall by adv_scale, no
 * CONNECT ad for an organic user, and the hot start.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Runs once per class, so every test shares the same standIns; each test still gets its own
     * driver.
     */
    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final AppDriver driver = new AppDriver();

    /**
     * Read once at class load, so close() can put back whatever referrer the run started with
     * after a test overrides it.
     */
    private static final String REFERRER = System.getProperty("app.install.referrer");

    @After
    public void close() {
        // The units file belongs to the test that wrote it; clearing the property returns later
        // tests to the default units.
        System.clearProperty("app.ads.units");
        System.setProperty("app.install.referrer", REFERRER);
        driver.close();
    }

    /** Taps the full-screen ad that is showing, as a user closes it. */
    private static void tapAdClosed() {
        // The latest dialog is taken to be the ad; clicking the first child of its content view is
        // how this closes it.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /** The splash shows its START ad at the first ready check (3 s) and waits until it is closed. */
    private void splashShowsStartAd(StartActivity splash) {
        // Four seconds covers the first ready check at 3 s with a second to spare.
        assertTrue(driver.runUntil(() -> splash.ad != null, 4_000));
        assertEquals("start-open-1", splash.ad.adUnit.getAdvPlace());
        // A second later the splash must still be in front: it waits for the close instead of
        // moving on by itself.
        driver.step(1_000);
        assertSame(splash, driver.front());
        tapAdClosed();
    }

    /** From the app's start, through the START ad, to the main screen. */
    private ConnectActivity mainScreen() {
        LocalStorage.putBoolean("agree_flag", true);
        splashShowsStartAd((StartActivity) driver.launch());
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 1_000);
        assertNotNull(main);
        return main;
    }

    /** The inset ad of the main screen, once it is in its container. */
    private View homeAd(ConnectActivity main, String unit) {
        assertTrue(driver.runUntil(() -> main.insetAdRes != null, 2_000));
        assertEquals(unit, main.insetAdRes.adUnit.getAdvPlace());
        assertTrue(main.container == main.binding.flAdBig || main.container == main.binding.flAdSmall);
        assertEquals(View.VISIBLE, main.container.getVisibility());
        return main.container.getChildAt(0);
    }

    /** Taps connect (VPN permission granted before) once the main screen has its server. */
    private void tapConnect(ConnectActivity main) {
        // The server is picked asynchronously. A null prepare result makes VpnService.prepare
        // report the permission as granted, so the tap connects without the consent screen.
        assertTrue(driver.runUntil(() -> main.server != null, 10_000));
        ShadowVpnService.setPrepareResult(null);
        main.binding.llConnect.performClick();
    }

    @Test
    public void mainScreenContainerShowsHomeAd() {
        ConnectActivity main = mainScreen();
        assertTrue(homeAd(main, "home-nav-1") instanceof NativeAdView);
    }

    @Test
    public void unitsThatFailToLoadGiveWayByAdvScale() throws Exception {
        // The ad service fills neither the START unit nor HOME's first unit by adv_scale.
        Path units = Files.createTempFile("ad-units", ".txt");
        units.toFile().deleteOnExit();
        Files.write(units, Arrays.asList("home-ban-1", "connect-int-1", "report-nav-1"));
        System.setProperty("app.ads.units", units.toString());
        LocalStorage.putBoolean("agree_flag", true);
        StartActivity splash = (StartActivity) driver.launch();
        // No START ad: the bar runs its whole bootUp (8 s), then the splash goes on without one.
        assertNull(driver.runUntil(ConnectActivity.class, 7_500));
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 1_000);
        assertNotNull(main);
        assertNull(splash.ad);
        assertNull(ShadowDialog.getLatestDialog());
        // HOME falls back to its next unit, the banner.
        assertTrue(homeAd(main, "home-ban-1") instanceof AdView);
    }

    @Test
    public void returningFromBackgroundOpensSplashOverMainScreen() {
        ConnectActivity main = mainScreen();
        // Connecting (state 0), as an attempt is until the VPN answers.
        AppState.AppStateHolder.instance.connectState = 0;
        driver.backgroundAndReturn();
        // Leaving while connecting cancels the attempt (message 11).
        assertEquals(1, AppState.AppStateHolder.instance.connectState);
        assertEquals("Connect", main.binding.tvConnect.getText().toString());
        // The splash opens over the live main screen with a new START ad, then goes back to it.
        StartActivity splash = driver.runUntil(StartActivity.class, 100);
        assertNotNull(splash);
        splashShowsStartAd(splash);
        assertTrue(driver.runUntil(() -> driver.front() == main, 1_000));
    }

    /** The full-screen ads shown so far (the success screen's rate dialog left out). */
    private static long fullScreenAds() {
        // The rate dialog is known by its tv_rate view and left out, so only ad dialogs are
        // counted.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_rate) == null).count();
    }

    @Test
    public void organicReferrerMarksTheUserOrganicAndConnectShowsNoConnectAd() {
        System.setProperty("app.install.referrer", "utm_source=google-play&utm_medium=organic");
        ConnectActivity main = mainScreen();
        // The Play Store's answer reached the app's referrer listener.
        assertTrue(LocalStorage.getBoolean("is_organic_user"));
        // Counted before the connect, so an equal count afterwards means the connect showed no
        // full-screen ad.
        long shown = fullScreenAds();
        tapConnect(main);
        assertNotNull(driver.runUntil(SuccessActivity.class, 20_000));
        assertEquals(shown, fullScreenAds());
        assertEquals(3, ads.AdvertManager.getInstance().getResource(ads.AdScene.CONNECT).status);
    }
}
