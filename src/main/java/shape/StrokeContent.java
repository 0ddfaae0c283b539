package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import ad.AdEventType;
import animation.ColorKeyframeAnimation;
import animation.ValueCallbackAnimation;
import callback.ValueCallback;
import drawable.DrawableHost;
import drawable.PropertyKey;
import layer.BaseLayer;
import model.LineJoinMapper;
import model.StrokeModel;

/**
 * Stroke drawn with an animated color and an optional color filter set through a value callback.
 */
public final class StrokeContent extends BaseStrokeContent {
    public final String name;
    public final boolean hidden;
    public final BaseLayer baseLayer;
    public final ColorKeyframeAnimation colorAnimation;
    public ValueCallbackAnimation colorFilterAnimation;

    public StrokeContent(DrawableHost drawable, BaseLayer baseLayer, StrokeModel strokeModel) {
        // Cap index 0 gives BUTT, 1 gives ROUND, and any other value gives SQUARE.
        super(drawable, baseLayer,
                AdEventType.toIndex(strokeModel.getCapType()) != 0 ?
                        (AdEventType.toIndex(strokeModel.getCapType()) != 1 ? Paint.Cap.SQUARE
                                : Paint.Cap.ROUND) : Paint.Cap.BUTT,
                LineJoinMapper.toPaintJoin(strokeModel.getJoinType()), strokeModel.getMiterLimit(),
                strokeModel.getOpacity(), strokeModel.getWidth(), strokeModel.getDashPattern(),
                strokeModel.getDashOffset());
        this.baseLayer = baseLayer;
        name = strokeModel.getName();
        hidden = strokeModel.isHidden();
        colorAnimation = strokeModel.getColor().createAnimation();
        colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(colorAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        Paint paint = this.paint;
        ColorKeyframeAnimation colorKeyframeAnimation = colorAnimation;
        // Color is set on every draw from the blended keyframe colors.
        paint.setColor(colorKeyframeAnimation.blend(
                colorKeyframeAnimation.getStartColor(), colorKeyframeAnimation.getEndColor()));
        ValueCallbackAnimation valueCallbackAnimation = colorFilterAnimation;
        // Without a filter animation the paint keeps whatever filter it already has.
        if (valueCallbackAnimation != null) {
            paint.setColorFilter((ColorFilter) valueCallbackAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        // The base class sees every property first; color and color filter are then handled here.
        super.addValueCallback(property, callback);
        if (property == PropertyKey.COLOR) {
            colorAnimation.setValueCallback((ValueCallback<Integer>) callback);
        } else if (property == PropertyKey.COLOR_FILTER) {
            // The previous filter animation is removed from the layer before it is replaced or
            // cleared.
            if (colorFilterAnimation != null) {
                baseLayer.removeAnimation(colorFilterAnimation);
            }
            // A null callback drops the filter animation, but the paint keeps the last filter it
            // received.
            if (callback == null) {
                colorFilterAnimation = null;
                return;
            }
            ValueCallbackAnimation valueCallbackAnimation = new ValueCallbackAnimation<>(callback, null);
            colorFilterAnimation = valueCallbackAnimation;
            valueCallbackAnimation.addUpdateListener(this);
            baseLayer.addAnimation(colorAnimation);
        }
    }
}
