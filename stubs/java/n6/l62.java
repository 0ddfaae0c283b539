// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: the SDK's protobuf InvalidProtocolBufferException.
package n6;

import java.io.IOException;

public class l62 extends IOException {

    public l62(String message) {
        super(message);
    }
}
