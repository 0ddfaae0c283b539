package event;

/**
 * The ad event codes of AdvertEvent.type (names as MessageUtils.eventName gives them).
 */
public final class AdEventType {
    public static final int READY = 1;
    public static final int SHOW = 2;
    public static final int DISMISS = 3;
    public static final int UNSHOW = 4;
    public static final int LOAD_SUCCESS = 5;

    /**
     * The position of the code in the list above: 0 ready, 1 show, 2 dismiss, 3 unshow, 4 load
     * success.
     */
    public static int fromCode(int code) {
        return code - 1;
    }
}
