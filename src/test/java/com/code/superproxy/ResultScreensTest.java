package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.code.superproxy.activity.AboutUsActivity;
import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.DisconnectActivity;
import com.code.superproxy.activity.FeaturesActivity;
import com.code.superproxy.activity.FeedBackActivity;
import com.code.superproxy.activity.LocationActivity;
import com.code.superproxy.activity.NetworkActivity;
import com.code.superproxy.activity.SuccessActivity;
import com.code.superproxy.entity.ServerArrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.AppState;
import app.core.LocalStorage;
import databinding.ActivitySuccessBinding;
import testutil.AppDriver;

/**
 * The success and disconnected screens, the rate dialog, the settings with about us and
 * feedback, each reached from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    private ConnectActivity mainScreen() {
        LocalStorage.putBoolean("agree_flag", true);
        driver.launch();
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 30_000);
        assertNotNull(main);
        assertTrue(driver.runUntil(() -> main.server != null, 10_000));
        return main;
    }

    private SuccessActivity connect(ConnectActivity main) {
        main.findViewById(R.id.ll_connect).performClick();
        // The system's VPN consent screen: the user allows the app.
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        // The prepare result is cleared only after the tap, so this connect goes through the
        // consent screen and its result.
        assertEquals(70, consent.requestCode);
        ShadowVpnService.setPrepareResult(null);
        // RESULT_OK stands for the user allowing the VPN.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // Sixty seconds covers the connect, the CONNECT ad and its close.
        SuccessActivity success = driver.runUntil(SuccessActivity.class, 60_000);
        assertNotNull(success);
        return success;
    }

    /** Taps the view, then runs until the screen is in front. */
    private <T extends Activity> T tap(View view, Class<T> screen) {
        view.performClick();
        T front = driver.runUntil(screen, 5_000);
        assertNotNull(front);
        return front;
    }

    /** The next intent that the app started, taken before the driver's next step drops it. */
    private static Intent started() {
        return shadowOf(AppDriver.app()).getNextStartedActivity();
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void assertOpens(String url) {
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** The rate dialogs shown so far (ads may show other dialogs). */
    private static List<Dialog> rateDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.tv_rate) != null) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** Rates with the given star in the latest rate dialog and taps its button. */
    private static void rate(int stars, String label) {
        List<Dialog> shown = rateDialogs();
        Dialog dialog = shown.get(shown.size() - 1);
        assertTrue(dialog.isShowing());
        ((ViewGroup) dialog.findViewById(R.id.base_ratingbar)).getChildAt(stars - 1).performClick();
        TextView button = dialog.findViewById(R.id.tv_rate);
        assertEquals(label, button.getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(LocalStorage.getBoolean("is_click_rate"));
    }

    private static int seconds(TextView time) {
        // Reads HH:MM:SS; "00:01:05" gives 65.
        String[] parts = time.getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void successScreenShowsTheServerARunningTimerAndOpensBothTests() {
        ConnectActivity main = mainScreen();
        ServerArrays server = main.server;
        SuccessActivity success = connect(main);
        ActivitySuccessBinding b = success.binding;
        assertEquals(server.getServerCouAbbr(), b.tvCountry.getText().toString());
        assertEquals(server.getCityName(), b.tvCity.getText().toString());
        assertTrue(((BitmapDrawable) b.imgIcon.getDrawable()).getBitmap().sameAs(
                app.core.ActivityNavigator.loadBitmapFromAssets(server.getIcon() + ".png")));
        int before = seconds(b.timeText);
        // Thirty steps of 100 ms make 3 s, stepped finely so each one-second tick of the timer
        // runs.
        for (int i = 0; i < 30; i++) {
            driver.step(100);
        }
        assertEquals(before + 3, seconds(b.timeText));
        // The first success screen of the day shows the rate dialog.
        assertTrue(rateDialogs().get(0).isShowing());

        tap(b.tvGetNow, NetworkActivity.class).findViewById(R.id.img_back).performClick();
        // Back from the network test returns to the same success screen, not a new one.
        assertSame(success, driver.runUntil(SuccessActivity.class, 5_000));
        tap(b.tvGetNowLocation, LocationActivity.class);
    }

    @Test
    public void disconnectedScreenShowsTheKnownLocation() {
        ConnectActivity main = mainScreen();
        tap(main.findViewById(R.id.img_locate), LocationActivity.class);
        // Opening the location screen stores the location that the disconnected screen shows
        // later.
        assertTrue(driver.runUntil(() -> AppState.AppStateHolder.instance.locationInfo != null, 10_000));
        driver.front().findViewById(R.id.img_back).performClick();
        assertSame(main, driver.runUntil(ConnectActivity.class, 5_000));
        tap(connect(main).binding.imgBack, ConnectActivity.class);

        main.findViewById(R.id.ll_connect).performClick();
        // Yes confirms the disconnect, which opens the disconnected screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        DisconnectActivity screen = driver.runUntil(DisconnectActivity.class, 30_000);
        assertNotNull(screen);
        assertEquals("US", screen.binding.tvCountry.getText().toString());
        assertEquals("Portland", screen.binding.tvCity.getText().toString());
        tap(screen.binding.tvGetNow, NetworkActivity.class);
    }

    @Test
    public void rateDialogShowsOncePerDayUntilClickedAndTwoStarsOpenFeedback() {
        ConnectActivity main = mainScreen();
        String today = new SimpleDateFormat("MM-dd").format(System.currentTimeMillis());
        // Always differs from today: 02-01 in January, 01-01 in every other month.
        String otherDay = today.startsWith("01") ? "02-01" : "01-01";
        SuccessActivity success = openSuccess(main);
        assertEquals(1, rateDialogs().size());
        assertEquals(today, LocalStorage.getString("show_rate_date"));
        // Dismissed without rating, so is_click_rate stays unset and the dialog may come back
        // another day.
        rateDialogs().get(0).dismiss();
        tap(success.binding.imgBack, ConnectActivity.class);

        // The same day: no second dialog.
        tap(openSuccess(main).binding.imgBack, ConnectActivity.class);
        assertEquals(1, rateDialogs().size());

        // Another day: the dialog again; two stars send the tap to the feedback page.
        LocalStorage.putString("show_rate_date", otherDay);
        success = openSuccess(main);
        assertEquals(2, rateDialogs().size());
        // Two stars label the button Send Feedback, and the tap opens the feedback page.
        rate(2, "Send Feedback");
        assertNotNull(driver.runUntil(FeedBackActivity.class, 5_000));
        driver.front().findViewById(R.id.img_back).performClick();
        tap(success.binding.imgBack, ConnectActivity.class);

        // Once clicked, never again.
        LocalStorage.putString("show_rate_date", otherDay);
        openSuccess(main);
        assertEquals(2, rateDialogs().size());
    }

    /** The main screen's own way to open the result screen of a connect. */
    private SuccessActivity openSuccess(ConnectActivity main) {
        // Opens the success screen directly, with no connect and no CONNECT ad.
        main.openResultActivity(true);
        SuccessActivity success = driver.runUntil(SuccessActivity.class, 5_000);
        assertNotNull(success);
        return success;
    }

    @Test
    public void settingsRowsOpenWhatTheyName() {
        AppDriver.installBrowser();
        FeaturesActivity settings = tap(mainScreen().findViewById(R.id.img_setting), FeaturesActivity.class);
        settings.binding.rlPrivacyPolicy.performClick();
        assertOpens("https://www.vendor-site.example/privacy");
        settings.binding.rlTermsOfService.performClick();
        assertOpens("https://www.vendor-site.example/term");

        settings.binding.rlTellYourFriends.performClick();
        Intent share = chosen(started());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.code.superproxy",
                share.getStringExtra(Intent.EXTRA_TEXT));

        settings.binding.rlRate.performClick();
        // Five stars label the button for the store, and the tap starts the store intent read
        // next.
        rate(5, "Rate On Google Play");
        Intent play = started();
        assertEquals("market://details?id=com.code.superproxy", play.getDataString());
        assertEquals("com.android.vending", play.getPackage());

        tap(settings.binding.imgBack, ConnectActivity.class);
    }

    /** The settings' about-us and feedback rows lead here. */
    @Test
    public void aboutUsShowsTheVersionAndAFeedbackTopicStartsAnEmail() {
        FeaturesActivity settings = tap(mainScreen().findViewById(R.id.img_setting), FeaturesActivity.class);
        AboutUsActivity about = tap(settings.binding.rlAboutUs, AboutUsActivity.class);
        // The label uses a full-width colon, so the text must match it exactly.
        assertEquals("Version number：1.0", about.binding.tvVersion.getText().toString());
        about.binding.imgBack.performClick();
        assertSame(settings, driver.runUntil(FeaturesActivity.class, 5_000));

        FeedBackActivity feedback = tap(settings.binding.rlFeedback, FeedBackActivity.class);
        feedback.binding.rlCrash.performClick();
        Intent mail = chosen(started());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
        assertEquals("I got a crash", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
