/*
 * Holds the result of planning a notebook save: the notebook, the top-level output path, the
 * options and an ordered list of entries. The fields are set only in the constructor. The entries
 * list starts empty and is the one part that changes; NotebookSavePlanner fills it through
 * getEntries. The output path is null when the options carry no file path.
 */
package com.aspose.note;

import com.aspose.note.system.collections.Generic.IGenericList;
import com.aspose.note.system.collections.Generic.List;

class NotebookSaveTask {
    private Notebook notebook;
    private String outputPath;
    private NotebookSaveOptions saveOptions;
    private IGenericList<NodeWithText> entries;

    public NotebookSaveTask(Notebook notebook, String notebookPath, NotebookSaveOptions saveOptions) {
        this.setNotebook(notebook);
        this.setOutputPath(notebookPath);
        this.setSaveOptions(saveOptions);
        this.setEntries(new List<NodeWithText>());
    }

    public Notebook getNotebook() {
        return notebook;
    }

    private void setNotebook(Notebook value) {
        notebook = value;
    }

    public String getOutputPath() {
        return outputPath;
    }

    private void setOutputPath(String value) {
        outputPath = value;
    }

    public NotebookSaveOptions getSaveOptions() {
        return saveOptions;
    }

    private void setSaveOptions(NotebookSaveOptions value) {
        saveOptions = value;
    }

    public IGenericList<NodeWithText> getEntries() {
        return entries;
    }

    private void setEntries(IGenericList<NodeWithText> value) {
        entries = value;
    }
}
