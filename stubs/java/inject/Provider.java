/*
 * Stand-in for a merged library's provider interface (an obfuscated dependency-injection
 * internal, not served by any registry), under the name GlobalConfigCallback implements.
 */
package inject;

public interface Provider {
    Object get();
}
