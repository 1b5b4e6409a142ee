/*
 * Measures the stored text once with a size-12 font from the font source, draws it on each item,
 * then grows each item's size so it is never smaller than the measured text in either dimension.
 */
package com.aspose.note;

import com.aspose.note.internal.as.d;
import com.aspose.note.internal.as.z;

class TextSizeAdjuster implements ap
{
    private final String text;
    private final q fontSource;

    public TextSizeAdjuster(String text, q fontSource)
    {
        this.text = text;
        this.fontSource = fontSource;
    }

    @Override
    public void a(com.aspose.note.internal.a.as items)
    {
        ae font = fontSource.a(m.a(), 12, 1);

        com.aspose.note.internal.as.N format = (com.aspose.note.internal.as.N) d.bj().deepClone();

        try
        {
            com.aspose.note.internal.as.M textSize = cD.a(text, font);

            for (com.aspose.note.internal.O.G item : items.a())
            {
                cy renderer = new cy(item, fontSource);
                renderer.a(text, font, format, new z(com.aspose.note.internal.ap.aJ.a(0, item.j() - textSize.b()) / 2, 10), textSize);

                float width = item.g().b();
                float height = item.g().c();

                // Each dimension is raised on its own: an item of 50 by 20 with text measuring 80
                // by 15 becomes 80 by 20.
                if (item.g().b() < textSize.b())
                {
                    width = textSize.b();
                }
                if (item.g().c() < textSize.c())
                {
                    height = textSize.c();
                }

                item.a(new com.aspose.note.internal.as.M(width, height));
            }
        } finally
        {
            // Runs in finally, so the cloned format is disposed even when measuring or drawing
            // throws.
            if (format != null)
            {
                format.dispose();
            }
        }
    }
}
