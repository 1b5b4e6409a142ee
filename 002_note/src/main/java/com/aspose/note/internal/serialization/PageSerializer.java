/*
 * Serializes Page as a "Page" element with Width, Height and PaperTray attributes. Reading needs
 * both dimensions and chooses the Page constructor based on whether PaperTray was found.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Page;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.Casts;

public class PageSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "Page";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof Page;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        Page page = Casts.tryCast(item, Page.class);
        context.getWriter().writeFloatAttribute("Width", page.getSize().getWidth());
        context.getWriter().writeFloatAttribute("Height", page.getSize().getHeight());
        // PaperTray is always written, even when it is 0. A page written here is therefore read
        // back through the LayoutSize and paper tray constructor.
        context.getWriter().writeIntAttribute("PaperTray", page.getPaperTray());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        float width = 0;
        float height = 0;

        float[] widthHolder = new float[] {width};
        float[] heightHolder = new float[] {height};
        // Both dimensions are required. If Width is missing, Height is not read and null is
        // returned.
        boolean hasFlag = reader.getFloat("Width", widthHolder) && reader.getFloat("Height", heightHolder);

        width = widthHolder[0];
        height = heightHolder[0];
        if (hasFlag)
        {
            int paperTray = 0;
            int[] paperTrayHolder = new int[] {paperTray};
            boolean hasPaperTray = reader.getInt("PaperTray", paperTrayHolder);

            paperTray = paperTrayHolder[0];
            if (hasPaperTray)
                return new Page(new LayoutSize(width, height), paperTray);

            // Without PaperTray the width and height constructor is used, so the tray keeps
            // whatever that constructor sets.
            return new Page(width, height);
        }

        return null;
    }
}
