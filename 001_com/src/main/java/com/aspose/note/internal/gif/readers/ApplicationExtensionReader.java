/*
 * Recognises and parses a GIF application extension. canOpen reads two bytes and reports whether
 * they are the extension introducer followed by ApplicationExtension.EXTENSION_LABEL. open reads a
 * fixed 14-byte header and checks its first three bytes. It then builds an ApplicationExtension
 * from the identifier text, the authentication code and the data sub-blocks.
 */
package com.aspose.note.internal.gif.readers;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.convert.ArrayConverter;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.blocks.ApplicationExtension;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 Reads the block with the Application Extension from a stream.
 */
public class ApplicationExtensionReader extends BlockReader {
    @Override
    public boolean canOpen(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] data = new byte[2];
        // A short read, as at the end of the stream, leaves the result false instead of throwing.
        if (streamContainer.read(data) == data.length) {
            result = Casts.toInt(data[0], Casts.BYTE) == Casts.toInt(AbstractGifBlock.extensionIntroducer,
                    Casts.BYTE) && Casts.toInt(data[1], Casts.BYTE) == Casts.toInt(ApplicationExtension.EXTENSION_LABEL,
                    Casts.BYTE);
        }

        return result;
    }

    @Override
    public GifBlock open(StreamContainer streamContainer, ColorPalette palette) {
        // Header layout: introducer at 0, label at 1, block size at 2, eight identifier bytes at
        // 3-10 and three authentication bytes at 11-13.
        byte[] data = GifIo.readBytes(streamContainer, 14);
        if (Casts.toInt(data[0], Casts.BYTE) != Casts.toInt(AbstractGifBlock.extensionIntroducer, Casts.BYTE)) {
            throw new ReadException(
                    "Extension introducer is unexpected for gif application extension block.");
        }

        if (Casts.toInt(data[1], Casts.BYTE) != Casts.toInt(ApplicationExtension.EXTENSION_LABEL, Casts.BYTE)) {
            throw new ReadException(
                    "Extension label is unexpected for gif application extension block.");
        }

        if (Casts.toInt(data[2], Casts.BYTE) != Casts.toInt(ApplicationExtension.BLOCK_SIZE, Casts.BYTE)) {
            throw new ReadException(
                    "Block size is incorrect for gif application extension block.");
        }

        // The eight identifier bytes are decoded with the shared encoding from
        // Encoding.getTextEncoding.
        String identifiers = Encoding.getTextEncoding().getString(data, 3, 8);

        byte[] authenticationCode = new byte[3];
        ArrayConverter.copy(ArrayConverter.wrap(data), 11, ArrayConverter.wrap(authenticationCode), 0, 3);
        // Everything after the header is gathered from the data sub-blocks into one array.
        byte[] applicationData = GifIo.readSubBlocksFromStream(streamContainer);

        return new ApplicationExtension(identifiers, authenticationCode, applicationData);
    }
}
