package shape;

import android.graphics.Path;

import animation.BaseKeyframeAnimation;
import animation.PathKeyframeAnimation;
import drawable.DrawableHost;
import java.util.ArrayList;
import java.util.List;
import layer.BaseLayer;
import model.ShapePathModel;
import trim.TrimPathGroup;

/**
 * Supplies a shape's animated path, trimmed by the merge-mode-1 trim paths that come before it.
 */
public final class ShapePathContent implements PathContent, BaseKeyframeAnimation.AnimationListener {

    public final boolean pathHidden;
    public final DrawableHost drawable;
    public final Path path = new Path();
    public final PathKeyframeAnimation pathAnimation;
    public final TrimPathGroup trimPaths = new TrimPathGroup();
    /**
     * True while path holds the current result; any animation change clears it so the next getPath
     * rebuilds.
     */
    public boolean dirty;

    public ShapePathContent(DrawableHost drawable, BaseLayer layer, ShapePathModel model) {
        pathHidden = model.isHidden();
        this.drawable = drawable;
        pathAnimation = model.getShapeData().createAnimation();
        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Clearing the flag makes the next getPath rebuild from the new keyframe value.
        dirty = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        List<ContentModifier> modifiers = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Merge mode 1 trims only this path, so it goes to trimPaths and bypasses the
                // modifier list.
                if (trimPath.mergeMode == 1) {
                    trimPaths.addTrimPath(trimPath);
                    trimPath.addListener(this);
                    continue;
                }
            }
            if (content instanceof ContentModifier) {
                if (modifiers == null) {
                    modifiers = new ArrayList<>();
                }
                modifiers.add((ContentModifier) content);
            }
        }
        // modifiers stays null when no modifier precedes this content.
        pathAnimation.setContentModifiers(modifiers);
    }

    @Override
    public Path getPath() {
        // Reuses path until a change clears the flag.
        if (dirty) {
            return path;
        }

        path.reset();

        if (pathHidden) {
            dirty = true;
            return path;
        }

        Path value = pathAnimation.getValue();
        // A null value leaves path empty and the flag unset, so the next call tries again.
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
