package com.code.superproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.code.superproxy.activity.ConnectActivity;
import com.code.superproxy.activity.ServerActivity;
import com.code.superproxy.entity.DataParent;
import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.ServerArrays;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppState;
import app.core.LocalStorage;
import json.JsonUtil;
import testutil.AppDriver;

/**
 * The server list from the backend stand-in at start, the server screen and switching,
 * and a bad answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerListTest {

    @BeforeClass
    public static void standIns() {
        AppDriver.standIns();
    }

    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        AppDriver.backend.answerGarbage(false);
        AppDriver.backend.answerNoServers(false);
        driver.close();
    }

    private static AppState state() {
        return AppState.AppStateHolder.instance;
    }

    /** The stand-in's server file, as served. */
    private static JsonArray servedServers() throws Exception {
        String text = new String(Files.readAllBytes(Paths.get("stubs/data/servers.json")), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject().getAsJsonArray("serverArrays");
    }

    /** Every server of the list has had its ping measured (the file gives 500). */
    private static boolean pinged() {
        DataResp data = state().dataResp;
        // A null list means no answer has come in yet. Any server still at 500 has not been
        // measured.
        return data != null && data.getServerArrays().stream().noneMatch(s -> s.getPing() == 500);
    }

    /** From the app's start to the main screen, once the list is in and every server pinged. */
    private ConnectActivity mainScreen() {
        // With the policy already agreed, the start goes from the splash past the policy screen.
        LocalStorage.putBoolean("agree_flag", true);
        driver.launch();
        // The splash waits for its ad before it opens the main screen, so the bound is wide.
        ConnectActivity main = driver.runUntil(ConnectActivity.class, 30_000);
        assertNotNull(main);
        assertTrue(driver.runUntil(ServerListTest::pinged, 10_000));
        // This gives the main screen 200 ms more on the looper to take in the pinged list before a
        // test reads it.
        driver.step(200);
        return main;
    }

    private ServerActivity serverScreen(ConnectActivity main) {
        main.binding.llServer.performClick();
        ServerActivity screen = driver.runUntil(ServerActivity.class, 5_000);
        assertNotNull(screen);
        return screen;
    }

    /** A server of another country than the main screen's. */
    private static ServerArrays otherCountry(ConnectActivity main) {
        // This needs main.server set and a list with at least two countries. Otherwise get()
        // throws NoSuchElementException.
        return state().dataResp.getServerArrays().stream()
                .filter(s -> !s.getServerCouAbbr().equals(main.server.getServerCouAbbr()))
                .findFirst().get();
    }

    /** Binds the row at position as the list would and returns its view. */
    private static View row(RecyclerView list, int position) {
        // A holder is created and bound directly, so the row exists whatever the RecyclerView has
        // laid out.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the server's row in the grouped list (position 0 is the header). */
    private static void tapServer(ServerActivity screen, ServerArrays server) {
        // Position 0 is the header. View type 1 is the ad row (counted as adRows in the switching
        // test) and holds no servers.
        for (int i = 1; i < screen.adapter.getItemCount(); i++) {
            if (screen.adapter.getItemViewType(i) == 1) {
                continue;
            }
            View group = row(screen.binding.rvList, i);
            ArrayList<View> rows = new ArrayList<>();
            // The city's text is found inside the country group. The click goes to the text's
            // parent, the row that holds it.
            group.findViewsWithText(rows, server.getCityName(), View.FIND_VIEWS_WITH_TEXT);
            if (!rows.isEmpty()) {
                ((View) rows.get(0).getParent()).performClick();
                return;
            }
        }
        // The test fails here rather than going on when no group shows the city.
        throw new AssertionError("no row for " + server.getCityName());
    }

    private static void assertSwitchedTo(ConnectActivity main, ServerArrays picked) {
        assertEquals(picked.getServerAddress(), main.server.getServerAddress());
        assertEquals(picked.getAlissServer(), main.binding.tvCountryName.getText().toString());
    }

    @Test
    public void startFillsServerListAndMainScreenShowsBestServer() throws Exception {
        ConnectActivity main = mainScreen();
        List<ServerArrays> servers = state().dataResp.getServerArrays();
        assertEquals(servedServers().size(), servers.size());
        assertEquals(servers.size(), JsonUtil.fromJson(LocalStorage.getString("data_config"), DataResp.class)
                .getServerArrays().size());
        // The remote config names the preferred lands US and JP (the bundled one names none).
        assertEquals("US,JP", state().getGlobalConfig().getPreferentialLand());
        assertTrue(LocalStorage.getString("global_config").contains("US,JP"));
        // DE is left out when the lowest ping is found.
        int best = servers.stream().filter(s -> !s.getServerCouAbbr().equals("DE"))
                .mapToInt(ServerArrays::getPing).min().getAsInt();
        assertTrue(servers.contains(main.server));
        assertTrue(Arrays.asList("US", "JP").contains(main.server.getServerCouAbbr()));
        // The chosen server may be up to 20% slower than the best. For example, a best of 100
        // allows a ping of up to 120.
        assertTrue(main.server.getPing() <= best * 1.2);
        assertEquals(main.server.getAlissServer(), main.binding.tvCountryName.getText().toString());
    }

    @Test
    public void pickingServerWhileDisconnectedSwitchesMainScreenAndConnects() throws Exception {
        ConnectActivity main = mainScreen();
        ServerActivity screen = serverScreen(main);
        // One row per country, its servers inside, and the HOME ad row (closeSwitch on).
        Map<String, Integer> groups = new HashMap<>();
        int adRows = 0;
        for (Object item : screen.serverList) {
            DataParent parent = (DataParent) item;
            if (parent.getItemType() == 1) {
                adRows++;
                continue;
            }
            for (ServerArrays server : parent.getServerArraysArrayList()) {
                assertEquals(parent.getCountry(), server.getServerCouAbbr());
            }
            // A country may head only one group. A second group would make put return the earlier
            // count and fail the test.
            assertNull(groups.put(parent.getCountry(), parent.getServerArraysArrayList().size()));
        }
        Map<String, Integer> expected = new HashMap<>();
        for (JsonElement server : servedServers()) {
            // This counts the file's servers per country. For example, three US entries give US=3,
            // to match the group sizes.
            expected.merge(server.getAsJsonObject().get("serverCouAbbr").getAsString(), 1, Integer::sum);
        }
        assertEquals(expected, groups);
        assertEquals(1, adRows);

        ServerArrays picked = otherCountry(main);
        // The user granted the VPN permission before.
        ShadowVpnService.setPrepareResult(null);
        tapServer(screen, picked);
        // State 1 is the disconnected state that the reset leaves, so leaving it shows a connect
        // was started after the screen closed.
        assertTrue(driver.runUntil(() -> screen.isDestroyed() && state().connectState != 1, 5_000));
        assertSwitchedTo(main, picked);
    }

    @Test
    public void whileConnectedRefreshAsksThenDisconnectsAndFetchesAgain() {
        ConnectActivity main = mainScreen();
        // Marking the state as connected (2) without a VPN makes the screen take its ask-first
        // path.
        state().connectState = 2;
        ServerActivity screen = serverScreen(main);
        DataResp before = state().dataResp;
        // Other pools in the process are counted too, so the count afterwards is compared with
        // this one, not with zero.
        long pingThreads = pingPoolThreads();
        screen.binding.imgRefresh.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Until the dialog is answered, the list is neither dropped nor fetched again.
        assertSame(before, state().dataResp);
        ask.findViewById(R.id.tv_yes).performClick();
        // Answering yes disconnects first, back to state 1, before the fetch.
        assertEquals(1, state().connectState);
        assertTrue(screen.loadingDialog.isShowing());
        // A new DataResp object shows that a real fetch happened, not a reuse of the old list.
        assertTrue(driver.runUntil(() -> state().dataResp != before && pinged(), 10_000));
        driver.step(200);
        // The ping pool's threads end once every server is pinged.
        assertTrue(driver.runUntil(() -> pingPoolThreads() <= pingThreads, 2_000));
        assertFalse(screen.loadingDialog.isShowing());
        assertSame(screen, driver.front());
        int rows = 0;
        for (Object item : screen.serverList) {
            rows += ((DataParent) item).getServerArraysArrayList().size();
        }
        // Every server of the new answer must appear in one of the rebuilt groups.
        assertEquals(state().dataResp.getServerArrays().size(), rows);
    }

    @Test
    public void whileConnectedPickFromHistoryAsksThenSwitches() {
        ConnectActivity main = mainScreen();
        ServerArrays picked = otherCountry(main);
        // The history is stored as a JSON list, here holding the one server.
        LocalStorage.putString("history_config", JsonUtil.toJson(Collections.singletonList(picked)));
        state().connectState = 2;
        ServerActivity screen = serverScreen(main);
        screen.binding.tvHistory.performClick();
        assertEquals(View.VISIBLE, screen.binding.rvHistoryList.getVisibility());
        assertEquals(1, screen.binding.rvHistoryList.getAdapter().getItemCount());
        View history = row(screen.binding.rvHistoryList, 0);
        assertEquals(picked.getCityName(), ((TextView) history.findViewById(R.id.tv_history_city)).getText().toString());
        history.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // While the dialog is unanswered, the server screen stays in front.
        assertSame(screen, driver.front());
        ask.findViewById(R.id.tv_yes).performClick();
        assertTrue(driver.runUntil(screen::isDestroyed, 5_000));
        assertSwitchedTo(main, picked);
    }

    /** Live threads of the plain thread pools (pool-N-thread-M). */
    private static long pingPoolThreads() {
        // The default thread factory of Executors names its threads pool-N-thread-M, so only plain
        // pools match this pattern.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.isAlive() && t.getName().matches("pool-\\d+-thread-\\d+")).count();
    }

    @Test
    public void withoutServersMainScreenHasNoneUntilServerScreenRefreshFindsThem() {
        // This is set before launch, so the very first fetch at start already comes back empty.
        AppDriver.backend.answerNoServers(true);
        ConnectActivity main = mainScreen();
        assertNull(main.server);
        main.binding.llConnect.performClick();
        // Connecting without a server leaves the app disconnected.
        assertEquals(1, state().connectState);
        ServerActivity screen = serverScreen(main);
        assertNull(screen.initialServer);
        // This is reset before the refresh, so the refresh finds servers.
        AppDriver.backend.answerNoServers(false);
        screen.binding.imgRefresh.performClick();
        assertTrue(driver.runUntil(() -> screen.currentServer != null, 10_000));
        // Opened without a server, the selected icon and a row still ask before a switch while connected.
        state().connectState = 2;
        screen.binding.imgSelected.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Answering no keeps the screen open. The row tap below must then bring up a dialog of its
        // own.
        ask.findViewById(R.id.tv_no).performClick();
        ServerArrays picked = otherCountry(main);
        tapServer(screen, picked);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != ask && confirm.isShowing());
        confirm.findViewById(R.id.tv_yes).performClick();
        assertTrue(driver.runUntil(screen::isDestroyed, 5_000));
        assertSwitchedTo(main, picked);
    }

    @Test
    public void badAnswerOnRefreshKeepsListAndClosesLoadingDialog() {
        ConnectActivity main = mainScreen();
        ServerActivity screen = serverScreen(main);
        DataResp before = state().dataResp;
        // This is a copy, so a list changed in place would still differ when compared element by
        // element below.
        List<Object> rows = new ArrayList<>(screen.serverList);
        AppDriver.backend.answerGarbage(true);
        screen.binding.imgRefresh.performClick();
        assertTrue(screen.loadingDialog.isShowing());
        assertTrue(driver.runUntil(() -> !screen.loadingDialog.isShowing(), 10_000));
        assertSame(before, state().dataResp);
        assertEquals(rows, screen.serverList);
        assertSame(screen, driver.front());
    }
}
