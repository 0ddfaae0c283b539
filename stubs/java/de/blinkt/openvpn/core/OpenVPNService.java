/*
 * Stand-in for ics-openvpn's de.blinkt.openvpn.core.OpenVPNService (not served by any registry).
 * The app binds it with the action START_SERVICE. The engine part is static here (startOpenVpn
 * stands in for VPNLaunchHelper.startOpenVpn, stopVPN for the service's stopVPN), so it also runs
 * where no service instance is created (Robolectric). It really reaches the profile's server:
 * TCP by connecting to host:port, UDP by sending an OpenVPN client hard-reset datagram and waiting
 * for an answer. Only then does it report "CONNECTED" to VpnStatus; until then it retries every
 * second, and it never reports CONNECTED otherwise. stopVPN ends the session ("NOPROCESS").
 */
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends Service {

    private static Session session;

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder gives callers no way to reach the service, unlike ics-openvpn, whose
        // binder hands back the service.
        return new Binder();
    }

    /**
     * Ends any running session and starts one for the profile. As with a service start, the
     * session begins on the main looper after the caller's current task, so listeners the caller
     * adds right after this call see every state.
     */
    public static synchronized void startOpenVpn(VpnProfile profile) {
        stopVPN(true);
        Session starting = new Session(profile);
        session = starting;
        VpnStatus.updateStateString("WAIT", profile.mServerName + ":" + profile.mServerPort
                + (profile.mUseUdp ? "/udp" : "/tcp"), da.d_2.LEVEL_START);
        new Handler(Looper.getMainLooper()).post(starting::start);
    }

    /** Ends the running session, if any; false when there was none. */
    public static synchronized boolean stopVPN(boolean replaceConnection) {
        Session running = session;
        session = null;
        if (running == null) return false;
        running.end();
        if (!replaceConnection) {
            VpnStatus.updateStateString("NOPROCESS", "", da.d_2.LEVEL_NOTCONNECTED);
        }
        return true;
    }

    /** Reports a state for a session only while it is the current one. */
    private static synchronized boolean report(Session from, String state, String message, da.d_2 level) {
        if (session != from) return false;
        VpnStatus.updateStateString(state, message, level);
        return true;
    }

    private static final class Session extends Thread {
        private final VpnProfile profile;
        private volatile boolean ended;
        private volatile Closeable link;

        Session(VpnProfile profile) {
            super("openvpn-standin-" + profile.mServerName + ":" + profile.mServerPort);
            setDaemon(true);
            this.profile = profile;
        }

        void end() {
            ended = true;
            closeLink();
            interrupt();
        }

        private void closeLink() {
            Closeable c = link;
            link = null;
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }

        @Override
        public void run() {
            if (ended) return;
            int port;
            try {
                port = Integer.parseInt(profile.mServerPort.trim());
            } catch (RuntimeException e) {
                report(this, "EXITING", "bad port " + profile.mServerPort, da.d_2.LEVEL_NOTCONNECTED);
                return;
            }
            while (!ended) {
                try {
                    InetAddress address = InetAddress.getByName(profile.mServerName);
                    // Only reachability is tested; unlike ics-openvpn, no OpenVPN process runs and
                    // no tunnel carries traffic.
                    if (profile.mUseUdp ? reachUdp(address, port) : reachTcp(address, port)) {
                        if (report(this, "CONNECTED", "SUCCESS," + address.getHostAddress(), da.d_2.LEVEL_CONNECTED)) {
                            // The tunnel stays up until stopVPN ends the session.
                            while (!ended) {
                                Thread.sleep(1000);
                            }
                        }
                        return;
                    }
                } catch (InterruptedException e) {
                    return;
                } catch (IOException e) {
                    closeLink();
                    report(this, "RECONNECTING", String.valueOf(e.getMessage()), da.d_2.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private boolean reachTcp(InetAddress address, int port) throws IOException {
            Socket socket = new Socket();
            link = socket;
            socket.connect(new InetSocketAddress(address, port), 3000);
            return !ended;
        }

        private boolean reachUdp(InetAddress address, int port) throws IOException {
            DatagramSocket socket = new DatagramSocket();
            link = socket;
            socket.connect(address, port);
            socket.setSoTimeout(2000);
            // P_CONTROL_HARD_RESET_CLIENT_V2 (opcode 7, key id 0), a random session id, an empty
            // ack array and message packet id 0.
            byte[] reset = new byte[14];
            reset[0] = (byte) (7 << 3);
            byte[] sessionId = new byte[8];
            new SecureRandom().nextBytes(sessionId);
            System.arraycopy(sessionId, 0, reset, 1, 8);
            socket.send(new DatagramPacket(reset, reset.length));
            byte[] answer = new byte[1500];
            DatagramPacket packet = new DatagramPacket(answer, answer.length);
            socket.receive(packet);
            return !ended && packet.getLength() > 0;
        }
    }
}
