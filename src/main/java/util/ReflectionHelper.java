package util;

/**
 * The app's Kotlin extension property Any.classSimpleName, as its compiled getter.
 */
public final class ReflectionHelper {
    public static String getClassSimpleName(Object o) {
        // Empty for anonymous classes; a null o throws NullPointerException.
        return o.getClass().getSimpleName();
    }
}
