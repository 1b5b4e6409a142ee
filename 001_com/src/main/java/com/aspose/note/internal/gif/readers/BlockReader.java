package com.aspose.note.internal.gif.readers;

import com.aspose.note.internal.imaging.ColorPalette;
import com.aspose.note.internal.gif.GifBlock;
import com.aspose.note.internal.gif.ImageOpener;
import com.aspose.note.internal.imageproc.StreamContainer;

/**
 Abstract class with a method to read GIF blocks from a stream.
 */
public abstract class BlockReader implements ImageOpener {

    /**
     Checks if the reader can parse a block from the current position in the stream.

     @param streamContainer Current stream container.
     @return True in the case of successful detection, otherwise false.
     */
    @Override
    public abstract boolean canOpen(StreamContainer streamContainer);

    /**
     * Parses the block at the current position. The palette is the colour table already in effect;
     * only readers whose blocks need colours use it.
     */
    @Override
    public abstract GifBlock open(StreamContainer streamContainer, ColorPalette palette);
}
