/*
 * Recognises and parses a GIF plain text extension. canOpen reads two bytes and checks for the
 * extension introducer and PlainTextBlock.PLAIN_TEXT_LABEL, and a short read gives false. open
 * reads the 15-byte header and checks its introducer, label and block size. It then decodes the
 * grid and color fields and collects the text from the following sub-blocks into a PlainTextBlock.
 */
package com.aspose.note.internal.gif.readers;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.convert.BitConverter;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.blocks.PlainTextBlock;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 Reads the block with the Plain Text Extension from a stream.
 */
public class PlainTextReader extends BlockReader {
    @Override
    public boolean canOpen(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] data = new byte[2];
        if (streamContainer.read(data) == data.length) {
            result = Casts.toInt(data[0], Casts.BYTE) == Casts.toInt(AbstractGifBlock.extensionIntroducer,
                    Casts.BYTE) && Casts.toInt(data[1], Casts.BYTE) == Casts.toInt(PlainTextBlock.PLAIN_TEXT_LABEL, Casts.BYTE);
        }

        return result;
    }

    @Override
    public GifBlock open(StreamContainer streamContainer, ColorPalette palette) {
        // PLAIN_TEXT_HEADER_SIZE works out to 15: introducer, label, block size and the twelve
        // data bytes.
        byte[] data = GifIo.readBytes(streamContainer, Casts.toInt(PlainTextBlock.PLAIN_TEXT_HEADER_SIZE, Casts.BYTE));
        if (Casts.toInt(data[0], Casts.BYTE) != Casts.toInt(AbstractGifBlock.extensionIntroducer, Casts.BYTE)) {
            throw new ReadException(
                    "Extension introducer is unexpected for plain text extension block.");
        }

        if (Casts.toInt(data[1], Casts.BYTE) != Casts.toInt(PlainTextBlock.PLAIN_TEXT_LABEL, Casts.BYTE)) {
            throw new ReadException(
                    "Extension label is unexpected for plain text extension block.");
        }

        if (Casts.toInt(data[2], Casts.BYTE) != Casts.toInt(PlainTextBlock.PLAIN_TEXT_BLOCK_SIZE, Casts.BYTE)) {
            throw new ReadException(
                    "Extension block size is unexpected for plain text extension block.");
        }

        // The four 16-bit fields are read as unsigned values from offsets 3, 5, 7 and 9, in the
        // order PlainTextBlock.writeTo writes them.
        int left = BitConverter.toUInt16(data, 3);
        int top = BitConverter.toUInt16(data, 5);
        int width = BitConverter.toUInt16(data, 7);
        int height = BitConverter.toUInt16(data, 9);
        // Offsets 11-14 hold single bytes: cell width, cell height, foreground index and
        // background index.
        byte cellWidth = data[11];
        byte cellHeight = data[12];
        byte textForegroundColor = data[13];
        byte textBackgroundColor = data[14];
        // The text is every sub-block after the header joined into one array, and it is passed to
        // the constructor as read.
        byte[] text = GifIo.readSubBlocksFromStream(streamContainer);
        return new PlainTextBlock(left, top, width, height, cellWidth,
                cellHeight, textForegroundColor, textBackgroundColor, text);
    }
}
