package com.aspose.note.internal.drawing;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ImagingOpException;

/**
 * Resamples an image through an affine transform (java.awt.image.AffineTransformOp) with
 * interpolation 1 nearest neighbour, 2 bilinear or 3 bicubic. Images the operation cannot handle
 * directly are converted to 32-bit ARGB first.
 */
public class ImageTransform {
    private final AffineTransformOp operation;

    public ImageTransform(AffineTransform transform, int interpolation) {
        this.operation = new AffineTransformOp(transform, interpolation);
    }

    /** The transformed source, drawn into target, or into a new image when target is null. */
    public BufferedImage apply(BufferedImage source, BufferedImage target) {
        try {
            // filter throws for some source and target image types. The fallback draws the source
            // into a TYPE_INT_ARGB copy and retries once.
            return operation.filter(source, target);
        } catch (ImagingOpException | IllegalArgumentException e) {
            BufferedImage argb = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = argb.createGraphics();
            g.drawImage(source, 0, 0, null);
            g.dispose();
            // A second failure is not caught and reaches the caller.
            return operation.filter(argb, target);
        }
    }
}
