package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.code.superproxy.MyApplication;

/**
 * Wraps the "config" preferences file opened in mode 0. Missing strings read as "" and missing
 * booleans as false.
 */
public final class LocalStorage {
  public static SharedPreferences preferences;

  public static String getString2(String name) {
    return getPreferences().getString(name, "");
  }

  public static boolean getBoolean2(String name) {
    return getPreferences().getBoolean(name, false);
  }

  public static void putBoolean2(String name, boolean value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    // apply() updates memory at once and writes to disk in the background.
    editor.putBoolean(name, value).apply();
  }

  public static void putString2(String name, String value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(name, value).apply();
  }

  public static synchronized SharedPreferences getPreferences() {
    if (preferences == null) {
      Context context = MyApplication.getContext();
      preferences = context.getApplicationContext().getSharedPreferences("config", 0);
    }
    return preferences;
  }
}
