// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's copy of kotlin's Intrinsics; f is checkNotNullParameter.
package n6;

public final class b40 {

    public static void f(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
