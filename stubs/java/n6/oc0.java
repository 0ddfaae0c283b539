// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: an ExoPlayer-in-gms-ads flag holder.
package n6;

public final class oc0 {
    public static final int K = 0;
}
