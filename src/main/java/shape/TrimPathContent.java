/*
 * Holds a Lottie trim path's start, end and offset animations and fans out their value changes to
 * subscribed listeners. The constructor registers all three animations with the layer and listens
 * to each. ShapePathContent subscribes itself through addListener when mergeMode is 1.
 */
package shape;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

public final class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    public final String name;
    public final boolean hidden;
    public final int mergeMode;
    public final FloatKeyframeAnimation start;
    public final FloatKeyframeAnimation end;
    public final FloatKeyframeAnimation offset;
    /**
     * Raw list of AnimationListener objects, cast back on each notification; duplicates are kept,
     * so a listener added twice is notified twice.
     */
    public final ArrayList listeners = new ArrayList();

    public TrimPathContent(BaseLayer baseLayer, ShapeTrimPath trimPathModel) {
        name = trimPathModel.getName();
        hidden = trimPathModel.isHidden();
        // Maps the simultaneous trim type to 1 and every other type to 2; ShapePathContent only
        // collects mode 1.
        mergeMode = trimPathModel.getType() == ShapeTrimPath.Type.SIMULTANEOUSLY ? 1 : 2;
        FloatKeyframeAnimation startAni = (FloatKeyframeAnimation) trimPathModel.getStart().createAnimation();
        start = startAni;
        FloatKeyframeAnimation  endAni = (FloatKeyframeAnimation) trimPathModel.getEnd().createAnimation();
        end = endAni;
        FloatKeyframeAnimation  offsetAni = (FloatKeyframeAnimation) trimPathModel.getOffset().createAnimation();
        offset = offsetAni;

        baseLayer.addAnimation(startAni);
        baseLayer.addAnimation(endAni);
        baseLayer.addAnimation(offsetAni);

        startAni.addUpdateListener(this);
        endAni.addUpdateListener(this);
        offsetAni.addUpdateListener(this);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void onValueChanged() {
        // Notifies listeners in the order they were added, once for each change in start, end or
        // offset.
        for (int i = 0; i < listeners.size(); i++) {
            ((BaseKeyframeAnimation.AnimationListener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }
}
