/*
 * File data declaration with a 64-bit size and two storage strings that also carries the
 * FileContext it was read with; it has no behaviour of its own.
 */
package com.aspose.note.internal;

public final class PageRecord extends FileDataObjectDeclaration {

    private FileContext context;

    public PageRecord(FileNodeHeader fileNodeHeader, CompactId objectId, ObjectHeader jcid, long size, StringInStorage fileDataReference, StringInStorage extension, FileContext context) {
        super(fileNodeHeader, objectId.copy(), jcid, size, fileDataReference, extension);
        setContext(context);
    }

    public final FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

}
