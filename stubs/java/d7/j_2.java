// Stand-in for Play services' TaskCompletionSource as the app's build names it (d7.j_2): b sets the
// result.
package d7;

public class j_2 {
    public Object result;

    /**
     * A second call overwrites the result here, unlike TaskCompletionSource.setResult, which
     * throws.
     */
    public void b(Object value) {
        result = value;
    }
}
