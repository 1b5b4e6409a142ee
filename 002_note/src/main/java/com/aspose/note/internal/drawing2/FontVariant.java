/*
 * Defines two integer font variant codes, starting at 1 rather than 0, and registers their text
 * names with EnumParser when the class loads, widening each code to long.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.core.EnumParser;

public final class FontVariant extends EnumParser {

    public static final int NORMAL = 1;

    public static final int SMALL_CAPS = 2;

    private FontVariant() {

    }

    static {
        EnumParser.register(new Mapping(FontVariant.class, Integer.class) {
            {
                add("Normal", (long)NORMAL);
                add("SmallCaps", (long)SMALL_CAPS);
            }
        });
    }
}
