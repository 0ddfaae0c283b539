/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener (not served by any registry);
 * app.messaging.w implements it.
 */
package d3;

public interface c_2 {

    void e(g_2 result);
}
