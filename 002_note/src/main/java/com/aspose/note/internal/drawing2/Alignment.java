/*
 * Holds integer alignment codes as constants and, when the class loads, registers a mapping from
 * their text names such as "Center" or "Right" to those codes with EnumParser; the private
 * constructor keeps it from being instantiated.
 */
package com.aspose.note.internal.drawing2;

import com.aspose.note.internal.core.EnumParser;

public final class Alignment extends EnumParser {

    public static final int CENTER = 0;
    public static final int INSET = 1;
    public static final int OUTSET = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private Alignment() {

    }

    static {
        EnumParser.register(new Mapping(Alignment.class, Integer.class) {
            {
                add("Center", (long)CENTER);
                add("Inset", (long)INSET);
                add("Outset", (long)OUTSET);

                add("Left", (long)LEFT);
                add("Right", (long)RIGHT);
            }
        });
    }
}
