// Stand-in for kotlinx.coroutines' UndispatchedMarker (obfuscated kb.p0_2 in the app's build): p is
// its coroutine-context key.
package kb;

import kotlin.coroutines.CoroutineContext;

public final class p0_2 {
    public static final CoroutineContext.Key p = new CoroutineContext.Key() {
    };
}
