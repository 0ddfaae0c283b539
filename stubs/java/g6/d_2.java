// Stand-in for a Play services client (BaseGmsClient, obfuscated g6.d_2 in the app's build): v() is
// getService().
package g6;

import android.os.IInterface;

public class d_2 {

    /**
     * Always null here, unlike getService(), which returns the bound interface or throws when not
     * connected.
     */
    public IInterface v() {
        return null;
    }
}
