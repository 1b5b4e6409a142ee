package com.aspose.note;

interface NotebookNodeRef extends NotebookChildEntry {
    /**
     * Returns the notebook the reference points to.
     */
    Notebook getNotebook();
}
