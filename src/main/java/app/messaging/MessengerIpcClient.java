/*
 * Keeps one process-wide client that accepts IPC requests and returns each request's Task. It is
 * created lazily with a single-thread scheduled executor. Requests go to the current RequestQueue,
 * which is replaced when it stops accepting.
 */
package app.messaging;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Task;

public final class MessengerIpcClient {
  public static MessengerIpcClient instance;
  public final Context appContext;
  public RequestQueue queue;
  public int nextMessageId;
  public final ScheduledExecutorService executor;

  /**
   * Static synchronization makes concurrent first calls build one instance; contexts passed to
   * later calls are ignored.
   */
  public static synchronized MessengerIpcClient getInstance(Context context) {
    if (instance == null) {
      instance = new MessengerIpcClient(
          context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory(
          "MessengerIpcClient"))));
    }
    return instance;
  }

  public MessengerIpcClient(Context context, ScheduledExecutorService executor) {
    this.queue = new RequestQueue(this);
    this.nextMessageId = 1;
    this.executor = executor;
    // Only the application context is kept, so the long-lived singleton holds no shorter-lived
    // context.
    this.appContext = context.getApplicationContext();
  }

  public final synchronized <T> Task<T> enqueue(IpcRequest<T> request) {
    if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
      String valueOf = String.valueOf(request);
      // The capacity adds 9 for the length of "Queueing ".
      Log.d("MessengerIpcClient", new StringBuilder(valueOf.length() + 9).append("Queueing ").append(valueOf).toString());
    }
    // A queue that no longer accepts requests is replaced by a fresh one.
    if (!this.queue.add(request)) {
      this.queue = new RequestQueue(this);
      this.queue.add(request);
    }
    // The returned task completes when the request finishes or fails.
    return request.completionSource.getTask();
  }
}
