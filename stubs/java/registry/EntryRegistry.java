/*
 * Stand-in for a merged library's entry registry (an obfuscated internal, not served by any
 * registry): the set of registered entries, empty here.
 */
package registry;

import java.util.HashSet;

public final class EntryRegistry {

    public static final HashSet<Entry> ENTRIES = new HashSet<>();

    private EntryRegistry() {
    }
}
