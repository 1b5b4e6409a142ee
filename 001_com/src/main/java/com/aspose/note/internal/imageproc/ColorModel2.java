package com.aspose.note.internal.imageproc;

import com.aspose.note.internal.convert.ObjectUtil;
import com.aspose.note.internal.convert.StringHelper;

/**
 Defines a format of image pixel data.
 */
public class ColorModel2
{
    /**
     * The constructor and factories set colorType and bitsPerPixel, but equality and hashing use
     * only name.
     */
    private final int colorType;
    private final int bitsPerPixel;
    private String name;
    private final int[] channelBits;

    private ColorModel2(int[] cb, int bpp, int type, String colorModelName)
    {
        colorType = type;
        // The array is stored, not copied. Each factory passes a fresh array, and getChannelBits
        // hands out copies, so it is never shared.
        channelBits = cb;
        bitsPerPixel = bpp;
        // name becomes the model name followed by the channel widths separated by commas, e.g.
        // "Rgb24Bpp, used channels: " then 8,8,8. That string is the model's identity.
        name = StringHelper.concat(name, StringHelper.concat(new String[] { colorModelName, ", used channels: " }));

        for (int i = 0; i < channelBits.length; i++)
        {
            name = StringHelper.concat(name,com.aspose.note.internal.Casts.asString(Integer.valueOf(channelBits[i])));

            if (i < channelBits.length - 1)
            {
                name = StringHelper.concat(name,com.aspose.note.internal.Casts.asString(Character.valueOf(','))  );
            }
        }
    }

    /**
     Creates RBG color model, bits size 32, where B-G-R-A are 255 lo 0.
     */
    public static ColorModel2 createRgb32Bpp()
    {
        return new ColorModel2(
            new int[] { 8, 8, 8, 8 },
            32,
            1,
            "Rgb32Bpp");
    }

    /**
     Creates CMYK color model.
     */
    public static ColorModel2 createCmyk()
    {
        return new ColorModel2(new int[] { 8, 8, 8, 8 }, 32, 4, "CMYK");
    }

    /**
     Creates RBG color model, bits size 24, where B-G-R are 255 lo 0.
     */
    public static ColorModel2 createRgb24Bpp()
    {
        return new ColorModel2(
            new int[] { 8, 8, 8 },
            24,
            1,
            "Rgb24Bpp");
    }

    /**
     Creates RBG color model, bits size 16, where B-G-R are 31 lo 0, A is 0, 1.
     */
    public static ColorModel2 createRgb16Bpp555()
    {
        // Channel widths 5+5+5+1 add up to the 16 bits per pixel.
        return new ColorModel2(
            new int[] { 5, 5, 5, 1 },
            16,
            1,
            "Rgb16Bpp555");
    }

    /**
     Creates GRB indexed color model 8 bpp. Requires palette.

     @return A color model instance.
     */
    public static ColorModel2 createRgbIndexed8Bpp()
    {
        // The indexed models share colorType 1 with the RGB models. Only bits per pixel, channel
        // widths and name tell them apart.
        return new ColorModel2(
            new int[] { 8 },
            8,
            1,
            "RgbIndexed8Bpp");
    }

    /**
     Creates GRB indexed color model 4 bpp. Requires palette.

     @return A color model instance.
     */
    public static ColorModel2 createRgbIndexed4Bpp()
    {
        return new ColorModel2(
            new int[] { 4 },
            4,
            1,
            "RgbIndexed4Bpp");
    }

    /**
     Creates GRB indexed color model 2 bpp. Requires palette.

     @return A color model instance.
     */
    public static ColorModel2 createRgbIndexed2Bpp()
    {
        return new ColorModel2(
            new int[] { 2 },
            2,
            1,
            "RgbIndexed2Bpp");
    }

    /**
     Creates GRB indexed color model 1 bpp. Requires palette.
     */
    public static ColorModel2 createRgbIndexed1Bpp()
    {
        return new ColorModel2(
            new int[] { 1 },
            1,
            1,
            "RgbIndexed1Bpp");
    }

    /**
     Creates YCbCr color model.
     */
    public static ColorModel2 createYCbCr()
    {
        return new ColorModel2(new int[] { 8, 8, 8 }, 24, 3, "YCbCr");
    }

    /**
     Creates Grayscale color model.
     */
    public static ColorModel2 createGrayscale()
    {
        return new ColorModel2(new int[] { 8 }, 8, 0, "Grayscale");
    }

    /**
     Creates YCCK color model.
     */
    public static ColorModel2 createYcck()
    {
        return new ColorModel2(new int[] { 8, 8, 8, 8 }, 32, 5, "YCCK");
    }

    /**
     Creates RGBA 32 bpp color model.
     */
    public static ColorModel2 createRgba32Bpp()
    {
        return new ColorModel2(new int[] { 8, 8, 8, 8 }, 32, 2, "RGBA32Bpp");
    }

    /**
     Creates RGB 24 bpp color model.
     */
    public static ColorModel2 createRgb24BppAlt()
    {
        // Same channels and bits as createRgb24Bpp but a different colorType and name, so the two
        // models compare unequal.
        return new ColorModel2(new int[] { 8, 8, 8 }, 24, 2, "RGB24Bpp");
    }

    /**
     Creates GS+A color model.
     */
    public static ColorModel2 createGrayscaleAlpha16Bpp()
    {
        return new ColorModel2(new int[] { 8, 8 }, 16, 0, "GrayscaleAlpha16Bpp");
    }

    public int getColorType()
    {
        return colorType;
    }

    public int getBitsPerPixel()
    {
        return bitsPerPixel;
    }

    public int getChannelCount()
    {
        return channelBits.length;
    }

    /**
     * Returns a new array each call, so callers cannot change this model's channel widths.
     */
    public int[] getChannelBits()
    {
        int[] copy = new int[channelBits.length];
        com.aspose.note.internal.convert.ArrayConverter.copy(com.aspose.note.internal.convert.ArrayConverter.wrap(channelBits), com.aspose.note.internal.convert.ArrayConverter.wrap(copy), channelBits.length);
        return copy;
    }

    public static boolean areNotEqual(ColorModel2 first, ColorModel2 second)
    {
        return !areEqual(first, second);
    }

    /**
     * Two null references are equal; one null and one model are not. Otherwise only names are
     * compared.
     */
    public static boolean areEqual(ColorModel2 first, ColorModel2 second)
    {
        boolean result = false;

        if ((ObjectUtil.referenceEquals(first, null)) || (ObjectUtil.referenceEquals(second, null)))
        {
            if ((ObjectUtil.referenceEquals(first, null)) && (ObjectUtil.referenceEquals(second, null)))
            {
                result = true;
            }
        }
        else
        {

            result = (StringHelper.areEqual(first.name, second.name)  ) ;
        }


        return result;
    }

    /**
     Returns definition of equality of two objects.

     @param obj The object.
     @return true if two objects represent the same value; otherwise, false.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Compares names only, matching hashCode. Two models built with the same name and channels
        // are equal even if colorType differs.
        boolean result = false;

        if (com.aspose.note.internal.Casts.isInstanceOf(obj,ColorModel2.class))
        {
            result = (StringHelper.areEqual(((ColorModel2)obj).name, name)  ) ;
        }


        return result;
    }

    /**
     Gets hash code of the instance.

     @return The hash code.
     */
    @Override
    public int hashCode()
    {
        return name.hashCode();
    }

    /**
     Returns the string representation of the instance.

     @return String representation.
     */
    @Override
    public String toString()
    {
        return name;
    }

}
