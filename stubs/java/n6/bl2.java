// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: ExoPlayer's ExtractorsFactory inside the SDK.
package n6;

import android.net.Uri;

import java.util.Map;

public interface bl2 {
    wk2[] a(Uri uri, Map responseHeaders);
}
