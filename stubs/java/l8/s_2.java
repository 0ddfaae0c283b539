// Stand-in for Firebase's LazySet (obfuscated l8.s_2 in the app's build): a holds the providers
// until b, the set of their values, exists.
package l8;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class s_2 {
    public final Set a = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap());
    public volatile Set b;
}
