/*
 * Sorts ad resources by their unit's adv_scale, largest first; the single stateless INSTANCE can
 * be shared.
 */
package ads;

import java.util.Comparator;

public final class AdvScaleComparator implements Comparator<AdResource<?>> {

    public static final AdvScaleComparator INSTANCE = new AdvScaleComparator();

    @Override
    public int compare(AdResource<?> first, AdResource<?> second) {
        int i = 0;
        // Scales 5 and 3 give 3 - 5 = -2, so the scale-5 resource sorts first; any exception, such
        // as a null adUnit, makes the pair compare equal.
        try {
            i = second.adUnit.getAdv_scale() - first.adUnit.getAdv_scale();
        } catch (Exception ignored) {
        }
        return i;
    }
}
