package shape;

import java.util.ArrayList;
import java.util.List;

import animation.BaseKeyframeAnimation;
import animation.FloatKeyframeAnimation;
import layer.BaseLayer;
import model.TrimPathModel;

/**
 * Start, end and offset animations whose changes are passed to the paths registered as listeners.
 */
public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final boolean hidden;
    public final int mergeMode;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;
    /**
     * Holds AnimationListener instances; the list is raw, so entries are cast when read.
     */
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent(BaseLayer baseLayer, TrimPathModel trimPathModel) {
        hidden = trimPathModel.isHidden();
        mergeMode = trimPathModel.getMergeMode();
        FloatKeyframeAnimation startAni = trimPathModel.getStart().createAnimation();
        start = startAni;
        FloatKeyframeAnimation  endAni = trimPathModel.getEnd().createAnimation();
        end = endAni;
        FloatKeyframeAnimation  offsetAni = trimPathModel.getOffset().createAnimation();
        offset = offsetAni;

        baseLayer.addAnimation(startAni);
        baseLayer.addAnimation(endAni);
        baseLayer.addAnimation(offsetAni);

        startAni.addUpdateListener(this);
        endAni.addUpdateListener(this);
        offsetAni.addUpdateListener(this);
    }

    /**
     * Any change in start, end or offset reaches every registered path so each rebuilds its
     * trimmed shape.
     */
    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    /**
     * Trims act through the paths that register with them, so surrounding content is not needed.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    /**
     * No duplicate check; a listener added twice is notified twice.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
