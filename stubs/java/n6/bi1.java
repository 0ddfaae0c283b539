// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a key-value lookup interface.
package n6;

public interface bi1 {
    String f(String name, String defaultValue);
}
