/*
 * Integer constants for image file types, numbered 0 to 7, registered by name with EnumParser as a
 * simple enum rather than a flags enum.
 */
package com.aspose.note;

/**
 * Defines image file types.
 */
public final class HtmlImageType extends com.aspose.note.internal.core.EnumParser {
    /**
     * Jpeg image.
     */
    public static final int Jpeg = 0;

    /**
     * Png image.
     */
    public static final int Png = 1;

    /**
     * Bmp image.
     */
    public static final int Bmp = 2;

    /**
     * Gif image.
     */
    public static final int Gif = 3;

    /**
     * Tiff image.
     */
    public static final int Tiff = 4;

    /**
     * Svg image.
     */
    public static final int Svg = 5;

    /**
     * Svgz image.
     */
    public static final int Svgz = 6;

    /**
     * Unknown image.
     */
    public static final int Unknown = 7;

    /**
     * The private constructor keeps the class from being instantiated, since it only holds
     * constants.
     */
    private HtmlImageType() {
    }

    static {
        // Runs once when the class is loaded. The names and values registered here must match the
        // constants declared above.
        com.aspose.note.internal.core.EnumParser.register(new com.aspose.note.internal.core.EnumParser.SimpleEnum(HtmlImageType.class, Integer.class) {
            {
                add("Jpeg", 0L);
                add("Png", 1L);
                add("Bmp", 2L);
                add("Gif", 3L);
                add("Tiff", 4L);
                add("Svg", 5L);
                add("Svgz", 6L);
                add("Unknown", 7L);
            }
        });
    }
}
