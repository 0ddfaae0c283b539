// Stand-in for an ics-openvpn core class as the app's build names it (de.blinkt.openvpn.core.f_2;
// ics-openvpn is not served): b_2 is the status value OpenVPNThreadv3.e takes.
package de.blinkt.openvpn.core;

public class f_2 {

    public static class b_2 {
    }
}
