package com.aspose.note;

interface DocumentOpener
{
    DocumentNode2 openDocument(NodeReference entry, NodeInfo descriptor);

    NotebookNode openNotebook(NodeReference entry, NodeInfo localDescriptor);
}
