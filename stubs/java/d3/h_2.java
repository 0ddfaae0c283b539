/*
 * Stand-in for Play Billing's ProductDetails (not served by any registry), under the obfuscated
 * names the app calls: c product id, d product type, f SKU details token, g serialized doc id,
 * h the subscription offers, a() the one-time offer (none for a subscription), b() the package.
 */
package d3;

import java.util.List;

public final class h_2 {

    public final String c;
    public final String d;
    /**
     * Both are fixed here, unlike ProductDetails, which reads them from the product's JSON.
     */
    public final String f = "";
    public final String g = null;
    public final List<c_2> h;
    private final String packageName;

    h_2(String productId, String productType, String packageName, List<c_2> offers) {
        this.c = productId;
        this.d = productType;
        this.packageName = packageName;
        this.h = offers;
    }

    /** The one-time purchase offer; the service sells only subscriptions, so there is none. */
    public a_2 a() {
        return null;
    }

    public String b() {
        return packageName;
    }

    /** A one-time purchase offer: a is its offer token. */
    public static final class a_2 {
        public final String a;

        a_2(String offerToken) {
            this.a = offerToken;
        }
    }

    /** A subscription offer: a is its offer token. */
    public static final class c_2 {
        public final String a;

        c_2(String offerToken) {
            this.a = offerToken;
        }
    }
}
