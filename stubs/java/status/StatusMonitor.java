/*
 * Stand-in for a merged library's status monitor (an obfuscated internal, not served by any
 * registry): only its listener interface is used.
 */
package status;

public final class StatusMonitor {

    public interface Listener {
        void onStatusChanged(boolean enabled);
    }

    private StatusMonitor() {
    }
}
