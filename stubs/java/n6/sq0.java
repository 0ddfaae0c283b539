// Stand-in for a Google Mobile Ads internal callback interface (obfuscated zzsq0-style name, not
// public): one method taking the value it acts on.
package n6;

public interface sq0 {
    void h_4(Object obj);
}
