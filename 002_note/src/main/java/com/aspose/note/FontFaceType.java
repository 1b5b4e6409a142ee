package com.aspose.note;

/**
 * Defines font face types to be saved as external files.
 */
public final class FontFaceType extends com.aspose.note.internal.core.EnumParser {
    /**
     * Not specified font face type.
     */
    public static final int NotSpecified = 0;

    /**
     * True Type font face (.ttf) will be saved as external file.
     */
    public static final int Ttf = 1;

    /**
     * Embedded Open Type font face (.eot) will be saved as external file.
     */
    public static final int Eot = 2;

    /**
     * Web Open Font (.woff) file will be saved as external file.
     */
    public static final int Woff = 4;

    /**
     * Don't save any of font face files as external ones.
     */
    public static final int DontSave = 8;

    private FontFaceType() {
    }

    static {
        // FlagsEnum values are powers of two so they can be combined, e.g. Ttf | Woff is 5.
        // NotSpecified (0) is the empty combination.
        com.aspose.note.internal.core.EnumParser.register(new com.aspose.note.internal.core.EnumParser.FlagsEnum(FontFaceType.class, Integer.class) {
            {
                add("NotSpecified", 0L);
                add("Ttf", 1L);
                add("Eot", 2L);
                add("Woff", 4L);
                add("DontSave", 8L);
            }
        });
    }
}
