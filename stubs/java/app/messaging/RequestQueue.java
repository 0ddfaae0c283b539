// Stand-in for the Google Play services cloud-messaging internal connection queue (not public).
// No messaging service can be bound on this machine, so the first request fails the way the
// real queue fails when binding fails, and the queue then closes.
package app.messaging;

public final class RequestQueue {
    public final MessengerIpcClient client;
    public boolean closed;

    public RequestQueue(MessengerIpcClient client) {
        this.client = client;
    }

    /**
     * Returns false once the queue is closed, so the client starts a new one.
     */
    public boolean add(IpcRequest<?> request) {
        if (closed) {
            return false;
        }
        closed = true;
        request.fail(new RequestException("Unable to bind to service", null));
        return true;
    }
}
