// Stand-in for kotlinx.coroutines' DispatchedCoroutine under the obfuscated name kb.s_2 that the
// merged fragments call; the real library has no class of that name: a coroutine stack frame.
package kb;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public class s_2 implements CoroutineStackFrame {

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return null;
    }

    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }
}
