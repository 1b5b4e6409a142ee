/*
 * Saves a notebook's entries in order. Once more than maxPages of them have been child-document
 * save operations, each further one is replaced by a one-page document carrying a licensing
 * notice. The replacement keeps the original's display name, color and GUID, and goes to the same
 * destination with the same save options.
 */
package com.aspose.note;

import java.io.IOException;

class EvaluationLimitVisitor extends NotebookSaver
{
    private final int maxPages;

    /**
     * Initializes the evaluation saver.
     *
     * @param maxPages          The maximum number of child documents saved with their content.
     * @param converterFactory  The converter factory.
     */
    public EvaluationLimitVisitor(int maxPages, DefaultConverterFactory converterFactory)
    {
        super(converterFactory);
        this.maxPages = maxPages;
    }

    @Override
    protected void saveNodes(NotebookSaveTask saveTask) throws IOException
    {
        // Counts only SaveOperation entries, and other entries are saved unchanged. With maxPages
        // 3, the fourth and later save operations are swapped; with 0, every one is.
        int pageIndex = 0;
        for (NodeWithText nodeWithText : saveTask.getEntries())
        {
            NodeWithText nodeToSave = nodeWithText;
            SaveOperation page = com.aspose.note.internal.Casts.tryCast(nodeWithText, SaveOperation.class);
            if (page != null)
            {
                pageIndex++;

                if (pageIndex > maxPages)
                {
                    Document doc = page.getDocument();
                    String evaluationText =
                            "\"Evaluation use limits the number of notebook's child documents, therefore the " +
                                    "content from this page was removed, please purchase a license to remove this limitation.\"";
                    Document evaluationDoc = TextDocumentFactory.createEvaluationDocument(evaluationText);
                    evaluationDoc.setDisplayName(doc.getDisplayName());
                    evaluationDoc.setColorInternal(doc.getColorInternal().copy());
                    evaluationDoc.setGuid(doc.getGuidInternal().toGuid());
                    nodeToSave = new SaveOperation(evaluationDoc, page.getDestination(), page.getSaveOptions());
                }
            }

            saveNode(nodeToSave);
        }
    }
}
