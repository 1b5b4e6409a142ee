/*
 * Package-private edition values as int constants, with matching names registered through
 * EnumParser when the class loads; no instances can be created.
 */
package com.aspose.note;

import com.aspose.note.internal.core.EnumParser;

final class ProductEdition extends EnumParser {
    static {
        register(new EnumParser.ValueMap(ProductEdition.class, Integer.class) {
            {
                addValue("Professional", 0);
                addValue("Enterprise", 1);
            }
        });
    }

    public static final int Professional = 0;
    public static final int Enterprise = 1;

    private ProductEdition() {
    }
}
