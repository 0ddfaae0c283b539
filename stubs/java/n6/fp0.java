// Stand-in for a Google Mobile Ads internal (not public) that takes a listener.
package n6;

public interface fp0 {
    void i(kl0 listener);
}
