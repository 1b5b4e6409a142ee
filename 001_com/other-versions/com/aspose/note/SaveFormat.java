/*
 * Integer constants for the output formats, each also registered by value with the enum helper.
 * The class cannot be instantiated.
 */
package com.aspose.note;

public final class SaveFormat extends com.aspose.note.internal.convert.Enum {

    public static final int Png = 1;

    public static final int Bmp = 2;

    public static final int Jpeg = 3;

    public static final int Gif = 4;

    public static final int Tiff = 5;

    public static final int Pdf = 6;

    public static final int One = 7;

    static {
        // The registered values 1 to 7 match the constants above one for one, and
        // SaveOptions.fromFormat switches on the same range.
        com.aspose.note.internal.convert.Enum.register(new com.aspose.note.internal.convert.Enum.SimpleEnum(SaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 5L);
                addConstant(StringDecoder.decode(new byte[]{}), 6L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }

    /**
     * A private constructor means only the static constants are used.
     */
    private SaveFormat() {
    }
}
