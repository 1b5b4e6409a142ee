package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Rect;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;

/**
 * Maps Rect to "OutlineItem". Title, Level and Origin must all be present to read, or the result
 * is null.
 */
public class OutlineItemSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "OutlineItem";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Rect;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        Rect rect = Casts.tryCast(item, Rect.class);
        context.getWriter().writeStringAttribute("Title", rect.getTitle());
        context.getWriter().writeIntAttribute("Level", rect.getLevel());
        context.getWriter().writePoint("Origin", rect.getOrigin().copy());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        String title = null;
        PointF position = new PointF();
        int level = 0;

        String args1[] = new String[] {title};
        PointF[] args2 = new PointF[] {position};
        int[] args3 = new int[] {level};
        // getString, not getStringOrDefault, so a missing Title rejects the element.
        boolean readElements = reader.getString("Title", args1) && reader.getPoint("Origin", args2) && reader.getInt("Level", args3);

        title = args1[0];
        args2[0].copyTo(position);
        level = args3[0];

        if (readElements)
            return new Rect(position.copy(), level, title);
        else
            return null;
    }
}
