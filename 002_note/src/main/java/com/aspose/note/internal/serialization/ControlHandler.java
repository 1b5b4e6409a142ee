/*
 * Base serializer for control elements: it writes and reads the fields every control shares and
 * hands the type-specific parts to four hooks. Writing runs the shared attributes, then
 * writeControlProperties, then an optional CustomDraw child holding the clip path as a nested node
 * tree, then Origin, then writeControlExtras. Reading creates the control through createControl
 * and fills in whichever shared fields are present. It then takes a parsed CustomDraw scope as the
 * clip path and finally calls readControlProperties.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Element;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Paragraph;
import com.aspose.note.internal.Casts;
import com.aspose.note.internal.serialization2.ScopeEntry;

public abstract class ControlHandler extends ElementSerializer {

    protected abstract void writeControlProperties(Element element, WriterContext writer);

    protected abstract void writeControlExtras(Element element, WriterContext writer);

    protected abstract void readControlProperties(Element element, ReaderContext reader);

    protected abstract Element createControl();

    @Override
    protected void writeAttributes(Item element, WriterContext writer) {
        Element control = Casts.as(element, Element.class);

        // The label, printable flag, caption, clip flag and weight are stored under the names
        // Name, IsEnabled, Action, UseCustomDraw and RotateAngle. createElement reads the same
        // names back.
        writer.getWriter().writeProperty("Name", control.getLabel());
        writer.getWriter().writeAttribute("IsEnabled", control.isPrintable());
        writer.getWriter().writeProperty("Action", control.getCaption());
        writer.getWriter().writeAttribute("UseCustomDraw", control.hasClip());
        writer.getWriter().writeAttribute("RotateAngle", control.getWeight());
        writeControlProperties(control, writer);

        // CustomDraw is written only when the flag is set and a clip path exists. It sits between
        // the property hook and Origin, so subclass properties come before it and extras come
        // after it.
        if (control.hasClip() && control.getClipPath() != null) {
            writer.getWriter().writeStartElement("CustomDraw");
            writeNode(Casts.as(control.getClipPath(), Item.class), writer);
            writer.getWriter().writeEndElement();
        }

        writer.getWriter().writeAttribute("Origin", control.getOrigin().copy());
        writeControlExtras(control, writer);
    }

    /**
     * Writes a node and its subtree. The matching serializer starts the element, children are
     * written recursively in index order, and the end element comes last so that they nest inside
     * it. The writer context must also be a SerializerContext for the cast to succeed.
     */
    protected void writeNode(Item shape, WriterContext writer) {
        ElementSerializer serializer = ((SerializerContext) writer).findSerializer(shape);
        serializer.writeElement(shape, writer);

        ContainerNode container = Casts.as(shape, ContainerNode.class);
        if (container != null) {
            writeChildren(container, writer);
        }

        writer.getWriter().writeEndElement();
    }

    private void writeChildren(ContainerNode container, WriterContext writer) {
        for (int i = 0; i < container.getChildCount(); i++) {
            writeNode(container.getChild(i), writer);
        }
    }

    public void readCustomDraw(Element control, ReaderContext reader) {
        ScopeEntry[] entry = {null};
        // The lookup fills the entry slot. The clip path is set only when the scope exists and
        // carries a node, which is cast to Paragraph.
        boolean entryFound = reader.findScope("CustomDraw", entry);
        ScopeEntry draw = entry[0];

        if (entryFound && draw.hasNode()) {
            control.setClipPath(Casts.as(draw.getNode(), Paragraph.class));
        }
    }

    @Override
    protected Item createElement(ReaderContext reader) {
        Element res = createControl();

        String[] name = {null};
        if (reader.getString("Name", name)) {
            res.setLabel(name[0]);
        }

        boolean[] isEnabled = {false};
        if (reader.getBoolean("IsEnabled", isEnabled)) {
            res.setPrintable(isEnabled[0]);
        }

        String[] action = {null};
        if (reader.getString("Action", action)) {
            res.setCaption(action[0]);
        }

        float[] rotateAngle = {0};
        if (reader.getFloat("RotateAngle", rotateAngle)) {
            res.setWeight(rotateAngle[0]);
        }

        PointF[] origin = {new PointF()};
        if (reader.getPoint("Origin", origin)) {
            res.setOrigin(origin[0].copy());
        }

        // Custom draw is read before the subclass hook, so that hook already sees the clip path
        // set.
        readCustomDraw(res, reader);
        readControlProperties(res, reader);

        return res;
    }
}
