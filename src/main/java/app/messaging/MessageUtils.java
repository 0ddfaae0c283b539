/*
 * Holds small static helpers for string building, linear scaling and event names.
 */
package app.messaging;

public final class MessageUtils {

  /**
   * Text already in the builder is kept, so the result is the builder's whole contents.
   */
  public static String concatFour(StringBuilder builder, String first, String second, String third, String fourth) {
    builder.append(first);
    builder.append(second);
    builder.append(third);
    builder.append(fourth);
    return builder.toString();
  }

  public static StringBuilder buildLabel(int capacity, String prefix, int first, String separator, int second) {
    // For example, (16, "id", 3, ":", 7) gives "id3:7"; capacity only presizes the builder.
    return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second);
  }

  public static StringBuilder concatPair(String first, String second) {
    return new StringBuilder().append(first).append(second);
  }

  public static float scaleAndOffset(float value, float origin, float scale, float offset) {
    // For example, value 5, origin 2, scale 3, offset 1 gives (5 - 2) * 3 + 1 = 10.
    return (value - origin) * scale + offset;
  }

  public static String eventName(int event) {
    if (event == 1) return "EVENT_AD_READY";
    if (event == 2) return "EVENT_AD_SHOW";
    if (event == 3) return "EVENT_AD_DISMISS";
    if (event == 4) return "EVENT_AD_UNSHOW";
    if (event == 5) return "EVENT_LOAD_SUCCESS";
    // Unknown codes return the literal text "null", not a null reference.
    return "null";
  }
}
