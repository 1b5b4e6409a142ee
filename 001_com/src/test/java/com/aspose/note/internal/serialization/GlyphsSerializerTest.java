package com.aspose.note.internal.serialization;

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
 * A text item written as a Glyphs element and read back.
 */
class GlyphsSerializerTest {

    @Test
    void aTextItemKeepsItsLineHeightThroughWriteAndRead() {
        TextItem item = new TextItem(new Font2(12f, "Arial", 0), new SolidBrush(Color2.BLACK), new FormatAction(Color2.BLACK),
                2.5f, new PointF(10, 20), "Hello", new LayoutSize(40, 14), 30f);
        MemoryStream stream = new MemoryStream();
        new NodeSerializer().write(stream, item);
        stream.setPosition(0);

        TextItem read = (TextItem) new NodeSerializer().read(stream);
        assertEquals("Hello", read.getText());
        assertEquals(2.5f, read.getLineHeight());
    }
}
