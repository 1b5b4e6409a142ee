package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.RectF;

/**
 * The crop of a picture under the name the document model uses: margins given as fractions of
 * the image's size (left, right, top, bottom).
 */
public class CropRect extends Margins {
    public CropRect(double cropLeft, double cropRight, double cropTop, double cropBottom) {
        super(cropLeft, cropRight, cropTop, cropBottom);
    }

    /**
     * The getters narrow the stored doubles to float, which may round them.
     */
    public float getCropLeft() {
        return (float) getLeft();
    }

    public float getCropRight() {
        return (float) getRight();
    }

    public float getCropTop() {
        return (float) getTop();
    }

    public float getCropBottom() {
        return (float) getBottom();
    }

    /** The part of rect the crop keeps. */
    public RectF apply(RectF rect) {
        return applyToFloatRect(rect);
    }

    /** True when nothing is cropped. */
    public boolean isEmpty() {
        return isZero();
    }

    /** True for no crop or one that crops nothing. */
    public static boolean isEmpty(CropRect crop) {
        return isNullOrZero(crop);
    }

    /** The id of an image resource: the image bytes with the crop and the colour key. */
    public static int computeId(byte[] imageBytes, CropRect crop, ColorRange colors) {
        // The id is an int, so two different images may still share one.
        return computeKey(imageBytes, crop, colors);
    }
}
