/*
 * Wraps a Picture node as a layout element and reads its position and size straight from that
 * node, not from the base class fields, so scale, translate and copy all act on the picture
 * itself. Scaling and translation move the picture and, when it has one, its border rectangle by
 * the same amounts, so the two stay aligned. copy builds a separate Picture that carries over the
 * tag, border and properties, and accept attaches the wrapped picture to a container node.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Picture;
import com.aspose.note.internal.content.PropertyCollection;

/**
 Image layout element.
 */
public class ContainerLayoutElement extends LayoutElement {
    /**
     * The wrapped picture; every getter and transform here reads it or sets new values on it, so
     * two elements built on one picture see each other's changes.
     */
    private final Picture container;

    public ContainerLayoutElement(Picture container) {
        this.container = container;
    }

    /**
     LayoutElement left.
     */
    @Override
    public float getLeft() {
        // Adds the picture height to its vertical offset; for example, y 10 and height 30 give 40.
        return getOffset().getY() + getSize().getHeight();
    }

    /**
     Layout offset.
     */
    @Override
    public PointF getOffset() {
        return container.getPosition();
    }

    /**
     Layout size.
     */
    @Override
    public LayoutSize getSize() {
        return container.getSize();
    }

    /**
     LayoutElement right.
     */
    @Override
    public float getRight() {
        // Returns the vertical offset alone, the same y that getLeft adds the height to.
        return getOffset().getY();
    }

    /**
     Gets whether frame is background.
     */
    public final boolean isBackground() {
        // When there are no properties, the picture counts as not background instead of raising an
        // error.
        PropertyCollection properties = container.getProperties();
        return properties != null ? properties.hasFlag("IsBackground") : false;
    }

    /**
     Applies scale to element.

     @param scale Scale.
     */
    @Override
    public void scale(float scale) {

        // Any factor within 0.0001 of 1 is treated as no change, so size, position and border are
        // left as they are.
        if (Math.abs(scale - 1) < 0.0001) {
            return;
        }

        // Size and position are both multiplied, so the picture scales about the origin: position
        // (10, 20) with size 100x50 at scale 2 becomes (20, 40) with size 200x100.
        container.setSize(new LayoutSize(getSize().getWidth() * scale, getSize().getHeight() * scale));
        container.setPosition(new PointF(
                getOffset().getX() * scale,
                getOffset().getY() * scale));

        if (container.getBorder() != null) {
            // The border origin and size get the same factor, so the border keeps covering the
            // scaled picture.
            PointF borderOrigin = new PointF(container.getBorder().getRect().getLocation().getX() * scale, container.getBorder().getRect().getLocation().getY() * scale);
            LayoutSize borderSize = new LayoutSize(container.getBorder().getRect().getSize().getWidth() * scale, container.getBorder().getRect().getSize().getHeight() * scale);
            // The link target is kept; only its area is scaled.
            container.setBorder(container.getBorder().moveTo(new RectF(borderOrigin, borderSize)));
        }
    }

    /**
     Applies translation to element.

     @param point Translation.
     */
    @Override
    public void translate(PointF point) {
        // Returns early when the point reports itself empty, leaving the position and border
        // untouched.
        if (point.isEmpty())
            return;

        // Shifts the position, then moves the border origin by the same amount and keeps the
        // border size.
        container.setPosition(new PointF(container.getPosition().getX() + point.getX(), container.getPosition().getY() + point.getY()));
        if (container.getBorder() != null) {
            PointF origin = new PointF(container.getBorder().getRect().getLocation().getX() +
                    point.getX(), container.getBorder().getRect().getLocation().getY() + point.getY());
            RectF rect = new RectF(origin, container.getBorder().getRect().getSize());
            container.setBorder(container.getBorder().moveTo(rect));
        }
    }

    /**
     Makes element copy.

     @return Copied element.
     */
    @Override
    public LayoutElement copy() {
        // Position and size are copied, so later scaling or moving of the copy leaves the
        // original's geometry alone; copyChildren then sets each property on the copy by name.
        Picture copy = new Picture(container.getPosition().copy(), container.getSize().copy(), container.getImage());
        copy.setTagValue(container.getTagValue());
        copy.setBorder(container.getBorder());
        copyChildren(container, copy);
        return new ContainerLayoutElement(copy);
    }

    /**
     Accepts visitor to element.

     @param root Root element.
     */
    @Override
    public void accept(ContainerNode root) {
        // Adds the wrapped picture itself to the container, not a copy of it.
        root.addChild(container);
    }
}
