/*
 * Shows a server picker. loadServerList groups the shared server array by country abbreviation
 * into serverList, which is given to ServerListAdapter with a header view added.
 * refreshCurrentServer fills the top card from ActivityNavigator.selectBestServer, and a second
 * list shows servers stored as JSON under history_config. A tap on imgSelected, or an EventBus
 * Message with code 3 for pendingServer, either posts a code-4 Message carrying the server and
 * finishes, or opens a confirm dialog, depending on connectState. The refresh button shows a
 * dialog chosen by connectState, and a code-1 Message rebuilds both the card and the list.
 */
package com.code.superproxy.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.code.superproxy.R;
import com.code.superproxy.entity.DataParent;
import com.code.superproxy.entity.Message;
import com.code.superproxy.entity.ServerArrays;

import ads.AdScene;
import ads.InsetAdActivity;

import adconfig.AdConfigUtils;

import adapter.HistoryAdapter;
import adapter.ServerListAdapter;

import app.net.ProxyServiceHolder;

import databinding.ActivityServerBinding;

import json.JsonUtil;

import ui.listener.ServerCancelListener;
import ui.listener.ServerCloseListener;
import ui.listener.ServerDataCallback;
import listener.ServerDisconnectListener;
import ui.listener.ServerDismissListener;
import ui.listener.ServerExitClickListener;
import ui.listener.ServerOkListener;
import ui.listener.ServerSendListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.ActivityNavigator;
import app.core.AppState;
import app.core.LocalStorage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 服务器节点
 *
 * @Description 服务器节点
 */
public class ServerActivity extends InsetAdActivity implements View.OnClickListener {

    // 按国家分组的服务器列表
    public ArrayList serverList = new ArrayList();
    // 加载动画
    public Dialog loadingDialog;

    /**
     * View binding inflated in bindViews; every other method reads views through it, so none of
     * them may run before bindViews.
     */
    public ActivityServerBinding binding;
    /**
     * Built on serverList, so receiveMessage refills that same list and then calls
     * notifyDataSetChanged on this adapter.
     */
    public ServerListAdapter adapter;
    // 初始状态服务器
    public ServerArrays initialServer;
    // 当前选择服务器
    public ServerArrays currentServer;
    // 等待处理的服务器
    public ServerArrays pendingServer;

    @Override
    public final void bindViews() {
        binding = ActivityServerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Paired with ActivityNavigator.unregister in onDestroy.
        ActivityNavigator.register(this);
        // May be null when the intent has no nodeInfo extra; each comparison against initialServer
        // checks for null first.
        initialServer = (ServerArrays) getIntent().getSerializableExtra("nodeInfo");

        // Runs before the adapter is constructed because the adapter is handed serverList.
        loadServerList();

        LinearLayoutManager linearLayoutManagerSettings = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        adapter = new ServerListAdapter(this, serverList);
        LayoutInflater inflater = LayoutInflater.from(this);
        ServerListAdapter listAdapter = adapter;
        View view = inflater.inflate(R.layout.header_view, null);
        listAdapter.addHeaderView(view);

        binding.rvList.setLayoutManager(linearLayoutManagerSettings);
        binding.rvList.setAdapter(adapter);
        binding.imgBack.setOnClickListener(this);
        binding.tvFree.setOnClickListener(this);
        binding.tvHistory.setOnClickListener(this);
        binding.imgRefresh.setOnClickListener(this);
        // Runs after initialServer is read, since the selected mark depends on it.
        refreshCurrentServer();
        // rvHistoryList gets a layout manager and adapter only when history_config holds a
        // non-empty string; otherwise it stays empty. The stored text is parsed as a JSON array of
        // ServerArrays into a fresh list.
        if (!TextUtils.isEmpty(LocalStorage.getString("history_config"))) {
            ArrayList history = new ArrayList<>();
            history.addAll(JsonUtil.parseArray(LocalStorage.getString("history_config"), ServerArrays.class));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            HistoryAdapter historyAdapter = new HistoryAdapter(this, history);
            binding.rvHistoryList.setLayoutManager(layoutManager);
            binding.rvHistoryList.setAdapter(historyAdapter);
        }
    }

