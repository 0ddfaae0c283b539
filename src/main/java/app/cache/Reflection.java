/*
 * Picks the reflection factory once, when the class loads. It uses the full Kotlin reflection
 * implementation when that can be loaded by name, and otherwise the plain library
 * ReflectionFactory.
 */
package app.cache;

import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

/**
 * Holds the reflection factory, loaded from kotlin-reflect when it is available.
 */
public final class Reflection {

    public static final ReflectionFactory FACTORY;

    public static final KClass[] EMPTY_ARRAY;

    static {
        ReflectionFactory factory = null;
        try {
            factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        FACTORY = factory == null ? new ReflectionFactory() : factory;
        EMPTY_ARRAY = new KClass[0];
    }

    public static KClass createKClass(Class jClass) {
        // Returns the Kotlin library's own ClassReference, not the one in this package.
        return new kotlin.jvm.internal.ClassReference(jClass);
    }
}
