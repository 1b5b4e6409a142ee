package com.aspose.note.internal.drawing;

import java.awt.color.ColorSpace;

/**
 * An sRGB colour space whose pixels carry extra channels after red, green and blue (such as the
 * extra samples of a TIFF); colour conversions use the first three and keep the rest at 0.
 */
public class ExtendedColorSpace extends ColorSpace {
    private static final ColorSpace SRGB = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    public ExtendedColorSpace(int extraChannels) {
        super(ColorSpace.TYPE_RGB, 3 + extraChannels);
    }

    private float[] extend(float[] rgb) {
        float[] value = new float[getNumComponents()];
        // A new float array starts zeroed, so the extra channels stay 0. Only the first three
        // entries are copied.
        System.arraycopy(rgb, 0, value, 0, 3);
        return value;
    }

    @Override
    public float[] toRGB(float[] colorvalue) {
        // The extra channels are dropped. The first three values pass through as sRGB without
        // conversion.
        return new float[]{colorvalue[0], colorvalue[1], colorvalue[2]};
    }

    @Override
    public float[] fromRGB(float[] rgbvalue) {
        return extend(rgbvalue);
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue) {
        return SRGB.toCIEXYZ(toRGB(colorvalue));
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue) {
        return extend(SRGB.fromCIEXYZ(colorvalue));
    }
}
