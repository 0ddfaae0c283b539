// Stand-in for Play services' base binder proxy (obfuscated q6.a_2 in the app's build): p is the
// remote binder, q the interface descriptor.
package q6;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
    public final IBinder p;
    public final String q;

    public a_2(IBinder remote, String descriptor) {
        p = remote;
        q = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return p;
    }
}
