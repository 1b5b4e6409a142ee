/*
 * Adds stream readers to DocumentOpener; EntryReader treats a null readDocument result as an
 * unrecognised file.
 */
package com.aspose.note;

import com.aspose.note.internal.io.ByteStream;

interface NotebookOpener extends DocumentOpener
{
    Document readDocument(NodeReference namedEntry, ByteStream stream);

    Notebook readNotebook(NodeReference entry, ByteStream stream);
}
