package com.aspose.note.internal.imaging;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.BinaryWriter;

/**
 * Bitmap file header description.
 */
public class BitmapFileHeader {
    /**
     * Size of file header structure in bytes.
     */
    public static final int HEADER_SIZE = 14;

    /**
     * File type, always "BM". Should be equal to 0x4D42
     */
    public int type = 0x4D42;

    /**
     * Size of file in bytes.
     */
    public long size = 0;

    /**
     * Reserved. Actual value depends on the application that creates the image.
     */
    public int reserved1 = 0;

    /**
     * Reserved. Actual value depends on the application that creates the image.
     */
    public int reserved2 = 0;

    /**
     * Offset, i.e. starting address, of the byte where the bitmap data can be found.
     */
    public long offset = 0;

    /**
     * Reads all properties of the BMP file header.
     */
    public void readFrom(BinaryReader reader) {
        // Fields are read in file order. Unsigned 32-bit values go into long so they stay
        // non-negative.
        this.type = reader.readUInt16();
        this.size = reader.readUInt32();
        this.reserved1 = reader.readUInt16();
        this.reserved2 = reader.readUInt16();
        this.offset = reader.readUInt32();
    }

    /**
     * Writes all properties of the BMP file header.
     */
    public void writeTo(BinaryWriter writer) {

        // Each value is masked to its on-disk width and written in the same order readFrom uses.
        // That is 2+4+2+2+4 = 14 bytes, matching HEADER_SIZE.
        writer.writeInt16((short)(type & 0xFFFF));
        writer.writeInt32((int)(size & 0xFFFFFFFFL));
        writer.writeInt16((short)(reserved1 & 0xFFFF));
        writer.writeInt16((short)(reserved2 & 0xFFFF));
        writer.writeInt32((int)(offset & 0xFFFFFFFFL));
    }

}
