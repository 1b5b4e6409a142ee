/*
 * Wraps a Notebook that is already in memory as a notebook node. The one-argument constructor
 * derives a descriptor from the notebook's display name, color and guid, with Integer.MAX_VALUE as
 * the third value. The two-argument constructor takes a descriptor and renames the notebook to the
 * descriptor's name.
 */
package com.aspose.note;

class NewNotebookNode extends NotebookNodeBase2 {
    private final Notebook notebook;

    public NewNotebookNode(Notebook notebook) {
        super(new NodeInfo(notebook.getDisplayName(), notebook.getColorInternal().copy(), Integer.MAX_VALUE, notebook.getGuidInternal().copy()));
        this.notebook = notebook;
    }

    public NewNotebookNode(Notebook notebook, NodeInfo descriptor) {
        super(descriptor);
        this.notebook = notebook;
        this.notebook.setDisplayName(getDescriptor().getName());
    }

    @Override
    public Notebook getNotebook() {
        return notebook;
    }
}
