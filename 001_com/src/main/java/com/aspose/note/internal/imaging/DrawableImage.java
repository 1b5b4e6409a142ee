package com.aspose.note.internal.imaging;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * An image that draws itself (a vector image such as a metafile) instead of handing over pixels.
 */
public interface DrawableImage {
    /** Draws the image onto graphics, its own coordinates mapped through transform. */
    void draw(Graphics2D graphics, AffineTransform transform);
}
