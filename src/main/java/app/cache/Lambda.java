package app.cache;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for lambdas; renders itself from its first generic interface.
 */
public abstract class Lambda<R> implements Serializable {
    @Override
    public final String toString() {
        String result = getClass().getGenericInterfaces()[0].toString();
        // Drops the 21-character package prefix, so "kotlin.jvm.functions.Function1<...>" renders
        // as "Function1<...>".
        if (result.startsWith("kotlin.jvm.functions.")) {
            // drop the package prefix of the function interface
            result = result.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(result, "renderLambdaToString(this)");
        return result;
    }
}
