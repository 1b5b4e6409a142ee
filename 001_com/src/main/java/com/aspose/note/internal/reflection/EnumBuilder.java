package com.aspose.note.internal.reflection;

import com.aspose.note.internal.core.EnumParser;

/**
 * The name table an enum registers (see core.EnumParser.SimpleEnum), under the name some callers use.
 */
public abstract class EnumBuilder extends EnumParser.SimpleEnum {
    /**
     * Hands both types straight to SimpleEnum and adds nothing of its own.
     */
    protected EnumBuilder(Class<?> enumType, Class<? extends Number> underlyingType) {
        super(enumType, underlyingType);
    }
}
