// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's offline signal proto; E parses one.
package n6;

public class el {

    public static el E(byte[] data) throws l62 {
        if (data == null) {
            throw new l62("null data");
        }
        return new el();
    }
}
