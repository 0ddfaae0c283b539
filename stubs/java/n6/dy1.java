// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: Tink's key-template Registry inside the SDK: a its logger, g the templates.
package n6;

import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class dy1 {
    public static final Logger a = Logger.getLogger(dy1.class.getName());
    public static final ConcurrentHashMap g = new ConcurrentHashMap();
}
