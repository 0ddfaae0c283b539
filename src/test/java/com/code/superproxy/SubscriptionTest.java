package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.android.billingclient.api.ProxyBillingActivity;
import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.SubscriptionActivity;
import com.code.superproxy.activity.SuccessActivity;
import com.code.superproxy.entity.ServerArrays;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.BillingState;
import app.core.LocalStorage;
import d3.d_2;
import d3.h_2;
import testutil.AppDriver;

/** Billing setup at start and the subscription screen, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final List<Class<?>> fronts = new ArrayList<>();
    /**
     * This records the class of each screen as it comes to the front, in order, so a screen that
     * came and went still shows.
     */
    private final AppDriver driver = new AppDriver(activity -> fronts.add(activity.getClass()));
    private final BillingState billing = BillingState.InstanceHolder.instance;

    @After
    public void close() {
        // Payment is switched off for later flows, so a paid flow never carries into the next
        // test.
        ProxyBillingActivity.payNextFlowForTest(null);
        driver.close();
    }

    @Test
    public void getFromMainScreenBuysTheOfferUnpaidAndLinkOpensSubscriptionCenter() {
        LocalStorage.putBoolean("agree_flag", true);
        driver.launch();
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 30_000);
        assertNotNull(main);
        // Get acts only once product details are in (see getBeforeTheProductArrivesDoesNothing).
        assertTrue(driver.runUntil(() -> !billing.productDetails.isEmpty(), 5_000));
        main.findViewById(R.id.img_subscribe).performClick();
        SubscriptionActivity screen = driver.runUntil(SubscriptionActivity.class, 2_000);
        assertNotNull(screen);

        // The link covers exactly its words and opens the store's subscriptions page of this app.
        Spanned text = (Spanned) screen.binding.tvCenter.getText();
        // Exactly one clickable span may exist, and it must cover the words below and nothing
        // more.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("Google Play subscription center",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(screen.binding.tvCenter);
        Intent page = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The package comes from the running app, so the page matches whatever package the build
        // gives.
        assertEquals("https://play.google.com/store/account/subscriptions?package="
                + AppDriver.app().getPackageName(), page.getDataString());

        // "Get" asks the service for the product queried at start with its offer; it ends unpaid.
        d_2 client = billing.billingClient;
        h_2 product = (h_2) billing.productDetails.get(0);
        screen.binding.llGet.performClick();
        assertEquals(product.c, client.lastFlowProductId);
        assertEquals(product.h.get(0).a, client.lastFlowOfferToken);
        // The billing screen must have come to the front and gone again, leaving this screen on
        // top. On failure, the message lists every front.
        assertTrue(fronts.toString(), driver.runUntil(
                () -> fronts.contains(ProxyBillingActivity.class) && driver.front() == screen, 2_000));
        // The extra time would let a late acknowledgement show before the check.
        driver.step(500);
        assertTrue(client.acknowledgedTokens.isEmpty());

        // Only a paid flow (which only a test can make) gets its purchase acknowledged.
        ProxyBillingActivity.payNextFlowForTest("{\"productId\":\"up_basic_sub\",\"purchaseToken\":\"tok-1\","
                + "\"purchaseState\":1,\"acknowledged\":false}");
        screen.binding.llGet.performClick();
        assertTrue(driver.runUntil(() -> !client.acknowledgedTokens.isEmpty(), 3_000));
        assertEquals("tok-1", client.acknowledgedTokens.get(0));
    }

    @Test
    public void getBeforeTheProductArrivesDoesNothing() {
        SubscriptionActivity screen = (SubscriptionActivity) driver.open(
                new Intent(AppDriver.app(), SubscriptionActivity.class));
        // The list is cleared after the screen opens, so it is empty when Get is tapped, whatever
        // the screen's start did.
        billing.productDetails.clear();
        screen.binding.llGet.performClick();
        // No flow was started: no screen was asked for and no product was sent.
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertNull(billing.billingClient.lastFlowProductId);
    }

    @Test
    public void backWithServerHandedInOpensSuccessScreen() {
        ServerArrays server = new ServerArrays();
        server.setCityName("Testville");
        server.setIcon("us");
        Activity screen = driver.open(new Intent(AppDriver.app(), SubscriptionActivity.class)
                .putExtra("node", server));
        screen.onBackPressed();
        SuccessActivity success = driver.runUntil(SuccessActivity.class, 2_000);
        assertNotNull(success);
        assertEquals("Testville", success.server.getCityName());
        // Coming back from the subscription screen must not ask the success screen for the connect
        // ad.
        assertFalse(success.getIntent().getBooleanExtra("showConnAd", true));
    }
}
