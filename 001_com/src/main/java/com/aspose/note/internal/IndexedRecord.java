/*
 * Object group record extended only by the FileContext passed in at construction; it adds no
 * behaviour of its own.
 */
package com.aspose.note.internal;

public class IndexedRecord extends ObjectGroupRecord {

    private FileContext context;

    public IndexedRecord(FileNodeHeader fileNodeHeader, NodePair propertySetId, ObjectHandle contextId, FileNodeList children, FileContext context) {
        super(fileNodeHeader, propertySetId, contextId, children);
        setContext(context);
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

}
