package com.aspose.note;

interface NodeTransformer {
    /**
     * Returns a transformed file entry built from the given one.
     */
    FileEntry transform(FileEntry container);
}
