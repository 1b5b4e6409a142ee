package com.aspose.note;

import com.aspose.note.internal.io.LoadOptions;

interface DocumentResolver {
    /**
     * Builds a document or a notebook from a file entry using the load options.
     */
    Document toDocument(FileEntry container, LoadOptions loadOptions);

    Notebook toNotebook(FileEntry container, LoadOptions loadOptions);
}
