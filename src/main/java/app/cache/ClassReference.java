/*
 * Wraps a Java class as a Kotlin declaration container for use when full Kotlin reflection is
 * absent. Two instances are equal when they wrap equal classes, the hash follows the class, and
 * asking for members throws.
 */
package app.cache;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;

public final class ClassReference implements ClassProvider {
    public final Class<?> jClass;

    public ClassReference(Class jClass) {
        // Rejects a null class up front, so equals, hashCode and toString can use jClass without
        // checks.
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        this.jClass = jClass;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ClassReference
                && Intrinsics.areEqual(jClass, ((ClassReference) other).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }

    /**
     * Members need kotlin-reflect, which is not present.
     */
    @Override
    public final Collection<KCallable<?>> getMembers() {
        throw new KotlinReflectionNotSupportedError();
    }

    @Override
    public final Class<?> getJClass() {
        return jClass;
    }
}
