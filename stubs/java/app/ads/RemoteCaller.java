// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a call to
// the remote ad service.
package app.ads;

import android.os.RemoteException;

public interface RemoteCaller {
    void callRemote() throws RemoteException;
}
