package com.aspose.note.internal.drawing;

import com.aspose.note.internal.geometry3.PathShape;
import java.awt.Shape;
import java.awt.geom.Path2D;

/**
 * Conversions between java shapes, mutable paths and path shapes.
 */
public final class ShapeConverter {
    private ShapeConverter() {
    }

    /** A mutable copy of the shape's outline, so the caller may transform it freely. */
    public static MutablePath toPath(Shape shape) {
        if (shape instanceof PathShape) {
            // Copied so that changes to the returned path never reach the PathShape.
            return ((PathShape) shape).getPath().deepClone();
        }
        return new MutablePath(shape);
    }

    public static PathShape toPathShape(Shape shape) {
        return new PathShape(toPath(shape));
    }

    public static Shape toShape(MutablePath path) {
        return new Path2D.Float(path);
    }

    /** A plain java path of the outline: wrappers such as PathShape are taken off. */
    public static Shape normalize(Shape shape) {
        if (shape instanceof PathShape || shape instanceof MutablePath) {
            // Other shapes are returned as the same instance, not a copy.
            return new Path2D.Float(shape);
        }
        return shape;
    }
}
