/*
 * Base for record parsers that hold a DocumentDecryptor beside their record header. The decryptor
 * is set once at construction, and subclasses read it through getReader.
 */
package com.aspose.note.internal.nodes;

import com.aspose.note.internal.layout.DocumentDecryptor;
import com.aspose.note.internal.records.RecordHeader;

public abstract class BaseAnchoredParser extends RecordParserBase {
    protected BaseAnchoredParser(NodeParserFactory factory, RecordHeader record, DocumentDecryptor reader) {
        super(factory, record);
        setReader(reader);
    }

    protected DocumentDecryptor getReader() {
        return reader;
    }

    private void setReader(DocumentDecryptor value) {
        reader = value;
    }

    /**
     * Assigned only by the constructor, through the private setter.
     */
    private DocumentDecryptor reader;
}
