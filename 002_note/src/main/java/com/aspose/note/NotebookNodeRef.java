package com.aspose.note;

interface NotebookNodeRef extends NodeInfo {
    /**
     * Returns the notebook the reference points to.
     */
    Notebook getNotebook();
}
