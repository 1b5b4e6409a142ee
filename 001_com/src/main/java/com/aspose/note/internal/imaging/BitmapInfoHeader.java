/*
 * Holds the BMP info header fields and moves them to and from a binary stream. readFrom accepts
 * the 12-byte core layout, whose width and height are 16-bit. For that layout it rewrites
 * headerSize to 40, the only layout writeTo emits. getColorTableSize derives how many bytes of
 * palette or masks follow the header from bitCount, compression and clrUsed.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.io.BinaryReader;
import com.aspose.note.internal.io.BinaryWriter;

public class BitmapInfoHeader {
    public static final int SIZE = 40;

    public int headerSize = SIZE;

    public int width;
    public int height;

    public int planes;

    public int bitCount;

    public long compression;

    public long sizeImage;

    public int xPelsPerMeter;
    public int yPelsPerMeter;

    public long clrUsed;
    public long clrImportant;

    /**
     * Reads all properties of the BMP info header.
     */
    public void readFrom(BinaryReader reader) {
        headerSize = reader.readInt32();
        // Any size other than 12 is read in the 40-byte field order. Bytes of a longer header
        // beyond those 40 are left unread in the reader.
        switch (headerSize) {
            case 12:
                headerSize = SIZE;
                width = reader.readUInt16() & 0xFFFF;
                height = reader.readUInt16() & 0xFFFF;
                planes = reader.readUInt16();
                bitCount = reader.readUInt16();
                break;

            default:
                width = reader.readInt32();
                height = reader.readInt32();
                planes = reader.readUInt16();
                bitCount = reader.readUInt16();
                compression = reader.readUInt32();
                sizeImage = reader.readUInt32();
                xPelsPerMeter = reader.readInt32();
                yPelsPerMeter = reader.readInt32();
                clrUsed = reader.readUInt32();
                clrImportant = reader.readUInt32();

                break;
        }
    }

    /**
     * Writes all properties of the BMP info header.
     */
    public void writeTo(BinaryWriter writer) {
        // Four 4-byte fields, two 2-byte fields and six more 4-byte fields make exactly 40 bytes.
        // Unsigned values are masked down to their stored width.
        writer.writeInt32(headerSize);
        writer.writeInt32(width);
        writer.writeInt32(height);
        writer.writeInt16((short)(planes & 0xFFFF));
        writer.writeInt16((short)(bitCount & 0xFFFF));
        writer.writeInt32((int)(compression & 0xFFFFFFFFL));
        writer.writeInt32((int)(sizeImage & 0xFFFFFFFFL));
        writer.writeInt32(xPelsPerMeter);
        writer.writeInt32(yPelsPerMeter);
        writer.writeInt32((int)(clrUsed & 0xFFFFFFFFL));
        writer.writeInt32((int)(clrImportant & 0xFFFFFFFFL));
    }

    public int getColorTableSize() {
        // Worked cases: 32 bits with compression 3 has three 4-byte masks, 12 bytes. Other 32-bit
        // images and all 24-bit images have no table. An 8-bit image with clrUsed 0 gets 1 << 8 =
        // 256 entries of 4 bytes, 1024 in all.
        if ((bitCount & 0xFFFF) == 32) {
            if ((compression & 0xFFFFFFFFL) == 3L) {
                return 12;
            }

            return 0;
        }
        if ((bitCount & 0xFFFF) == 24) {
            return 0;
        }

        int colorCount = ((clrUsed & 0xFFFFFFFFL) != 0L) ? (int)(clrUsed & 0xFFFFFFFFL) : (1 << (bitCount & 0xFFFF));
        int colorSize = 4;
        return colorCount * 4;
    }

}
