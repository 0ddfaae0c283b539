// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's ListenableFuture: b adds a listener.
package n6;

import java.util.concurrent.Executor;

public interface pw1 {
    void b(Runnable listener, Executor executor);
}
