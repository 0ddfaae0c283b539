/*
 * Stand-in for the immutable list inside Play Billing (not served by any registry), under the
 * obfuscated names the app calls: o(list) copies a list, q is the empty list iterator, and
 * listIterator(i) gives a u6.q_2.
 */
package u6;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Collections;

public class s_2<E> extends AbstractList<E> {

    public static final q_2 q = new q_2<>(Collections.emptyList(), 0);

    private final Object[] items;

    private s_2(Object[] items) {
        this.items = items;
    }

    public static <E> s_2<E> o(Collection<? extends E> collection) {
        return new s_2<>(collection.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }

    @Override
    public q_2<E> listIterator(int index) {
        // No range check, unlike List.listIterator(int)'s stated contract.
        return new q_2<>(this, index);
    }
}
