// Stand-in for a Play services cloud-messaging step (obfuscated c5.s_2 in the app's build).
package c5;

public class s_2 implements Runnable {
    public final t_2 task;

    public s_2(t_2 task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
