package com.aspose.note.internal.drawing;

import com.aspose.note.internal.core.EnumParser;

/**
 * Cap at both ends of each dash of a pen.
 */
public final class DashCap extends EnumParser {

    public static final int FLAT = 0;
    /**
     * The numbers skip 1; only these three names parse.
     */
    public static final int ROUND = 2;
    public static final int TRIANGLE = 3;

    private DashCap() {
    }

    static {
        // The names are registered when the class loads.
        EnumParser.register(new Mapping(DashCap.class, Integer.class) {
            {
                add("Flat", (long)FLAT);
                add("Round", (long)ROUND);
                add("Triangle", (long)TRIANGLE);
            }
        });
    }
}
