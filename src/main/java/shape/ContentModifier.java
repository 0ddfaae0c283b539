package shape;

import model.ShapeDataModel;

/**
 * Content that maps shape data to altered shape data; path animations receive these.
 */
public interface ContentModifier extends Content {
    ShapeDataModel modifyShapeData(ShapeDataModel shapeData);
}
