/*
 * Loads a document from a stream. DocumentReader parses the stream into a DocumentModel, using the
 * password and history flag from the LoadOptions. An EvaluationResolver with a
 * ModelFactoryProvider then fills the given Document from that model.
 */
package com.aspose.note;

import com.aspose.note.internal.DocumentModel;
import com.aspose.note.internal.DocumentReader;
import com.aspose.note.internal.EvaluationResolver;
import com.aspose.note.internal.io.ByteStream;

class OneDocumentLoader {
    public static void load(ByteStream stream, Document document, LoadOptions options) {
        DocumentModel model = DocumentReader.readDocumentFromStream(stream, options.getDocumentPassword(), options.getLoadHistory());
        ModelFactoryProvider context = new ModelFactoryProvider();
        EvaluationResolver resolver = new EvaluationResolver();
        (resolver.withProvider(context)).forDocument(document, model).execute();
    }
}
