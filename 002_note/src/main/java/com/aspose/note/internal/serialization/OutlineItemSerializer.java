/*
 * Serializes Rect as an "OutlineItem" element with Title and Level attributes and an Origin point.
 * Reading rebuilds the Rect only when all three are present.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Rect;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.Casts;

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
        // Title, Level and Origin are always written, and the reader requires each of them.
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

        String titleHolder[] = new String[] {title};
        PointF[] positionHolder = new PointF[] {position};
        int[] levelHolder = new int[] {level};
        // The && stops at the first missing value. Any gap makes createElement return null, so
        // read also returns null and applies no Id or attributes.
        boolean readElements = reader.getString("Title", titleHolder) && reader.getPoint("Origin", positionHolder) && reader.getInt("Level", levelHolder);

        title = titleHolder[0];
        positionHolder[0].copyTo(position);
        level = levelHolder[0];

        if (readElements)
            return new Rect(position.copy(), level, title);
        else
            return null;
    }
}
