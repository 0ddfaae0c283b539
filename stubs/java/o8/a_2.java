// Stand-in for the Firebase Crashlytics analytics event logger interface (obfuscated, not public):
// it is handed an event's parameters.
package o8;

import android.os.Bundle;

public interface a_2 {
    void b(Bundle event);
}
