/*
 * Static helpers for two raw byte layouts of GIF: RGB color tables and length-prefixed data
 * sub-blocks. Palettes are read into a PixelArray of ARGB ints and written back as three bytes per
 * entry. Sub-block data is split into chunks of at most 255 bytes on write and joined into one
 * array on read. The StreamContainer overloads only unwrap to the underlying DataStream.
 */
package com.aspose.note.internal.gif;

import com.aspose.note.internal.io.DataStream;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.imageproc.ArrayUtils;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.PixelArray;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.NotSupportedException;

public class GifIo {
    private final static int bytesPerColor = 3;

    public static ColorPalette readPalette(StreamContainer stream, int colorTableSize) {
        if (stream == null) throw new ArgumentNullException("stream");

        if (colorTableSize <= 0) throw new NotSupportedException("palSize");

        // This is a byte count, not a color count: 256 entries need 3 * 256 = 768 bytes, and all
        // of them must arrive in one read or ReadException is thrown.
        int colorCount = bytesPerColor * colorTableSize;
        int[] colors = ArrayUtils.createIntArray(colorTableSize);
        byte[] colorBytes = new byte[colorCount];
        if (colorCount != stream.read(colorBytes)) {
            throw new ReadException(
                    "Cannot load palette. Not enough bytes to read from the stream.");
        }
        for (int i = 0; i < colorTableSize; i++) {
            // Entry i takes bytes 3i, 3i+1 and 3i+2 as red, green and blue; masking with 0xFF
            // keeps each value in 0-255 instead of a negative Java byte.
            colors[i] = Color2.fromRgb(colorBytes[bytesPerColor * i] & 0xff,
                    colorBytes[bytesPerColor * i + 1] & 0xFF,
                    colorBytes[bytesPerColor * i + 2] & 0xFF).toArgb();
        }

        return new PixelArray(colors);
    }

    public static void writePalette(StreamContainer stream, ColorPalette palette) {
        if (stream == null) throw new ArgumentNullException("stream");

        if (palette == null) throw new ArgumentNullException("palette");

        int[] entries = palette.getEntries();
        byte[] paletteData = new byte[entries.length * bytesPerColor];
        int p = 0;

        for (int i = 0; i < entries.length; i++) {
            int color = entries[i];

            // Alpha is dropped, so 0x80112233 is written as 0x11, 0x22, 0x33. The output has
            // exactly three bytes per palette entry and nothing else.
            byte r = (byte) (color >> 16 & 0xFF);
            byte g = (byte) (color >> 8 & 0xFF);
            byte b = (byte) (color & 0xFF);

            paletteData[p++] = r;
            paletteData[p++] = g;
            paletteData[p++] = b;
        }

        stream.write(paletteData);
    }

    public static byte[] readBytes(StreamContainer stream, int count) {
        if (stream == null) throw new ArgumentNullException("streamContainer");
        byte[] result = new byte[count];

        // A single read must return all count bytes; a shorter result throws instead of returning
        // partial data.
        if (stream.read(result) != count) throw new ReadException(
                "Cannot load data. There is not enough bytes to read from stream.");

        return result;
    }

    public static void writeSubBlocksToStream(byte[] bytes, StreamContainer container) {
        writeSubBlocks(bytes, container.getStream());
    }

    public static void writeSubBlocks(byte[] bytes, DataStream stream) {
        // Total count of written bytes.
        int blockOffset = 0;

        // Write data only if it exists.
        if (bytes != null) {
            while (blockOffset < ArrayConverter.wrap(bytes).getLength()) {
                // Creating new subblock and write its length.
                int bytesInBlock = IntMath.min(255,
                        ArrayConverter.wrap(bytes).getLength() - blockOffset);
                stream.writeByte((byte) bytesInBlock);
                stream.write(bytes, blockOffset, bytesInBlock);

                blockOffset += bytesInBlock;
            }
        }

        // Write subblocks termination symbol.
        stream.writeByte((byte) 0);
    }

    public static byte[] readSubBlocksFromStream(StreamContainer container) {
        return readSubBlocks(container.getStream());
    }

    /// <summary>
    /// Reads sub-blocks from stream. Changes position of underlining stream.
    /// </summary>
    /// <param name="stream">The stream containing source sub-blocks.</param>
    /// <returns>Data composed from all the blocks.</returns>
    public static byte[] readSubBlocks(DataStream stream) {
        byte[] data = null;

        // The method works in two passes. The first walks the length bytes and totals the payload
        // without copying; the stream is then rewound to startPosition and the second pass copies
        // each block into one array of that size.
        long startPosition = stream.getPosition();
        int blockSize = stream.readByte();
        int totalDataLength = 0;

        while (blockSize != 0) {
            totalDataLength += blockSize;

            // Moving stream position to the next byte.
            stream.seek(blockSize, 1);

            blockSize = stream.readByte();
            // If the stream ends before the zero terminator, the method returns a one-byte array
            // holding 0 rather than throwing.
            if (blockSize == -1) {
                // Early end of stream.
                return new byte[] { 0 };
            }
        }

        // Length bytes 3, 2, 0 give totalDataLength 5; the second loop then reads 3 bytes at
        // offset 0 and 2 bytes at offset 3.
        data = new byte[totalDataLength];

        // Reset stream to the start of first subblock.
        stream.seek(startPosition, 0);

        int dataOffset = 0;
        while (dataOffset < totalDataLength) {
            // Reading data block size.
            blockSize = stream.readByte();

            // Copy bytes from stream to subblock array.
            if (stream.read(data, dataOffset, blockSize) != blockSize) throw new ReadException(
                    "Cannot load application data. There is not enough bytes to read from stream.");

            dataOffset += blockSize;
        }

        // Moving stream position to the next byte.
        stream.readByte();

        return data;
    }
}
