package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.drawing.Matrix;

/**
 * Scales the geometry of a node tree in place: every shape that can be transformed, inside any
 * nesting of composite nodes, is mapped by a uniform scale about the origin.
 */
public class Scaler {
    private boolean enabled;

    /** A disabled scaler leaves the trees it is given unchanged. */
    public void setEnabled(boolean value) {
        enabled = value;
    }

    public void scale(GeometryNode node, float factor) {
        if (!enabled) {
            return;
        }
        // A uniform scale about the origin with no translation: factor 2 maps (3, 4) to (6, 8).
        apply(node, new Matrix(factor, 0f, 0f, factor, 0f, 0f));
    }

    private void apply(GeometryNode node, Matrix matrix) {
        if (node instanceof TransformableNode) {
            ((TransformableNode) node).transform(matrix);
        }
        // A path node ends the descent; only composites pass the matrix on to their children.
        if (node instanceof PathNode) {
            ((PathNode) node).transform(matrix);
        } else if (node instanceof CompositeNode) {
            CompositeNode composite = (CompositeNode) node;
            // Children are visited depth-first, so composites at every nesting level are scaled.
            for (int i = 0; i < composite.getChildCount(); i++) {
                apply(composite.getChild(i), matrix);
            }
        }
    }
}
