// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: an option value.
package n6;

public final class cz0 {
    public final int a;

    public cz0(int value) {
        a = value;
    }
}
