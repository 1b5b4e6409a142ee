package com.aspose.note.internal.jpeg2;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.imageproc.StreamContainer;

/**
 * JPEG output stream implementation
 */
public class JpegOutputStream extends StreamContainer {

    /**
     * Constructs JPEG output stream
     * @param stream underling stream
     */
    public JpegOutputStream ( ByteStream stream ) {
        super( stream );
    }

    /**
     * Constructs JPEG output stream
     * @param stream underling stream
     * @param leaveOpen controls closing behavior for underling stream
     */
    JpegOutputStream(ByteStream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /**
     * Passes the bytes written so far on to the underlying stream, so what follows starts on a
     * byte boundary of the output.
     */
    public void flushBits() {
        flush();
    }

    /**
     * Writes 16-bit value to the output
     * @param value - 16-bit value
     */
    public void writeUInt16(int value) {
        // Big-endian, and only the low 16 bits are used: 0x10043 writes 0x00 then 0x43.
        flushBits();
        writeByte((byte) ((value & 0xFFFF) >> 8));
        writeByte((byte) (0xFF & (value & 0xFFFF)));
    }
}
