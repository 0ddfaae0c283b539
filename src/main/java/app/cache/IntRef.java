package app.cache;

import java.io.Serializable;

/**
 * Mutable holder for an <tt>int</tt> value.
 */
public final class IntRef implements Serializable {
    /**
     * Public and mutated in place; toString prints the bare number.
     */
    public int value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
