package com.aspose.note.internal.drawing;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

/**
 * Shared state of the raster-operation composites: the colour models of source and
 * destination, and whether the destination has no alpha (so its pixels are always opaque).
 */
abstract class CompositeBase implements CompositeContext {
    protected final ColorModel srcModel;
    protected final ColorModel dstModel;
    protected final RenderingHints hints;
    protected final boolean opaqueDestination;

    CompositeBase(ColorModel srcModel, ColorModel dstModel, RenderingHints hints) {
        this.srcModel = srcModel;
        this.dstModel = dstModel;
        this.hints = hints;
        // Computed once; a dstModel of null throws here.
        this.opaqueDestination = !dstModel.hasAlpha();
    }

    @Override
    public void dispose() {
    }
}
