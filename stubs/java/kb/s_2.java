// Stand-in for kotlinx.coroutines' DispatchedCoroutine (obfuscated kb.s_2 in the app's build;
// kotlinx-coroutines is not among the served libraries): a coroutine stack frame.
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
