/*
 * Maps an alignment GUID to a script-position code: the superscript id gives SUPERSCRIPT, the
 * subscript id gives 3, and any other id gives REGULAR.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.store.StoreConstants;

class FileFormatMapper {

    public static int getScriptPosition(Guid alignmentId) {
        int scriptPos = ScriptPosition.REGULAR;

        if (Guid.areEqual(alignmentId, StoreConstants.SUPERSCRIPT_ID))
            scriptPos = ScriptPosition.SUPERSCRIPT;
        else if (Guid.areEqual(alignmentId, StoreConstants.SUBSCRIPT_ID))
            scriptPos = 3;

        return scriptPos;
    }
}
