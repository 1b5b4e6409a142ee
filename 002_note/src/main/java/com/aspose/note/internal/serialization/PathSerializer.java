package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.FillMode;
import com.aspose.note.internal.Casts;

/**
 * Maps ObjectRef to "Path". Every field is optional on read, so an element always yields an
 * ObjectRef.
 */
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

        // FillMode is always written, unlike the other fields, which are skipped when null.
        context.getWriter().writeEnumAttribute("FillMode", geom.getFillMode(), FillMode.class);
        if (geom.getTransform() != null)
            context.getWriter().writeMatrixAttribute("RenderTransform", geom.getTransform());
        if (geom.getBrush() != null)
            context.getWriter().writeFill("Brush", geom.getBrush());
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
        ObjectRef el = new ObjectRef();
        Matrix[] args1 = new Matrix[] {null};
        boolean hasFlag = reader.getMatrix("RenderTransform", args1);

        Matrix transform = args1[0];
        if (hasFlag)
            el.setTransform(transform);

        ObjectRef[] args2 = new ObjectRef[] {null};
        hasFlag = reader.getObject("Clip", args2);

        ObjectRef clip = args2[0];
        if (hasFlag)
            el.setClip(clip);

        Border[] args3 = new Border[] {null};
        hasFlag = reader.getHyperlink("Hyperlink", args3);

        Border hyperlink = args3[0];
        if (hasFlag)
            el.setHyperlink(hyperlink);

        FormatAction[] args4 = new FormatAction[] {null};
        hasFlag = reader.getLineFormat("Pen", args4);

        FormatAction pen = args4[0];
        if (hasFlag)
            el.setPen(pen);

        Brush[] args5 = new Brush[] {null};
        hasFlag = reader.getBrush("Brush", args5);

        Brush brush = args5[0];
        if (hasFlag)
            el.setBrush(brush);

        int[] args6 = new int[] {0};
        // FillMode is read as the enum's int value and set only when present.
        hasFlag = reader.getEnumInt("FillMode", args6, FillMode.class);

        int fillMode = args6[0];
        if (hasFlag)
            el.setFillMode(fillMode);

        return el;
    }
}
