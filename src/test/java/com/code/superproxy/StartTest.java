package com.code.superproxy;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.PolicyActivity;
import com.code.superproxy.activity.StartActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.LocalStorage;
import testutil.AppDriver;

/** The app's start: the splash, then the policy until it is agreed, then the main screen. */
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

    @Test
    public void agreedPolicyGoesFromSplashToMainScreen() {
        LocalStorage.putBoolean2("agree_flag", true);
        assertTrue(driver.launch() instanceof StartActivity);
        assertNotNull(driver.runUntil(ConnectActivity.class, 30_000));
    }

    @Test
    public void policyOpensFirstUntilAgreed() {
        assertTrue(driver.launch() instanceof StartActivity);
        assertTrue(driver.front() instanceof PolicyActivity || driver.runUntil(PolicyActivity.class, 100) != null);
    }
}
