/*
 * Stand-in for Play Billing's ProductDetailsResponseListener (not served by any registry), under
 * the obfuscated name the app calls.
 */
package d3;

import java.util.List;

public interface i_2 {

    void a(g_2 result, List<h_2> list);
}
