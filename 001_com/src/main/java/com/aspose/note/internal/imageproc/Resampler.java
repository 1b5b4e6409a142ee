package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.drawing.PixelSink;
import com.aspose.note.system.exceptions.ArgumentNullException;
import com.aspose.note.system.exceptions.ArgumentOutOfRangeException;

/**
 * Resamples an image of sourceWidth x sourceHeight to targetWidth x targetHeight: the pixels of
 * the source arrive by area (resample) and the output pixels each area determines are written to
 * the target. Output pixel x takes its sample at source x = scaleX * (x + 0.5).
 */
abstract class Resampler extends DisposableObject {
    private final int sourceWidth;
    private final int sourceHeight;
    private final int targetWidth;
    private final int targetHeight;
    private final PixelSink target;

    protected Resampler(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, PixelSink target) {
        if (target == null) {
            throw new ArgumentNullException("target");
        }
        // Every size is a divisor in the scales and factors, so zero is refused here.
        if (sourceWidth <= 0 || sourceHeight <= 0 || targetWidth <= 0 || targetHeight <= 0) {
            throw new ArgumentOutOfRangeException("targetWidth", "The image sizes should be at least 1 x 1.");
        }
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.target = target;
    }

    /** Resamples the source pixels of area (row by row, area's width per row). */
    public abstract void resample(Rectangle2 area, int[] pixels, Point2 topLeft, Point2 focus);

    public PixelSink getTarget() {
        return target;
    }

    /** Source pixels per output pixel, horizontally. */
    public double getScaleX() {
        // Shrinking 200 to 100 gives 2; output x 3 then samples source x (int) (2 * 3.5) = 7.
        return (double) sourceWidth / targetWidth;
    }

    public double getScaleY() {
        return (double) sourceHeight / targetHeight;
    }

    /** Output pixels per source pixel, horizontally (below 1 when the image shrinks). */
    public double getHorizontalFactor() {
        return (double) targetWidth / sourceWidth;
    }

    public double getVerticalFactor() {
        return (double) targetHeight / sourceHeight;
    }

    /**
     * The output area whose samples fall inside the source area, within the output bounds; empty
     * (zero width or height) when there is none.
     */
    protected Rectangle2 clipToTarget(Rectangle2 sourceArea) {
        int left = firstOutput(sourceArea.getLeft(), getScaleX(), targetWidth);
        int right = firstOutput(sourceArea.getRight(), getScaleX(), targetWidth);
        int top = firstOutput(sourceArea.getTop(), getScaleY(), targetHeight);
        int bottom = firstOutput(sourceArea.getBottom(), getScaleY(), targetHeight);
        // Right and bottom come from the exclusive source edges; Math.max guards against a
        // reversed pair.
        return new Rectangle2(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }

    /** The first output position (0..limit) whose sample lies at or after source position s. */
    private static int firstOutput(int s, double scale, int limit) {
        // A first guess from solving scale * (o + 0.5) >= s; the two loops below correct for the
        // floor and truncation.
        int o = Math.max(0, (int) Math.floor(s / scale - 0.5));
        // Moves forward to the first output whose sample is not before s.
        while (o < limit && (int) (scale * (o + 0.5)) < s) {
            o++;
        }
        // Moves back while the previous output's sample also lies at or after s, so the result is
        // the first such output.
        while (o > 0 && (int) (scale * (o - 1 + 0.5)) >= s) {
            o--;
        }
        // The search can stop at limit: a source position past every sample gives limit, so the
        // clipped area is empty. With scale 2, s = 5 gives 2 (sample 5), and the area [0, 5) maps
        // to outputs 0 and 1.
        return Math.min(o, limit);
    }
}
