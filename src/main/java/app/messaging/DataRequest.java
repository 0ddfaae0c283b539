/*
 * Wraps a two-way IPC request whose reply carries a result Bundle.
 */
package app.messaging;

import android.os.Bundle;

public final class DataRequest extends IpcRequest<Bundle> {
  public DataRequest(int what, Bundle data) {
    super(what, 1, data);
  }

  @Override
  public final boolean isOneWay() {
    return false;
  }

  @Override
  public final void handleResponse(Bundle data) {
    Bundle result = data.getBundle("data");
    // A reply without a "data" bundle completes with Bundle.EMPTY, never null.
    finish(result != null ? result : Bundle.EMPTY);
  }
}
