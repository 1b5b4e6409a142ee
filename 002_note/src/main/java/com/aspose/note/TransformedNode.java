/*
 * Wraps a layout element with its own bounds rectangle, which supplies the offset, size and
 * vertical range that callers read. Scale and translate update these bounds and also pass the same
 * change on to the wrapped element, so the two stay in step. When visited, it emits the wrapped
 * element's content inside a paragraph whose object reference carries the bounds.
 */
package com.aspose.note;

import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.layout.LayoutElement;

class TransformedNode extends LayoutElement {

    private final LayoutElement inner;
    /**
     * The bounds passed to the constructor replace this initial value.
     */
    private RectF bounds = new RectF();

    public TransformedNode(LayoutElement inner, RectF bounds) {
        this.inner = inner;
        this.bounds = bounds;
    }

    @Override
    public float getRight() {
        // The start of the vertical range, as ContainerLayoutElement gives it.
        return this.getOffset().getY();
    }

    @Override
    public PointF getOffset() {
        return bounds.getLocation();
    }

    @Override
    public LayoutSize getSize() {
        return bounds.getSize();
    }

    @Override
    public float getLeft() {
        // The end of the vertical range: the Y offset plus the height.
        return this.getOffset().getY() + this.getSize().getHeight();
    }

    @Override
    public void scale(float scale) {
        // Position and size are both scaled; for example, bounds at (10, 20) with size 30×40 and a
        // scale of 2 become (20, 40) with size 60×80.
        bounds = new RectF(new PointF(this.getOffset().getX() * scale, this.getOffset().getY() * scale),
                new LayoutSize(this.getSize().getWidth() * scale, this.getSize().getHeight() * scale));
        inner.scale(scale);
    }

    @Override
    public void translate(PointF offset) {
        // Only the position moves; the size stays the same.
        bounds = new RectF(new PointF(this.getOffset().getX() + offset.getX(), this.getOffset().getY() + offset.getY()), this.getSize().copy());
        inner.translate(offset.copy());
    }

    @Override
    public LayoutElement copy() {
        // The wrapped element is copied too, so the copy can be scaled or moved without affecting
        // the original.
        return new TransformedNode(inner.copy(), bounds.copy());
    }

    @Override
    public void accept(ContainerNode container) {
        // The segment holds the bounds rectangle, and the object reference that carries it is
        // added to the paragraph before the wrapped element writes its content there.
        Segment segment = new Segment();
        segment.addRectangle(bounds.copy());

        Paragraph innerParagraph = new Paragraph();
        ObjectRef objectRef = new ObjectRef();
        objectRef.setSegment(segment);
        innerParagraph.add(objectRef);

        inner.accept(innerParagraph);

        // The container receives the paragraph's children, not the paragraph itself.
        container.addChildrenFrom(innerParagraph);
    }
}
