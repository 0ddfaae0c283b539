package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.LocationActivity;
import com.code.superproxy.activity.NetworkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.LocalStorage;
import bindings.LocationBinding;
import bindings.NetworkBinding;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import standin.LocationServer;
import testutil.AppDriver;

/**
 * The location screen and the network test, opened from the main screen. The location
 * stand-in answers from a copy of its table that a test may rewrite; the network test's hosts
 * resolve through stubs/data/hosts (google and youtube to 127.0.0.1, facebook to an address that
 * answers no probe).
 */
@RunWith(RobolectricTestRunner.class)
public class LocationNetworkTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final AppDriver driver = new AppDriver();
    private File table;

    @Before
    public void ownTable() throws IOException {
        table = File.createTempFile("locations", ".json");
        Files.copy(Paths.get("stubs/data/locations.json"), table.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The running location server is stopped and started again on the copy, so answers come
        // from the table this test may rewrite.
        AppDriver.location.stop();
        AppDriver.location = LocationServer.start(table);
    }

    @After
    public void close() {
        driver.close();
        // The onSubscribe hook is global to RxJava; reset keeps it from wrapping observers in
        // later tests.
        RxJavaPlugins.reset();
        AppDriver.location.stop();
        // Later tests get the location server back on the default table.
        AppDriver.location = LocationServer.start();
        table.delete();
    }

    private void openFromMainScreen(int icon) {
        LocalStorage.putBoolean("agree_flag", true);
        driver.launch();
        assertNotNull(driver.runUntil(ConnectActivity.class, 30_000));
        driver.front().findViewById(icon).performClick();
    }

    private void answer(String entry) throws IOException {
        Files.write(table.toPath(), ("{\"127.0.0.1\": " + entry + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void locationScreenShowsThisMachinesEntryAndRefreshFetchesAgain() throws IOException {
        openFromMainScreen(R.id.img_locate);
        LocationActivity screen = driver.runUntil(LocationActivity.class, 2_000);
        assertNotNull(screen);
        LocationBinding b = screen.binding;
        assertTrue(driver.runUntil(() -> text(b.tvCity).equals("Portland"), 10_000));
        assertEquals("Oregon", text(b.tvRegion));
        assertEquals("US", text(b.tvCountry));
        assertEquals("45.5234", text(b.tvLatitude));
        assertEquals("-122.6762", text(b.tvLongitude));
        assertEquals("https://www.google.com/maps/@45.5234,-122.6762,12z",
                shadowOf(b.webView).getLastLoadedUrl());

        answer("{\"city\": \"Lyon\", \"region\": \"Rhone\", \"country\": \"FR\", \"loc\": \"45.75,4.85\"}");
        b.imgRefresh.performClick();
        assertTrue(driver.runUntil(() -> text(b.tvCity).equals("Lyon"), 10_000));
        assertEquals("FR", text(b.tvCountry));
        assertEquals("https://www.google.com/maps/@45.75,4.85,12z", shadowOf(b.webView).getLastLoadedUrl());
    }

    @Test
    public void answerWithoutCountryLeavesTheScreenAsItWas() throws IOException {
        // Counts the answers that reach the location screen's own observer.
        AtomicInteger delivered = new AtomicInteger();
        RxJavaPlugins.setOnObservableSubscribe((source, observer) ->
                observer.getClass().getEnclosingClass() != LocationActivity.class ? observer : new Observer<Object>() {
                    @Override public void onSubscribe(Disposable d) { observer.onSubscribe(d); }
                    @Override public void onNext(Object value) {
                        ((Observer<Object>) observer).onNext(value);
                        // Counted after onNext returns, so a count of 2 means the second answer
                        // has been fully handled.
                        delivered.incrementAndGet();
                    }
                    @Override public void onError(Throwable e) { observer.onError(e); }
                    @Override public void onComplete() { observer.onComplete(); }
                });
        openFromMainScreen(R.id.img_locate);
        LocationBinding b = driver.runUntil(LocationActivity.class, 2_000).binding;
        assertTrue(driver.runUntil(() -> text(b.tvCity).equals("Portland"), 10_000));

        // The entry has no country field.
        answer("{\"ip\": \"127.0.0.1\", \"city\": \"Nowhere\", \"loc\": \"1.0,2.0\"}");
        b.imgRefresh.performClick();
        // Waiting for the delivery, not for a text, shows the answer arrived and was ignored
        // rather than still on its way.
        assertTrue(driver.runUntil(() -> delivered.get() == 2, 10_000));
        assertEquals("Portland", text(b.tvCity));
        assertEquals("US", text(b.tvCountry));
        assertEquals("45.5234", text(b.tvLatitude));
        assertEquals("https://www.google.com/maps/@45.5234,-122.6762,12z",
                shadowOf(b.webView).getLastLoadedUrl());
    }

    @Test
    public void networkTestFillsEachRowInTurnWithItsProbesResult() {
        openFromMainScreen(R.id.img_network);
        NetworkActivity screen = driver.runUntil(NetworkActivity.class, 2_000);
        assertNotNull(screen);
        NetworkBinding b = screen.binding;
        assertEquals(View.VISIBLE, b.googleProgress.getVisibility());
        // The rows run in turn: at the start only google's progress shows.
        assertNotEquals(View.VISIBLE, b.youtubeProgress.getVisibility());

        assertTrue(driver.runUntil(() -> b.googleResult.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("Speed", text(b.googleResult));
        assertEquals(View.GONE, b.googleProgress.getVisibility());
        assertEquals(View.VISIBLE, b.youtubeProgress.getVisibility());
        assertNotEquals(View.VISIBLE, b.youtubeResult.getVisibility());

        assertTrue(driver.runUntil(() -> b.youtubeResult.getVisibility() == View.VISIBLE, 10_000));
        assertEquals("Speed", text(b.youtubeResult));
        assertEquals(View.VISIBLE, b.facebookProgress.getVisibility());
        assertNotEquals(View.VISIBLE, b.facebookResult.getVisibility());

        assertTrue(driver.runUntil(() -> b.facebookResult.getVisibility() == View.VISIBLE, 10_000));
        // facebook resolves to an address that answers no probe, so its row reads Low and shows an
        // icon.
        assertEquals("Low", text(b.facebookResult));
        assertEquals(View.GONE, b.facebookProgress.getVisibility());
        assertNotNull(b.facebookResult.getCompoundDrawables()[0]);
    }
}
