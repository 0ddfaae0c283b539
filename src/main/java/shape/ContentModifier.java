/*
 * Lottie content that can rewrite a shape's ShapeData through modifyShapeData.
 */
package shape;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

public interface ContentModifier extends Content {
    ShapeData modifyShapeData(ShapeData shapeData);
}
