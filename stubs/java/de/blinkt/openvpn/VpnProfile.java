/*
 * Stand-in for ics-openvpn's de.blinkt.openvpn.VpnProfile (not served by any registry): the
 * connection settings that vpn.VpnManager hands to the engine (OpenVPNService.startOpenVpn).
 */
package de.blinkt.openvpn;

public class VpnProfile {
    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
    /** auth-user-pass; empty for servers without private ports. */
    public String mUsername = "";
    public String mPassword = "";
    /** true: the app list is a deny list ("dark list"); the stand-in routes no apps. */
    public boolean mAllowedAppsVpnAreDisallowed;

    /**
     * The name is dropped here, unlike ics-openvpn, which keeps it as the profile's name.
     */
    public VpnProfile(String name) {
    }
}
