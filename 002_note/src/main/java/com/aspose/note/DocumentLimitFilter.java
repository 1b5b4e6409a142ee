/*
 * Saves a notebook's jobs in their listed order, passing each one to saveJob. Only SaveOperation
 * jobs are counted. Once the count passes maxCount, each further document is swapped for a sample
 * document that carries the EvaluationLimits child-document message. Jobs of any other kind pass
 * through unchanged.
 */
package com.aspose.note;

import com.aspose.note.internal.layout.EvaluationLimits;
import com.aspose.note.internal.Casts;

import java.io.IOException;

class DocumentLimitFilter extends NotebookSaver2 {
    private final int maxCount;

    public DocumentLimitFilter(int maxCount, NodeSerializerFactoryBase writer) {
        super(writer);
        this.maxCount = maxCount;
    }

    @Override
    protected void saveAllJobs(NotebookSaveContext parent) throws IOException {
        // Counts SaveOperation jobs only. With maxCount 2, the first and second are saved as they
        // are, and the third and every one after it are replaced.
        int count = 0;
        for (NamedNode child : parent.getJobs()) {
            NamedNode current = child;
            SaveOperation saveOperation = Casts.tryCast(child, SaveOperation.class);
            if (saveOperation != null) {
                count++;
                if (count > maxCount) {
                    Document document = saveOperation.getDocument();
                    Document newDocument = DocumentFactory.createSampleDocument(
                            EvaluationLimits.getInstance().getChildDocumentMessage());
                    // The replacement keeps the original's display name, colour and guid, and the
                    // operation keeps its name and options, so it takes the original's place in
                    // the output.
                    newDocument.setDisplayName(document.getDisplayName());
                    newDocument.setColorInternal(document.getColorInternal().copy());
                    newDocument.setGuid(document.getGuidInternal().copy());
                    current = new SaveOperation(newDocument, saveOperation.getName(), saveOperation.getOptions());
                }
            }

            saveJob(current);
        }
    }
}
