/*
 * Stand-in for a merged library's lazy supplier holder (an obfuscated internal, not served by any
 * registry): get() gives the holder once initialised, value() its value (none here).
 */
package supply;

public final class SupplierHolder {

    public static final SupplierHolder INSTANCE = new SupplierHolder();

    private Object value;

    public SupplierHolder get() {
        return this;
    }

    public Object value() {
        return value;
    }
}
