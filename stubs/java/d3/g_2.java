/*
 * Stand-in for Play Billing's BillingResult (not served by any registry), under the obfuscated
 * name the app calls: a is the response code, b the debug message.
 */
package d3;

public final class g_2 {

    public int a;

    public String b;
}
