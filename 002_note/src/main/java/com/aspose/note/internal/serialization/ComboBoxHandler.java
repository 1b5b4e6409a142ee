/*
 * Serializes TextBlock items as ComboBox controls. The line count is written as Value among the
 * control properties. The font, item strings, size and one Option element per annotation follow as
 * extras. An option with custom drawing nests its clip path through the base handler's node
 * writer. Reading restores value, items, size and font, each only when present.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.content.Annotation;
import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.TextBlock;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.core.StringFormatter;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.collections.Generic.List;

public class ComboBoxHandler extends ControlHandler {
    @Override
    protected String getName() {
        return "ComboBox";
    }

    @Override
    public boolean accepts(Item node) {
        return node instanceof TextBlock;
    }

    @Override
    protected void writeControlProperties(Element element, WriterContext writer) {
        TextBlock control = (TextBlock) element;
        writer.getWriter().writeProperty("Value", control.getLineCount());
    }

    @Override
    protected void writeControlExtras(Element element, WriterContext writer) {
        TextBlock control = Casts.as(element, TextBlock.class);

        writer.getWriter().writeAttribute("DefaultFont", control.getFont());

        // The lines are copied into an array sized to the list, so they can be written as one
        // string-array element named Items.
        String[] arrLines = new String[control.getLines().size()];
        control.getLines().copyTo(arrLines);
        writer.getWriter().writeStringArrayElement("Items", arrLines);

        writer.getWriter().writeAttribute("Size", control.getSize().copy());

        for (Annotation annotation : control.getAnnotations()) {
            writer.getWriter().writeStartElement("Option");

            // Id is written only for a non-empty id, so a null or empty id leaves the option
            // without one.
            if (!StringFormatter.isNullOrEmpty(annotation.getId())) {
                writer.getWriter().writeProperty("Id", annotation.getId());
            }

            // UseCustomDraw mirrors hasClip, but the CustomDraw child below also needs a non-null
            // clip path. An option can therefore declare UseCustomDraw true and still have no
            // CustomDraw element.
            writer.getWriter().writeAttribute("UseCustomDraw", annotation.hasClip());
            writer.getWriter().writeAttribute("Selected", annotation.isSelected());

            if (annotation.hasClip() && annotation.getClipPath() != null) {
                writer.getWriter().writeStartElement("CustomDraw");
                writeNode(annotation.getClipPath() instanceof Item ? annotation.getClipPath() : null, writer);
                writer.getWriter().writeEndElement();
            }

            writer.getWriter().writeEndElement();
        }
    }

    @Override
    protected void readControlProperties(Element element, ReaderContext reader) {
        TextBlock control = Casts.as(element, TextBlock.class);

        int[] value = {0};
        if (reader.getInt("Value", value)) {
            control.setLineCount(value[0]);
        }

        // Items are collected into a new list, which replaces the control's lines only when the
        // Items element was found.
        List<String> items = new List<String>();
        if (reader.getStringList("Items", items)) {
            control.setLines(items);
        }

        LayoutSize[] size = {new LayoutSize()};
        if (reader.getSize("Size", size)) {
            control.setSize(size[0].copy());
        }

        Font2[] defaultFont = {null};
        if (reader.getFont("DefaultFont", defaultFont)) {
            control.setFont(defaultFont[0]);
        }
    }

    @Override
    protected Element createControl() {
        return new TextBlock();
    }
}
