package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

/**
 * Specifies the file format of the output file.
 */
public final class SaveFormat extends EnumParser {
    /**
     * Specifies Portable Network Graphic (*.png) format.
     */
    public static final int Png = 1;

    /**
     * Specifies bitmap (*.bmp) format.
     */
    public static final int Bmp = 2;

    /**
     * Specifies Joint Photographic Experts Group (*.jpeg, *.jpg) format.
     */
    public static final int Jpeg = 3;

    /**
     * Specifies Graphics Interchange Format (*.gif) format.
     */
    public static final int Gif = 4;

    /**
     * Specifies Tagged Image File (*.tiff) format.
     */
    public static final int Tiff = 5;

    /**
     * Specifies Portable Document format (*.pdf) format.
     */
    public static final int Pdf = 6;

    /**
     * Specifies Microsoft OneNote (*.one) format.
     */
    public static final int One = 7;

    /**
     * Specifies HyperText Markup Language (*.html, *.htm) format.
     */
    public static final int Html = 8;

    /**
     * undefined format.
     */
    static final int Invalid = -1;

    static {
        // The names and values must match the constants above. Invalid (-1) is registered too,
        // even though it is package-private.
        EnumParser.register(new EnumParser.ValueMap(SaveFormat.class, Integer.class) {
            {
                addValue("Png", 1L);
                addValue("Bmp", 2L);
                addValue("Jpeg", 3L);
                addValue("Gif", 4L);
                addValue("Tiff", 5L);
                addValue("Pdf", 6L);
                addValue("One", 7L);
                addValue("Html", 8L);
                // No format uses 0. -1 marks an undefined format and is rejected by
                // SaveOptions.fromFormat.
                addValue("Invalid", -1L);
            }
        });
    }

    private SaveFormat() {
    }
}
