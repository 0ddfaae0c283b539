// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a value passed to f4_2.
package n6;

public class j4_2 {
}
