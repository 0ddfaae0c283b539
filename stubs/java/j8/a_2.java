// Stand-in for the Firebase analytics connector interface (obfuscated name): logs an event by
// origin, name and parameters.
package j8;

import android.os.Bundle;

public interface a_2 {
    void c(String origin, String name, Bundle params);
}
