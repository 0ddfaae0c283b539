/*
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.VpnStatus (not served by any registry), under
 * the names the app calls: c(listener) is addStateListener, removeStateListener drops one again,
 * StateListener the state callback.
 * The engine (OpenVPNService) reports its states through updateStateString.
 */
package de.blinkt.openvpn.core;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class VpnStatus {

    /** Receives every state the engine reports ("CONNECTED", "NOPROCESS", ...). */
    public interface StateListener {
        void updateState(String state, String logmessage, int localizedResId, da.d_2 level, Intent intent);

        void setConnectedVPN(String uuid);
    }

    private static final List<StateListener> stateListeners = new ArrayList<>();

    private static String lastState = "NOPROCESS";

    private static String lastMessage = "";

    private static da.d_2 lastLevel = da.d_2.LEVEL_NOTCONNECTED;

    /** Adds a listener once and tells it the current state at once, as ics-openvpn does. */
    public static synchronized void c(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
            listener.updateState(lastState, lastMessage, 0, lastLevel, null);
        }
    }

    public static synchronized void removeStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    static synchronized void updateStateString(String state, String message, da.d_2 level) {
        lastState = state;
        lastMessage = message;
        lastLevel = level;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            // The resource id is always 0 and the intent null, unlike ics-openvpn, which passes
            // the state's localized string.
            listener.updateState(state, message, 0, level, null);
        }
    }
}
