/*
 * Creates its Notebook on the first getNotebook call, from the load options' file path and
 * options, and returns that same instance on later calls. The display name of the opened notebook
 * is set to the descriptor's name.
 */
package com.aspose.note;

class LoadedNotebookNode extends NotebookNodeBase2 {
    private final NotebookLoadOptions loadOptions;
    private Notebook notebook;

    public LoadedNotebookNode(NotebookLoadOptions loadOptions, NodeInfo descriptor) {
        super(descriptor);
        this.loadOptions = loadOptions;
    }

    @Override
    public Notebook getNotebook() {
        if (notebook == null) {
            notebook = new Notebook(loadOptions.getFilePath(), loadOptions);
            notebook.setDisplayName(getDescriptor().getName());
        }
        return notebook;
    }
}
