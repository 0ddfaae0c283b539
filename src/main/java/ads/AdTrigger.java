/*
 * Picks the load path in AdLoadTask.run; fromLabel returns the constant with an exactly equal
 * label, or null, which run's switch then rejects.
 */
package ads;

/**
 * Ad formats keyed by label.
 */
public enum AdTrigger {
    START("open"),
    INT("int"),
    NAV("nav"),
    BAN("ban"),
    ;
    public final String label;

    AdTrigger(String label) {
        this.label = label;
    }

    public static AdTrigger fromLabel(String string) {
        AdTrigger[] trigger = AdTrigger.values();
        for (AdTrigger trigger_ : trigger) {
            if (trigger_.label.equals(string)) return trigger_;
        }
        return null;
    }
}
