package app.cache;

import java.io.Serializable;

/**
 * Mutable holder for an object value.
 */
public final class ObjectRef<T> implements Serializable {

    /**
     * Public and mutated in place; String.valueOf prints "null" for a null value.
     */
    public T value;

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
