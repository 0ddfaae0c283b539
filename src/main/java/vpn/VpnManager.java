package vpn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;

import logging.LogUtil;

/**
 * The app's front end to the OpenVPN engine, one instance reached as VpnManagerHolder.controller.
 * connect hands the server, port and protocol (and the user and password of a private port) to
 * the engine; the engine reports its states to VpnStatus listeners.
 */
public final class VpnManager {

    public static final class VpnManagerHolder {
        /**
         * Created the first time VpnManagerHolder is used, following class-loading rules, with no
         * locking.
         */
        public static final VpnManager controller = new VpnManager();
    }

    /** ConnectActivity's binding to the engine service; the engine is reached through connect and stopVpn. */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private VpnManager() {
    }

    /**
     * Starts a connection to host:port over UDP or TCP. user and password are set only for
     * private ports (empty otherwise); isDarkList makes the app list a deny list.
     */
    public void connect(Activity activity, String host, String port, boolean udp, boolean isDarkList,
                        String user, String password) {
        // A new profile on each call, so nothing from an earlier connect carries over.
        VpnProfile profile = new VpnProfile(activity.getPackageName());
        profile.mServerName = host;
        profile.mServerPort = port;
        profile.mUseUdp = udp;
        profile.mAllowedAppsVpnAreDisallowed = isDarkList;
        // Both must be non-empty; if either is empty, the profile gets no user and no password.
        if (!TextUtils.isEmpty(user) && !TextUtils.isEmpty(password)) {
            profile.mUsername = user;
            profile.mPassword = password;
        }
        // Logs host, port and protocol, never the user or password.
        LogUtil.log("VpnManager.connect " + host + ":" + port + (udp ? " udp" : " tcp"));
        OpenVPNService.startOpenVpn(profile);
    }

    /** Ends the running connection, if any. */
    public void stopVpn(Context context) {
        LogUtil.log("VpnManager.stopVpn");
        OpenVPNService.stopVPN(false);
    }
}
