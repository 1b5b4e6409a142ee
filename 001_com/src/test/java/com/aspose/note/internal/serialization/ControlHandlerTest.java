package com.aspose.note.internal.serialization;

import com.aspose.note.internal.content.Link;
import com.aspose.note.internal.imageproc.PointF;
import com.aspose.note.internal.io.MemoryStream;
import com.aspose.note.internal.serialization2.NodeSerializer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ControlHandlerTest {

    @Test
    void controlOriginReadsBack() {
        Link box = new Link();
        box.setOrigin(new PointF(12f, 34f));
        box.setSize(10f);

        MemoryStream stream = new MemoryStream();
        new NodeSerializer().write(stream, box);
        stream.setPosition(0);
        Link read = (Link) new NodeSerializer().read(stream);

        assertEquals(12f, read.getOrigin().getX());
        assertEquals(34f, read.getOrigin().getY());
    }
}
