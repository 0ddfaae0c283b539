package androidx.activity;

/**
 * Outlined helpers of the app's own build, under the names its code calls.
 */
public final class f_2 {

    /**
     * The name of an ad entry status (AdResource.status).
     */
    public static String e(int status) {
        switch (status) {
            case 1:
                return "NEW";
            case 2:
                return "LOADING";
            case 3:
                return "LOADED";
            case 4:
                return "LOAD_FAILED";
            case 5:
                return "SHOWN";
            case 6:
                return "CLOSED";
            case 7:
                return "SHOW_FAILED";
            case 8:
                return "DESTROYED";
            default:
                return "null";
        }
    }

    public static StringBuilder b(String start) {
        return new StringBuilder(start);
    }
}
