// Stand-in for the Google Play services cloud-messaging internal request (not public): one message
// to the messaging service whose task completes with the reply or fails.
package app.messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class IpcRequest<T> {
    public final int what;
    public final int kind;
    public final Bundle data;
    public final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();

    public IpcRequest(int what, int kind, Bundle data) {
        this.what = what;
        this.kind = kind;
        this.data = data;
    }

    public abstract boolean isOneWay();

    public abstract void handleResponse(Bundle data);

    public final void finish(T result) {
        completionSource.trySetResult(result);
    }

    public final void fail(RequestException e) {
        completionSource.trySetException(e);
    }

    @Override
    public String toString() {
        return "Request { what=" + what + " kind=" + kind + " oneWay=" + isOneWay() + "}";
    }
}
