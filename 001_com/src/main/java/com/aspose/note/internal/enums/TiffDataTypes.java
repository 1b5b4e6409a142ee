package com.aspose.note.internal.enums;

import com.aspose.note.internal.convert.EnumBase;

/**
 * The field types of TIFF directory entries, by their numbers (TIFF 6.0).
 */
public class TiffDataTypes {
    static {
        // Registered when the class loads. The numbers are the values of a directory entry's type
        // field.
        EnumBase.register(new EnumBase.SingleValueEnumInfo(TiffDataTypes.class, Integer.class) {
            {
                define("Byte", 1L);
                define("Ascii", 2L);
                define("Short", 3L);
                define("Long", 4L);
                define("Rational", 5L);
                define("SByte", 6L);
                define("Undefined", 7L);
                define("SShort", 8L);
                define("SLong", 9L);
                define("SRational", 10L);
                define("Float", 11L);
                define("Double", 12L);
                define("Ifd", 13L);
            }
        });
    }
}
