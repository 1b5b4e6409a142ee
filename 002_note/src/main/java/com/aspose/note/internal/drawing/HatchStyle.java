package com.aspose.note.internal.drawing;

import com.aspose.note.internal.core.EnumParser;

/**
 * Pattern of a hatch brush (the tiles geometry3.ColorBrush draws).
 */
public final class HatchStyle extends EnumParser {

    /**
     * The values run 0 to 5 without gaps.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int FORWARD_DIAGONAL = 2;
    public static final int BACKWARD_DIAGONAL = 3;
    public static final int CROSS = 4;
    public static final int DIAGONAL_CROSS = 5;

    private HatchStyle() {
    }

    static {
        // Pairs each name with its constant, widened to long as the mapping takes it.
        EnumParser.register(new Mapping(HatchStyle.class, Integer.class) {
            {
                add("Horizontal", (long)HORIZONTAL);
                add("Vertical", (long)VERTICAL);
                add("ForwardDiagonal", (long)FORWARD_DIAGONAL);
                add("BackwardDiagonal", (long)BACKWARD_DIAGONAL);
                add("Cross", (long)CROSS);
                add("DiagonalCross", (long)DIAGONAL_CROSS);
            }
        });
    }
}
