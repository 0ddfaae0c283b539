// Stand-in for a library initializer (androidx.startup's Initializer, merged into the app's
// AdvertNotifyTask under this name): initialize(context).
package init;

import android.content.Context;

public interface ContextInitializer {
    void initialize(Context context);
}
