package com.aspose.note;

import com.aspose.note.internal.io.Stream;

interface DocumentResolver {
    /**
     * Builds a document or a notebook from the stream of a file entry.
     */
    Document toDocument(FileEntry container, Stream stream);

    Notebook toNotebook(FileEntry container, Stream stream);
}
