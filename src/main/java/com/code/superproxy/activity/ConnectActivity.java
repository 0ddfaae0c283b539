/*
 * Runs the home screen of an OpenVPN client. It picks a server, turns that server's port list and
 * the global connect strategies into an ordered list of attempts, and runs those attempts one at a
 * time. startConnect fills strategyTypes, strategyTimeouts and the four port lists, then
 * connectToServer starts one attempt and arms connectTimer. When that timer ends, its onFinish
 * either moves strategyIndex on and calls connectToServer again, or shows a failure dialog after
 * the last strategy. Results arrive as event-bus Message codes in receiveMessage, which sets the
 * shared AppState.connectState (0 connecting, 1 disconnected, 2 connected), reports the attempt
 * history and opens a result screen, possibly after a CONNECT ad.
 */
package com.code.superproxy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.superproxy.MyApplication;
import com.code.superproxy.R;
import com.code.superproxy.entity.ConnectStrategy;
import com.code.superproxy.entity.LocationInfo;
import com.code.superproxy.entity.Message;
import com.code.superproxy.entity.Node;
import com.code.superproxy.entity.Server;
import com.code.superproxy.entity.ServerArrays;
import com.code.superproxy.entity.TacticsConn;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import ui.listener.CancelConnectingListener;
import ui.listener.ConnectCancelDialogListener;
import ui.listener.ConnectDismissListener;
import ui.listener.ConnectExitDialogListener;
import ui.listener.ConnectFinishListener;
import ui.listener.ConnectNoticeListener;
import ui.listener.ConnectRequestTask;
import ui.listener.DisconnectConfirmListener;
import ui.listener.RetryConnectListener;
import ui.listener.UpdateAppClickListener;
import ui.listener.UpdateLaterListener;
import ui.listener.VpnStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import binding.MainLayoutBinding;

import ads.AdScene;
import ads.AdResource;
import ads.AdvertEvent;
import ads.AdvertManager;
import ads.InsetAdActivity;

import app.sdk.runtime.ConsentManager;

import event.AdEventType;

import json.JsonUtil;

import logging.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.OkHttpClient;

import app.net.ProxyServiceHolder;

import task.DelayedRunnable;

import app.core.ActivityNavigator;
import app.core.AppState;
import app.core.ConnectCountDown;
import app.core.LocalStorage;

import vpn.VpnManager;

/**
 * ConnectActivity - 主界面
 * 选择服务器后，按连接策略依次尝试端口建立 OpenVPN 连接
 *
 * 连接流程:
 * 1. 点击 Connect -> 解析服务器端口与连接策略
 * 2. 按当前策略选择端口并启动 OpenVPN
 * 3. 超时后切换到下一个策略 (默认 15 秒)
 * 4. 所有策略失败后显示连接失败对话框
 */
public class ConnectActivity extends InsetAdActivity implements View.OnClickListener {

    /**
     * Starting value of strategyIndex; the final-timeout, success and message-11 paths put the
     * index back to it.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflated in bindViews; every other method reaches the views through it, so bindViews must
     * have run before any of them.
     */
    public MainLayoutBinding binding;
    // === 状态变量 ===
    public ServerArrays server;
    /**
     * Port number text of the current attempt, taken from after the colon of a port entry; the
     * timer's onFinish and reportConnection read it back with Integer.parseInt.
     */
    public String port;

    // === 连接核心变量 ===
    public int strategyIndex = DEFAULT_INDEX;
    /**
     * Parallel lists filled by startConnect: entry i of strategyTypes (1 picks TCP, 2 picks UDP in
     * connectToServer) and entry i of strategyTimeouts, in seconds, together describe attempt i,
     * and strategyIndex points at the running attempt.
     */
    public ArrayList<Integer> strategyTypes = new ArrayList<>();
    public ArrayList<Integer> strategyTimeouts = new ArrayList<>();
    /**
     * Filled from the server's comma list: an entry goes to a TCP list if its text contains "tcp"
     * and to a UDP list if it contains "udp", so one entry can land in both. The private lists are
     * filled instead of the plain ones whenever the server has a private port string.
     */
    public ArrayList<String> tcpPorts = new ArrayList<>();
    public ArrayList<String> udpPorts = new ArrayList<>();
    public ArrayList<String> privateTcpPorts = new ArrayList<>();
    public ArrayList<String> privateUdpPorts = new ArrayList<>();
    /**
     * One Node per timed-out attempt that was followed by another; reportConnection moves them
     * into the report and clears the list, and message 11 clears it as well.
     */
    public ArrayList<Node> nodes = new ArrayList<>();
    /**
     * Start time in ms of the current attempt; onFinish resets it at each strategy switch, so each
     * Node holds the duration of its own attempt only.
     */
    public long connectStartTime;

