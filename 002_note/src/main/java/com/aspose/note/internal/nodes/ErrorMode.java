/*
 * Defines three integer error-handling codes, 0 to 2. When the class initializes, EnumParser
 * registers the names Strict, NoThrow and Suppress for them. The private constructor stops anyone
 * creating an instance.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.core.EnumParser;

// Error handling modes, registered under their names
public final class ErrorMode extends EnumParser {
    public static final int MODE_STRICT = 0;
    public static final int MODE_NO_THROW = 1;
    public static final int MODE_SUPPRESS = 2;

    static {
        EnumParser.register(
                new EnumParser.SimpleEnum(ErrorMode.class, Integer.class) {{
                    add("Strict", MODE_STRICT);
                    add("NoThrow", MODE_NO_THROW);
                    add("Suppress", MODE_SUPPRESS);
                }});
    }

    private ErrorMode() {
    }
}
