/*
 * Walks a fixed array from first to last element as a read-only Iterator; the Kotlin marker
 * interface flags it as a read-only collection type. hasNext and next share the index cursor,
 * which stops at the array length.
 */
package app.cache;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ArrayIterator<T> implements Iterator<T>, KMappedMarker {

    /**
     * Elements to iterate over.
     */
    public final T[] array;

    /**
     * Index pointer of next element to iterate.
     */
    public int index;

    public ArrayIterator(T[] array) {
        this.array = array;
    }

    @Override
    public final boolean hasNext() {
        return index < array.length;
    }

    @Override
    public final T next() {
        try {
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // The post-increment has already run when the bounds check throws, so stepping back
            // keeps index at the array length and hasNext stays false.
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
