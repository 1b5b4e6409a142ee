/*
 * Fills an existing Document from a byte stream: it opens a source tree using the password and
 * history flag from the options, then builds the model through a SyncInvoker-wrapped reader
 * factory.
 */
package com.aspose.note;

import com.aspose.note.internal.io.ByteStream;
import com.aspose.note.internal.layout.DocumentSourceFactory;
import com.aspose.note.internal.layout.SyncInvoker;

class DocumentLoader {

    public static void load(ByteStream documentStream, Document document, LoadOptions options) {
        com.aspose.note.internal.layout.DocumentTree result = DocumentSourceFactory.createSource(documentStream, options.getDocumentPassword(), options.getLoadHistory());
        DocumentReaderFactory factory = new DocumentReaderFactory();
        ModelBuilderFactory builders = new SyncInvoker().wrap(factory);
        builders.buildDocument(document, result).build();
    }

}
