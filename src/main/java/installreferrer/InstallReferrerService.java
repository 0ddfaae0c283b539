/*
 * The nested proxy sends a request bundle to a remote binder and returns the reply bundle. It
 * writes the interface token, a non-null flag and the bundle, runs transaction code 1 and reads
 * back an optional bundle. Both parcels are recycled on every path. The bundle passed in must not
 * be null, because the non-null flag is written unconditionally.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.a.a;
import com.google.android.a.b;

/**
 * Binder interface of the install referrer service.
 */
public interface InstallReferrerService extends IInterface {
  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  public abstract static class InstallReferrerStub extends b implements InstallReferrerService {

    public static final int NO_FLAGS = 0;

    public static final class InstallReferrerProxy extends a implements InstallReferrerService {
        @Override
        public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
            Parcel output = Parcel.obtain();
            output.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // A 1 marks a non-null bundle. The reader expects this flag before the parcel data,
            // the same way the reply's flag is read below.
            output.writeInt(1);
            bundle.writeToParcel(output, NO_FLAGS);
            Parcel input = Parcel.obtain();
            try {
                // The call blocks until the reply arrives, and readException rethrows any
                // exception the remote side wrote into the reply. On a RuntimeException the reply
                // parcel is recycled here because the code after the try never runs.
                asBinder().transact(1, output, input, NO_FLAGS);
                input.readException();
            } catch (RuntimeException e) {
                input.recycle();
                throw e;
            } finally {
                output.recycle();
            }
            // A reply flag of 0 gives null; any other value means a bundle follows in the parcel.
            Bundle result = input.readInt() != 0 ? Bundle.CREATOR.createFromParcel(input) : null;
            input.recycle();
            return result;
        }

        public InstallReferrerProxy(IBinder binder) {
            super(binder);
        }
    }
  }
}
