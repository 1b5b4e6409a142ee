package com.aspose.note.internal.drawing;

import com.aspose.note.internal.core.EnumParser;

/**
 * Dash pattern of a pen; CUSTOM takes the pen's own dash pattern.
 */
public final class DashStyle extends EnumParser {

    public static final int SOLID = 0;
    public static final int DASH = 1;
    public static final int DOT = 2;
    public static final int DASH_DOT = 3;
    public static final int DASH_DOT_DOT = 4;
    /**
     * CUSTOM is 5. The five named patterns run from 0 to 4.
     */
    public static final int CUSTOM = 5;

    private DashStyle() {
    }

    static {
        // Registration runs in the static block, so parsing a name depends on this class having
        // been loaded.
        EnumParser.register(new Mapping(DashStyle.class, Integer.class) {
            {
                add("Solid", (long)SOLID);
                add("Dash", (long)DASH);
                add("Dot", (long)DOT);
                add("DashDot", (long)DASH_DOT);
                add("DashDotDot", (long)DASH_DOT_DOT);
                add("Custom", (long)CUSTOM);
            }
        });
    }
}
