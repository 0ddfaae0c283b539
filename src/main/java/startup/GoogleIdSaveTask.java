/*
 * Saves the app's Google id to LocalStorage under google_id.
 */
package startup;

import com.code.superproxy.MyApplication;

import app.core.LocalStorage;

/**
 * 保存 google_id
 */
public final class GoogleIdSaveTask implements Runnable {

    public final MyApplication app;

    public GoogleIdSaveTask(MyApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        try {
            LocalStorage.putString("google_id", app.getGoogleId());
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
