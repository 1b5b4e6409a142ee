package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

/**
 Defines the positions of text, pertaining to this run of text, in relation to the rest of the text.
 */
final class ScriptPosition extends EnumParser {
    /**
     The text is regular text where the baseline of the current run of text is equal to the baseline of the rest of
     the text.
     */
    public static final int REGULAR = 0;

    /**
     The current run of text is subscript text, the baseline of the run is below the baseline of the rest of the text.
     */
    public static final int SUBSCRIPT = 1;

    /**
     The current run of text is superscript text, the baseline of the run is above the baseline of the rest of the
     text.
     */
    public static final int SUPERSCRIPT = 2;


    /**
     * Integer constants rather than a Java enum; the private constructor prevents instances.
     */
    private ScriptPosition() {
    }


    static {
        // Registers the names, so EnumParser can map "Regular", "Subscript" and "Superscript" to
        // these values.
        EnumParser.register(new EnumParser.Entry(ScriptPosition.class, Integer.class) {
            {
                addValue("Regular", ScriptPosition.REGULAR);
                addValue("Subscript", ScriptPosition.SUBSCRIPT);
                addValue("Superscript", ScriptPosition.SUPERSCRIPT);
            }
        });
    }
}
