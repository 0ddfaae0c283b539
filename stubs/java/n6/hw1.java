// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's AsyncFunction.
package n6;

public interface hw1 {
    pw1 g(i50 input);
}
