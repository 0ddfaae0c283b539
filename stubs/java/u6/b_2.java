/*
 * Stand-in for the empty immutable list inside Play Billing (not served by any registry), under
 * the obfuscated name the app calls.
 */
package u6;

import java.util.Collections;

public final class b_2 {

    public static final s_2 t = s_2.o(Collections.emptyList());
}