    /**
     * Appends to serverList without clearing it, so a reload must clear first, as receiveMessage
     * does. With no dataResp or no server array, arrays stays empty, no groups are added, and the
     * type-1 entry is skipped because the size is 0.
     */
    public final void loadServerList() {
        List<ServerArrays> arrays = new ArrayList<>();
        if (AppState.AppStateHolder.instance.dataResp != null
                && AppState.AppStateHolder.instance.dataResp.getServerArrays() != null) {
            arrays = new ArrayList<>(AppState.AppStateHolder.instance.dataResp.getServerArrays());
        }
        // Sorting before grouping keeps each country's servers in sorted order. The LinkedHashMap
        // then orders countries by the first sorted server of each abbreviation. A copy is sorted:
        // PingTask writes results by the index each server had in the shared list.
        Collections.sort(arrays);
        // 按国家缩写分组
        LinkedHashMap<String, ArrayList<ServerArrays>> maps = new LinkedHashMap<>();
        // Each server joins the list for its abbreviation, and the list is created the first time
        // that abbreviation is seen. For example, sorted servers with abbreviations A, A, B give
        // A→[first, second] and B→[third].
        for (int i = 0; i < arrays.size(); i++) {
            if (maps.get(arrays.get(i).getServerCouAbbr()) == null) {
                ArrayList<ServerArrays> list = new ArrayList<>();
                list.add(arrays.get(i));
                maps.put(arrays.get(i).getServerCouAbbr(), list);
            } else {
                ArrayList<ServerArrays> list = maps.get(arrays.get(i).getServerCouAbbr());
                list.add(arrays.get(i));
            }
        }
        // Walks the keys in LinkedHashMap insertion order, making one DataParent per country with
        // its grouped servers. keySet().toArray() is rebuilt on each access, but the order holds
        // because the map is not changed inside the loop.
        for (int i = 0; i < maps.keySet().toArray().length; i++) {
            DataParent dataParent = new DataParent();
            dataParent.setCountry((String) maps.keySet().toArray()[i]);
            dataParent.setServerArraysArrayList(maps.get(maps.keySet().toArray()[i]));
            serverList.add(dataParent);
        }
        // 插入一条 type 为 1 的条目
        if (AdConfigUtils.isCloseSwitchOn(AdScene.HOME)) {
            DataParent dataParent = new DataParent();
            dataParent.setType(1);
            // The type-1 entry goes after the second group, or after the only group when there is
            // one. For example, [A, B, C] becomes [A, B, entry, C], [A] becomes [A, entry], and an
            // empty list gets nothing.
            if (serverList.size() == 1) {
                serverList.add(1, dataParent);
            } else if (serverList.size() >= 2) {
                serverList.add(2, dataParent);
            }
        }
    }

