/*
 * Value handed to AdvertListener callbacks, pairing an ad resource with an integer event type;
 * toString names the type through MessageUtils.eventName.
 */
package ads;

import app.messaging.MessageUtils;

public final class AdvertEvent {

    public AdResource<?> resource;
    public final int type;

    public AdvertEvent(AdResource<?> pR, int pT) {
        resource = pR;
        type = pT;
    }

    @Override
    public String toString() {
        return "AdvertEvent{type=" + MessageUtils.eventName(type) + ", resource=" + resource + '}';
    }
}
