/*
 * A notebook child entry that exposes the Document it refers to.
 */
package com.aspose.note;

interface DocumentNodeRef extends NotebookChildEntry {
    Document getDocument();
}
