// Stand-in for a Google Mobile Ads internal (not public) that DispatchRunnable works on: an output
// target with its listener.
package app.common;

public class TargetHolder {
    public Object target;
    public Object listener;
}
