package com.aspose.note.internal.font3;

import com.aspose.note.internal.convert.EnumBase;

/**
 * Style flags of a font; values combine with |.
 */
public final class FontStyle {
    public static final int REGULAR = 0;
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int UNDERLINE = 4;
    public static final int STRIKEOUT = 8;

    private FontStyle() {
    }

    static {
        // Registers the flag names with EnumBase. The numbers must match the constants above; for
        // example, 3 combines Bold and Italic.
        EnumBase.register(new EnumBase.FlagsEnumInfo(FontStyle.class, Integer.class) {
            {
                define("Regular", 0L);
                define("Bold", 1L);
                define("Italic", 2L);
                define("Underline", 4L);
                define("Strikeout", 8L);
            }
        });
    }
}
