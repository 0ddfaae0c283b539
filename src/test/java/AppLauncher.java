import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.code.superproxy.R;
import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.PolicyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.core.LocalStorage;
import testutil.AppDriver;

/**
 * Starts the app as a user would (the README's start command): the stand-in servers on 127.0.0.1,
 * then the manifest's launcher activity under Robolectric; prints each screen that comes to the
 * front, agrees to the privacy policy when it shows, runs until the main screen has shown for a few
 * seconds, prints the Adjust events and the organic-user flag, and ends; it fails if the main
 * screen never shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    @Test
    public void run() {
        System.out.println("stand-in backend at " + AppDriver.backend.url() + ", location at " + AppDriver.location.url());
        AppDriver driver = new AppDriver(AppLauncher::print);
        driver.launch();
        // Either screen counts, since the policy screen may show before the main one; waits up to
        // 60 seconds.
        driver.runUntil(() -> driver.front() instanceof PolicyActivity || driver.front() instanceof ConnectActivity, 60_000);
        if (driver.front() instanceof PolicyActivity) {
            System.out.println("tap: agree");
            // Taps the policy screen's agree view; the wait below then continues until the main
            // screen shows.
            driver.front().findViewById(R.id.tv_agree_privacy).performClick();
        }
        assertNotNull("the main screen never showed", driver.runUntil(ConnectActivity.class, 60_000));
        // A condition that never holds just runs the app for five seconds, so events after the
        // main screen still get logged.
        driver.runUntil(() -> false, 5_000);
        for (ShadowLog.LogItem event : ShadowLog.getLogsForTag("Adjust")) {
            System.out.println("adjust: " + event.msg);
        }
        System.out.println("is_organic_user: " + LocalStorage.getBoolean("is_organic_user"));
        driver.close();
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName());
    }
}
