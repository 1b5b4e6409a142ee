/*
 * Text label node anchored at a center point with a dimension scale; the center is copied before
 * the CircleNode constructor receives it.
 */
package com.aspose.note.internal.geometry2;

import com.aspose.note.internal.imageproc.PointF;

import java.awt.geom.Point2D;

/**
 * The node representing a piece of text at a certain location.
 */
public class TextBox extends CircleNode
{
    public TextBox(final PointF center, final String text, final float dimScale)
    {
        super(center.copy(), text, dimScale);
    }

    public TextBox(final Point2D.Float center, final String text, final float dimScale)
    {
        this(PointF.fromPoint2D(center), text, dimScale);
    }

    public TextBox()
    {
    }

    @Override
    public void accept(final NodeVisitor visitor)
    {
        // Only visitTextBox is called on the visitor.
        visitor.visitTextBox(this);
    }

}
