package com.aspose.note.internal.font3;

import com.aspose.note.internal.imaging.Metafile;

/**
 * The alternative renderer of a metafile: it paints pixels straight onto the metafile's picture
 * instead of recording metafile records as WmfGraphics does.
 */
class NativeGraphics extends GraphicsContext {
    /**
     * All behaviour comes from GraphicsContext. This class adds only its own type.
     */
    NativeGraphics(Metafile metafile) {
        super(metafile);
    }
}
