/*
 * Describes an inclusive box of RGB values, built either from explicit bounds or from a center
 * color widened by a tolerance on each channel. Both constructors reject null or empty colors.
 * contains tests a pixel's red, green and blue against both bounds and looks at no other
 * component.
 */
package com.aspose.note.internal.imaging;

import com.aspose.note.internal.drawing.Color2;
import com.aspose.note.internal.convert.IntMath;
import com.aspose.note.system.exceptions.ArgumentNullException;

public class ColorRange {
    private final Color2 low;
    private final Color2 high;

    public ColorRange(Color2 center, int tolerance) {
        if (center == null || center.isEmpty()) {
            throw new ArgumentNullException("center");
        }

        // Each channel is clamped into 0..255, so center red 250 with tolerance 10 gives low 240
        // and high 255.
        this.low = new Color2(
                IntMath.max(center.getR() - tolerance, 0),
                IntMath.max(center.getG() - tolerance, 0),
                IntMath.max(center.getB() - tolerance, 0));
        this.high = new Color2(
                IntMath.min(center.getR() + tolerance, 255),
                IntMath.min(center.getG() + tolerance, 255),
                IntMath.min(center.getB() + tolerance, 255));

    }

    public ColorRange(Color2 low, Color2 high) {
        if (low == null || low.isEmpty()) {
            throw new ArgumentNullException("lowColor");
        }

        if (high == null || high.isEmpty()) {
            throw new ArgumentNullException("highColor");
        }

        this.low = low;
        this.high = high;

    }

    public Color2 getLow(){
        return low;
    }
    public Color2 getHigh(){
        return high;
    }

    public boolean contains(Color2 pixel) {
        return pixel.getR() >= this.getLow().getR()
                && pixel.getR() <= this.getHigh().getR()
                && pixel.getG() >= this.getLow().getG()
                && pixel.getG() <= this.getHigh().getG()
                && pixel.getB() >= this.getLow().getB()
                && pixel.getB() <= this.getHigh().getB();
    }

    @Override
    public int hashCode() {
        // Multiplication binds before XOR, so this is (low hash * 397) ^ high hash.
        // Margins.computeKey folds this value into its key.
        return low.hashCode() * 397 ^ high.hashCode();
    }
}
