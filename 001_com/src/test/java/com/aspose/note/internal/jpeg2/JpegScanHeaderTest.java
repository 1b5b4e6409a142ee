/*
 * Reads a JPEG start-of-scan segment for a three-component frame and writes it back, expecting the
 * same bytes with the 0xFFDA marker in front.
 */
package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.io.MemoryStream;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JpegScanHeaderTest {

    @Test
    void scanHeaderReadWithComponentIdsOneToThreeIsWrittenBackUnchanged() {
        JpegFrameHeader frame = new JpegFrameHeader(new JpegComponent[]{
                new JpegComponent((byte) 1, (byte) 2, (byte) 2, 0, 2, 2),
                new JpegComponent((byte) 2, (byte) 1, (byte) 1, 1, 1, 1),
                new JpegComponent((byte) 3, (byte) 1, (byte) 1, 1, 1, 1)});
        byte[] segment = {0x00, 0x0C, 0x03, 0x01, 0x00, 0x02, 0x11, 0x03, 0x11, 0x00, 0x3F, 0x00};
        // The reader starts at the segment's length field, after the marker, while the writer
        // emits the marker itself, so the expected array is the segment with 0xFF 0xDA prepended.
        JpegScanHeader header = JpegScanHeader.readScanHeader(new JpegBitReader(new StreamContainer(new MemoryStream(segment))), frame);

        MemoryStream output = new MemoryStream();
        JpegOutputStream out = new JpegOutputStream(output);
        JpegScanHeader.writeScanHeader(out, frame, header);
        // flush pushes buffered bytes into the MemoryStream before toArray reads it.
        out.flush();

        byte[] expected = new byte[segment.length + 2];
        expected[0] = (byte) 0xFF;
        expected[1] = (byte) 0xDA;
        System.arraycopy(segment, 0, expected, 2, segment.length);
        assertArrayEquals(expected, output.toArray());
    }
}
