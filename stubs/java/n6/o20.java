/*
 * Stand-in for the precondition helper merged into n6 (not served by any registry), under the
 * obfuscated name the billing flow calls: G(value, message) throws when value is null.
 */
package n6;

public final class o20 {

    public static void G(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
