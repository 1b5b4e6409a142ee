/*
 * Holds four margin values as fractions of a rectangle's width or height and applies them to
 * rectangles and images. Positive values move an edge inward. applyToFloatRect keeps the sign, so
 * negative values push edges outward, while applyToRect ignores negative values and rounds to
 * whole pixels. applyInverse uses only the negative parts to locate the original region inside an
 * enlarged one. The hashing helpers fold the margins, the image content hash and an optional
 * ColorRange into one int.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.internal.imageproc.Rectangle2;
import com.aspose.note.internal.drawing.RectF;
import com.aspose.note.internal.foundation.CommonUtils;
import com.aspose.note.internal.imaging2.ImageWrapper;
import com.aspose.note.internal.crypto.ContentHash;

public class Margins {
    private final double left;
    private final double right;
    private final double top;
    private final double bottom;

    public Margins(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Example: x 0, width 100, left 0.1 and right 0.2 give edges at 10 and 80. Top and bottom work
     * the same way on y and height.
     */
    public RectF applyToFloatRect(RectF rect) {
        double newLeft = rect.getX() + rect.getWidth() * left;
        double newRight = rect.getX() + rect.getWidth() * (1 - right);

        return RectF.fromLTRB((float) newLeft,
                (float) (rect.getY() + rect.getHeight() * top),
                (float) newRight,
                (float) (rect.getY() + rect.getHeight() * (1 - bottom)));
    }

    public Rectangle2 applyToRect(Rectangle2 rect) {
        double newLeft = rect.getX() + rect.getWidth() * IntMath.max(0.0, left);
        double newRight = rect.getX() + rect.getWidth() * (1 - IntMath.max(0.0, right));
        double newTop = rect.getY() + rect.getHeight() * IntMath.max(0.0, top);
        double newBottom = rect.getY() + rect.getHeight() * (1 - IntMath.max(0.0, bottom));

        return Rectangle2.fromLTRB(
                CommonUtils.round(newLeft),
                CommonUtils.round(newTop),
                CommonUtils.round(newRight),
                CommonUtils.round(newBottom)
                );
    }

    public RectF applyInverse(RectF rect){
        // Worked case: left -0.25 and right 0 give w = 1 / 1.25 = 0.8 and left0 = 0.25. On a
        // width-100 rect the new left is 20 and the right stays 100, the original span inside one
        // 1.25 times wider.
        double w = 1 / (1 - IntMath.min(0.0, (left + right)));
        double h = 1 / (1 - IntMath.min(0.0, (top + bottom)));
        double left0 = -IntMath.min(0.0, left);
        double right0 = -IntMath.min(0.0, right);
        double top0 = -IntMath.min(0.0, top);
        double bottom0 = -IntMath.min(0.0, bottom);

        double newLeft = rect.getX() + rect.getWidth() * left0 * w;
        double newRight = rect.getX() + rect.getWidth() * (1 - right0 * w);
        return RectF.fromLTRB((float) newLeft,
                (float) (rect.getY() + rect.getHeight() * top0 * h),
                (float) newRight,
                (float) (rect.getY() + rect.getHeight() * (1 - bottom0 * h)));
    }

    public ImageWrapper crop(byte[] imageBytes){
        ImageWrapper original = new ImageWrapper(imageBytes);
        try {
            // Crops the decoded image to applyToRect of its full bounds. The decoded original is
            // disposed whether or not cloning succeeds.
            return original.cloneRegion(applyToRect(new Rectangle2(0, 0, original.getWidth(), original.getHeight())).copy().copy());
        } finally {
            if (original != null)
                original.dispose();
        }
    }

    @Override
    public int hashCode() {
        return
            (Double.hashCode(left) >> 1)
            ^ (Double.hashCode(right) << 3)
            ^ (Double.hashCode(top) << 1)
            ^ (Double.hashCode(bottom) >> 3);
    }
    public boolean isZero() {
        return (left == 0)
                && (right == 0)
                && (top == 0)
                && (bottom == 0);
    }
    public boolean hasPositive() {
        return (left > 0) || (right > 0) || (top > 0) || (bottom > 0);
    }
    public boolean hasNegative() {
        return (left < 0) || (right < 0) || (top < 0) || (bottom < 0);
    }
    public static boolean isNullOrZero(Margins margins) {
        return margins == null || margins.isZero();
    }
    public static int computeHash(byte[] imageBytes, Margins margins){
        // Margins join the hash only when at least one value is positive, so purely negative or
        // zero margins hash the same as no margins.
        return ContentHash.compute(imageBytes).getValue().hashCode()
                ^ (margins != null && margins.hasPositive() ? margins.hashCode() : 0);
    }
    public static int computeKey(byte[] imageBytes, Margins margins, ColorRange colorRange){
        int hash = computeHash(imageBytes, margins);
        return colorRange != null ? hash * 397 ^ colorRange.hashCode() : hash;
    }

    public double getLeft() {
        return left;
    }

    public double getRight() {
        return right;
    }

    public double getTop() {
        return top;
    }

    public double getBottom() {
        return bottom;
    }
}