    /**
     * 连接加载动画
     */
    public final void showLoadingDialog() {
        // Both branches show a non-cancelable dialog with a transparent background, pinned to the
        // top. Only the branch where isNetworkAvailable is true stores its dialog in
        // loadingDialog, which dismissDialog closes.
        if (ActivityNavigator.isNetworkAvailable(this)) {
            loadingDialog = new Dialog(this);
            Window window = loadingDialog.getWindow();
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // With TOP gravity, lp.y is an offset from the top edge; on a display 2000 pixels high
            // it is 900, placing the dialog at 45% of the height.
            lp.y = (int) (display.getHeight() * 0.45);
            window.setAttributes(lp);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            View loadProgressView = getLayoutInflater().inflate(R.layout.dialog_loading, null);
            loadingDialog.setContentView(loadProgressView);
            loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            // Throws NullPointerException if getInstance returns null, so the fetch below is then
            // never started.
            Objects.requireNonNull(ProxyServiceHolder.getInstance());
            // The request runs on the io scheduler, and its result is delivered on the main thread
            // to a ServerDataCallback holding this activity.
            ProxyServiceHolder.serviceProvider.get()
                    .fetchData(ActivityNavigator.buildReportParams())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ServerDataCallback(this));
        } else {
            Dialog networkDialog = new Dialog(this);
            Window networkWindow = networkDialog.getWindow();
            Display networkDisplay = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = networkWindow.getAttributes();
            // This dialog sits higher, at 25% of the height. It is kept only in a local and handed
            // to ServerOkListener, so dismissDialog does not reach it.
            lp.y = (int) (networkDisplay.getHeight() * 0.25);
            networkWindow.setAttributes(lp);
            networkWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            View networkView = getLayoutInflater().inflate(R.layout.dialog_no_network, null);
            networkDialog.setContentView(networkView);
            TextView okButton = (TextView) networkView.findViewById(R.id.tv_yes);
            okButton.setOnClickListener(new ServerOkListener(networkDialog));
            networkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            networkDialog.setCancelable(false);
            networkDialog.show();
        }
    }

    /**
     * 刷新当前服务器
     */
    public final void refreshCurrentServer() {
        // When selectBestServer returns null, the card keeps its previous content and no click
        // listener is set on imgSelected here.
        currentServer = ActivityNavigator.selectBestServer();
        if (currentServer == null) {
            return;
        }
        // The flag bitmap comes from the asset named by the server's icon plus .png, and ping is
        // shown with an ms suffix.
        Bitmap bitmap = ActivityNavigator.loadBitmapFromAssets(currentServer.getIcon() + ".png");
        binding.imgFlag.setImageBitmap(bitmap);
        binding.tvNode.setText(currentServer.getAlissServer());
        binding.tvPing.setText(currentServer.getPing() + "ms");
        // The selected image is used only when initialServer exists, shares currentServer's
        // address and connectState is 2. Any other case, including a null initialServer, shows
        // selected_orange.
        if (initialServer != null && currentServer.getServerAddress().equals(initialServer.getServerAddress())
                && AppState.AppStateHolder.instance.connectState == 2) {
            binding.imgSelected.setImageResource(R.mipmap.selected);
        } else {
            binding.imgSelected.setImageResource(R.mipmap.selected_orange);
        }
        binding.imgSelected.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_refresh:
                // 已经连接，点击后断开连接
                if (AppState.AppStateHolder.instance.connectState == 2) {
                    // With connectState 2, the disconnect dialog wires ServerDisconnectListener to
                    // yes and ServerCloseListener to no; in any other state showLoadingDialog runs
                    // instead.
                    Dialog exitDialog = new Dialog(this);
                    Window window = exitDialog.getWindow();
                    Display display = this.getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.y = (int) (display.getHeight() * 0.25);
                    window.setAttributes(lp);
                    window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    View exitView = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                    exitDialog.setContentView(exitView);
                    TextView okButton = (TextView) exitView.findViewById(R.id.tv_yes);
                    okButton.setOnClickListener(new ServerDisconnectListener(this, exitDialog));
                    TextView cancelButton = (TextView) exitView.findViewById(R.id.tv_no);
                    cancelButton.setOnClickListener(new ServerCloseListener(exitDialog));
                    exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    exitDialog.setCancelable(false);
                    exitDialog.show();
                } else {
                    showLoadingDialog();
                }
                break;
            // Nothing happens when the card shows initialServer and connectState is 2. With
            // connectState 1, currentServer is posted as a code-4 Message and the screen closes.
            // Any other state opens the confirm dialog with ServerSendListener on yes.
            case R.id.img_selected:
                // 已经连接, 点击后不做处理
                if (initialServer != null && initialServer.getServerAddress().equals(currentServer.getServerAddress())
                        && AppState.AppStateHolder.instance.connectState == 2) {

                } else {
                    // 没有连接，直接跳转
                    if (AppState.AppStateHolder.instance.connectState == 1) {
                        Message message = new Message();
                        message.setMessage(4);
                        message.setServerArrays(currentServer);
                        EventBus.getDefault().post(message);
                        finish();
                        // 已经连接，断开连接之前提示是否切换
                    } else {
                        Dialog exitDialog = new Dialog(this);
                        Window window = exitDialog.getWindow();
                        Display display = this.getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.y = (int) (display.getHeight() * 0.25);
                        window.setAttributes(lp);
                        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        View exitView = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                        exitDialog.setContentView(exitView);
                        TextView okButton = (TextView) exitView.findViewById(R.id.tv_yes);
                        okButton.setOnClickListener(new ServerSendListener(this, exitDialog));
                        TextView cancelButton = (TextView) exitView.findViewById(R.id.tv_no);
                        cancelButton.setOnClickListener(new ServerDismissListener(exitDialog));
                        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        exitDialog.setCancelable(false);
                        exitDialog.show();
                    }
                }
                break;

            // The two tabs mirror each other: the chosen tab shows its list and gets button_bg
            // with white text, while the other list is hidden and its tab loses its background
            // (resource 0) and returns to server_check_text.
            case R.id.tv_free:
                binding.rlList.setVisibility(View.VISIBLE);
                binding.rvHistoryList.setVisibility(View.GONE);
                binding.tvFree.setBackgroundResource(R.drawable.button_bg);
                binding.tvFree.setTextColor(getResources().getColor(R.color.white));
                binding.tvHistory.setBackgroundResource(0);
                binding.tvHistory.setTextColor(getResources().getColor(R.color.server_check_text));
                break;

            case R.id.tv_history:
                binding.rlList.setVisibility(View.GONE);
                binding.rvHistoryList.setVisibility(View.VISIBLE);
                binding.tvHistory.setBackgroundResource(R.drawable.button_bg);
                binding.tvHistory.setTextColor(getResources().getColor(R.color.white));
                binding.tvFree.setBackgroundResource(0);
                binding.tvFree.setTextColor(getResources().getColor(R.color.server_check_text));
                break;


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(Message message) {
        // Only codes 1 and 3 are handled; other codes are ignored.
        switch (message.getMessage()) {
            case 1:
                // The card is refreshed first. serverList is then cleared because loadServerList
                // appends, and without the clear each group would appear twice.
                // notifyDataSetChanged redraws the adapter.
                refreshCurrentServer();
                serverList.clear();
                loadServerList();
                adapter.notifyDataSetChanged();
                break;

            case 3:
                // Mirrors the imgSelected branch of onClick but for pendingServer, with a tracking
                // event before the choice and ServerExitClickListener on yes. When initialServer
                // is non-null, pendingServer must be set, because its address is read here.
                if (initialServer != null && initialServer.getServerAddress().equals(pendingServer.getServerAddress())
                        && AppState.AppStateHolder.instance.connectState == 2) {

                } else {
                    // 没有连接，直接跳转
                    ActivityNavigator.trackAdjustEvent("8572sj", false);
                    if (AppState.AppStateHolder.instance.connectState == 1) {
                        Message newMessage = new Message();
                        newMessage.setMessage(4);
                        newMessage.setServerArrays(pendingServer);
                        EventBus.getDefault().post(newMessage);
                        finish();
                        // 已经连接，断开连接之前提示是否切换
                    } else {
                        Dialog exitDialog = new Dialog(this);
                        Window window = exitDialog.getWindow();
                        Display display = this.getWindowManager().getDefaultDisplay();
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.y = (int) (display.getHeight() * 0.25);
                        window.setAttributes(lp);
                        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                        View exitView = getLayoutInflater().inflate(R.layout.dialog_disconnect, null);
                        exitDialog.setContentView(exitView);
                        TextView okButton = (TextView) exitView.findViewById(R.id.tv_yes);
                        okButton.setOnClickListener(new ServerExitClickListener(this, exitDialog));
                        TextView cancelButton = (TextView) exitView.findViewById(R.id.tv_no);
                        cancelButton.setOnClickListener(new ServerCancelListener(exitDialog));
                        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        exitDialog.setCancelable(false);
                        exitDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * 关闭进度条
     */
    public static void dismissDialog(ServerActivity v) {
        // Static and given the activity explicitly. The null check covers calls made when
        // showLoadingDialog never stored a dialog, such as when no network was available.
        if (v.loadingDialog != null) {
            v.loadingDialog.dismiss();
            v.loadingDialog.cancel();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through ActivityNavigator.finishWithAd instead of the default finish.
        ActivityNavigator.finishWithAd(ServerActivity.this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in bindViews.
        ActivityNavigator.unregister(ServerActivity.this);
    }
}
