/*
 * Stand-in for an entry of a merged library's registry (an obfuscated internal, not served by any
 * registry).
 */
package registry;

public final class Entry {
}
