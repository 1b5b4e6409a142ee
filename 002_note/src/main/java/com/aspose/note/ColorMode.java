/*
 * Color mode values as int constants 0 to 2; the static block registers the same names and values
 * with EnumParser on class load, so the map and the constants must be edited together.
 */
package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

/**
 * Color modes.
 */
public final class ColorMode extends EnumParser {
    static {
        register(new EnumParser.ValueMap(ColorMode.class, Integer.class) {
            {
                addValue("Normal", 0);
                addValue("GrayScale", 1);
                addValue("BlackAndWhite", 2);
            }
        });
    }

    /**
     * Normal.
     */
    public static final int Normal = 0;

    /**
     * GrayScale.
     */
    public static final int GrayScale = 1;

    /**
     * BlackAndWhite.
     */
    public static final int BlackAndWhite = 2;


    private ColorMode() {
    }
}
