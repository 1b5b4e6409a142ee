/*
 * Merges the paths of a group tree into one Region. Each PathGroup gets a fresh painter, and on
 * leaving the group its transform is applied and the painter is joined into the canvas. A stack
 * keeps the enclosing group's painter so that later siblings keep adding to it.
 */
package com.aspose.note.internal.rendering;

import com.aspose.note.internal.font3.Region;
import com.aspose.note.internal.geometry2.PathGroup;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.geometry3.PathShape;
import com.aspose.note.internal.convert.MatrixConverter;
import com.aspose.note.system.collections.Generic.Stack;

/// <summary>
/// A node visitor that merges the paths of visited groups into a region.
/// </summary>
/*package*/ class LayerRenderVisitor extends RenderVisitor {
    private final Stack<PathShape> savedPainters = new Stack<PathShape>();

    private Region canvas;

    public LayerRenderVisitor() {
    }

    /// <summary>
    /// Returns the merged region.
    /// </summary>
    public Region getCanvas() {
        return this.canvas;
    }

    @Override
    public void visitPathGroup(PathGroup group) {
        // super.visitPathGroup replaces the painter, so the enclosing one is saved first; as a
        // result, a group's transform reaches only its own paths.
        if (getPainter() != null) {
            savedPainters.push(getPainter());
        }
        super.visitPathGroup(group);
    }

    @Override
    public void leavePathGroup(PathGroup group) {
        if (group.getTransform() != null) {
            Matrix matrix = MatrixConverter.toMatrix(group.getTransform());
            try {
                getPainter().transform(matrix);
            } finally {
                if (matrix != null)
                    matrix.dispose();
            }
        }
        // The first group left seeds the region; each later one is unioned in.
        if (this.canvas == null) {
            this.canvas = new Region(getPainter());
        } else {
            this.canvas.union(this.getPainter());
        }
       if (this.savedPainters.size() != 0) {
            this.setPainter(this.savedPainters.pop());
       }
    }

}
