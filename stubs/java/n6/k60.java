// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a resource released through b().
package n6;

public class k60 {

    public void b() {
    }
}
