/*
 * Builds a minimal resources file by hand in a little-endian buffer holding one stream resource,
 * then asks for it twice. Each request must yield all three bytes, so a second request does not
 * continue from where the first one stopped reading.
 */
package com.aspose.note.internal.localization;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

class ResourceSetTest {

    @Test
    void aStreamResourceReadsWholeOnEachRequest() {
        byte[] name = "logo".getBytes(StandardCharsets.UTF_16LE);
        ByteBuffer b = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0xBEEFCACE).putInt(1).putInt(0);    // magic, reader version, no reader types
        b.putInt(2).putInt(1).putInt(0);             // version 2, one resource, no type names
        b.putInt(0).putInt(0);                       // name hash, name position
        // Nine 4-byte ints come before the data, followed by the name-length byte, the 8-byte
        // UTF-16 name and one more int: 36 + 1 + 8 + 4 = 49, where the stream's type byte is put.
        int dataStart = 4 * 9 + 1 + name.length + 4;
        b.putInt(dataStart).put((byte) name.length).put(name).putInt(0);
        b.put((byte) 0x21).putInt(3).put(new byte[]{1, 2, 3});    // a stream of three bytes
        // Only the written part of the 64-byte buffer is passed, so no trailing zeros follow.
        ResourceSet set = new ResourceSet(new MemoryStream(Arrays.copyOf(b.array(), b.position())));

        for (int request = 0; request < 2; request++) {
            ByteStream stream = set.getResourceStream("logo", false);
            byte[] read = new byte[4];
            // The 4-byte buffer asks for one byte more than exists; read returns 3, and copyOf
            // trims to what was read.
            assertArrayEquals(new byte[]{1, 2, 3}, Arrays.copyOf(read, stream.read(read, 0, 4)));
        }
    }
}
