// Stand-in for ics-openvpn's OpenVPNThreadv3 (the OpenVPN 3 client thread; ics-openvpn is not
// served): only the bodies of its lambdas that R8 merged into the app's runnables (AdLoadStartTask,
// AdvertStopTask, StartRunnable) under the names a, d and e. Nothing in the app creates one.
package de.blinkt.openvpn.core;

import android.util.Log;

public class OpenVPNThreadv3 {

    public static void a(OpenVPNThreadv3 thread) {
        Log.d("OpenVPNThreadv3", "a " + thread);
    }

    public static void d(OpenVPNThreadv3 thread) {
        Log.d("OpenVPNThreadv3", "d " + thread);
    }

    public static void e(OpenVPNThreadv3 thread, f_2.b_2 status) {
        Log.d("OpenVPNThreadv3", "e " + thread + " " + status);
    }
}
