/*
 * Element factory whose builders wrap the base factory's holders in limiting holders. Notebook
 * children past a depth limit become placeholders, and page history is cut to a row limit. Rich
 * text, tables and images are paired with the matching limit messages. Each wrapper does its work
 * when getModel is called, after the wrapped holder has produced its model.
 */
package com.aspose.note;

class LimitingLayoutFactory extends ElementFactory
{
    private final com.aspose.note.internal.EvaluationMessages options;

    /**
     * Initializes the evaluation element factory.
     *
     * @param options  The evaluation options.
     */
    public LimitingLayoutFactory(com.aspose.note.internal.EvaluationMessages options)
    {
        this.options = options;
    }

    @Override
    public ModelHolder<Notebook> buildNotebook(
            Notebook notebook,
            com.aspose.note.internal.GroupNode groupNode,
            NodeDescriptorFactory relations)
    {
        return new NotebookSectionTrimmer(super.buildNotebook(notebook, groupNode, relations), options.getDepthLimit());
    }

    @Override
    public ModelHolder<Document> buildDocument(Document document, com.aspose.note.internal.DocumentModel model)
    {
        // Keeps at most the row limit of history entries per page, dropping the earliest. A page
        // with seven entries and a limit of five loses the first two.
        return new PageHistoryTrimmer(super.buildDocument(document, model), options.getRowLimit());
    }

    @Override
    public ModelHolder<RichText> buildRichText(Document document, com.aspose.note.internal.RichTextNode node)
    {
        return new TruncatedRichTextProvider(super.buildRichText(document, node), options.getTextLimitMessage());
    }

    @Override
    public ModelHolder<Table> buildTable(Document document, com.aspose.note.internal.ShapeProperties2 table)
    {
        return new LimitedTableProvider(super.buildTable(document, table), options.getTableLimitMessage());
    }

    @Override
    public ModelHolder<Image> buildImage(Document document, com.aspose.note.internal.TextFormat format)
    {
        return new OversizedImageStripper(super.buildImage(document, format), options.getImageLimitMessage());
    }
}
