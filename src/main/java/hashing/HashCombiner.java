package hashing;

/**
 * Folds a name's hash into a running hash, then scales the sum.
 */
public final class HashCombiner {
    public static int combine(String name, int hash, int multiplier) {
        // int overflow wraps without notice; a null name throws NullPointerException.
        return (name.hashCode() + hash) * multiplier;
    }
}
