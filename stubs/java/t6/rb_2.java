// Stand-in for an obfuscated Play services measurement flag holder (not served by any registry): the
// singleton q, whose zza() gives the flag set; a() reads its numeric flag, 0 here.
package t6;

public final class rb_2 {
    public static final rb_2 q = new rb_2();

    public Flags zza() {
        return new Flags();
    }

    public static final class Flags {
        public long a() {
            return 0L;
        }
    }
}
