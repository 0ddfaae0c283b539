// Stand-in for FirebaseApp (Firebase is not served), under the name the app's merged classes
// DismissListener and ProviderFactory give it: releaseHolder is the lazy heartbeat controller,
// registry the component runtime, getConfig() the persistence key.
package adconfig;

import java.util.HashMap;
import java.util.Map;

public class AdComponent {
    public i9.b_2<Releasable> releaseHolder;
    public final Registry registry = new Registry();

    public String getConfig() {
        return "[DEFAULT]";
    }

    public interface Listener {
        void onDismissed(boolean success);
    }

    public interface Releasable {
        void release();
    }

    public static final class Registry {
        private final Map<Class<?>, Object> components = new HashMap<>();

        public Object get(Class<?> type) {
            return components.get(type);
        }
    }
}
