/*
 * Checks that content elements come back intact after a trip through the node serializer. Each
 * test builds an element, writes it to an in-memory stream, rewinds, reads it back with a second
 * serializer and compares chosen fields.
 */
package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Item;
import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.content.TextItem;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.drawing.Font2;
import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.drawing2.FormatAction;
import com.aspose.note.internal.drawing2.SolidBrush;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.serialization2.NodeSerializer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Content elements written by the node serializer and read back.
 */
class NodeSerializerRoundTripTest {

    private static Item writeAndRead(Item node) {
        MemoryStream stream = new MemoryStream();
        new NodeSerializer().write(stream, node);
        // The read starts from the stream's current position, so the stream is set back to its
        // start after the write.
        stream.setPosition(0);
        // A new serializer reads, so the read runs with no state left over from the write.
        return new NodeSerializer().read(stream);
    }

    @Test
    void controlOriginReadsBack() {
        Link box = new Link();
        box.setOrigin(new PointF(12f, 34f));
        box.setSize(10f);

        // The cast expects the reader to return the same concrete type that was written. Any other
        // type fails the test with a ClassCastException.
        Link read = (Link) writeAndRead(box);

        assertEquals(12f, read.getOrigin().getX());
        assertEquals(34f, read.getOrigin().getY());
    }

    @Test
    void aTextItemKeepsItsLineHeightThroughWriteAndRead() {
        TextItem item = new TextItem(new Font2(12f, "Arial", 0), new SolidBrush(Color2.BLACK), new FormatAction(Color2.BLACK),
                2.5f, new PointF(10, 20), "Hello", new LayoutSize(40, 14), 30f);

        TextItem read = (TextItem) writeAndRead(item);

        assertEquals("Hello", read.getText());
        assertEquals(2.5f, read.getLineHeight());
    }
}
