/*
 * Reacts to a dismissal: an unsuccessful one releases the object held by the cover's
 * releaseHolder, and a successful one does nothing.
 */
package adconfig;

import java.util.Objects;

public final class DismissListener implements AdComponent.Listener {
    public final AdComponent cover;

    public DismissListener(AdComponent cover) {
        this.cover = cover;
    }

    @Override
    public final void onDismissed(boolean success) {
        Objects.requireNonNull(cover);
        if (!success) {
            cover.releaseHolder.get().release();
        }
    }
}
