package app.cache;

import kotlin.reflect.KDeclarationContainer;

/**
 * Declaration container backed by a Java class.
 */
public interface ClassProvider extends KDeclarationContainer {
    /**
     * Returns the Java class behind this container.
     */
    Class<?> getJClass();
}
