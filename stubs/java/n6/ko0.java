// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a consumer of um values.
package n6;

public interface ko0 {
    void d(um value);
}
