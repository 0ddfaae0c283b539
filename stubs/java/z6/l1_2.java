// Stand-in for an obfuscated Play services measurement flag (not served by any registry).
package z6;

public class l1_2 {
}
