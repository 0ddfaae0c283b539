// Stand-in for an internal class of the Google Mobile Ads SDK (not served by any registry), under
// the obfuscated name the app's build gives it: a one-shot job: a its future, b its lock, h its state, c started, e its input, f the job.
package n6;

public class a31 {
    public final jw1<Object> a = new jw1<>(null);
    public final Object b = new Object();
    public boolean c;
    public i50 e;
    public final Job f = new Job();
    public int h = 1;

    public void a() {
    }

    public static class Job {
        public void n() {
        }
    }
}
