/*
 * Serializes Segment as a "PathFigure" element that carries only the IsClosed flag.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Segment;
import com.aspose.note.internal.Casts;

public class PathFigureSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "PathFigure";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Segment;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        Segment segment = Casts.tryCast(item, Segment.class);
        context.getWriter().writeBoolAttribute("IsClosed", segment.isClosed());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        // Nothing is required here: a figure is always returned. Without IsClosed it keeps the
        // closed state the Segment constructor sets.
        Segment figure = new Segment();

        boolean[] closedHolder = new boolean[] {false};
        boolean hasFlag = reader.getBoolean("IsClosed", closedHolder);

        boolean closed = closedHolder[0];
        if (hasFlag)
            figure.setClosed(closed);
        return figure;
    }
}
