/*
 * Writes a Shape's line color as an attribute and its points as repeated children. Reading visits
 * every Point scope in turn, skips points that fail to read, and still builds the shape from the
 * rest.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.system.Disposable;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Shape;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.serialization2.ScopeEntry;
import com.aspose.note.internal.serialization2.ScopeGuard;
import com.aspose.note.system.collections.Generic.List;

/**
 * Maps Shape to "PolyLine". LineColor is required, and each point is its own "Point" child
 * element.
 */
public class PolyLineSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "PolyLine";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Shape;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        Shape shape = Casts.tryCast(item, Shape.class);
        context.getWriter().writeColorAttribute("LineColor", shape.getLineColor());
        // Points are written in the shape's own order, each one copied before writing.
        for (PointF p : shape.getPoints())
            context.getWriter().writePoint("Point", p.copy());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        Color2 color = null;
        List<PointF> points = new List<PointF>();

        Color2[] colorHolder = new Color2[] {color};
        // Without LineColor the method returns null even if Point elements exist, so read drops
        // the shape.
        boolean hasFlag = reader.getColor("LineColor", colorHolder);

        color = colorHolder[0];
        if (hasFlag)
        {
            for (ScopeEntry scope : reader.findScopes("Point"))
            {
                // Each point is read inside its own element scope.
                Disposable guard = new ScopeGuard(scope);
                try
                {
                    PointF point = new PointF();
                    PointF[] pointHolder = new PointF[] {point};
                    boolean pointRead = reader.readPoint(pointHolder);

                    pointHolder[0].copyTo(point);
                    // A point that fails readPoint is skipped silently rather than failing the
                    // whole shape.
                    if (pointRead)
                        points.addItem(point.copy());
                }
                finally
                {
                    // Disposed in finally so the scope is closed even when readPoint throws.
                    guard.dispose();
                }
            }

            // With no readable Point elements this still returns a Shape with an empty point
            // array.
            return new Shape(points.toArray(new PointF[0]), color);
        }

        return null;
    }
}
