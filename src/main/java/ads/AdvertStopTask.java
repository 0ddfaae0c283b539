/*
 * Runnable whose kind code picks its job. Kind 0 calls the manager's onAdClosed and then sends
 * each listener an event of type 2 for the resource. Any other kind casts owner and payload and
 * passes them to OpenVPNThreadv3.e.
 */
package ads;

import de.blinkt.openvpn.core.OpenVPNThreadv3;

public final class AdvertStopTask implements Runnable {

    public final Object owner;
    public final Object payload;
    public final int kind;

    public AdvertStopTask(Object wrap, Object payload, int kind) {
        this.kind = kind;
        owner = wrap;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AdvertManager manager = (AdvertManager) owner;
                AdResource<?> queryId = (AdResource<?>) payload;
                AdScene.fromLabel(queryId.placement.getAdvLocation());
                // onAdClosed runs before any listener hears the type 2 event, so listeners see the
                // manager's state after it has handled the close.
                manager.onAdClosed();
                for (AdvertListener l : manager.listeners)
                    l.onAdvertEvent(new AdvertEvent(queryId, 2));
                break;
            }
            default:
                OpenVPNThreadv3.e((OpenVPNThreadv3) owner, (de.blinkt.openvpn.core.f_2.b_2) payload);
                break;
        }
    }
}
