/*
 * Dispatches callbacks to one target object, casting it and each argument to the types a method
 * needs; in h_4, d and f the kind number picks the branch, e.g. kind 2 logs webview setup results
 * while other kinds run a function on an offline signal database. The no-argument constructor
 * instead holds a list of weak activity references, shared through getInstance, and both lookups
 * scan it under the object's monitor, dropping entries whose activity is gone.
 */
package app.sdk.runtime;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.code.superproxy.activity.StartActivity;

import d6.j_2;

import e6.p_2;

import g6.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import n5.s_2;

import n6.a31;
import n6.e81;
import n6.f4_2;
import n6.hw1;
import n6.i50;
import n6.i90;
import n6.j31;
import n6.j4_2;
import n6.jc2;
import n6.jw1;
import n6.jx;
import n6.kb2;
import n6.kl1;
import n6.ko0;
import n6.m90;
import n6.o31;
import n6.pw1;
import n6.sq0;
import n6.um;

import p5.e1;

import q6.c_2;

import v5.x_2;

public final class ConsentManager implements f4_2, hw1, j_2, sq0, o31, e81
{

    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile ConsentManager instance;

    /**
     * Selects the branch in h_4, d and f; the no-argument constructor sets 0, the kl1 constructor
     * 8 and the jc2 constructor 11.
     */
    public final int kind;

    public final Object target;


    @Override
    public final void h_4(Object obj) {
        // Only kinds 5 and 10 act; any other kind returns without touching obj.
        switch (this.kind) {
            case 5:
                um object = (um) this.target;
                ko0 consumer = (ko0) obj;
                consumer.d(object);
                return;
            case 10:
                kb2 object2 = (kb2) this.target;
                jx receiver = (jx) obj;
                receiver.x0(object2.g);
                return;
            default:
                break;
        }

    }
    /**
     * Writes the p_2 target into a parcel after the proxy's interface token and sends it through
     * the proxy's binder.
     */
    public final void i(Object clientArg, Object sourceArg) {
        try {
            p_2 ol = (p_2) this.target;
            d_2 client = (d_2) clientArg;
            d7.j_2 taskSource = (d7.j_2) sourceArg;
            q6.a_2 proxy = (g6.a_2) client.v();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.q);
            int ignored = c_2.a;
            // A leading 0 or 1 flag tells the reader whether a p_2 value follows.
            if(ol == null) {
                parcel.writeInt(0);
            }
            else {
                parcel.writeInt(1);
                ol.writeToParcel(parcel, 0);
            }

            try {
                // Transaction code 1 with flag 1, which Binder treats as one-way, so no reply
                // parcel is passed.
                proxy.p.transact(1, parcel, null, 1);
            }
            finally {
                // Recycled even when transact throws, returning the parcel to the pool.
                parcel.recycle();
            }
            // Reached only after transact returned, so b(null) is never called for a failed send.
            taskSource.b(null);
        }
        catch(Throwable exception) {
            throw sneakyThrow(exception);
        }

    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    @Override
    public final pw1 g(i50 arg) {
        a31 notifyViaNotificationListenerJobService = (a31) this.target;
        // All reads and writes of the target's fields happen under the lock object in its field b.
        synchronized(notifyViaNotificationListenerJobService.b) {
            int state = notifyViaNotificationListenerJobService.h;
            // Only states 1 and 2 proceed; any other state gets a new jw1 wrapping j31(2).
            if(state != 1 && state != 2) {
                return new jw1<>(new j31(2));
            }

            // Flag c makes this setup run once; later calls skip it and get back the same a.
            if(!notifyViaNotificationListenerJobService.c) {
                notifyViaNotificationListenerJobService.h = 2;
                notifyViaNotificationListenerJobService.c = true;
                notifyViaNotificationListenerJobService.e = arg;
                notifyViaNotificationListenerJobService.f.n();
                notifyViaNotificationListenerJobService.a.b(() -> notifyViaNotificationListenerJobService.a(), i90.f);
            }

            return notifyViaNotificationListenerJobService.a;
        }
    }

