package com.aspose.note.internal.geometry3;

import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.font3.Renderer;

import java.awt.Shape;

/**
 * A saved graphics state (a container node): the clip and transform of a renderer when the node
 * was made. A node with a matrix also begins a container: the matrix is applied to the owner's
 * transform. Nodes are chained into a stack through next.
 */
public class Painter {
    private final Shape clip;
    private final Matrix transform;
    private final boolean clipOnly;
    private Painter next;

    public Painter(Renderer owner, Matrix matrix, boolean clipOnly) {
        // Clip and transform are read before the matrix below is applied, so the saved state is
        // the one from before this container.
        this.clip = owner.getGraphics().getClip();
        this.transform = owner.getMatrix().copy();
        this.clipOnly = clipOnly;
        // A null or identity matrix leaves the owner's transform as it is.
        if (matrix != null && !matrix.isIdentity()) {
            owner.setMatrix(matrix);
        }
    }

    public Painter getNext() {
        return next;
    }

    public void setNext(Painter value) {
        next = value;
    }

    /** Installs the saved clip on the renderer. */
    public void apply(Renderer renderer) {
        renderer.getGraphics().setClip(clip);
    }

    /** Gives another renderer the saved clip and transform. */
    public void applyTo(Renderer renderer) {
        renderer.getGraphics().setClip(clip);
        // Each call hands over a fresh copy() of the saved transform, so the node can restore it
        // again later.
        renderer.replaceMatrix(transform.copy());
    }

    /** Ends the container: the owner gets back the saved clip and, unless clipOnly, the transform. */
    public void setOwner(Renderer owner) {
        owner.getGraphics().setClip(clip);
        if (!clipOnly) {
            owner.replaceMatrix(transform.copy());
        }
    }
}
