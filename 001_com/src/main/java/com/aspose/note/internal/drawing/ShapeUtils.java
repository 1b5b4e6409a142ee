package com.aspose.note.internal.drawing;

import java.awt.Shape;

/**
 * Shape clean-up.
 */
public final class ShapeUtils {
    /**
     * No instances; only static helpers.
     */
    private ShapeUtils() {
    }

    /**
     * The result is whatever ShapeConverter.normalize gives for this shape.
     */
    public static Shape normalize(Shape shape) {
        return ShapeConverter.normalize(shape);
    }
}
