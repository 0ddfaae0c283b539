/*
 * Stand-in for Play Billing's BillingFlowParams (not served by any registry), under the
 * obfuscated names the app calls. f_2.a_2 is ProductDetailsParams (a details, b offer token) with
 * its builder a_3; f_2.b_2 is SubscriptionUpdateParams (a old token, b replacement mode).
 */
package d3;

import java.util.ArrayList;

import u6.s_2;

public final class f_2 {

    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public s_2<a_2> e;
    public ArrayList f;
    public boolean g;

    public static final class a_2 {
        public final h_2 a;
        public final String b;

        public a_2(a_3 builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class a_3 {
            public h_2 a;
            public String b;
        }
    }

    public static final class b_2 {
        public String a;
        public int b;
    }
}
