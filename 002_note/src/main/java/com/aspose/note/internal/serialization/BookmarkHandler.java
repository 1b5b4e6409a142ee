/*
 * Maps Figure items to a Bookmark element that carries a Name property and an Origin point, and
 * rebuilds a Figure from them on read.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.content.Figure;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.Casts;

public class BookmarkHandler extends ElementSerializer {
    @Override
    protected String getName() {
        return "Bookmark";
    }

    @Override
    public boolean accepts(Item node) {
        return node instanceof Figure;
    }

    @Override
    protected void writeAttributes(Item element, WriterContext context) {
        Figure mark = Casts.as(element, Figure.class);
        context.getWriter().writeProperty("Name", mark.getName());
        context.getWriter().writeAttribute("Origin", mark.getOrigin().copy());
    }

    @Override
    protected Item createElement(ReaderContext context) {
        Item res = null;
        String[] name = {null};
        PointF[] origin = {new PointF()};

        // Both values are required. If Name is missing, Origin is not read and null is returned,
        // so the element yields no item.
        boolean attrsRead = context.getString("Name", name)
                && context.getPoint("Origin", origin);

        if (attrsRead) {
            res = new Figure(origin[0].copy(), name[0]);
        }

        return res;
    }
}
