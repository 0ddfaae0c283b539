/*
 * Stand-in for Play Billing's BillingClientStateListener (not served by any registry), under the
 * obfuscated name the app calls: a() is called when the setup has finished.
 */
package d3;

public interface e_2 {

    void a();
}
