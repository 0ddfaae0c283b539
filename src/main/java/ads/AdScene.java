/*
 * Placements that ads are grouped under (AdCache keys on them); fromLabel matches labels exactly,
 * case included, and returns null when none match.
 */
package ads;

public enum AdScene {
    START("Start"),
    CONNECT("Connect"),
    HOME("Home"),
    REPORT("Report");

    public final String label;

    AdScene(String label) {
        this.label = label;
    }

    public static AdScene fromLabel(String string) {
        AdScene[] adHolders = AdScene.values();
        for (AdScene adHolder : adHolders) {
            if (adHolder.label.equals(string)) return adHolder;
        }
        return null;
    }
}
