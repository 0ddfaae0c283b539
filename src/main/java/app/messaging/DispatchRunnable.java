/*
 * Performs one of several small jobs, chosen by an integer type, on a single untyped target, so
 * one Runnable class can be posted to executors or handlers for unrelated work. The constructor
 * only stores the pair; run() casts the target to the class that type expects, so a mismatched
 * pair throws ClassCastException. The jobs cover request timeouts, ad callbacks, remote calls,
 * pending tasks, result delivery and session teardown.
 */
package app.messaging;

import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;

import app.ads.AdContainer;
import app.ads.CallbackHandle;
import app.ads.CallbackRunnable;
import app.ads.CallbackTarget;
import app.ads.OutputTarget;
import app.ads.PendingEntry;
import app.ads.PendingTask;
import app.ads.RemoteCaller;
import app.ads.ResultHolder;
import app.ads.SessionBase;
import app.ads.SessionState;
import app.common.TargetHolder;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.util.ErrorLogger;
import app.util.UiThread;

public final class DispatchRunnable implements Runnable {
  // Selects which action run() performs on the target.
  public final int type;
    public final Object target;

    @Override
    public final void run() {
    switch (this.type) {
      case 0:
        // trySetException fails if the task already completed, so the timeout warning is logged
        // only when no response arrived first.
        if (((TaskCompletionSource) this.target).trySetException(new IOException("TIMEOUT"))) {
          Log.w("Rpc", "No response");
          return;
        }
        return;
      case 1:
        CallbackHandle handle = ((AdContainer) this.target).callbackHandle;
        if (handle != null) {
          CallbackTarget callbackTarget = (CallbackTarget) handle;
          // The tracker is notified on the calling thread before the callback is posted to the UI
          // thread.
          callbackTarget.tracker.notifyEvent();
          UiThread.handler.post(new CallbackRunnable(callbackTarget, 1));
          return;
        }
        return;
      case 2:
        try {
          ((RemoteCaller) this.target).callRemote();
          return;
        } catch (RemoteException e) {
          // A RemoteException is logged and swallowed, so the runnable never propagates it.
          ErrorLogger.logError("#007 Could not call remote method.", e);
          return;
        }
      case 3:
        ((PendingTask) this.target).execute();
        return;
      case 4:
        ResultHolder holder = (ResultHolder) this.target;
        holder.resultListener.onResult(MessageFactory.create(6, null, null));
        return;
      default:
        // Any type other than 0 to 4 tears down a session: each entry is released, its source link
        // cleared, then the output target and listener are dropped.
        SessionBase session = (SessionBase) this.target;
        for (PendingEntry entry : ((SessionState) session).entries) {
          entry.release(true);
          if (entry.source != null) {
            entry.source = null;
            entry.sourceInfo = null;
          }
        }
        TargetHolder outputState = ((SessionState) session).outputState;
        if (((OutputTarget) outputState.target) != null) {
          outputState.target = null;
        }
        outputState.listener = null;
        return;
    }
  }

  public DispatchRunnable(Object obj, int type) {
    this.type = type;
    this.target = obj;
  }
}
