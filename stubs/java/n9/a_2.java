// Stand-in for Firebase's DataCollectionConfigStorage (obfuscated n9.a_2 in the app's build).
package n9;

import android.content.Context;

public class a_2 {
    public final String persistenceKey;

    public a_2(Context context, String persistenceKey, f9.c_2 publisher) {
        this.persistenceKey = persistenceKey;
    }
}
