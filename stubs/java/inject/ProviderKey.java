/*
 * Stand-in for a merged library's provider key (an obfuscated dependency-injection internal, not
 * served by any registry): a named key.
 */
package inject;

public final class ProviderKey {

    public final String name;

    public ProviderKey(String name) {
        this.name = name;
    }
}
