/*
 * Integer codes for the license state, Evaluation 0 and Licensed 1, registered by name with
 * EnumParser; the private constructor stops instantiation.
 */
package com.aspose.note.internal.layout;

import com.aspose.note.internal.core.EnumParser;

public final class LicenseMode extends EnumParser {
    public static final int Evaluation = 0;
    public static final int Licensed = 1;

    private LicenseMode() {
    }

    static {
        EnumParser.register(new Descriptor(LicenseMode.class, Integer.class) {{
            add("Evaluation", Evaluation);
            add("Licensed", Licensed);
        }});
    }
}
