// Stand-in for the Firebase messaging Rpc internal (not public): the requests waiting for a
// reply, by request id.
package app.messaging;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public final class RequestTracker {
    public final Map<String, TaskCompletionSource<Bundle>> pendingRequests = new HashMap<>();
}
