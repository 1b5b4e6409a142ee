/*
 * Serializes ObjectRef as a "Path" element. FillMode is always written as an enum attribute, while
 * transform, brush, clip, pen and hyperlink are written only when set. Reading starts from an
 * empty ObjectRef and applies each value it finds, so a Path element never fails to produce an
 * item.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.FillMode;
import com.aspose.note.internal.Casts;

public class PathSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "Path";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof ObjectRef;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        ObjectRef geom = Casts.tryCast(item, ObjectRef.class);

        // FillMode is written through writeEnumAttribute with FillMode.class and read back as an
        // int through getEnumInt with the same class.
        context.getWriter().writeEnumAttribute("FillMode", geom.getFillMode(), FillMode.class);
        if (geom.getTransform() != null)
            context.getWriter().writeMatrixAttribute("RenderTransform", geom.getTransform());
        if (geom.getBrush() != null)
            context.getWriter().writeFill("Brush", geom.getBrush());
        // Clip is written with writeBrush and read back with reader.getObject into an ObjectRef.
        if (geom.getClip() != null)
            context.getWriter().writeBrush("Clip", geom.getClip());
        if (geom.getPen() != null)
            context.getWriter().writePenElement("Pen", geom.getPen());
        if (geom.getHyperlink() != null)
            context.getWriter().writeJumpElement("Hyperlink", geom.getHyperlink());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        // Every property is optional and is set only when its flag is true. Missing ones keep the
        // ObjectRef defaults.
        ObjectRef el = new ObjectRef();
        Matrix[] transformHolder = new Matrix[] {null};
        boolean hasFlag = reader.getMatrix("RenderTransform", transformHolder);

        Matrix transform = transformHolder[0];
        if (hasFlag)
            el.setTransform(transform);

        ObjectRef[] clipHolder = new ObjectRef[] {null};
        hasFlag = reader.getObject("Clip", clipHolder);

        ObjectRef clip = clipHolder[0];
        if (hasFlag)
            el.setClip(clip);

        Border[] hyperlinkHolder = new Border[] {null};
        hasFlag = reader.getHyperlink("Hyperlink", hyperlinkHolder);

        Border hyperlink = hyperlinkHolder[0];
        if (hasFlag)
            el.setHyperlink(hyperlink);

        FormatAction[] penHolder = new FormatAction[] {null};
        hasFlag = reader.getLineFormat("Pen", penHolder);

        FormatAction pen = penHolder[0];
        if (hasFlag)
            el.setPen(pen);

        Brush[] brushHolder = new Brush[] {null};
        hasFlag = reader.getBrush("Brush", brushHolder);

        Brush brush = brushHolder[0];
        if (hasFlag)
            el.setBrush(brush);

        int[] fillModeHolder = new int[] {0};
        // An absent FillMode leaves the ObjectRef's default fill mode, not the holder's 0.
        hasFlag = reader.getEnumInt("FillMode", fillModeHolder, FillMode.class);

        int fillMode = fillModeHolder[0];
        if (hasFlag)
            el.setFillMode(fillMode);

        return el;
    }
}
