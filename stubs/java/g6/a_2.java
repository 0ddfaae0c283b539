// Stand-in for a Play services service proxy (obfuscated g6.a_2 in the app's build).
package g6;

import android.os.IBinder;

public class a_2 extends q6.a_2 {

    public a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
