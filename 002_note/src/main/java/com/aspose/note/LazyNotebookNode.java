package com.aspose.note;

/**
 * A nested notebook that is read from its file when it is first asked for.
 */
class LazyNotebookNode extends LoadedNodeBase implements NotebookNodeRef {
    private final String path;
    private final NotebookLoadOptions options;
    private Notebook notebook;

    public LazyNotebookNode(String path, NotebookLoadOptions options, NodeMetadata metadata) {
        super(metadata, NotebookChildType.NOTEBOOK);
        this.path = path;
        this.options = options;
    }

    @Override
    public Notebook getNotebook() {
        // Read on the first call only and kept; a bad path surfaces here, not at construction.
        if (notebook == null) {
            notebook = new Notebook(path, options);
            // The parent notebook's name for the child replaces the name read from the file.
            notebook.setDisplayName(getParentScope().getName());
        }
        return notebook;
    }

    @Override
    public INotebookChildNode getNode() {
        return getNotebook();
    }
}
