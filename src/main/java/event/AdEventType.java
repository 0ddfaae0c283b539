package event;

/**
 * The ad event codes of AdvertEvent.type (names as MessageUtils.eventName gives them).
 */
public final class AdEventType {
    /**
     * The position of the code (1 ready, 2 show, 3 dismiss, 4 unshow, 5 load success): 0 ready,
     * 1 show, 2 dismiss, 3 unshow, 4 load success.
     */
    public static int fromCode(int code) {
        // No range check: code 0 gives -1 and code 6 gives 5.
        return code - 1;
    }
}
