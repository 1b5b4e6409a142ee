package com.aspose.note.internal;

/**
 * Group record that also keeps the file context its node list was read with.
 */
public class IndexedRecord extends ObjectGroupRecord {

    private FileContext context;

    public IndexedRecord(FileNodeHeader fileNodeHeader, NodePair propertySetId, ObjectHandle md5, FileNodeList output1, FileContext context) {
        super(fileNodeHeader, propertySetId, md5, output1);
        setContext(context);
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

}
