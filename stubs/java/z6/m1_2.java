// Stand-in for an obfuscated Play services measurement flag registry (not served by any registry):
// b is one of its flags.
package z6;

public final class m1_2 {
    public static final l1_2 b = new l1_2();
}
