// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a consumer interface.
package n6;

public interface xe2 {
    void h_4(Object resource);
}
