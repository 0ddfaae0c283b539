// Stand-in for kotlinx.coroutines' UndispatchedCoroutine (obfuscated kb.o0_2 in the app's build).
package kb;

public class o0_2 extends s_2 {
}
