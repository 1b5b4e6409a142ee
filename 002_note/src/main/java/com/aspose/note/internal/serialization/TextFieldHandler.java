/*
 * Serializes and restores Path items as a control named TextField, plugged into ControlHandler.
 * accepts claims every Path instance. writeControlProperties emits five scalar settings as
 * attributes, and writeControlExtras emits size, value, plain text and default font as child
 * elements, so the attribute step has to run while the start tag is still open.
 * readControlProperties reads all nine values by the same names. It sets each on the Path only
 * when the context reports it present, so absent values keep whatever the Path built by
 * createControl already holds.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Path;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;

public class TextFieldHandler extends ControlHandler {
    @Override
    protected String getName() {
        return "TextField";
    }

    @Override
    public boolean accepts(Item item) {
        return item instanceof Path;
    }

    @Override
    protected void writeControlProperties(Element item, WriterContext context) {
        // The cast assumes the element passed in is a Path, which accepts ensures for items routed
        // to this handler.
        Path path = com.aspose.note.internal.functional.Casts.cast(item,Path.class);

        context.getWriter().writeBoolAttribute("IsRichText", path.isRichText());
        context.getWriter().writeIntAttribute("MaxLength", path.getMaxLength());
        context.getWriter().writeColorAttribute("FontColor", path.getFontColor());
        context.getWriter().writeBoolAttribute("IsMultiline", path.isMultiline());
        context.getWriter().writeFloatAttribute("LineHeight", path.getLineHeight());
    }

    @Override
    protected void writeControlExtras(Element item, WriterContext context) {
        Path path = com.aspose.note.internal.functional.Casts.cast(item,Path.class);

        // Size is passed as a deep clone. Value and PlainText become element text, and the font
        // element stores its data as a resource when the context is enabled.
        context.getWriter().writeSize("Size", path.getSize().deepClone());
        context.getWriter().writeStringElement("Value", path.getValue());
        context.getWriter().writeStringElement("PlainText", path.getPlainText());
        context.getWriter().writeFontElement("DefaultFont", path.getDefaultFont());
    }

    @Override
    protected void readControlProperties(Element item, ReaderContext context) {
        // The child elements written by writeControlExtras are read here as well, so a missing
        // value leaves the Path's own default in place.
        Path path = com.aspose.note.internal.functional.Casts.cast(item,Path.class);

        boolean[] isRichText = {false};
        if (context.getBoolean("IsRichText", isRichText)) {
            path.setRichText(isRichText[0]);
        }

        int[] maxLength = {0};
        if (context.getInt("MaxLength", maxLength)) {
            path.setMaxLength(maxLength[0]);
        }

        Color2[] color = {null};
        if (context.getColor("FontColor", color)) {
            path.setFontColor(color[0]);
        }

        boolean[] isMultiline = {false};
        if (context.getBoolean("IsMultiline", isMultiline)) {
            path.setMultiline(isMultiline[0]);
        }

        float[] lineHeight = {0f};
        if (context.getFloat("LineHeight", lineHeight)) {
            path.setLineHeight(lineHeight[0]);
        }

        LayoutSize size = new LayoutSize();
        LayoutSize[] sizeRef = {size};
        // The getter works through the array slot, so its content is copied back into size. It is
        // applied, as a deep clone, only when found.
        boolean hasSize = context.getSize("Size", sizeRef);
        sizeRef[0].copyTo(size);
        if (hasSize) {
            path.setSize(size.deepClone());
        }

        String[] value = {null};
        // Value and PlainText use getStringOrDefault and are set only when that call returns true.
        if (context.getStringOrDefault("Value", value)) {
            path.setValue(value[0]);
        }

        String[] plainText = {null};
        if (context.getStringOrDefault("PlainText", plainText)) {
            path.setPlainText(plainText[0]);
        }

        Font2[] defaultFont = {null};
        if (context.getFont("DefaultFont", defaultFont)) {
            path.setDefaultFont(defaultFont[0]);
        }
    }

    @Override
    protected Element createControl() {
        // Returns a fresh Path for readControlProperties to fill.
        return new Path();
    }
}
