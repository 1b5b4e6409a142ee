/*
 * Maps Paragraph items to a Canvas element with three optional values: render transform, clip and
 * hyperlink. Each value is written only when non-null and set only when found, so null values stay
 * null through a round trip. Reading never returns null, because a Paragraph is created even when
 * no value is present.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.Casts;

public class CanvasHandler extends ElementSerializer {
    @Override
    protected String getName() {
        return "Canvas";
    }

    @Override
    public boolean accepts(Item node) {
        return node instanceof Paragraph;
    }

    @Override
    protected void writeAttributes(Item element, WriterContext context) {
        Paragraph canvas = Casts.as(element, Paragraph.class);
        if (canvas.getRenderTransform() != null) {
            context.getWriter().writeProperty("RenderTransform", canvas.getRenderTransform());
        }

        if (canvas.getClip() != null) {
            context.getWriter().writeAttribute("Clip", canvas.getClip());
        }

        if (canvas.getHyperlink() != null) {
            context.getWriter().writeAttribute("Hyperlink", canvas.getHyperlink());
        }
    }

    @Override
    protected Item createElement(ReaderContext context) {
        Paragraph canvas = new Paragraph();

        Matrix[] renderTransform = {null};
        if (context.getMatrix("RenderTransform", renderTransform)) {
            canvas.setRenderTransform(renderTransform[0]);
        }

        ObjectRef[] clip = {null};
        if (context.getObject("Clip", clip)) {
            canvas.setClip(clip[0]);
        }

        Border[] hyperlink = {null};
        if (context.getHyperlink("Hyperlink", hyperlink)) {
            canvas.setHyperlink(hyperlink[0]);
        }

        return canvas;
    }
}
