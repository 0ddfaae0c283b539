// Stand-in for an obfuscated Play services measurement interface (not served by any registry); the
// app's merged class only declares it.
package z6;

public interface e_2 {
}
