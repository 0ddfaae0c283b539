/*
 * Static helpers shared across screens: picking a server from the loaded list, building the device
 * report map, showing the rating dialog, EventBus registration, asset and version lookups,
 * connectivity checks and Adjust event tracking. Most of them read global state from the AppState
 * singleton or from LocalStorage, and take the application context from MyApplication, so they
 * assume the application has already been created. The rating dialog and RateClickListener work as
 * a pair: the rating bar rewrites the button text, and the listener routes the click by comparing
 * that text.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.code.superproxy.MyApplication;
import com.code.superproxy.R;
import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.ServerArrays;
import com.willy.ratingbar.BaseRatingBar;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public final class ActivityNavigator {

    /**
     * Sets RESULT_OK with the config's over-ad value under "extraAd", then closes the page.
     */
    public static void finishWithAd(Activity page) {
        Intent intent = new Intent();
        // getGlobalConfig loads and caches the config on its first call, so the first use here may
        // read preferences or the response.json asset on the calling thread.
        intent.putExtra("extraAd", AppState.AppStateHolder.instance.getGlobalConfig().getOverAd());
        page.setResult(Activity.RESULT_OK, intent);
        page.finish();
    }

    /**
     * 选择最佳服务器，首先按速度递增对列表项进行排序
     */
    public static ServerArrays selectBestServer() {
        AppState appState = AppState.AppStateHolder.instance;
        DataResp dataResp = appState.dataResp;
        // Returns null until server data has loaded, and while it holds no server.
        if (dataResp != null && dataResp.getServerArrays() != null && !dataResp.getServerArrays().isEmpty()) {
            // Works on a copy, so filtering and sorting never reorder the list held in
            // AppState.dataResp.
            List<ServerArrays> serverList = new ArrayList<>();
            serverList.addAll(appState.dataResp.getServerArrays());

            // 过滤优先选择的地区服务器
            List<String> preferredLands;
            if (!TextUtils.isEmpty(appState.getGlobalConfig().getPreferentialLand())) {
                // The setting is split on commas with no trimming. For "US,JP", only servers whose
                // getServerCouAbbr() equals "US" or "JP" exactly are kept.
                preferredLands = Arrays.asList(appState.getGlobalConfig().getPreferentialLand().split(","));
                if (preferredLands != null) {
                    if (preferredLands.size() > 0) {
                        List<ServerArrays> preferredServers = new ArrayList<>();
                        for (int i = 0; i < serverList.size(); ++i) {
                            if (preferredLands.contains(serverList.get(i).getServerCouAbbr())) {
                                preferredServers.add(serverList.get(i));
                            }
                        }
                        // If no server matches a preferred land, the full list is kept rather than
                        // returning nothing.
                        if (preferredServers.size() > 0) {
                            serverList.clear();
                            serverList.addAll(preferredServers);
                        }
                    }
                }
            }

            // 排序
            Collections.sort(serverList);

            // 在延迟不超过最快服务器 1.2 倍的服务器中随机选择
            int bestSpeed = serverList.get(0).getPing();
            // Example: if serverList.get(0) pings 100, every server pinging 100 to 120 inclusive
            // is a candidate, because the bound is compared as a double. The first server always
            // qualifies when its ping is not negative, so nextInt gets a positive bound.
            List<ServerArrays> candidates = new ArrayList<>();
            ServerArrays server;
            for (int i = 0; i < serverList.size(); i++) {
                server = serverList.get(i);
                if (server.getPing() >= bestSpeed && server.getPing() <= bestSpeed * 1.2) {
                    candidates.add(server);
                }
            }
            // A single candidate skips the Random draw. Several candidates are picked with equal
            // chance, so repeated calls can return different servers.
            if (candidates.size() == 1) {
                server = candidates.get(0);
            } else {
                int index = (new Random()).nextInt(candidates.size());
                server = candidates.get(index);
            }
            return server;

        } else {
            return null;
        }
    }

    /**
     * 请求参数头
     */
    public static HashMap buildReportParams() {
        // Raw HashMap of report fields whose values mix strings, ints and longs, so consumers must
        // not assume a single value type.
        HashMap met = new HashMap();
        met.put("projectName", MyApplication.getContext().getPackageName());
        // ver is -1 when the package lookup fails.
        met.put("ver", getVersionCode());
        met.put("deviceId", Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        // Stored strings read back as "" when unset, so adid_fa stays empty until google_id has
        // been saved.
        met.put("adid_fa", LocalStorage.getString("google_id"));
        met.put("sdk", Build.VERSION.SDK_INT);
        // lang is always "en". nationality follows the default locale's country and can be empty
        // for a locale that has no country.
        met.put("lang", "en");
        met.put("nationality", Locale.getDefault().getCountry());
        met.put("dateTimes", System.currentTimeMillis());
        met.put("plmn", ((TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator());
        met.put("simCountryIos", ((TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso());
        // openTime falls back to 0 when open_time was never stored.
        long openTime = LocalStorage.getPreferences().getLong("open_time", 0L);
        met.put("openTime", openTime);
        return met;
    }

    /**
     * 注册
     */
    public static void register(Object subscriber) {
        // Already-registered subscribers are ignored.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 显示评价的对话框
     */
    public static void showRateDialog(Activity activity) {
        try {
            Dialog mDialog = new Dialog(activity);
            Window mWindow = mDialog.getWindow();
            // 获取屏幕高度
            Display display = activity.getWindowManager().getDefaultDisplay();
            // 设置弹窗的位置
            WindowManager.LayoutParams mParams = mWindow.getAttributes();
            // Pushes the dialog a quarter of the screen height below the top gravity set next. On
            // a 2000-pixel-high display, y is 500.
            mParams.y = (int) (display.getHeight() * 0.25);
            mWindow.setAttributes(mParams);
            mWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            //获取布局的视图
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_rate, null);
            mDialog.setContentView(view);

            TextView rateButton = view.findViewById(R.id.tv_rate);

            rateButton.setOnClickListener(new RateClickListener(mDialog, rateButton, activity));
            BaseRatingBar ratingBar = view.findViewById(R.id.base_ratingbar);
            ratingBar.setScrollable(false);
            ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar bar, float rating, boolean fromUser) {
                    // 4 or 5 stars lead to Google Play, fewer to the feedback page:
                    // RateClickListener picks the target by this text.
                    rateButton.setText(rating >= 4 ? "Rate On Google Play" : "Send Feedback");
                }
            });

            // Clears the default dialog background so that only the inflated layout is drawn.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mDialog.show();
            // The MM-dd date is stored only after show() returns. Any earlier exception skips it,
            // and the stored date carries no year.
            LocalStorage.putString("show_rate_date", new SimpleDateFormat("MM-dd").format(System.currentTimeMillis()));

        } catch (Exception ignored) {
        }
    }

    /**
     * 取消注册
     */
    public static void unregister(Object subscriber) {
        // An unregistered subscriber is ignored silently.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static Bitmap loadBitmapFromAssets(String fileName) {
        Context context = MyApplication.getContext();
        Bitmap bitmap = null;
        try {
            // Returns null when the asset is missing or cannot be decoded. Default options decode
            // the image at full size.
            InputStream stream = context.getAssets().open(fileName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /***
     * 取到应用的版本号
     */
    public static int getVersionCode() {
        int versionCode;
        try {
            PackageManager manager = MyApplication.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(MyApplication.getContext().getPackageName(), 0);
            // Any lookup failure yields -1 rather than an exception.
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = -1;
        }
        return versionCode;
    }

    /**
     * 判断网络是否通畅
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkConnected;
        // Any active network that reports available counts, whether or not the internet is reachable.
        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (networkInfo != null) {
            isNetworkConnected = networkInfo.isAvailable();
        } else {
            isNetworkConnected = false;
        }
        return isNetworkConnected;
    }

    /**
     * adjust 打点
     */
    public static void trackAdjustEvent(String eventToken, boolean isOrder) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // With isOrder, the event token itself becomes the order id, so all order events for one
        // token share the same id.
        if (isOrder) {
            adjustEvent.setOrderId(eventToken);
        }
        Adjust.trackEvent(adjustEvent);
    }

}
