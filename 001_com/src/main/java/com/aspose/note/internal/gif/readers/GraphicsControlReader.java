/*
 * Recognises and parses a GIF graphics control extension. canOpen reads two bytes and compares
 * them to fixed values, the second being 249, the value of
 * GraphicsControlBlock.GRAPHICS_CONTROL_LABEL. open reads the eight-byte block and checks its
 * introducer, label, data size and terminator. It passes the packed byte, delay and transparent
 * index to the GraphicsControlBlock constructor, which stores them unchanged.
 */
package com.aspose.note.internal.gif.readers;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.blocks.GraphicsControlBlock;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 Reads the block with the Graphics Control Extension from a stream.
 */
public class GraphicsControlReader extends BlockReader {
    @Override
    public boolean canOpen(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] data = new byte[2];
        if (streamContainer.read(data) == data.length) {
            result = Casts.toInt(data[0], Casts.BYTE) == 33
                    && Casts.toInt(data[1], Casts.BYTE) == 249;
        }

        return result;
    }

    @Override
    public GifBlock open(StreamContainer streamContainer, ColorPalette palette) {
        // Layout: introducer 0, label 1, data size 2, packed fields 3, delay 4-5, transparent
        // index 6, terminator 7. The total equals GraphicsControlBlock.BLOCK_LENGTH.
        byte[] data = GifIo.readBytes(streamContainer, 8);
        if (Casts.toInt(data[0], Casts.BYTE) != Casts.toInt(AbstractGifBlock.extensionIntroducer, Casts.BYTE)) {
            throw new ReadException(
                    "Extension introducer is unexpected for graphics control block.");
        }

        if (Casts.toInt(data[1], Casts.BYTE) != Casts.toInt(GraphicsControlBlock.GRAPHICS_CONTROL_LABEL, Casts.BYTE)) {
            throw new ReadException("Extension label is unexpected for graphics control block.");
        }

        if (Casts.toInt(data[2], Casts.BYTE) != Casts.toInt(GraphicsControlBlock.BLOCK_DATA_SIZE, Casts.BYTE)) {
            throw new ReadException(
                    "Extension block size is unexpected for graphics control block.");
        }

        // A nonzero byte 7 means more than the four expected data bytes follow, which this
        // fixed-size read rejects.
        if (Casts.toInt(data[7], Casts.BYTE) != 0) {
            throw new ReadException(
                    "Extension block terminator value is unexpected for graphics control block.");
        }

        byte packedFields = data[3];
        // The delay is read as an unsigned 16-bit value from bytes 4 and 5, so it lies in 0-65535.
        int delayTime = BitConverter.toUInt16(data, 4);
        byte transparentColorIndex = data[6];

        return new GraphicsControlBlock(packedFields, delayTime, transparentColorIndex);
    }
}
