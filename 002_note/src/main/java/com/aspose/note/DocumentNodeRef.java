package com.aspose.note;

interface DocumentNodeRef extends NodeInfo {
    /**
     * Returns the document the reference points to.
     */
    Document getDocument();
}
