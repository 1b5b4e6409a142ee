/*
 * Reads a file's header to decide whether it is a section (DOCUMENT) or a notebook (NOTEBOOK), and
 * fills the entry's kind and identity Guid. FileIndex uses it as its NodeTransformer when scanning
 * folders. For the alternate file format, the identity is taken from a fully loaded document or
 * notebook obtained through the DocumentResolver.
 */
package com.aspose.note;

import com.aspose.note.internal.core.Guid;
import com.aspose.note.internal.binformat.Quad;
import com.aspose.note.internal.io.FileStream;
import com.aspose.note.internal.io.Stream;
import com.aspose.note.internal.reader.ReaderFactory;
import com.aspose.note.internal.store.StoreConstants;

class FileLoader implements NodeTransformer {

    private final DocumentResolver loader;

    public FileLoader(DocumentResolver documentResolver) {
        this.loader = documentResolver;
    }

    @Override
    public FileEntry transform(FileEntry entry) {
        // The stream is disposed in the finally block, even when loadEntry throws.
        FileStream stream = new FileStream(entry.getPath(), 3, 1);
        try {
            return this.loadEntry(entry, stream);
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    public final FileEntry loadEntry(FileEntry entry, Stream stream) {
        Quad header = ReaderFactory.readHeaderStruct(stream);
        // The header's file type picks the kind; any other type returns null, which FileIndex
        // treats as "not a notebook file".
        if (Guid.areEqual(header.getFileType(), StoreConstants.SECTION_FILE_FORMAT)) {
            entry.setKind(NotebookChildType.DOCUMENT);
        } else if (Guid.areEqual(header.getFileType(), StoreConstants.TOC_FILE_FORMAT)) {
            entry.setKind(NotebookChildType.NOTEBOOK);
        } else {
            return null;
        }
        if (StoreConstants.ALTERNATE_FILE_FORMAT.equals(header.getFileFormat())) {
            // The header does not carry the identity here, so load the file to read it.
            stream.seek(0L, 0);
            try {
                // The file is tried as a document first; if that throws any exception, the stream
                // is rewound and the file is loaded as a notebook, and the kind is overwritten to
                // match whichever load worked.
                entry.setGuid(this.loader.toDocument(entry, stream).getGuidInternal());
                entry.setKind(NotebookChildType.DOCUMENT);
            } catch (Exception ignored) {
                // The rewind is needed because the failed document load has already moved the
                // stream position.
                stream.seek(0L, 0);
                entry.setGuid(this.loader.toNotebook(entry, stream).getGuidInternal());
                entry.setKind(NotebookChildType.NOTEBOOK);
            }
        } else {
            // In the regular format the identity comes straight from the header, with no full
            // load.
            entry.setGuid(header.getFileId());
        }
        return entry;
    }
}
