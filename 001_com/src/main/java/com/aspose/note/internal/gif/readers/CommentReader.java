/*
 * Recognises and parses a GIF comment extension. canOpen reads two bytes and checks for the
 * extension introducer followed by CommentExtension.COMMENT_LABEL, and a short read gives false.
 * open reads and checks the same two bytes. It then joins the following data sub-blocks and
 * decodes them as text for a new CommentExtension.
 */
package com.aspose.note.internal.gif.readers;

import com.aspose.note.internal.text.Encoding;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.gif.AbstractGifBlock;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.blocks.CommentExtension;
import com.aspose.note.internal.imageproc.StreamContainer;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.Casts;
import com.aspose.note.system.exceptions.ArgumentNullException;

/**
 Reads the block with the Comment Extension from a stream.
 */
public class CommentReader extends BlockReader {
    @Override
    public boolean canOpen(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] data = new byte[2];
        if (streamContainer.read(data) == data.length) {
            result = Casts.toInt(data[0], Casts.BYTE) == Casts.toInt(AbstractGifBlock.extensionIntroducer,
                    Casts.BYTE) && Casts.toInt(data[1], Casts.BYTE) == Casts.toInt(CommentExtension.COMMENT_LABEL,
                    Casts.BYTE);
        }

        return result;
    }

    @Override
    public GifBlock open(StreamContainer streamContainer, ColorPalette palette) {
        // A mismatch in these two bytes throws ReadException, where canOpen would return false.
        byte[] data = GifIo.readBytes(streamContainer, 2);
        if (Casts.toInt(data[0], Casts.BYTE) != Casts.toInt(AbstractGifBlock.extensionIntroducer, Casts.BYTE)) {
            throw new ReadException("Extension introducer is unexpected for gif comment block.");
        }

        if (Casts.toInt(data[1], Casts.BYTE) != Casts.toInt(CommentExtension.COMMENT_LABEL, Casts.BYTE)) {
            throw new ReadException("Extension label is unexpected for gif comment block.");
        }

        byte[] subBlocks = GifIo.readSubBlocksFromStream(streamContainer);
        // The joined payload is decoded in one call, so a multi-byte character split across two
        // sub-blocks is still decoded whole.
        String comment = Encoding.getTextEncoding().getString(subBlocks, 0, subBlocks.length);

        return new CommentExtension(comment);
    }
}
