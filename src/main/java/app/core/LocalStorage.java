/*
 * Every access goes through getPreferences, which opens the preferences on the first call and
 * reuses them afterwards. Writes use apply, so later reads see them at once while the disk write
 * happens in the background.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.code.superproxy.MyApplication;

/**
 * Wraps the "config" preferences file opened in private mode. Missing strings read as "" and
 * missing booleans as false.
 */
public final class LocalStorage {
  /**
   * Null until the first getPreferences call, so code must read it through that method rather than
   * directly.
   */
  public static SharedPreferences preferences;

  public static String getString(String name) {
    return getPreferences().getString(name, "");
  }

  public static boolean getBoolean(String name) {
    return getPreferences().getBoolean(name, false);
  }

  public static void putBoolean(String name, boolean value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putBoolean(name, value).apply();
  }

  public static void putString(String name, String value) {
    SharedPreferences.Editor editor = getPreferences().edit();
    editor.putString(name, value).apply();
  }

  public static synchronized SharedPreferences getPreferences() {
    if (preferences == null) {
      Context context = MyApplication.getContext();
      preferences = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
    return preferences;
  }
}
