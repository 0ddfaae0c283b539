package shape;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/**
 * Content that supplies a path (Lottie's own PathContent is package-private).
 */
public interface PathContent extends Content {
    /**
     * Extends Lottie's Content, so implementers also supply getName and setContents.
     */
    Path getPath();
}
