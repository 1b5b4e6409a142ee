/*
 * Binarization method values as int constants; the static block registers each name with its value
 * through EnumParser when the class loads.
 */
package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

/**
 * Binarization methods.
 */
public final class BinarizationMethod extends EnumParser {
    static {
        register(new EnumParser.ValueMap(BinarizationMethod.class, Integer.class) {
            {
                addValue("FixedThreshold", 0);
                addValue("Otsu", 1);
                // Invalid maps to -1 in the parser but has no public constant.
                addValue("Invalid", -1);
            }
        });
    }

    /**
     * Fixed threshold binarization.
     */
    public static final int FixedThreshold = 0;

    /**
     * Otsu adaptive binarization.
     */
    public static final int Otsu = 1;


    private BinarizationMethod() {
    }
}
