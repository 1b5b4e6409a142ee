/*
 * Turns a stored child descriptor into a child entry: it looks up the file by the descriptor's
 * Guid in the file index, then asks the resolver for a document or notebook node, passing metadata
 * built from the descriptor. It returns null when the file is not indexed or its kind is unknown.
 */
package com.aspose.note;

import com.aspose.note.internal.io.PathHelper;
import com.aspose.note.internal.layout.ItemEntry;

class FileIndexNodeFactory implements NotebookChildEntryFactory {

    private final NodeConverter fileIndex;
    private final NodeResolver loaderCache;

    public FileIndexNodeFactory(NodeConverter fileIndex, NodeResolver loaderCache) {
        this.fileIndex = fileIndex;
        this.loaderCache = loaderCache;
    }

    @Override
    public NotebookChildEntry createNode(ItemEntry descriptor) {
        FileEntry fileEntry = this.fileIndex.convert(descriptor.getData());
        if (fileEntry == null) return null;
        switch (fileEntry.getKind()) {
            case NotebookChildType.DOCUMENT:
                // A document's name is its file name without the extension, so "Work.one" becomes
                // "Work".
                return this.loaderCache.resolveDocument(fileEntry, new NodeMetadata(PathHelper.getFileNameWithoutExtension(fileEntry.getPath()), descriptor.getColor(), descriptor.getType(), descriptor.getData()));
            case NotebookChildType.NOTEBOOK:
                // A notebook's name is the name of the folder that holds its file; for example,
                // "nb/Sub/Notebook.onetoc2" gives "Sub".
                return this.loaderCache.resolveNotebook(fileEntry, new NodeMetadata(PathHelper.getFileName(PathHelper.getDirectoryName(fileEntry.getPath())), descriptor.getColor(), descriptor.getType(), descriptor.getData()));
        }
        return null;
    }
}
