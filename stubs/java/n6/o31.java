// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's FutureCallback: d on success, f on failure.
package n6;

public interface o31 {
    void d(Object result);

    void f(Throwable error);
}
