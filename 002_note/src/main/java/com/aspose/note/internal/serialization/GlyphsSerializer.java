/*
 * Serializes TextItem as a "Glyphs" element and rebuilds it on read. Writing emits attributes,
 * then child elements, then the shading as resource items plus a binary "Indices" resource.
 * Reading needs five core values. It then needs either a brush/outline pair or a color pair to
 * choose a TextItem constructor. The remaining optional parts are applied through setters.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Border;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.ObjectArrayHolder;
import com.aspose.note.internal.content.ObjectRef;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing2.Brush;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing.Matrix;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.Casts;

public class GlyphsSerializer extends ElementSerializer
{
    @Override
    protected String getName()
    {
        return "Glyphs";
    }

    @Override
    public boolean accepts(Item item)
    {
        return item instanceof TextItem;
    }

    @Override
    protected void writeAttributes(Item item, WriterContext context)
    {
        TextItem text = Casts.tryCast(item, TextItem.class);
        final ShapeXmlWriter wr = context.getWriter();

        wr.writeFloatAttribute("OutlineWidth", text.getLineHeight());
        wr.writeFloatAttribute("CharSpace", text.getWidth());
        // BidiLevel is left out for style 0. On read, an absent BidiLevel leaves the style the
        // constructor set.
        if (text.getStyle() != 0)
            wr.writeIntAttribute("BidiLevel", text.getStyle());
        if (text.getTransform() != null)
            wr.writeMatrixAttribute("RenderTransform", text.getTransform());

        wr.writeFontElement("Font", text.getFont());
        wr.writePoint("Origin", text.getPosition().copy());
        wr.writeStringElement("Text", text.getText());
        wr.writeSize("Size", text.getSize().copy());

        if (text.getFillBrush() != null)
            wr.writeFill("Brush", text.getFillBrush());
        if (text.getOutline() != null)
            wr.writePenElement("Outline", text.getOutline());
        if (text.getSpan() != null)
            wr.writeBrush("Clip", text.getSpan());
        if (text.getBorder() != null)
            wr.writeJumpElement("Hyperlink", text.getBorder());

        // Shading is written twice: first its items through writeResourceItems, then its own
        // serialized bytes as the "Indices" resource, which createElement reads back.
        if (text.getShading() != null)
        {
            wr.writeResourceItems(text.getShading());
            MemoryStream stream = new MemoryStream();
            try
            {
                text.getShading().write(stream);
                wr.writeResource("Indices", stream.toArray());
            }
            finally
            {
                // Disposed in finally so the stream is released even if write throws.
                stream.dispose();
            }
        }

        // Only a String tag is written; tags of other types are dropped.
        if (text.getTag() != null && Casts.isInstance(text.getTag(), String.class))
            wr.writeStringElement("Tag", (String) text.getTag());
    }

    @Override
    protected Item createElement(ReaderContext reader)
    {
        Font2 font = null;
        Color2 color = null;
        Color2 outlineColor = null;
        Brush brush = null;
        FormatAction outline = null;
        PointF position = new PointF();
        String text = null;
        LayoutSize size = new LayoutSize();
        int style = 0;
        float width = 0f;

        // One-element arrays act as out parameters for the reader's get methods. Each starts with
        // the local's initial value.
        Font2 fontHolder[] = new Font2[] {font};
        PointF[] positionHolder = new PointF[] {position};
        String[] stringHolder = new String[] {text};
        LayoutSize[] sizeHolder = new LayoutSize[] {size};
        float[] widthHolder = new float[] {width};

        // The short-circuit && stops at the first missing value, so later values are not read and
        // readElements is false. All five values are required.
        boolean readElements = reader.getFont("Font", fontHolder) && reader.getPoint("Origin", positionHolder) && reader.getStringOrDefault("Text", stringHolder)
            && reader.getSize("Size", sizeHolder) && reader.getFloat("CharSpace", widthHolder);

        // Values are copied out before the check, but they are used only when readElements is
        // true.
        font = fontHolder[0];
        positionHolder[0].copyTo(position);
        text = stringHolder[0];
        sizeHolder[0].copyTo(size);
        width = widthHolder[0];

        if (readElements)
        {
            Brush[] brushHolder = new Brush[] {brush};
            FormatAction[] outlineHolder = new FormatAction[] {outline};
            // The non-short-circuit | runs both reads, so a glyph with only an Outline still gets
            // it. wasRead is true if either value was found.
            boolean wasRead = reader.getBrush("Brush", brushHolder) | reader.getLineFormat("Outline", outlineHolder);

            brush = brushHolder[0];
            outline = outlineHolder[0];

            // OutlineWidth is optional; without it the line height stays at TextItem's 0.5 default.
            float[] lineHeightHolder = new float[] {0f};
            float lineHeight = reader.getFloat("OutlineWidth", lineHeightHolder) ? lineHeightHolder[0] : 0.5f;

            TextItem ti;
            if (wasRead)
                ti = new TextItem(font, brush, outline, lineHeight, position.copy(), text, size.copy(), width);
            else
            {
                // Fallback for glyphs with neither Brush nor Outline: plain Color and
                // OutlineColor, again both read with |. If neither pair is present, the whole
                // glyph is dropped by returning null.
                Color2[] colorHolder = new Color2[] {color};
                Color2[] outlineColorHolder = new Color2[] {outlineColor};
                wasRead = reader.getColor("Color", colorHolder) | reader.getColor("OutlineColor", outlineColorHolder);

                color = colorHolder[0];
                outlineColor = outlineColorHolder[0];
                if (wasRead)
                    ti = new TextItem(font, color, outlineColor, lineHeight, position.copy(), text, size.copy(), width);
                else
                    return null;
            }

            int[] styleHolder = new int[] {style};
            wasRead = reader.getInt("BidiLevel", styleHolder);

            style = styleHolder[0];
            if (wasRead)
                ti.setStyle(style);
            Matrix[] transformHolder = new Matrix[] {null};
            // RenderTransform, Clip and Hyperlink are each set only when present. Otherwise the
            // constructor defaults stay.
            boolean hasFlag = reader.getMatrix("RenderTransform", transformHolder);

            Matrix tranform = transformHolder[0];
            if (hasFlag)
            {
                ti.setTransform(tranform);
            }
            ObjectRef[] clipHolder = new ObjectRef[] {null};
            hasFlag = reader.getObject("Clip", clipHolder);

            ObjectRef clip = clipHolder[0];
            if (hasFlag)
            {
                ti.setSpan(clip);
            }
            Border[] hyperlinkHolder = new Border[] {null};
            hasFlag = reader.getHyperlink("Hyperlink", hyperlinkHolder);

            Border hyperlink = hyperlinkHolder[0];
            if (hasFlag)
            {
                ti.setBorder(hyperlink);
            }

            byte[][] indicesHolder = new byte[][] {null};
            hasFlag = reader.getBinary("Indices", indicesHolder);

            byte[] indices = indicesHolder[0];
            if (hasFlag)
            {
                // Shading is parsed from the Indices bytes. It is attached only when non-empty,
                // and only after reader.resolveObjects has processed it.
                ObjectArrayHolder shading = new ObjectArrayHolder();

                MemoryStream stream = new MemoryStream(indices);
                try
                {
                    shading.read(stream);
                    if (!shading.isEmpty())
                    {
                        reader.resolveObjects(shading);
                        ti.setShading(shading);
                    }
                }
                finally
                {
                    // Disposed in finally so the stream is released even if read or resolveObjects
                    // throws.
                    stream.dispose();
                }
            }

            stringHolder = new String[] {null};
            // Tag is read with getStringOrDefault and set whenever the returned flag is true.
            hasFlag = reader.getStringOrDefault("Tag", stringHolder);

            String tag = stringHolder[0];
            if (hasFlag)
            {
                ti.setTag(tag);
            }

            return ti;
        }

        // Reached when any of Font, Origin, Text, Size or CharSpace is missing.
        return null;
    }
}
