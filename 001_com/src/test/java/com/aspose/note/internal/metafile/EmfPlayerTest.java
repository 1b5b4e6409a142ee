package com.aspose.note.internal.metafile;

import com.aspose.note.internal.drawing.LayoutSize;
import com.aspose.note.internal.geometry2.NodeVisitor;
import com.aspose.note.internal.geometry2.TextElement;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The text an EMF picture draws, read back from the page its records render to. */
class EmfPlayerTest {

    @Test
    void ansiTextOutputReadsOneByteACharacter() {
        ByteBuffer emf = ByteBuffer.allocate(88 + 88 + 20).order(ByteOrder.LITTLE_ENDIAN);
        // header: bounds 0, 0, 99, 99 and the EMF signature
        emf.putInt(1).putInt(88).putInt(0).putInt(0).putInt(99).putInt(99);
        emf.position(40);
        emf.putInt(0x464D4520).putInt(0x10000).putInt(196).putInt(3);
        // EMR_EXTTEXTOUTA of "AB" at 10, 20: the string at offset 76, padded to 4 bytes, then its advances
        emf.position(88);
        emf.putInt(83).putInt(88).putInt(0).putInt(0).putInt(99).putInt(99).putInt(1).putFloat(1).putFloat(1);
        emf.putInt(10).putInt(20).putInt(2).putInt(76).putInt(0x100).putInt(0).putInt(0).putInt(0).putInt(0).putInt(80);
        emf.put((byte) 'A').put((byte) 'B').putShort((short) 0).putInt(8).putInt(8);
        emf.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20);

        List<String> texts = new ArrayList<>();
        PageRenderer.renderData(emf.array(), new LayoutSize(100, 100), new RenderFlags()).accept(new NodeVisitor() {
            @Override
            public void visitTextElement(TextElement element) {
                texts.add(element.getText());
            }
        });
        assertEquals(List.of("AB"), texts);
    }
}
