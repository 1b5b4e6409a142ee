package com.aspose.note;

import com.aspose.note.internal.common.IdGenerator;
import com.aspose.note.internal.store.StoreConstants;

class FileFormatMapper {

    /**
     * Maps an alignment id to a script position; an id that matches neither known id gives
     * REGULAR.
     */
    public static int getScriptPosition(IdGenerator alignmentId) {
        int scriptPos = ScriptPosition.REGULAR;

        if (IdGenerator.areEqual(alignmentId, StoreConstants.SUPERSCRIPT_ID))
            scriptPos = ScriptPosition.SUPERSCRIPT;
        else if (IdGenerator.areEqual(alignmentId, StoreConstants.SUBSCRIPT_ID))
            scriptPos = 3;

        return scriptPos;
    }
}
