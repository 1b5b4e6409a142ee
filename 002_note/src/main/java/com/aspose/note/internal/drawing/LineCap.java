package com.aspose.note.internal.drawing;

import com.aspose.note.internal.core.EnumParser;

/**
 * Cap at the start or end of a line drawn by a pen.
 */
public final class LineCap extends EnumParser {

    public static final int FLAT = 0;
    public static final int SQUARE = 1;
    public static final int ROUND = 2;
    public static final int TRIANGLE = 3;
    /**
     * Anchor caps start at 16 and Custom is 255, so the valid values do not form one contiguous
     * range.
     */
    public static final int NO_ANCHOR = 16;
    public static final int SQUARE_ANCHOR = 17;
    public static final int ROUND_ANCHOR = 18;
    public static final int DIAMOND_ANCHOR = 19;
    public static final int ARROW_ANCHOR = 20;
    public static final int CUSTOM = 255;

    private LineCap() {
    }

    static {
        // Pairs each name with its constant, widened to long as the mapping takes it.
        EnumParser.register(new Mapping(LineCap.class, Integer.class) {
            {
                add("Flat", (long)FLAT);
                add("Square", (long)SQUARE);
                add("Round", (long)ROUND);
                add("Triangle", (long)TRIANGLE);
                add("NoAnchor", (long)NO_ANCHOR);
                add("SquareAnchor", (long)SQUARE_ANCHOR);
                add("RoundAnchor", (long)ROUND_ANCHOR);
                add("DiamondAnchor", (long)DIAMOND_ANCHOR);
                add("ArrowAnchor", (long)ARROW_ANCHOR);
                add("Custom", (long)CUSTOM);
            }
        });
    }
}
