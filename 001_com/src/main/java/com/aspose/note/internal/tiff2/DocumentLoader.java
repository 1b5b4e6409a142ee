package com.aspose.note.internal.tiff2;

import com.aspose.note.internal.gif.CodecRegistry;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.GifImage;
import com.aspose.note.internal.gif.GifIo;
import com.aspose.note.internal.gif.LogicalScreenDescriptor;
import com.aspose.note.internal.gif.blocks.ImageBlock;
import com.aspose.note.internal.gif.blocks.UnknownExtensionBlock;
import com.aspose.note.internal.imageproc.BackgroundSettings;
import com.aspose.note.internal.imageproc.ImageDecoder;
import com.aspose.note.internal.imageproc.ImageOptions;
import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.exceptions.ReadException;
import com.aspose.note.internal.imagingexceptions.UnsupportedImageFormatException;
import com.aspose.note.system.collections.Generic.List;
import com.aspose.note.system.exceptions.ArgumentNullException;

import java.io.IOException;

/**
 * Loads an image from the stream of a decoder context. The format is told by its signature; GIF
 * (87a, 89a) is read here: the logical screen descriptor, the global colour table when the
 * descriptor announces one, then the blocks (through gif.CodecRegistry's readers; extensions no
 * reader knows are kept as they are) up to the trailer or the end of the data. The first image
 * block becomes the active frame.
 */
public class DocumentLoader {
    private static final int EXTENSION_INTRODUCER = 0x21;
    private static final int TRAILER = 0x3B;

    /** options: the load settings of the caller (size hint, background); GIF loading needs none of them. */
    public ImageOptions load(ImageDecoder stream, BackgroundSettings options) throws IOException {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        LogicalScreenDescriptor header = LogicalScreenDescriptor.read(stream, true);
        if (header == null) {
            throw new UnsupportedImageFormatException("The image format is not supported: no GIF signature.");
        }
        ColorPalette globalPalette = header.hasGlobalColorTable()
                ? GifIo.readPalette(stream, header.getGlobalColorTableSize())
                : null;
        List<GifBlock> blocks = new List<GifBlock>();
        ImageBlock activeFrame = null;
        boolean trailer = false;
        while (true) {
            long start = stream.getPosition();
            int introducer = stream.readByte();
            if (introducer < 0) {
                break;
            }
            if (introducer == TRAILER) {
                trailer = true;
                break;
            }
            stream.setPosition(start);
            GifBlock block = CodecRegistry.loadImage(stream, globalPalette);
            if (block == null) {
                if (introducer != EXTENSION_INTRODUCER) {
                    throw new ReadException("Unexpected GIF block 0x" + Integer.toHexString(introducer) + " at " + start + ".");
                }
                stream.setPosition(start + 1);
                byte label = (byte) stream.readByte();
                block = new UnknownExtensionBlock(label, GifIo.readSubBlocks(stream));
            }
            if (activeFrame == null && block instanceof ImageBlock) {
                activeFrame = (ImageBlock) block;
            }
            blocks.addItem(block);
        }
        return new GifImage(header, blocks.toArray(new GifBlock[0]), globalPalette, trailer, activeFrame);
    }
}
