// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a listener interface.
package n6;

public interface f4_2 {
    void a(j4_2 value);
}
