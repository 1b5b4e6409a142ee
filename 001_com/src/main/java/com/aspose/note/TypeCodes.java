/*
 * Maps between type names and the integer codes 1 to 7 in both directions. getTypeCode tests the
 * name against fixed strings in a set order and returns the first code whose test passes, or
 * throws an unsupported-save-format exception. getTypeName returns the fixed string for a code and
 * throws with a formatted message for any other code.
 */
package com.aspose.note;

import com.aspose.note.internal.ExceptionFactory;
import com.aspose.note.internal.convert.StringHelper;
import com.aspose.note.internal.Resources.CultureInfo;
import com.aspose.note.internal.Casts;

class TypeCodes  {
    public static int getTypeCode(String typeName) {
        // Checks run from top to bottom and stop at the first match, so a name that would pass
        // several tests gets the earliest code.
        if (StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1)) return 1;
        if (StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1)) return 6;
        if (StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1) ||
            StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1))
            return 2;
        if (StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1)) return 4;
        if (StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1) ||
            StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1))
            return 5;
        // For code 3 the argument order is reversed: each alternative is the first argument and
        // the given name the second.
        String[] alternatives = new String[] {
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}) };
        for (String alternative : alternatives) {
            if (StringHelper.matchesAt(alternative, typeName, (short) 1)) return 3;
        }
        if (StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1) ||
            StringHelper.matchesAt(typeName, StringDecoder.decode(new byte[] {}), (short) 1))
            return 7;
        throw ExceptionFactory.createUnsupportedSaveFormat(typeName);
    }

    public static String getTypeName(int typeCode) {
        switch (typeCode)
        {
            case 1: return StringDecoder.decode(new byte[] {});
            case 2: return StringDecoder.decode(new byte[] {});
            case 3: return StringDecoder.decode(new byte[] {});
            case 4: return StringDecoder.decode(new byte[] {});
            case 5: return StringDecoder.decode(new byte[] {});
            case 6: return StringDecoder.decode(new byte[] {});
            case 7: return StringDecoder.decode(new byte[] {});
        }
        throw ExceptionFactory.createUnsupportedSaveFormat(StringHelper.format(
                CultureInfo.getCurrent(),
                StringDecoder.decode(new byte[] {}),
                new Object[] { Casts.box(Integer.valueOf(typeCode)) }));
    }

    /**
     * Code 7 is answered here directly, and every other code is delegated to getTypeName,
     * including its exception for unknown codes.
     */
    public static String getTypeNameSafe(int typeCode) {
        switch (typeCode)
        {
            case 7: return StringDecoder.decode(new byte[] {});
        }
        return getTypeName(typeCode);
    }
}
