/*
 * Builds the Android Path for one animated Lottie shape and caches it between frames. The
 * constructor registers the shape's keyframe animation with the layer and listens to it.
 * setContents subscribes to preceding simultaneous trim paths and passes shape modifiers to the
 * animation. Any change from the animation or a subscribed trim path clears the cache flag and
 * invalidates the drawable, so the next getPath rebuilds the path.
 */
package shape;

import android.graphics.Path;

import app.network.cache.LottieFileCache;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.ShapeModifierContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapePath;
import com.airbnb.lottie.model.layer.BaseLayer;
import java.util.ArrayList;
import java.util.List;

public final class ShapePathContent implements PathContent, BaseKeyframeAnimation.AnimationListener {

    public final boolean pathHidden;
    public final String name;
    public final LottieDrawable drawable;
    public final Path path = new Path();
    public final ShapeKeyframeAnimation pathAnimation;
    public final LottieFileCache trimPaths = new LottieFileCache();
    /**
     * While true, getPath returns the cached path unchanged; onValueChanged clears it to force a
     * rebuild.
     */
    public boolean dirty;

    public ShapePathContent(LottieDrawable drawable, BaseLayer layer, ShapePath model) {
        name = model.getName();
        pathHidden = model.isHidden();
        this.drawable = drawable;
        pathAnimation = model.getShapePath().createAnimation();
        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Stays null when no modifier precedes this shape, and setShapeModifiers then receives
        // null.
        List<ShapeModifierContent> modifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only mergeMode 1 trim paths are collected and subscribed to, so their start, end
                // or offset changes invalidate this path; continue skips the modifier check for
                // them.
                if (trimPath.mergeMode == 1) {
                    trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                    continue;
                }
            }
            if (content instanceof ShapeModifierContent) {
                if (modifiers == null) {
                    modifiers = new ArrayList<>();
                }
                modifiers.add((ShapeModifierContent) content);
            }
        }
        pathAnimation.setShapeModifiers(modifiers);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }

        // Reset before each rebuild, so a hidden shape or a missing animation value yields an
        // empty path.
        path.reset();

        if (pathHidden) {
            dirty = true;
            return path;
        }

        Path value = pathAnimation.getValue();
        // A null value returns the empty path without setting dirty, so the next call tries again.
        if (value == null) {
            return path;
        }
        path.set(value);

        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.applyTrimPath(path);

        dirty = true;
        return path;
    }
}
