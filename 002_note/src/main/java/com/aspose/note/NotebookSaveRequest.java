package com.aspose.note;

/**
 * Pairs a nested notebook with the path and the options of its own save.
 */
class NotebookSaveRequest extends NamedNode {
    private final NotebookSaveOptions saveOptions;

    public NotebookSaveRequest(Notebook notebook, String name, NotebookSaveOptions saveOptions) {
        super(notebook, name);
        this.saveOptions = saveOptions;
    }

    public Notebook getNotebook() {
        // The constructor passes only a Notebook to the base class, and this cast relies on that.
        return (Notebook) getNode();
    }

    public NotebookSaveOptions getSaveOptions() {
        return saveOptions;
    }
}
