/*
 * Stand-in for Play Billing's QueryProductDetailsParams (not served by any registry), under the
 * obfuscated names the app calls: a is the product list; l_2.b_2 is one product (a id, b type);
 * the a_2 classes are the builders.
 */
package d3;

import u6.s_2;

public final class l_2 {

    public final s_2<b_2> a;

    public l_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public s_2<b_2> a;
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_2 {
            public String a;
            public String b;
        }
    }
}
