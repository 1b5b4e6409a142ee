/*
 * Recognises a GIF image descriptor and prepares its pixel data without decoding it. open parses
 * the ten-byte descriptor, any local palette and the LZW minimum code size. It then skips the
 * compressed data sub-blocks while remembering where they start. An IndexedImageLoader built from
 * that offset, the resolved palette and the dimensions goes to a new ImageBlock, and the stream is
 * attached to that block.
 */
package com.aspose.note.internal.gif.readers;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.IndexedImageLoader;
import com.aspose.note.internal.gif.blocks.ImageBlock;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.imageproc.PixelArray;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 * Reads the block with the Image descriptor from a stream.
 */
public class ImageDescriptorReader extends BlockReader {
    @Override
    public boolean canOpen(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        return streamContainer.readByte() == ImageBlock.IMAGE_SEPARATOR;
    }

    @Override
    public GifBlock open(StreamContainer streamContainer, ColorPalette palette) {
        byte[] data = GifIo.readBytes(streamContainer, 10);
        if (Casts.toInt(data[0], Casts.BYTE) != ImageBlock.IMAGE_SEPARATOR) {
            throw new ReadException("Extension label is unexpected for image descriptor block.");
        }

        int left = BitConverter.toUInt16(data, 1);
        int top = BitConverter.toUInt16(data, 3);
        int width = BitConverter.toUInt16(data, 5);
        int height = BitConverter.toUInt16(data, 7);
        byte packedFields = data[9];
        ColorPalette localPalette = null;
        if ((Casts.toInt(packedFields, Casts.BYTE) & 128) != 0) {
            // If the low three bits are n, the palette has 2 << n entries: n = 0 gives 2, n = 3
            // gives 16 and n = 7 gives 256.
            int localPaletteSize = 2 << (Casts.toInt(packedFields, Casts.BYTE) & 7);
            localPalette = GifIo.readPalette(streamContainer, localPaletteSize);
        }

        byte lzwMinimumCodeSize = Casts.toByte(streamContainer.readByte(), Casts.INT32);
        long dataBlockBoundary = streamContainer.getLength();
        long streamPosition = streamContainer.getPosition();
        long contentOffset = streamPosition;
        // Starting at 1 makes the loop run at least once. Each pass reads a size byte and skips
        // that many bytes, and a size of zero ends the loop.
        byte dataBlockSize = 1;
        while (Casts.toInt(dataBlockSize, Casts.BYTE) != 0) {
            int size = streamContainer.readByte();
            if (size < 0) {
                break;
            }
            streamPosition++;
            dataBlockSize = Casts.toByte(size, Casts.INT32);
            // temp is the number of the block's bytes that exist before the stream length.
            // Example: length 100, position 95, size 10 gives min(105, 100) - 95 = 5. The block is
            // cut short, so the reader skips those 5 bytes and stops.
            long temp = IntMath.min(streamPosition + Casts.toLong(dataBlockSize,
                    Casts.BYTE), dataBlockBoundary) - streamPosition;
            if (Casts.toInt(dataBlockSize, Casts.BYTE) != temp) {
                streamContainer.seek(temp, 1);
                break;
            }

            streamContainer.seek(Casts.toLong(dataBlockSize, Casts.BYTE), 1);
            streamPosition += Casts.toLong(dataBlockSize, Casts.BYTE);
        }

        // The loader starts at contentOffset, just after the code-size byte. Bit 64 of the packed
        // byte becomes the loader's flag, and it goes with bit 32 to ImageBlock.
        IndexedImageLoader gifLoader = new IndexedImageLoader(streamContainer, contentOffset,
                (Casts.toInt(packedFields, Casts.BYTE) & 64) != 0, new PixelArray(
                ImageBlock.resolvePalette(localPalette, palette).getEntries()), width, height,
                Casts.toInt(lzwMinimumCodeSize, Casts.BYTE));

        ImageBlock image = new ImageBlock(gifLoader, left, top, width, height,
                localPalette, (Casts.toInt(packedFields, Casts.BYTE) & 32) > 0,
                (Casts.toInt(packedFields, Casts.BYTE) & 64) > 0, lzwMinimumCodeSize);

        image.attachStream(streamContainer);
        return image;
    }
}
