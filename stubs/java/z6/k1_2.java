/*
 * Stand-in for an obfuscated Play services measurement interface (not served by any registry):
 * a flag supplier, zza_3() giving the flag's value. Merged into app classes that nothing calls
 * through it.
 */
package z6;

public interface k1_2 {
    Object zza_3();
}
