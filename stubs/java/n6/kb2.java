// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a holder whose g is handed to a jx.
package n6;

public class kb2 {
    public Object g;
}
