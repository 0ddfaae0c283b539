// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a result value.
package n6;

public class j31 {
    public final int a;

    public j31(int value) {
        a = value;
    }
}
