// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a function over the offline signal database.
package n6;

import android.database.sqlite.SQLiteDatabase;

public interface kl1 {
    Object h_5(SQLiteDatabase database) throws Exception;
}