    @Override

    public final void d(Object result) {
        // Kind 2 only logs success; every other kind treats the result as an SQLiteDatabase for
        // the kl1 function.
        switch (this.kind) {
            case 2: {
                e1.e("Initialized webview successfully for SDKCore.");
                return;
            }
            default: {
                // This cast sits outside the try, so a result of another type throws instead of
                // being logged.
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) result;
                try {
                    kl1 function = (kl1) this.target;
                    function.h_5(sQLiteDatabase);
                }
                catch(Exception exception) {
                    String message = String.valueOf(exception.getMessage());
                    // String.valueOf turns a null message into "null", so the bare prefix appears
                    // only for an empty message.
                    e1.g((message.length() == 0 ? "Error executing function on offline signal database: " : "Error executing function on offline signal database: " + message));
                }
            }
        }
    }

    @Override
    public final void a(j4_2 j4Var) {
        ((m90) this.target).c(j4Var);
    }

    @Override
    public final void f(Throwable th) {
        switch (this.kind) {
            case 2: {

                s_2.B.g.g(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");

                // Kind 2 passes the target, the codes sgf and sgf_reason and the message to
                // x_2.f4, then logs with the throwable.
                x_2.f4((x_2) this.target, "sgf", "sgf_reason", th.getMessage());
                e1.h("Failed to initialize webview for loading SDKCore. ", th);

                break;
            }
            default: {
                String message = String.valueOf(th.getMessage());
                e1.g((message.length() == 0 ?
                        "Failed to get offline signal database: " :
                        "Failed to get offline signal database: "
                                + message));
            }
        }
    }

    public ConsentManager() {
        this.kind = 0;
        // Target becomes the activity list that containsActivity and hasStartActivity read.
        this.target = new ArrayList<WeakReference<Activity>>();
    }

    public ConsentManager(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public ConsentManager(kl1 function) {
        this.kind = 8;
        this.target = function;
    }

    public ConsentManager(jc2 source) {
        this.kind = 11;
        this.target = source;
    }

    /**
     * Double-checked locking: the class lock is taken only while no instance exists, and the
     * second check stops two threads from both creating one.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    ConsentManager newInstance = new ConsentManager();
                    instance = newInstance;
                    return newInstance;
                }
            }
        }
        return instance;
    }

    public final synchronized boolean containsActivity(Activity activity) {
        List<WeakReference<Activity>> activities = (List<WeakReference<Activity>>) this.target;
        if (activity != null) {
            // Walks from the end so removing a cleared entry does not shift indexes still to
            // visit; a null activity returns false with no cleanup.
            if (activities.size() > 0) {
                int size = activities.size() - 1;
                while (true) {
                    if (size < 0) {
                        break;
                    }
                    final WeakReference<Activity> reference = activities.get(size);
                    final Activity activity1 = reference.get();
                    if (activity1 == null) {
                        reference.clear();
                        activities.remove(size);
                    } else if (activity1 == activity) {
                        return true;
                    }
                    size--;
                }
            }
        }
        return false;
    }

    public final boolean hasStartActivity() {

        synchronized (this){

            List<WeakReference<Activity>> activities = (List<WeakReference<Activity>>) this.target;

            WeakReference<Activity> reference;

            Activity oldest;

            if(activities.size() > 0){

                for (int i = activities.size() - 1; i >= 0; i--) {

                    reference = activities.get(i);

                    oldest = reference.get();

                    if (oldest == null){

                        reference.clear();

                        activities.remove(i);

                    } else {

                        // Exact class comparison, so a subclass of StartActivity does not count.
                        if (oldest.getClass() == StartActivity.class) {

                            return true;
                        }

                    }

                }


            }

            return false;
        }


    }
}
