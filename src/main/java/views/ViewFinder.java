package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a child view by id, as view bindings do.
 */
public final class ViewFinder {

    /** The first view under root (root itself excluded) with the id, or null. */
    public static View findView(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            // Each child's findViewById checks that child and everything under it, in child order,
            // so the first match in layout order wins.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
