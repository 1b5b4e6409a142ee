/*
 * Each time getModel is called, takes the notebook from the wrapped holder. Every child whose
 * descriptor index is 0, beyond the first maxSections of them, is replaced by an
 * EvaluationDocumentNode built from that child's node info.
 */
package com.aspose.note;

class NotebookSectionTrimmer implements ModelHolder
{
    private final ModelHolder<Notebook> source;
    private final int maxSections;

    /**
     * Initializes a trimmer for notebook children.
     *
     * @param source       The notebook.
     * @param maxSections  The number of matching children kept unchanged.
     */
    public NotebookSectionTrimmer(ModelHolder<Notebook> source, int maxSections)
    {
        this.source = source;
        this.maxSections = maxSections;
    }

    /**
     * Builds the trimmed notebook.
     *
     * @return The updated notebook.
     */
    public Notebook buildTrimmedNotebook()
    {
        Notebook notebook = source.getModel();
        com.aspose.note.system.collections.Generic.Dictionary<Integer, NodeInfo> substitutions = new com.aspose.note.system.collections.Generic.Dictionary<Integer, NodeInfo>();
        int index = 0;
        int remainingSections = 0;
        // This first pass only records positions, so the child list is not changed while it is
        // being enumerated. index counts every child: with maxSections 2 and matching children at
        // 0, 1, 3 and 4, only 3 and 4 are recorded.
        for (ChildNodeDescriptor descriptor : notebook.getChildren().getDescriptors())
        {
            if (descriptor.getIndex() == 0)
            {
                remainingSections++;
                if (remainingSections > maxSections)
                {
                    substitutions.addItem(index, descriptor.getDescriptor());
                }
            }

            index++;
        }

        for (com.aspose.note.system.collections.Generic.KeyValuePair<Integer, NodeInfo> substitution : substitutions)
        {
            // A removal followed by an insert at the same position leaves the child count
            // unchanged, so the other recorded positions stay valid.
            notebook.getChildren().removeAt(substitution.getKey());
            notebook.getChildren().insert(substitution.getKey(), new EvaluationDocumentNode(substitution.getValue()));
        }

        return notebook;
    }

    /**
     * Gets the notebook.
     *
     * @return The trimmed notebook.
     */
    @Override
    public Object getModel()
    {
        return buildTrimmedNotebook();
    }
}
