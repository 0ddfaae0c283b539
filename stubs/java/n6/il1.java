// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: an entry value.
package n6;

public final class il1 {
    public final int a;

    public il1(int value) {
        a = value;
    }
}
