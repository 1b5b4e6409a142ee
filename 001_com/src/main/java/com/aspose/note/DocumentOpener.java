/*
 * Opens a document node or a notebook node from a NodeReference and its NodeInfo.
 */
package com.aspose.note;

interface DocumentOpener
{
    DocumentNodeDescriptor openDocument(NodeReference entry, NodeInfo descriptor);

    NotebookNode openNotebook(NodeReference entry, NodeInfo localDescriptor);
}
