package com.aspose.note;

import com.aspose.note.internal.core.Guid;

interface NodeConverter {
    /**
     * Finds the file entry of the notebook child with the given id, or null.
     */
    FileEntry convert(Guid entryId);
}
