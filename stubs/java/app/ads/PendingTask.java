// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: a task run
// later.
package app.ads;

public interface PendingTask {
    void execute();
}
