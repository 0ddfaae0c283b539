/*
 * Wraps an IPC request that expects only an acknowledgement and completes with no value.
 */
package app.messaging;

import android.os.Bundle;

public final class OneWayRequest extends IpcRequest<Void> {
  public OneWayRequest(int what, Bundle data) {
    super(what, 2, data);
  }

  @Override
  public final boolean isOneWay() {
    return true;
  }

  @Override
  public final void handleResponse(Bundle data) {
    // A missing "ack" key reads as false, so the request fails.
    if (data.getBoolean("ack", false)) {
      finish((Void) null);
    } else {
      fail(new RequestException("Invalid response to one way request", null));
    }
  }
}
