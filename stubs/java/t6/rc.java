/*
 * Stand-in for an obfuscated Play services measurement flag set (not served by any registry):
 * zza() reads its one flag, off here.
 */
package t6;

public final class rc {
    public Object zza() {
        return Boolean.FALSE;
    }
}
