/*
 * Serializes an item tree into an Aps-rooted document. Each node is written by the serializer that
 * its context finds for it, and container children are written recursively in index order.
 * Collected resources are emitted after the whole tree and before the document is closed.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.ContainerNode;
import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.Casts;

public class ApsShapeWriter {
    public static final String APS_TAG = "Aps";
    private WriterContext writer;

    public ApsShapeWriter(WriterContext writer) {
        this.writer = writer;
    }

    public void write(Item shape) {
        writer.getWriter().writeStartDocument(APS_TAG);
        writeShape(shape);
        // Resources go out after the tree, so the section includes every resource the shapes
        // registered while they were being written.
        writer.getResources().writeResources();
        writer.getWriter().writeEndDocument();
    }

    public void writeShape(Item shape) {
        ElementSerializer serializer = ((SerializerContext) writer).findSerializer(shape);
        serializer.writeElement(shape, writer);

        ContainerNode container = Casts.as(shape, ContainerNode.class);
        if (container != null) {
            writeChildren(container);
        }

        writer.getWriter().writeEndElement();
    }

    private void writeChildren(ContainerNode container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            writeShape(container.getChild(i));
        }
    }
}
