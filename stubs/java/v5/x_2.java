// Stand-in for the Google Mobile Ads SDK's signal generator (obfuscated v5.x_2 in the app's build):
// f4 records a reason.
package v5;

public class x_2 {

    public static void f4(x_2 generator, String name, String key, String value) {
    }
}
