// Stand-in for the Google Mobile Ads internal that builds an error result from a code, a message
// and a cause (not public).
package app.messaging;

public final class MessageFactory {
    public static RequestException create(int code, String message, Throwable cause) {
        return new RequestException("Error " + code + (message != null ? ": " + message : ""), cause);
    }
}
