// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a receiver of j4_2 values.
package n6;

public class m90 {

    public void c(j4_2 value) {
    }
}
