/*
 * Stand-in for the app's purchases-query listener (its class did not survive; under the
 * obfuscated name the app calls). Its body is unknown and nothing reads a purchase state, so it
 * does nothing with the answer.
 */
package u3;

import com.android.billingclient.api.Purchase;

import java.util.List;

import d3.g_2;
import d3.j_2;

public final class c_2 implements j_2 {

    @Override
    public void i(g_2 result, List<Purchase> list) {
    }
}
