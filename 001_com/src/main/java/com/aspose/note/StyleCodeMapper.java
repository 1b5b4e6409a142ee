package com.aspose.note;

import com.aspose.note.internal.ByteArrayWrapper2;
import com.aspose.note.internal.FileHeader;

/**
 * Maps a format identifier to a numeric code.
 */
class StyleCodeMapper {
    /**
     * Returns 1 or 2 for the two known identifiers, otherwise 0.
     */
    public static int mapToCode(ByteArrayWrapper2 guid) {
        if (ByteArrayWrapper2.areEqual(guid, FileHeader.FORMAT_GUID_SECTION)) {
            return 1;
        } else if (ByteArrayWrapper2.areEqual(guid, FileHeader.FORMAT_GUID_DATA)) {
            return 2;
        }

        return 0;
    }
}
