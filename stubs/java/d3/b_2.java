/*
 * Stand-in for Play Billing's AcknowledgePurchaseParams (not served by any registry), under the
 * obfuscated name the app calls: a is the purchase token.
 */
package d3;

public final class b_2 {

    public String a;
}
