/*
 * A save-plan entry for a nested notebook, holding the notebook, its output path and the save
 * options to use. getNotebook casts the stored node back to Notebook.
 */
package com.aspose.note;

import com.aspose.note.internal.Casts;

class NotebookSaveEntry extends NodeWithText {
    private NotebookSaveOptions saveOptions;

    public NotebookSaveEntry(Notebook notebook, String filePath, NotebookSaveOptions saveOptions) {
        super(notebook, filePath);
        this.setSaveOptions(saveOptions);
    }

    public Notebook getNotebook() {
        return Casts.asType(super.getNode(), Notebook.class);
    }

    public NotebookSaveOptions getSaveOptions() {
        return saveOptions;
    }

    private void setSaveOptions(NotebookSaveOptions value) {
        saveOptions = value;
    }
}
