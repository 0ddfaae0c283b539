package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.DisconnectActivity;
import com.code.superproxy.activity.SuccessActivity;
import com.code.superproxy.entity.LocationInfo;
import com.code.superproxy.entity.Message;
import com.code.superproxy.entity.ServerArrays;
import com.code.superproxy.entity.UpdateMsg;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.blinkt.openvpn.core.VpnStatus;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppState;
import app.core.LocalStorage;
import json.JsonUtil;
import testutil.AppDriver;
import ui.listener.VpnStateListener;

/**
 * Connect, cancel, disconnect, the countdown's end, the connection report, the update
 * and location dialogs of the main screen, against the VPN engine and backend stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    private static AppState state() {
        return AppState.AppStateHolder.instance;
    }

    /** From the app's start to the main screen, once it has its best server; the VPN permission is granted. */
    private ConnectActivity mainScreen() {
        LocalStorage.putBoolean("agree_flag", true);
        driver.launch();
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 30_000);
        assertNotNull(main);
        // Every server pinged: message 1 has picked the main screen's server.
        assertTrue(driver.runUntil(() -> main.server != null && state().dataResp.getServerArrays().stream()
                .noneMatch(s -> s.getPing() == 500), 10_000));
        driver.step(200);
        // A null prepare result means no consent screen, so a tap on connect starts the VPN at
        // once.
        ShadowVpnService.setPrepareResult(null);
        return main;
    }

    private static String shown(ConnectActivity main) {
        return main.binding.tvConnect.getText().toString();
    }

    /** The server whose ports nothing answers (the stand-in's server file has one). */
    private static ServerArrays deadServer() {
        // get() throws if the server list has no DE entry, which fails the test before any step.
        return state().dataResp.getServerArrays().stream()
                .filter(s -> s.getServerCouAbbr().equals("DE")).findFirst().get();
    }

    /** Picks a server as the server screen does: message 4, the main screen then connects to it. */
    private static void switchTo(ServerArrays server) {
        Message message = new Message();
        message.setMessage(4);
        message.setServerArrays(server);
        EventBus.getDefault().post(message);
    }

    /** The next report the backend stand-in receives after `before` reports. */
    private JsonObject nextReport(int before) {
        assertTrue(driver.runUntil(() -> AppDriver.backend.reports().size() > before, 5_000));
        return JsonParser.parseString(AppDriver.backend.reports().get(before)).getAsJsonObject();
    }

    /** Taps connect on the main screen and answers the dialog it asks, if any, with the view id. */
    private static void tapConnect(ConnectActivity main, int answer) {
        // Taken before the tap so a dialog raised by this tap can be told from one already
        // recorded.
        Dialog before = ShadowDialog.getLatestDialog();
        main.binding.llConnect.performClick();
        // An answer of 0 means no dialog is expected, and none is looked for.
        if (answer != 0) {
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask != before && ask.isShowing());
            ask.findViewById(answer).performClick();
            assertFalse(ask.isShowing());
        }
    }

    /** The states the VPN engine reports from now on, its current one first. */
    private static List<String> vpnStates() {
        // Written from the engine's thread.
        List<String> states = new CopyOnWriteArrayList<>();
        VpnStatus.c(new VpnStatus.StateListener() {
            @Override
            public void updateState(String vpnState, String message, int resId, da.d_2 level, Intent intent) {
                states.add(vpnState);
            }

            @Override
            public void setConnectedVPN(String uuid) {
            }
        });
        return states;
    }

    /** Connects to the best server and comes back from the success screen to the main screen. */
    private ConnectActivity connectedMainScreen() {
        ConnectActivity main = mainScreen();
        tapConnect(main, 0);
        SuccessActivity success = driver.runUntil(SuccessActivity.class, 15_000);
        assertNotNull(success);
        success.onBackPressed();
        assertTrue(driver.runUntil(() -> driver.front() == main, 1_000));
        // Coming back with extraAd (the config's overAd) shows one more CONNECT ad; it closes itself.
        assertNotNull(main.queuedAdRes);
        assertTrue(driver.runUntil(() -> main.queuedAdRes == null, 5_000));
        assertEquals("Connected", shown(main));
        return main;
    }

    @Test
    public void connectReachesConnectedOpensSuccessAndReports() {
        ConnectActivity main = mainScreen();
        // Counted before the tap, so nextReport reads the report of this connect and not an
        // earlier one.
        int reports = AppDriver.backend.reports().size();
        tapConnect(main, 0);
        assertEquals(0, state().connectState);
        assertEquals("Connecting", shown(main));
        assertTrue(driver.runUntil(() -> state().connectState == 2, 5_000));
        assertEquals("Connected", shown(main));
        assertNotNull(state().countdownTimer);
        // The CONNECT ad shows over the main screen; once it closes, the success screen opens.
        assertTrue(driver.runUntil(() -> main.pendingAdRes != null, 5_000));
        assertEquals("connect-int-1", main.pendingAdRes.adUnit.getAdvPlace());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(main, driver.front());
        assertNotNull(driver.runUntil(SuccessActivity.class, 5_000));
        JsonObject server = nextReport(reports).getAsJsonObject("serverInfo");
        assertEquals(main.server.getServerAddress(), server.get("vpIp").getAsString());
        JsonArray nodes = server.getAsJsonArray("noteList");
        assertEquals(1, nodes.size());
        JsonObject node = nodes.get(0).getAsJsonObject();
        assertEquals(0, node.get("connectSta").getAsInt());
        assertEquals(main.port, node.get("point").getAsString());
        // The first strategy is TCP (1), reported as connCoo 2.
        assertEquals(2, node.get("connCoo").getAsInt());
        assertTrue(LocalStorage.getString("history_config").contains(main.server.getServerAddress()));
    }

    @Test
    public void unansweredServerTimesOutEveryStrategyReportsFailureAndOffersRetry() {
        ConnectActivity main = mainScreen();
        ServerArrays dead = deadServer();
        // Each otports entry is split at ':' and its second field taken as the port; entries
        // "a:1,b:2" give tcpPort 1 and udpPort 2.
        String tcpPort = dead.getOtports().split(",")[0].split(":")[1];
        String udpPort = dead.getOtports().split(",")[1].split(":")[1];
        int reports = AppDriver.backend.reports().size();
        Dialog before = ShadowDialog.getLatestDialog();
        // The UDP strategy waits 20 s.
        state().getGlobalConfig().getConnectStrategy().get(0).getTacticsConn().get(1).setTimeouts(20);
        switchTo(dead);
        // The TCP strategy runs its 10 s, then the UDP one its own 20 s.
        driver.step(9_800);
        assertEquals("Connecting", shown(main));
        assertEquals(tcpPort, main.port);
        driver.step(1_000);
        assertEquals(udpPort, main.port);
        driver.step(19_000);
        assertEquals(0, state().connectState);
        // Both attempts report to the one listener of the main screen.
        assertEquals(1, AppDriver.vpnStateListeners().stream().filter(l -> l instanceof VpnStateListener).count());
        assertTrue(driver.runUntil(() -> state().connectState == 1, 1_500));
        assertEquals("Connect", shown(main));
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed != before && failed.isShowing());
        assertNotNull(failed.findViewById(R.id.tv_no));
        // The report holds one failed node per attempt: TCP (connCoo 2) and UDP (connCoo 1).
        JsonObject server = nextReport(reports).getAsJsonObject("serverInfo");
        assertEquals(dead.getServerAddress(), server.get("vpIp").getAsString());
        StringBuilder attempts = new StringBuilder();
        server.getAsJsonArray("noteList").forEach(n -> attempts.append(n.getAsJsonObject().get("point").getAsString())
                .append('/').append(n.getAsJsonObject().get("connCoo").getAsInt())
                .append('/').append(n.getAsJsonObject().get("connectSta").getAsInt()).append(' '));
        String report = attempts.toString();
        // Exactly two nodes: one per strategy, with no extra node for the retry offer.
        assertEquals(report, 2, report.split(" ").length);
        assertTrue(report, report.contains(tcpPort + "/2/1 ") && report.contains(udpPort + "/1/1 "));
        // Retry starts again from the first strategy.
        failed.findViewById(R.id.tv_yes).performClick();
        assertFalse(failed.isShowing());
        assertEquals("Connecting", shown(main));
        // A short step lets the retry pick its first port.
        driver.step(100);
        assertEquals(tcpPort, main.port);
    }

    @Test
    public void serverWithoutPortOfFirstStrategysProtocolConnectsThroughTheNext() {
        ConnectActivity main = mainScreen();
        ServerArrays udpOnly = JsonUtil.fromJson(JsonUtil.toJson(main.server), ServerArrays.class);
        // Only the second entry is kept, so the server has no port for the first strategy's
        // protocol.
        String udp = udpOnly.getOtports().split(",")[1];
        udpOnly.setOtports(udp);
        switchTo(udpOnly);
        assertTrue(driver.runUntil(() -> state().connectState == 2, 5_000));
        assertEquals(udp.split(":")[1], main.port);
    }

    @Test
    public void tapsWhileConnectingAskBeforeCancellingAndNextServerUsesItsOwnPorts() {
        ConnectActivity main = mainScreen();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the tap raises a dialog instead of connecting; yes leaves the
        // state at 1. The network is restored right after.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapConnect(main, R.id.tv_yes);
        assertEquals(1, state().connectState);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // A server with private ports, which nothing answers: it stays connecting.
        ServerArrays live = main.server;
        ServerArrays secret = JsonUtil.fromJson(JsonUtil.toJson(deadServer()), ServerArrays.class);
        // Private ports with an owner name and password make the server dialled on its private
        // ports.
        secret.setPrivatePort(secret.getOtports());
        secret.setOwnerName("user");
        secret.setPassword("secret");
        switchTo(secret);
        driver.step(2_000);
        assertEquals("Connecting", shown(main));
        // The attempt runs on the first entry of the server's ports.
        assertEquals(secret.getOtports().split(",")[0].split(":")[1], main.port);
        // The network test, settings and server list stay shut while connecting.
        main.binding.imgNetwork.performClick();
        main.binding.imgSetting.performClick();
        main.binding.llServer.performClick();
        // None of the three taps started an activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        tapConnect(main, R.id.tv_no);
        assertEquals("Connecting", shown(main));
        // Registered just before the cancel, so the list starts with the engine's current state.
        List<String> vpnStates = vpnStates();
        tapConnect(main, R.id.tv_yes);
        assertEquals(1, state().connectState);
        assertEquals("Connect", shown(main));
        // The engine stops, and past the strategy's timeout nothing more happens: no next
        // attempt, no failure dialog.
        Dialog last = ShadowDialog.getLatestDialog();
        // Twelve seconds passes the 10 s TCP timeout, where a live attempt would move on or fail.
        driver.step(12_000);
        assertEquals("Connect", shown(main));
        assertSame(last, ShadowDialog.getLatestDialog());
        // NOPROCESS as the last entry means the engine stopped and reported nothing after it.
        assertEquals(vpnStates.toString(), vpnStates.size() - 1, vpnStates.indexOf("NOPROCESS"));

        // A server without private ports is dialled on its own ports, not the last one's private ones.
        switchTo(live);
        assertTrue(driver.runUntil(() -> state().connectState == 2, 5_000));
        assertTrue(live.getOtports().contains(":" + main.port));
    }

    @Test
    public void disconnectWhileConnectedOpensDisconnectedScreen() {
        ConnectActivity main = connectedMainScreen();
        List<String> vpnStates = vpnStates();
        // Right after registering, the list holds only the current state.
        assertEquals(Collections.singletonList("CONNECTED"), vpnStates);
        tapConnect(main, R.id.tv_no);
        assertEquals("Connected", shown(main));
        assertEquals(2, state().connectState);
        tapConnect(main, R.id.tv_yes);
        assertEquals("Connect", shown(main));
        assertEquals(1, state().connectState);
        assertEquals(Arrays.asList("CONNECTED", "NOPROCESS"), vpnStates);
        assertNotNull(driver.runUntil(DisconnectActivity.class, 5_000));
    }

    @Test
    public void countdownEndDisconnects() {
        ConnectActivity main = connectedMainScreen();
        // supremeTime (60 minutes) after the connection the countdown posts message 10.
        driver.step(59 * 60_000);
        assertEquals("Connected", shown(main));
        assertNotNull(driver.runUntil(DisconnectActivity.class, 70_000));
        assertEquals(1, state().connectState);
        assertEquals("Connect", shown(main));
    }

    /** Sets the config's update message as a remote config would carry it. */
    private static void updateMessage(int startApp, boolean force) {
        UpdateMsg update = state().getGlobalConfig().getUpdateMsg();
        update.setStartApp(startApp);
        update.setIsForce(force);
    }

    @Test
    public void updateDialogOnCreateAboveVersionCodeOffersNextTime() {
        LocalStorage.putBoolean("agree_flag", true);
        driver.launch();
        // The remote config arrives while the splash runs; it asks for a version above 1.
        assertTrue(driver.runUntil(() -> !LocalStorage.getString("global_config").isEmpty(), 5_000));
        // Changed after the config is stored but before the main screen opens, so its onCreate
        // reads startApp 2.
        updateMessage(2, false);
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 30_000);
        assertNotNull(main);
        assertTrue(main.updateDialog.isShowing());
        View nextTime = main.updateDialog.findViewById(R.id.ll_next_time);
        assertEquals(View.VISIBLE, nextTime.getVisibility());
        nextTime.performClick();
        assertFalse(main.updateDialog.isShowing());
    }

    @Test
    public void forcedUpdateOnMessage9HidesNextTimeAndYesOpensStore() {
        ConnectActivity main = mainScreen();
        // The remote config's startApp 0 is not above version 1.
        assertNull(main.updateDialog);
        // With force set, the dialog offers no next-time choice.
        updateMessage(2, true);
        Message message = new Message();
        message.setMessage(9);
        EventBus.getDefault().post(message);
        Dialog update = main.updateDialog;
        assertTrue(update.isShowing());
        assertEquals(View.GONE, update.findViewById(R.id.ll_next_time).getVisibility());
        update.findViewById(R.id.tv_yes).performClick();
        assertFalse(update.isShowing());
        Intent store = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals("market://details?id=" + AppDriver.app().getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void knownLocationInChinaBlocksMainScreen() {
        // Set before the launch, so the main screen's check on opening sees CN.
        state().locationInfo = JsonUtil.fromJson("{\"country\":\"CN\",\"city\":\"Beijing\"}", LocationInfo.class);
        ConnectActivity main = mainScreen();
        Dialog blocked = ShadowDialog.getLatestDialog();
        assertTrue(blocked.isShowing());
        blocked.findViewById(R.id.tv_ok).performClick();
        assertTrue(main.isFinishing());
    }
}
