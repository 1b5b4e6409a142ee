package com.aspose.note.internal.io;

import com.aspose.note.system.exceptions.NotSupportedException;
import com.aspose.note.system.exceptions.IO.EndOfStreamException;
import com.aspose.note.system.exceptions.IO.IOException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StreamReadWriteTest {

    @Test
    void memoryStreamPositionsLengthsAndSeek() {
        MemoryStream ms = new MemoryStream();
        ms.write(new byte[]{1, 2, 3}, 0, 3);
        ms.seek(2, 1);                               // 2 past the end: the gap is zero-filled on write
        ms.writeByte((byte) 9);
        assertArrayEquals(new byte[]{1, 2, 3, 0, 0, 9}, ms.toArray());
        assertTrue(ms.getBuffer().length >= 6);
        // Whence 2 counts from the end: the length is 6, so -2 puts the position at 4.
        assertEquals(4, ms.seek(-2, 2));
        byte[] buf = new byte[10];
        assertEquals(2, ms.read(buf, 0, 10));        // read returns what was there
        // At the end, read returns 0 and readByte returns -1; neither throws.
        assertEquals(0, ms.read(buf, 0, 10));
        assertEquals(-1, ms.readByte());
        // The position was 6, past the new length of 2.
        ms.setLength(2);
        assertEquals(2, ms.getPosition());           // truncation pulls the position back
        // 2 - 3 would be -1, before the start.
        assertThrows(IOException.class, () -> ms.seek(-3, 1));

        // This stream wraps bytes 1..2 of a 4-byte array. It cannot grow past those 2 bytes, so a
        // third byte is refused.
        MemoryStream fixed = new MemoryStream(new byte[4], 1, 2);
        fixed.write(new byte[]{7, 7}, 0, 2);
        assertEquals(2, fixed.getLength());
        assertThrows(NotSupportedException.class, () -> fixed.writeByte((byte) 1));
    }

    @Test
    void binaryReaderAndWriterAreLittleEndian() {
        MemoryStream ms = new MemoryStream();
        BinaryWriter w = new BinaryWriter(ms);
        // 0x01020304 is written as 4, 3, 2, 1, and -2 as FE FF. The string's length 200 takes two
        // 7-bit groups: 200 & 0x7F = 0x48 with the continuation bit gives 0xC8, then 200 >> 7 = 1.
        w.writeInt32(0x01020304);
        w.writeInt16((short) -2);
        w.write(new String(new char[200]).replace('\0', 'x'));
        w.writeUInt32(0xFFFFFFFFL);
        byte[] bytes = ms.toArray();
        assertArrayEquals(new byte[]{4, 3, 2, 1, -2, -1, (byte) 0xC8, 1}, java.util.Arrays.copyOf(bytes, 8));

        ms.setPosition(0);
        BinaryReader r = new BinaryReader(ms);
        assertEquals(0x01020304, r.readInt32());
        // The same FE FF read unsigned is 65534, not -2.
        assertEquals(0xFFFE, r.readUInt16());
        assertEquals(200, r.readString().length());
        assertEquals(4294967295L, r.readUInt32());
        // After the last UInt32 nothing is left, and a whole 8-byte read is required.
        assertThrows(EndOfStreamException.class, r::readInt64);
        // readChars counts UTF-16 chars: the emoji is a surrogate pair from four UTF-8 bytes, plus
        // '!', for 3.
        assertEquals("\uD83D\uDE00!", new String(new BinaryReader(new MemoryStream("\uD83D\uDE00!".getBytes(java.nio.charset.StandardCharsets.UTF_8))).readChars(3)));

        // A .NET decimal: 96-bit magnitude 15, scale 1 (byte 14), sign bit (byte 15): -1.5.
        byte[] dec = new byte[16];
        dec[0] = 15;
        dec[14] = 1;
        dec[15] = (byte) 0x80;
        assertEquals(0, new java.math.BigDecimal("-1.5").compareTo(new BinaryReader(new MemoryStream(dec)).readElement().toBigDecimal()));
    }

    @Test
    void dataStreamFollowsTheTiffByteOrder() {
        MemoryStream ms = new MemoryStream();
        // 0x4D4D ("MM") selects big-endian and 0x4949 ("II") little-endian, the TIFF header marks.
        DataStream big = DataStreamFactory.create(ms, 0x4D4D);
        big.writeUInt16(0x0102);
        big.writeUInt32(0x0A0B0C0DL);
        assertArrayEquals(new byte[]{1, 2, 10, 11, 12, 13}, ms.toArray());
        ms.setPosition(0);
        DataStream little = DataStreamFactory.create(ms, 0x4949);
        // The same bytes read little-endian come back reversed.
        assertEquals(0x0201, little.readUInt16());
        assertEquals(0x0D0C0B0AL, little.readUInt32());

        MemoryStream font = new MemoryStream();   // font tables: big-endian, a UInt16 takes two bytes
        com.aspose.note.internal.foundation.BinaryWriter table = new com.aspose.note.internal.foundation.BinaryWriter(font);
        table.writeUInt16(0x0102);
        table.writeInt32(0x0A0B0C0D);
        assertArrayEquals(new byte[]{1, 2, 10, 11, 12, 13}, font.toArray());
    }

    @Test
    void pathParts() {
        // A rooted second path replaces the first.
        assertEquals("/abs", PathHelper.combine("dir", "/abs"));
        assertEquals("dir" + java.io.File.separator + "a.one", PathHelper.combine("dir", "a.one"));
        // Backslash counts as a separator, so the dot in "x.y" is not taken as the extension.
        assertEquals(".one", PathHelper.getExtension("c:\\x.y\\Notes.one"));
        // The only dot is before the last separator, so there is no extension.
        assertEquals("", PathHelper.getExtension("a.b/file"));
        assertEquals("Notes", PathHelper.getFileNameWithoutExtension("c:\\x\\Notes.one"));
        // A bare file name has an empty directory, not null.
        assertEquals("", PathHelper.getDirectoryName("file.one"));
    }
}
