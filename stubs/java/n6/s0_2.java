// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: an ExoPlayer extractor inside the SDK.
package n6;

public class s0_2 implements wk2 {
}
