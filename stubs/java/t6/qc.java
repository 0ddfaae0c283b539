/*
 * Stand-in for an obfuscated Play services measurement flag holder (not served by any registry):
 * the singleton q whose supplier p gives the flag set (a t6.rc).
 */
package t6;

public final class qc {

    public static final qc q = new qc();

    public final Supplier p = new Supplier();

    public static final class Supplier {
        public Object zza() {
            return new rc();
        }
    }
}
