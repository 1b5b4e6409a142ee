package com.aspose.note;

import com.aspose.note.internal.io.DataStream;

interface NodeConverter {
    /**
     * Converts a data stream into a file entry.
     */
    FileEntry convert(DataStream oneStream);
}
