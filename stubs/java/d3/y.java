/*
 * Stand-in for Play Billing's table of fixed results (not served by any registry), under the
 * obfuscated names the app calls. Codes: 0 OK, -1 service disconnected, -2 feature not supported,
 * -3 service timeout, 5 developer error, 6 error.
 */
package d3;

public final class y {

    public static final g_2 b = result(-2, "Client does not support acknowledging purchases.");
    public static final g_2 e = result(5, "Invalid product type.");
    public static final g_2 f = result(-2, "Client does not support extra params.");
    public static final g_2 g = result(5, "Invalid purchase token.");
    public static final g_2 h = result(6, "An internal error occurred.");
    public static final g_2 i = result(0, "");
    public static final g_2 j = result(-1, "Service not connected.");
    public static final g_2 k = result(-3, "Timeout communicating with service.");
    public static final g_2 l = result(-2, "Client does not support subscriptions.");
    public static final g_2 m = result(-2, "Client does not support multi-item purchases.");
    public static final g_2 n = result(-2, "Client does not support offer tokens.");
    public static final g_2 o = result(-2, "Client does not support ProductDetails.");

    static g_2 result(int code, String message) {
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
