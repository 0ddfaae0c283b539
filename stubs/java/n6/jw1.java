// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's immediate (already done) future.
package n6;

import java.util.concurrent.Executor;

public class jw1<V> implements pw1 {
    public final V value;

    public jw1(V value) {
        this.value = value;
    }

    @Override
    public void b(Runnable listener, Executor executor) {
        executor.execute(listener);
    }
}
