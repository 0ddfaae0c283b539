/*
 * Stand-in for a merged library's provider registry (an obfuscated dependency-injection internal,
 * not served by any registry): only its KEY is read.
 */
package inject;

public final class ProviderRegistry {

    public static final ProviderKey KEY = new ProviderKey("default");

    private ProviderRegistry() {
    }
}
