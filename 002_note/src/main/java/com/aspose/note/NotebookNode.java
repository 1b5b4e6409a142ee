package com.aspose.note;

/**
 * A nested notebook (section group) of a notebook that is loaded already.
 */
class NotebookNode extends LoadedNodeBase implements NotebookNodeRef {
    private final Notebook notebook;

    /**
     * A notebook added to the notebook keeps its own name, colour and id, and sorts last.
     */
    public NotebookNode(Notebook notebook) {
        // The notebook's own guid becomes the metadata id.
        this(notebook, new NodeMetadata(notebook.getDisplayName(), notebook.getColorInternal(), Integer.MAX_VALUE, notebook.getGuidInternal()));
    }

    /**
     * A notebook listed in the notebook takes the name the notebook gives it.
     */
    public NotebookNode(Notebook notebook, NodeMetadata metadata) {
        super(metadata, NotebookChildType.NOTEBOOK);
        this.notebook = notebook;
        // The notebook's own display name is overwritten with the listed name, so the two agree
        // afterwards.
        notebook.setDisplayName(metadata.getName());
    }

    @Override
    public Notebook getNotebook() {
        return notebook;
    }

    @Override
    public INotebookChildNode getNode() {
        return getNotebook();
    }
}
