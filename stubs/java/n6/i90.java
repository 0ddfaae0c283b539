// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's executors; f runs a task at once.
package n6;

import java.util.concurrent.Executor;

public final class i90 {
    public static final Executor f = Runnable::run;
}
