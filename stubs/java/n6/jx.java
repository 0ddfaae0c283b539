// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a receiver of a kb2's value.
package n6;

public interface jx {
    void x0(Object value);
}
