package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.TextItem;

/**
 Text layout element.
 */
public class ShapeLayoutElement extends LayoutElement {
    /**
     * Not final: scale replaces it with a new scaled item.
     */
    private TextItem shape;

    public ShapeLayoutElement(TextItem shape) {
        this.shape = shape;
    }

    /**
     LayoutElement left.
     */
    @Override
    public float getLeft() {
        // The end of the line below its baseline (the offset): the baseline plus the font descent,
        // as y grows downward on the page.
        return getOffset().getY() + shape.getFont().getDescent();
    }

    /**
     Layout offset.
     */
    @Override
    public PointF getOffset() {
        return shape.getPosition();
    }

    /**
     Layout size.
     */
    @Override
    public LayoutSize getSize() {
        return shape.getSize();
    }

    /**
     LayoutElement right.
     */
    @Override
    public float getRight() {
        // The start of the line: the baseline minus the font ascent.
        return getOffset().getY() - shape.getFont().getAscent();
    }

    /**
     Applies scale to element.

     @param scale Scale.
     */
    @Override
    public void scale(float scale) {

        // Scales within 0.0001 of 1 are ignored so that no new item is built.
        if (Math.abs(scale - 1) < 0.0001) {
            return;
        }

        Font2 font = new Font2(shape.getFont().getSize() * scale, shape.getFont().getName(), shape.getFont().getStyle());
        LayoutSize size = new LayoutSize(shape.getSize().getWidth() * scale, shape.getSize().getHeight() * scale);
        PointF position = new PointF(shape.getPosition().getX() * scale, shape.getPosition().getY() * scale);

        TextItem old = shape;
        // Font size, size and position are scaled; line height and transform are not carried into
        // the new item.
        shape = new TextItem(font, old.getFillColor(), old.getStrokeColor(), position.copy(), old.getText(), size.copy(), old.getWidth());
        shape.setTagValue(old.getTagValue());
        // The link target is kept; only its area is scaled.
        shape.setBorder(old.getBorder() == null ? null : old.getBorder().moveTo(new RectF(
                old.getBorder().getRect().getX() * scale,
                old.getBorder().getRect().getY() * scale,
                old.getBorder().getRect().getWidth() * scale,
                old.getBorder().getRect().getHeight() * scale)));
    }

    /**
     Applies translation to element.

     @param point Translation.
     */
    @Override
    public void translate(PointF point) {
        if (point.isEmpty()) {
            return;
        }

        // The border rectangle moves with the position while its size stays the same.
        shape.setPosition(new PointF(shape.getPosition().getX() + point.getX(), shape.getPosition().getY() + point.getY()));
        shape.setBorder(shape.getBorder() == null ? null : shape.getBorder().moveTo(new RectF(shape.getBorder().getRect().getX() + point.getX(),
                shape.getBorder().getRect().getY() + point.getY(),
                shape.getBorder().getRect().getWidth(),
                shape.getBorder().getRect().getHeight())));
    }

    /**
     Makes element copy.

     @return Copied element.
     */
    @Override
    public LayoutElement copy() {
        // Font, border, transform and tag are shared with the original rather than copied.
        TextItem item = new TextItem(shape.getFont(),
                shape.getFillColor(),
                shape.getStrokeColor(),
                shape.getLineHeight(),
                shape.getPosition().copy(),
                shape.getText(),
                shape.getSize().copy(),
                shape.getWidth());
        item.setBorder(shape.getBorder());
        item.setTransform(shape.getTransform());
        item.setTagValue(shape.getTagValue());
        // Properties are copied across by name.
        copyChildren(shape, item);
        return new ShapeLayoutElement(item);
    }

    /**
     Accepts visitor to element.

     @param root Root element.
     */
    @Override
    public void accept(ContainerNode root) {
        root.addChild(shape);
    }
}
