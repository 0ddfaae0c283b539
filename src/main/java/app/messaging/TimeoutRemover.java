/*
 * Registered as a completion listener, so cleanup runs however the task ends, including by
 * timeout.
 */
package app.messaging;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Forgets the tracked request and cancels its timeout once the task completes.
public final class TimeoutRemover implements OnCompleteListener {
  public final RequestTracker owner;
  public final String key;
  public final ScheduledFuture timeoutFuture;

  public TimeoutRemover(RequestTracker owner, String key, ScheduledFuture timeoutFuture) {
    this.owner = owner;
    this.key = key;
    this.timeoutFuture = timeoutFuture;
  }

  @Override
  public final void onComplete(Task task) {
    RequestTracker tracker = this.owner;
    String requestId = this.key;
    Future timeout = this.timeoutFuture;
    // The pending map is shared with other threads, so removal happens under its lock.
    synchronized (tracker.pendingRequests) {
      tracker.pendingRequests.remove(requestId);
    }
    // cancel(false) does not interrupt a timeout already running, and has no effect if it already
    // ran.
    timeout.cancel(false);
  }
}
