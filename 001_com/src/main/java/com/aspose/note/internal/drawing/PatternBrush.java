package com.aspose.note.internal.drawing;

import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

/**
 * A brush object of a played metafile that tiles an image.
 */
public class PatternBrush {
    private final BufferedImage image;

    public PatternBrush(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }

    public TexturePaint toPaint() {
        // The anchor is the image's own size at the origin, so tiles repeat at pixel size. A null
        // image throws here.
        return new TexturePaint(image, new Rectangle(0, 0, image.getWidth(), image.getHeight()));
    }
}