    // === System ===
    public CountDownTimer connectTimer;
    /**
     * Non-null once the update dialog has been built, which keeps showUpdateDialog from building a
     * second one.
     */
    public Dialog updateDialog;
    /**
     * Set true when opening the result screen is put off; connectSuccess keeps which of the two
     * result screens to open.
     */
    public boolean adPending = false;
    public boolean connectSuccess = false;
    /**
     * One listener instance for the activity's whole life, so the very same object can be removed
     * from VpnStatus in onDestroy.
     */
    public final VpnStateListener vpnStateListener = new VpnStateListener(this);

    /**
     * Registers with ActivityNavigator and binds the OpenVPN service with BIND_AUTO_CREATE;
     * onDestroy undoes both, so the pairs must stay together.
     */
    @Override
    public final void bindViews() {
        ActivityNavigator.register(this);
        binding = MainLayoutBinding.bind(getLayoutInflater().inflate(R.layout.activity_main, null, false));
        setContentView(binding.getRoot());

        // 绑定 OpenVPN 服务
        VpnManager controller = VpnManager.VpnManagerHolder.controller;
        Context context = ConnectActivity.this;
        context.bindService(new Intent(context, OpenVPNService.class)
                .setAction("de.blinkt.openvpn.START_SERVICE"), controller.serviceConnection, Context.BIND_AUTO_CREATE);

        binding.imgLocate.setOnClickListener(this);
        binding.imgNetwork.setOnClickListener(this);
        binding.imgSetting.setOnClickListener(this);
        binding.lottieView.setOnClickListener(this);
        binding.llConnect.setOnClickListener(this);
        binding.imgConnected.setOnClickListener(this);
        binding.imgUnConnect.setOnClickListener(this);
        binding.imgSubscribe.setOnClickListener(this);
        binding.llServer.setOnClickListener(this);

        // Sets server before any click can reach startConnect; it may leave server null, which the
        // connect click checks.
        loadSelectedServer();

        LocationInfo loc = AppState.AppStateHolder.instance.locationInfo;
        // The location dialog appears only when the stored location's country is exactly "CN"; a
        // null location or an empty country skips it.
        if (loc != null && !TextUtils.isEmpty(loc.getCountry()) && loc.getCountry().equals("CN")) {
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Every dialog in this class sits at the top centre, pushed down by a quarter of the
            // display height, e.g. a 2000 px tall display gives y = 500.
            p.y = (int) (d.getHeight() * 0.25);
            window.setAttributes(p);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            View v = getLayoutInflater().inflate(R.layout.dialog_location, null);
            dialog.setContentView(v);
            ((TextView)v.findViewById(R.id.tv_ok)).setOnClickListener(new ConnectFinishListener(this, dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // With setCancelable(false) the back key cannot dismiss it, so the tv_ok listener is
            // the only way on.
            dialog.setCancelable(false);
            dialog.show();
        }

        showUpdateDialog();
        // Starts the pulsing button; updateConnectionUi right after clears it again if AppState
        // says connecting or connected.
        startScaleAnimation(binding.llConnect);
        ActivityNavigator.trackAdjustEvent("o1y10o", true);
        updateConnectionUi();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Posted 200 ms after every resume; the runnable is what later opens a held result screen.
        handler.postDelayed(new DelayedRunnable(this, 1), 200);
        // The big or small slot is chosen again on each resume, from the current display metrics.
        chooseAdContainer();
    }

    /**
     * Compares screen height in pixels with 250 dp turned into pixels and divided by 0.33: at
     * density 3 that is (int) 750.5 = 750, and 750 / 0.33 ≈ 2272.7. A 2400 px screen thus gets
     * flAdBig with type 1, while a 2000 px screen gets flAdSmall with type 2.
     */
    public final void chooseAdContainer() {
        AdScene scene = AdScene.HOME;
        FrameLayout container;
        // 屏幕高度足够 (大于 250dp / 0.33) 时使用大广告位
        if (getResources().getDisplayMetrics().heightPixels
                > (int) (getResources().getDisplayMetrics().density * 250.0f + 0.5f) / 0.33) {
            container = binding.flAdBig;
            postShowInsetAd(scene, container, 1);
        } else {
            container = binding.flAdSmall;
            postShowInsetAd(scene, container, 2);
        }
    }

    /**
     * 更新连接 UI
     */
    public final void updateConnectionUi() {
        // Reads the shared state rather than local fields, so it repaints correctly even when the
        // state changed while the activity was away, as after onNewIntent.
        int state = AppState.AppStateHolder.instance.connectState;
        String text;
        if (state == 0) {
            // Connecting
            binding.lottieView.setVisibility(View.VISIBLE);
            binding.imgUnConnect.setVisibility(View.GONE);
            binding.imgConnected.setVisibility(View.GONE);
            binding.llConnect.clearAnimation();
            text = "Connecting";
        } else if (state == 2) {
            // Connected
            binding.imgUnConnect.setVisibility(View.GONE);
            binding.lottieView.setVisibility(View.GONE);
            binding.imgConnected.setVisibility(View.VISIBLE);
            binding.llConnect.clearAnimation();
            text = "Connected";
        } else {
            // Connect
            binding.lottieView.setVisibility(View.GONE);
            binding.imgConnected.setVisibility(View.GONE);
            binding.imgUnConnect.setVisibility(View.VISIBLE);
            // Idle is the only state that keeps the button pulsing; the other two stop it with
            // clearAnimation.
            startScaleAnimation(binding.llConnect);
            text = "Connect";
        }
        binding.tvConnect.setText(text);
    }

    // ========================================================================
    // 连接核心逻辑
    // ========================================================================

    /**
     * 开始连接
     * 1. 更新 UI 状态
     * 2. 解析端口
     * 3. 提取策略
     * 4. 启动连接
     */
    public final void startConnect() {
        // VpnService.prepare returns null when the app may already run a VPN; otherwise the
        // returned intent asks the user, and onActivityResult calls startConnect again on
        // RESULT_OK for code 70.
        Intent prepareIntent = VpnService.prepare(this);
        if (prepareIntent == null) {
            // VPN permission granted
            AppState.AppStateHolder.instance.connectState = 0; // Connecting
            binding.tvConnect.setText("Connecting");
            binding.lottieView.setVisibility(View.VISIBLE);
            binding.imgUnConnect.setVisibility(View.GONE);
            binding.imgConnected.setVisibility(View.GONE);
            binding.llConnect.clearAnimation();

            connectStartTime = System.currentTimeMillis();

            // 清空上次数据
            strategyTypes.clear();
            // All six lists are emptied so a retry or a server switch never mixes in ports or
            // strategies from an earlier run; nodes is not cleared here and keeps its records
            // until reportConnection or message 11.
            strategyTimeouts.clear();
            tcpPorts.clear();
            udpPorts.clear();
            privateTcpPorts.clear();
            privateUdpPorts.clear();

            // 解析端口
            if (!TextUtils.isEmpty(server.getPrivatePort())) {
                // 设置私密协议端口
                String[] ports = server.getPrivatePort().split(",");
                // Example: "tcp:443,udp:1194" puts "tcp:443" into privateTcpPorts and "udp:1194"
                // into privateUdpPorts; an entry holding neither word is dropped.
                for (int i = 0; i < ports.length; i++) {
                    if (ports[i].contains("tcp")) privateTcpPorts.add(ports[i]);
                    if (ports[i].contains("udp")) privateUdpPorts.add(ports[i]);
                }
            } else {
                // 设置普通端口
                String[] ports = server.getOtports().split(",");
                // Plain ports are parsed only when the private string is empty, so for a server
                // with private ports tcpPorts and udpPorts stay empty.
                for (int j = 0; j < ports.length; j++) {
                    if (ports[j].contains("tcp")) tcpPorts.add(ports[j]);
                    if (ports[j].contains("udp")) udpPorts.add(ports[j]);
                }
            }

            // 解析策略
            List<ConnectStrategy> connectStrategies = AppState.AppStateHolder.instance.getGlobalConfig().getConnectStrategy();
            // Only strategies with tactics == 1 add entries, and only those whose protocol has a
            // port on this server. strategyTypes and strategyTimeouts stay the same length, one
            // pair per attempt.
            for (int s = 0; s < connectStrategies.size(); s++) {
                if (connectStrategies.get(s).getTactics() == 1) {
                    List<TacticsConn> tacticsConns = connectStrategies.get(s).getTacticsConn();
                    for (int p = 0; p < tacticsConns.size(); p++) {
                        int type = tacticsConns.get(p).getTypeStrategy();
                        // Types other than 1 and 2 always pass this test. Example: a server with
                        // only UDP ports and tactics [1, 2] yields strategyTypes [2], since type 1
                        // is skipped.
                        if (type == 1 ? tcpPorts.isEmpty() && privateTcpPorts.isEmpty()
                                : type == 2 && udpPorts.isEmpty() && privateUdpPorts.isEmpty()) continue;
                        strategyTypes.add(tacticsConns.get(p).getTypeStrategy());
                        strategyTimeouts.add(tacticsConns.get(p).getTimeouts());
                    }
                }
            }

            // No strategy can reach this server: the attempt fails at once.
            if (strategyTypes.isEmpty()) {
                // No timer or VPN was started on this path, so stopConnect only resets the state
                // and UI before the failure dialog.
                stopConnect();
                showConnectDialog();
                return;
            }
            connectToServer();
        } else {
            // A non-OK answer is dropped in onActivityResult, so a denied permission starts
            // nothing and leaves the state unchanged.
            startActivityForResult(prepareIntent, 70);
        }
    }

    /**
     * 连接到服务器
     * 1. 选择端口
     * 2. 启动 OpenVPN
     * 3. 添加状态监听器
     * 4. 启动超时计时器
     */
    public final void connectToServer() {
        // Picks the port for the current strategy: type 1 uses TCP ports and type 2 uses UDP
        // ports. Any other type leaves port as it was from the previous attempt. startConnect
        // keeps only strategies with a port, so the list picked from is never empty.
        if (strategyTypes.get(strategyIndex) == 1) {
            // TCP 策略
            if (privateTcpPorts.size() > 0) {
                if (privateTcpPorts.size() == 1) {
                    // split(":")[1] keeps the text after the first colon, so "tcp:443" gives
                    // "443"; each entry used here must therefore hold a colon followed by a
                    // number.
                    port = privateTcpPorts.get(0).split(":")[1];
                } else {
                    // Any of the ports can be chosen.
                    port = privateTcpPorts.get(new Random().nextInt(privateTcpPorts.size())).split(":")[1];
                }
            } else {
                // Plain TCP ports are used only when there is no private TCP port; the same order
                // holds for UDP below.
                if (tcpPorts.size() == 1) {
                    port = tcpPorts.get(0).split(":")[1];
                } else {
                    port = tcpPorts.get(new Random().nextInt(tcpPorts.size())).split(":")[1];
                }
            }
        } else if (strategyTypes.get(strategyIndex) == 2) {
            // UDP 策略
            if (privateUdpPorts.size() > 0) {
                if (privateUdpPorts.size() == 1) {
                    port = privateUdpPorts.get(0).split(":")[1];
                } else {
                    port = privateUdpPorts.get(new Random().nextInt(privateUdpPorts.size())).split(":")[1];
                }
            } else {
                if (udpPorts.size() == 1) {
                    port = udpPorts.get(0).split(":")[1];
                } else {
                    port = udpPorts.get(new Random().nextInt(udpPorts.size())).split(":")[1];
                }
            }
        }

        // 启动 OpenVPN
        if (!TextUtils.isEmpty(server.getPrivatePort())) {
            // Both branches pass the UDP flag (strategy type 2) and the global dark-list flag;
            // only this private branch passes the server's owner name and password, while the
            // plain one passes empty strings.
            LogUtil.log("开始连接加密端口：" + server.getServerAddress() + "，" + port
                    + "，" + (strategyTypes.get(strategyIndex) == 2));
            VpnManager.VpnManagerHolder.controller.connect(this, server.getServerAddress(),
                    port, strategyTypes.get(strategyIndex) == 2,
                    AppState.AppStateHolder.instance.getGlobalConfig().getIsDarkList(),
                    server.getOwnerName(), server.getPassword());
        } else {
            LogUtil.log("开始连接普通端口：" + server.getServerAddress() + "，" + port
                    + "，" + (strategyTypes.get(strategyIndex) == 2));
            VpnManager.VpnManagerHolder.controller.connect(this, server.getServerAddress(),
                    port, strategyTypes.get(strategyIndex) == 2,
                    AppState.AppStateHolder.instance.getGlobalConfig().getIsDarkList(),
                    "", "");
        }
        // Runs on every attempt, including each strategy switch; saveServerHistory itself skips
        // servers already stored by address.
        saveServerHistory();

        // 添加 OpenVPN 状态监听器
        VpnStatus.c(vpnStateListener);

        // 启动超时计时器
        int timeout = strategyTimeouts.get(strategyIndex);
        // A timeout of 0 falls back to 15 seconds; e.g. 8 gives a CountDownTimer of 8000 ms,
        // ticking each 1000 ms into an empty onTick.
        if (timeout == 0) timeout = 15;

        // Each attempt gets its own timer with its own strategy's timeout. onFinish reads
        // strategyIndex and port when it fires, not when the timer was built.
        if (connectTimer != null) connectTimer.cancel();
        connectTimer = new CountDownTimer(timeout * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // The last attempt is the one at index strategyTypes.size() - 1; with three
                // strategies that is index 2, reached after two switches.
                if (strategyIndex == strategyTypes.size() - 1) {
                    // Failure is reported with result 1 before the index is reset, so the report
                    // still reads the last attempt's type and port.
                    reportConnection(1);
                    VpnManager.VpnManagerHolder.controller.stopVpn(ConnectActivity.this);
                    strategyIndex = DEFAULT_INDEX;
                    stopConnect();
                    showConnectDialog();
                } else {
                    // connCoo stores the opposite code of the strategy type: type 1 is saved as 2
                    // and type 2 as 1, the same mapping reportConnection uses; other types pass
                    // through unchanged.
                    int ts = strategyTypes.get(strategyIndex);
                    if (ts == 1) {
                        ts = 2;
                    } else if (ts == 2) {
                        ts = 1;
                    }
                    Node node = new Node();
                    node.setPoint(Integer.parseInt(port));
                    // Each attempt that timed out but was followed by another is recorded with
                    // status 1 and its own duration.
                    node.setConnectSta(1);
                    node.setTimes(System.currentTimeMillis() - connectStartTime);
                    node.setConnCoo(ts);
                    nodes.add(node);
                    // The next attempt's duration is counted from this moment.
                    connectStartTime = System.currentTimeMillis();
                    strategyIndex++;
                    // The running VPN is stopped before connectToServer starts the next attempt
                    // with a fresh port choice.
                    VpnManager.VpnManagerHolder.controller.stopVpn(ConnectActivity.this);
                    connectToServer();
                }
            }
        };
        connectTimer.start();
    }

    /**
     * 停止连接
     */
    public final void stopConnect() {
        // The return of getInstance is unused; the static client is read afterwards and may be
        // null. Any exception from evicting its connection pool is ignored.
        ProxyServiceHolder.getInstance();
        OkHttpClient service = ProxyServiceHolder.client;
        if (service != null) {
            try {
                service.connectionPool().evictAll();
            } catch (Exception e) {}
        }
        AppState state = AppState.AppStateHolder.instance;
        // Sets the shared state to 1 and the idle button by hand, matching the last branch of
        // updateConnectionUi.
        state.connectState = 1; // Disconnected
        binding.tvConnect.setText("Connect");
        binding.lottieView.setVisibility(View.GONE);
        binding.imgConnected.setVisibility(View.GONE);
        binding.imgUnConnect.setVisibility(View.VISIBLE);
        // Cancels the app-level countdown started when a connection succeeds (message 2).
        if (state.countdownTimer != null) state.countdownTimer.cancel();
        startScaleAnimation(binding.llConnect);
    }

    /**
     * 上报连接结果
     */
    public final void reportConnection(int realResult) {
        ProxyServiceHolder.getInstance();
        OkHttpClient service = ProxyServiceHolder.client;
        if (service != null) {
            try {
                service.connectionPool().evictAll();
            } catch (Exception e) {}
        }

        HashMap<String, Object> map = null;
        // No report is built or posted when no strategy was collected, so map stays null.
        if (strategyTypes != null && strategyTypes.size() != 0) {
            // Flips the type as onFinish does: a type-1 attempt is reported as 2 and a type-2
            // attempt as 1.
            int ts = strategyTypes.get(strategyIndex);
            if (ts == 1) ts = 2;
            else if (ts == 2) ts = 1;

            map = ActivityNavigator.buildReportParams();

            // This local Server shadows the field; this.server is the selected ServerArrays the
            // values are copied from.
            Server server = new Server();
            server.setConnect(0);
            server.setPingTime(this.server.getPing());
            server.setVpIp(this.server.getServerAddress());
            server.setRemote_cou(this.server.getServerArea());
            server.setWebAlias(this.server.getAlissServer());
            // Earlier timed-out attempts go in first, and nodes is then cleared so the next run
            // starts without history.
            server.getNoteList().addAll(nodes);
            nodes.clear();

            // The closing node carries realResult (0 from message 2, 1 from the final timeout) and
            // the time since the current attempt began; port must still hold the numeric text
            // chosen by connectToServer.
            Node node = new Node();
            node.setPoint(Integer.parseInt(port));
            node.setConnectSta(realResult);
            node.setTimes(System.currentTimeMillis() - connectStartTime);
            node.setConnCoo(ts);
            server.getNoteList().add(node);

            // Passing through a HashSet drops nodes that are equal by Node's equals and hashCode,
            // and the list then follows the set's iteration order, not attempt order.
            HashSet<Node> noteSet = new HashSet<>(server.getNoteList());
            server.getNoteList().clear();
            server.getNoteList().addAll(noteSet);

            LocationInfo loc = AppState.AppStateHolder.instance.locationInfo;
            if (loc != null) {
                // client_ip is added only when a location is known.
                map.put("client_ip", loc.getIp());
            }
            map.put("serverInfo", server);
        }

        if (map != null) {
            // A no-argument Handler posts to this thread's Looper, so the request task runs 3000
            // ms later on the same thread, taking the map with it.
            new Handler().postDelayed(new ConnectRequestTask(this, map), 3000);
        }
    }

    /**
     * 显示连接失败对话框
     */
    private void showConnectDialog() {
        try {
            // Returns at once while the activity is finishing or destroyed, since a dialog cannot
            // be shown then; any other exception while building it is swallowed.
            if (isFinishing() || isDestroyed()) return;
            Dialog dialog = new Dialog(this);
            Window window = dialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.y = (int) (d.getHeight() * 0.25);
            window.setAttributes(p);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            View v = getLayoutInflater().inflate(R.layout.dialog_connect_fail, null);
            dialog.setContentView(v);
            ((TextView)v.findViewById(R.id.tv_yes)).setOnClickListener(new RetryConnectListener(this, dialog));
            ((TextView)v.findViewById(R.id.tv_no)).setOnClickListener(new ConnectNoticeListener(dialog));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so the tv_yes listener (RetryConnectListener) and the tv_no listener
            // are the only ways out.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {}
    }

    // ========================================================================
    // Ad 处理
    // ========================================================================

    /**
     * 显示连接广告
     */
    public final void showConnectAdvert(boolean success) {
        // Stored so a deferred open, through adPending or an ad closing in onAdvertEvent, can
        // still pick the success or the disconnect screen.
        connectSuccess = success;
        // While the app is in the background or consent is pending, the result screen waits on
        // adPending instead of opening now.
        // ("Consent pending" is the splash, StartActivity, being on the activity stack;
        // DelayedRunnable opens the held result screen on the next resume.)
        if (MyApplication.inBackground || ConsentManager.getInstance().hasStartActivity()) {
            adPending = true;
        } else {
            // Users flagged is_organic_user in LocalStorage never get the CONNECT ad here and go
            // straight to the result screen.
            if (!LocalStorage.getBoolean("is_organic_user")) {
                Log.e(tag, "--> showConnectAdvert()");
                AdResource res = AdvertManager.getInstance().getResource(AdScene.CONNECT);
                boolean shown = false;
                if (res != null && res.show(this, null, 0)) {
                    // pendingAdRes marks this ad; onAdvertEvent opens the result screen when event
                    // type 2 or 3 arrives for this same object.
                    pendingAdRes = res;
                    shown = true;
                }
                if (shown) return;
            }
            // Reached when the user is organic, when no ad resource exists, or when show returned
            // false.
            openResultActivity(connectSuccess);
        }
    }

    /**
     * 打开连接结果页面
     */
    public final void openResultActivity(boolean success) {
        Intent intent;
        int requestCode;
        // Success opens SuccessActivity with code 1005, otherwise DisconnectActivity with 1004;
        // onActivityResult treats both codes alike.
        if (success) {
            intent = new Intent(this, SuccessActivity.class);
            requestCode = 1005;
        } else {
            intent = new Intent(this, DisconnectActivity.class);
            requestCode = 1004;
        }
        // Both screens get status "Success"; node carries the selected ServerArrays.
        intent.putExtra("status", "Success");
        intent.putExtra("node", server);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示更新对话框
     */
    public final void showUpdateDialog() {
        // At most one update dialog per activity instance, since nothing here sets updateDialog
        // back to null.
        if (updateDialog != null) return;
        AppState state = AppState.AppStateHolder.instance;
        if (state.getGlobalConfig().getUpdateMsg() == null) return;
        // Shown only when the installed version code is below startApp, e.g. version 12 with
        // startApp 15 shows it and version 15 does not; a missing update message shows nothing.
        if (ActivityNavigator.getVersionCode() < state.getGlobalConfig().getUpdateMsg().getStartApp()) {
            updateDialog = new Dialog(this);
            Window window = updateDialog.getWindow();
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.y = (int) (d.getHeight() * 0.25);
            window.setAttributes(p);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            View v = getLayoutInflater().inflate(R.layout.dialog_update, null);
            updateDialog.setContentView(v);
            ((TextView)v.findViewById(R.id.tv_yes)).setOnClickListener(new UpdateAppClickListener(this));
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll_next_time);
            ll.setOnClickListener(new UpdateLaterListener(this));
            // A forced update hides ll_next_time, leaving tv_yes as the only control on a dialog
            // that cannot be cancelled.
            if (state.getGlobalConfig().getUpdateMsg().getIsForce()) {
                ll.setVisibility(View.GONE);
            }
            updateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            updateDialog.setCancelable(false);
            updateDialog.show();
        }
    }

    // ========================================================================
    // 事件总线消息处理
    // ========================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message msg) {
        // EventBus delivers these on the main thread, so the view updates below are allowed; codes
        // without a case are ignored.
        switch (msg.getMessage()) {
            case 1:
                loadSelectedServer();
                break;
            case 9:
                showUpdateDialog();
                break;
            case 10:
                // 断开连接并显示结果
                VpnManager.VpnManagerHolder.controller.stopVpn(this);
                stopConnect();
                // The ad and result screen follow only while the window's decor view is visible.
                if (getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                    showConnectAdvert(false);
                }
                break;
            case 7:
                // Stops the VPN and resets the button without any report, ad or result screen.
                VpnManager.VpnManagerHolder.controller.stopVpn(this);
                // 断开连接
                stopConnect();
                break;
            case 2: {
                // 连接成功
                AppState state = AppState.AppStateHolder.instance;
                state.connectState = 2; // Connected
                server.getServerAddress();

                binding.tvConnect.setText("Connected");
                binding.imgUnConnect.setVisibility(View.GONE);
                binding.lottieView.setVisibility(View.GONE);
                binding.imgConnected.setVisibility(View.VISIBLE);
                binding.llConnect.clearAnimation();

                // Only one countdown runs: an earlier one is cancelled first, and the new one
                // lasts supremeTime minutes, e.g. 30 gives 30 * 60 * 1000 = 1,800,000 ms.
                if (state.countdownTimer != null) state.countdownTimer.cancel();
                state.countdownTimer = new ConnectCountDown(state.getGlobalConfig().getSupremeTime() * 60 * 1000);
                state.countdownTimer.start();

                // Reported before strategyIndex is reset, so the report names the strategy that
                // succeeded and includes earlier timed-out nodes.
                reportConnection(0);
                strategyIndex = DEFAULT_INDEX;
                // Cancelling connectTimer keeps its onFinish from switching strategy or reporting
                // a failure after the success.
                if (connectTimer != null) connectTimer.cancel();

                showConnectAdvert(true);
                break;
            }
            case 11:
                // Ends a run fully: timer, VPN, strategy index and node history are all reset
                // before the button goes idle.
                if (connectTimer != null) connectTimer.cancel();
                VpnManager.VpnManagerHolder.controller.stopVpn(this);
                strategyIndex = DEFAULT_INDEX;
                nodes.clear();
                stopConnect();
                break;
            case 4:
                // 切换服务器
                VpnManager.VpnManagerHolder.controller.stopVpn(this);
                // The new server from the message replaces the field, and the flag and name views
                // are updated at once.
                ServerArrays ress = msg.getServerArrays();
                server = ress;
                binding.imgFlag.setImageBitmap(ActivityNavigator.loadBitmapFromAssets(server.getIcon() + ".png"));
                binding.tvCountryName.setText(server.getAlissServer());
                // A 200 ms CountDownTimer with an empty onTick serves as a delay between the
                // stopVpn above and the new startConnect.
                new CountDownTimer(200, 100) {
                    public void onTick(long l) {}
                    public void onFinish() {
                        startConnect();
                    }
                }.start();
                break;
        }
    }

    // ========================================================================
    // 点击监听器
    // ========================================================================

    @Override
    public void onClick(View v) {
        Intent intent;
        int requestCode;
        // Four views act as one connect button; what happens depends on server, network and
        // AppState.connectState.
        switch (v.getId()) {
            case R.id.img_un_connect:
            case R.id.img_connected:
            case R.id.ll_connect:
            case R.id.lottie_view:
                // 连接按钮
                ActivityNavigator.trackAdjustEvent("f7zy5m", true);
                // With no server chosen the click does nothing beyond the tracking event.
                if (server == null) return;
                // Without a network, a notice that cannot be cancelled is shown and no connection
                // is tried.
                if (!ActivityNavigator.isNetworkAvailable(this)) {
                    Dialog dialog = new Dialog(this);
                    Window window = dialog.getWindow();
                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.y = (int) (d.getHeight() * 0.25);
                    window.setAttributes(p);
                    window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    View v2 = getLayoutInflater().inflate(R.layout.dialog_no_network, null);
                    dialog.setContentView(v2);
                    ((TextView)v2.findViewById(R.id.tv_yes)).setOnClickListener(new ConnectExitDialogListener(dialog));
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.show();
                    return;
                } else {
                    int state = AppState.AppStateHolder.instance.connectState;
                    if (state == 0) {
                        // 连接中，点击断开
                        Dialog dialog = new Dialog(this);
                        Window window = dialog.getWindow();
                        Display d = getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams p = window.getAttributes();
                        p.y = (int) (d.getHeight() * 0.25);
                        window.setAttributes(p);
                        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        View v2 = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                        dialog.setContentView(v2);
                        ((TextView)v2.findViewById(R.id.tv_yes)).setOnClickListener(new CancelConnectingListener(this, dialog));
                        ((TextView)v2.findViewById(R.id.tv_no)).setOnClickListener(new ConnectCancelDialogListener(dialog));
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.show();
                    } else if (state == 2) {
                        // 已连接，点击断开
                        Dialog dialog = new Dialog(this);
                        Window window = dialog.getWindow();
                        Display d = getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams p = window.getAttributes();
                        p.y = (int) (d.getHeight() * 0.25);
                        window.setAttributes(p);
                        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        // Same layout as the connecting case; only the tv_yes and tv_no listeners
                        // differ.
                        View v2 = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                        dialog.setContentView(v2);
                        ((TextView)v2.findViewById(R.id.tv_yes)).setOnClickListener(new DisconnectConfirmListener(this, dialog));
                        ((TextView)v2.findViewById(R.id.tv_no)).setOnClickListener(new ConnectDismissListener(dialog));
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                    else {
                        // 开始连接
                        startConnect();
                    }
                }
                return;
            case R.id.img_locate:
                // 打开地点切换页面
                intent = new Intent(this, LocationActivity.class);
                requestCode = 1006;
                break;
            case R.id.img_network:
                // These screens cannot be opened while connecting (state 0), whereas the location
                // and subscribe screens can.
                if (AppState.AppStateHolder.instance.connectState == 0) return;
                intent = new Intent(this, NetworkActivity.class);
                requestCode = 1002;
                break;
            case R.id.img_setting:
                if (AppState.AppStateHolder.instance.connectState == 0) return;
                intent = new Intent(this, FeaturesActivity.class);
                requestCode = 1001;
                break;
            case R.id.ll_server:
                // 打开服务器列表
                if (AppState.AppStateHolder.instance.connectState == 0) return;
                intent = new Intent(this, ServerActivity.class);
                // Passes the current server, which may be null, under nodeInfo.
                intent.putExtra("nodeInfo", server);
                requestCode = 1003;
                break;
            case R.id.img_subscribe:
                // Started without a request code, so its result never reaches onActivityResult.
                startActivity(new Intent(this, SubscriptionActivity.class));
                return;
            default:
                return;
        }
        // Shared start for the cases that break out of the switch, each having set intent and
        // requestCode.
        startActivityForResult(intent, requestCode);
    }

    // ========================================================================
    // 生命周期
    // ========================================================================

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tag, "--> onActivityResult()  requestCode=" + requestCode + "  resultCode=" + resultCode + "  data=" + data);
        // Only RESULT_OK is acted on; any other result code ends here.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 70) {
            // Permission is now granted, so prepare returns null and startConnect goes ahead.
            startConnect();
        } else if (requestCode == 1001 || requestCode == 1002 || requestCode == 1003
                || requestCode == 1005 || requestCode == 1004 || requestCode == 1006) {
            // A returning screen may ask for one more CONNECT ad through the extraAd boolean;
            // organic users are skipped as in showConnectAdvert.
            if (data != null && data.getBooleanExtra("extraAd", false)) {
                if (!LocalStorage.getBoolean("is_organic_user")) {
                    AdResource res = AdvertManager.getInstance().getResource(AdScene.CONNECT);
                    Log.e(tag, "--> showExtraAdvert()  adResource=" + res);
                    if (res != null && res.show(this, null, 0)) {
                        // queuedAdRes lets onAdvertEvent tell this ad apart from the one shown
                        // after connecting.
                        queuedAdRes = res;
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repaints the connect button from AppState when the running activity receives a new
        // intent.
        updateConnectionUi();
    }

    @Override
    public final void onDestroy() {
        // Cancels both timers so neither fires into a destroyed activity, then removes the state
        // listener and unbinds the service bound in bindViews.
        super.onDestroy();
        ActivityNavigator.unregister(this);
        AppState state = AppState.AppStateHolder.instance;
        if (state.countdownTimer != null) state.countdownTimer.cancel();
        if (connectTimer != null) connectTimer.cancel();
        binding.llConnect.clearAnimation();
        VpnStatus.removeStateListener(vpnStateListener);
        unbindService(VpnManager.VpnManagerHolder.controller.serviceConnection);
    }

    /**
     * 保存服务器历史
     */
    public final void saveServerHistory() {
        // History is a JSON array under history_config; a null parse result starts a new list
        // holding only the current server.
        ArrayList<ServerArrays> configList = new ArrayList<>();
        String configStr = LocalStorage.getString("history_config");
        List<ServerArrays> storedList = JsonUtil.parseArray(configStr, ServerArrays.class);
        if (storedList != null) {
            configList.addAll(storedList);
            boolean repeat = false;
            // Matching is by server address only, and any match means nothing is written.
            for (int i = 0; i < configList.size(); i++) {
                ServerArrays s = configList.get(i);
                if (s.getServerAddress().equals(server.getServerAddress())) {
                    repeat = true;
                }
            }
            if (repeat) return;
        }
        // New servers are appended, so the stored list keeps first-seen order and grows by one per
        // new address.
        configList.add(server);
        String str = JsonUtil.toJson(configList);
        LocalStorage.putString("history_config", str);
    }

    public final void loadSelectedServer() {
        // selectBestServer may return null; the flag and name then keep their old content.
        server = ActivityNavigator.selectBestServer();
        if (server != null) {
            binding.imgFlag.setImageBitmap(ActivityNavigator.loadBitmapFromAssets(server.getIcon() + ".png"));
            binding.tvCountryName.setText(server.getAlissServer());
        }
    }

    public final void startScaleAnimation(View v) {
        // Scales from 98% to 110% around the view's centre over 1000 ms, reversing forever; only
        // clearAnimation stops it.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.98f, 1.1f, 0.98f,
                1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        AnimationSet step = new AnimationSet(true);
        step.addAnimation(scaleAnimation);
        v.startAnimation(step);
    }

    @Override
    public final void onBackPressed() {
        // 空方法，禁止返回
    }

    @Override
    public final void onAdvertEvent(AdvertEvent event) {
        // fromCode turns the raw type into the codes 1 to 4 tested below, and resources are
        // matched by identity, not equality.
        int eventType = AdEventType.fromCode(event.type);
        if (eventType == 1) {
            // For type 1, each of the two tracked ads sends its own tracking event.
            if (pendingAdRes != null && pendingAdRes == event.resource) {
                ActivityNavigator.trackAdjustEvent("sqdhih", false);
            }
            if (queuedAdRes != null && queuedAdRes == event.resource) {
                ActivityNavigator.trackAdjustEvent("7ij8bx", false);
            }
        } else if (eventType == 2 || eventType == 3) {
            // Types 2 and 3 for the connect ad open the held result screen, or put it off through
            // adPending while StartActivity is on the stack.
            if (pendingAdRes != null && pendingAdRes == event.resource) {
                if (ConsentManager.getInstance().hasStartActivity()) {
                    adPending = true;
                } else {
                    openResultActivity(connectSuccess);
                }
            }
        } else if (eventType == 4) {
            // Type 4 tries the ad slot again only while no inset ad is held.
            if (insetAdRes == null) {
                chooseAdContainer();
            }
        }
        // The base class then handles every event, whatever its type.
        super.onAdvertEvent(event);
    }
}
