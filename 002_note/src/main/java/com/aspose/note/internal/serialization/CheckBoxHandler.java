/*
 * Serializes Link items as CheckBox controls, adding the checked state as Value and a float Size
 * to the base control fields. It writes no extras after the custom-draw block, and reading applies
 * each value only when present.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.content.Group;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.Casts;

public class CheckBoxHandler extends ControlHandler {
    @Override
    protected String getName() {
        return "CheckBox";
    }

    @Override
    public boolean accepts(Item node) {
        // Any Group is rejected before the Link test, so a Group that is also a Link is never
        // written by this handler.
        if (node instanceof Group) {
            return false;
        }

        return node instanceof Link;
    }

    @Override
    protected void writeControlProperties(Element element, WriterContext writer) {
        Link control = Casts.as(element, Link.class);
        writer.getWriter().writeAttribute("Value", control.isChecked());
        writer.getWriter().writeAttribute("Size", control.getSize());
    }

    @Override
    protected void writeControlExtras(Element element, WriterContext writer) {
    }

    @Override
    protected void readControlProperties(Element element, ReaderContext context) {
        Link control = Casts.as(element, Link.class);
        boolean[] value = {false};
        if (context.getBoolean("Value", value)) {
            control.setChecked(value[0]);
        }

        float[] size = {0};
        if (context.getFloat("Size", size)) {
            control.setSize(size[0]);
        }
    }

    @Override
    protected Element createControl() {
        return new Link();
    }
}
