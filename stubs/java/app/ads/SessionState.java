// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a
// session's entries and output state.
package app.ads;

import app.common.TargetHolder;

import java.util.ArrayList;
import java.util.List;

public class SessionState implements SessionBase {
    public final List<PendingEntry> entries = new ArrayList<>();
    public final TargetHolder outputState = new TargetHolder();
}
