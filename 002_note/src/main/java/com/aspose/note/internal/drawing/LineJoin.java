package com.aspose.note.internal.drawing;

import com.aspose.note.internal.core.EnumParser;

/**
 * Join of two connected line segments (the codes geometry3.LineJoinConverter maps).
 */
public final class LineJoin extends EnumParser {

    public static final int MITER = 0;
    public static final int BEVEL = 1;
    public static final int ROUND = 2;
    public static final int MITER_CLIPPED = 3;

    private LineJoin() {
    }

    static {
        // Pairs each name with its constant, widened to long; the codes run 0 to 3 without gaps.
        EnumParser.register(new Mapping(LineJoin.class, Integer.class) {
            {
                add("Miter", (long)MITER);
                add("Bevel", (long)BEVEL);
                add("Round", (long)ROUND);
                add("MiterClipped", (long)MITER_CLIPPED);
            }
        });
    }
}
