package com.aspose.note;

interface NodeResolver {
    /**
     * Resolves a document or notebook reference within the given parent scope.
     */
    DocumentNodeRef resolveDocument(FileEntry container, NodeMetadata parentScope);

    NotebookNodeRef resolveNotebook(FileEntry container, NodeMetadata parentScope);
}
