/*
 * Holds process-wide runtime state in one instance reached through AppStateHolder: the loaded
 * server data, the global config, the list of server addresses filled as pings finish, the
 * connection state and a countdown timer. Fields are public and written by other classes.
 * getGlobalConfig loads the config on first use and keeps it from then on.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.code.superproxy.MyApplication;
import com.code.superproxy.entity.DataResp;
import com.code.superproxy.entity.LocationInfo;
import com.code.superproxy.entity.Resp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CopyOnWriteArrayList;

import json.JsonUtil;
import logging.LogUtil;

public final class AppState {
  public Resp globalConfig;

  public LocationInfo locationInfo;

  public boolean pending = false;

  public DataResp dataResp;

  /**
   * PingTask appends one address per finished ping and clears the list once its size reaches the
   * server count. CopyOnWriteArrayList lets ping callbacks add to it from several threads.
   */
  public CopyOnWriteArrayList<String> serverAddresses = new CopyOnWriteArrayList<>();

  public int connectState = 1;

  public ConnectCountDown countdownTimer;

  public static final class AppStateHolder {
    /**
     * Created when AppStateHolder is first initialized, which the JVM does once, so every caller
     * shares this instance.
     */
    public static final AppState instance = new AppState();
  }

  /**
   * 获取全局配置，优先使用本地缓存，否则读取 assets 中的文件
   * @return Resp
   */
  public final Resp getGlobalConfig() {
    // Once globalConfig is set it is never reloaded here, so a global_config string stored later
    // is not seen by this method.
    if (globalConfig == null) {
      String global_config = LocalStorage.getString("global_config");
      if (!TextUtils.isEmpty(global_config)) {
        globalConfig = JsonUtil.fromJson(global_config, Resp.class);
        LogUtil.log("获取上一次网络请求缓存全局配置：" + JsonUtil.toJson(globalConfig));
      } else {
        Context context = MyApplication.getContext();
        StringBuilder stringBuilder = new StringBuilder();
        //打开服务器响应的json文件， response.json
        AssetManager manager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(manager.open("response.json")))) {
          String line;
          while ((line = bf.readLine()) != null) {
            // Lines are joined without separators, which keeps JSON valid because line breaks are
            // only whitespace between tokens.
            stringBuilder.append(line);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        globalConfig = JsonUtil.fromJson(stringBuilder.toString(), Resp.class);
        LogUtil.log("获取本地文件全局配置：" + JsonUtil.toJson(globalConfig));
      }
    }
    return globalConfig;
  }

  /**
   * 获取服务器的地址列表
   * @return CopyOnWriteArrayList<String>
   */
  public final synchronized CopyOnWriteArrayList<String> getServerAddresses() {
    return serverAddresses;
  }
}
