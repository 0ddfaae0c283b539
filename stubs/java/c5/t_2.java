// Stand-in for a Play services cloud-messaging task (obfuscated c5.t_2 in the app's build): d is the
// executor its step (c5.s_2) runs on.
package c5;

public class t_2 {
    public Executor d;

    public interface Executor {
        void d(Runnable task);
    }
}
