package com.aspose.note.internal.drawing;

import com.aspose.note.internal.core.EnumParser;

/**
 * How the interior of a closed path is filled.
 */
public final class FillMode extends EnumParser {

    public static final int ALTERNATE = 0;
    public static final int WINDING = 1;

    private FillMode() {
    }

    static {
        // Pairs each name with its constant, widened to long as the mapping takes it.
        EnumParser.register(new Mapping(FillMode.class, Integer.class) {
            {
                add("Alternate", (long)ALTERNATE);
                add("Winding", (long)WINDING);
            }
        });
    }
}
