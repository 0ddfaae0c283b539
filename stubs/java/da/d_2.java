/*
 * Stand-in for ics-openvpn's ConnectionStatus (de.blinkt.openvpn.core.ConnectionStatus, not served
 * by any registry), under the obfuscated name the app calls: the level that goes with each state
 * the VPN engine reports to VpnStatus.StateListener.
 */
package da;

public enum d_2 {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_START
}
