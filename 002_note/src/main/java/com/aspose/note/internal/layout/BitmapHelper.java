package com.aspose.note.internal.layout;

import com.aspose.note.internal.font3.Bitmap;
import com.aspose.note.internal.font3.ImageBase;
import com.aspose.note.internal.imageproc.Size;

/**
 * The bitmaps of the image savers: the page bitmap, the scaled copy of a large picture, and the
 * grey and black-and-white forms of a rendered page (ImageHelper does the pixel work).
 */
public class BitmapHelper extends ImageHelper {
    public static Bitmap createBitmap(int width, int height, int pixelFormat) {
        return new Bitmap(width, height, pixelFormat);
    }

    /**
     * An empty bitmap of the image's size shrunk to fit maxSize on both sides (never enlarged).
     */
    public static Bitmap createScaledBitmap(ImageBase image, int maxSize) {
        Size size = ImageHelper.computeScaledSize(image, maxSize);
        // Only the size is taken from the image; none of its pixels are copied into the new
        // bitmap.
        return new Bitmap(size.getWidth(), size.getHeight());
    }

    public static Bitmap toGrayscale(Bitmap image) {
        return ImageHelper.globalBlackWhite(image);
    }

    /**
     * Pixels lighter than the threshold (0..255) become white, the others black.
     */
    public static Bitmap binarize(Bitmap image, int threshold) {
        // The threshold is passed on unchecked, so keeping it within 0..255 is up to the caller.
        return ImageHelper.globalBlackWhite(image, threshold);
    }

    /**
     * The threshold that best separates the image's light and dark pixels (Otsu's method).
     */
    public static int computeThreshold(Bitmap image) {
        // The result can be passed to binarize as its threshold.
        return ImageHelper.computeOtsuThreshold(image);
    }
}
