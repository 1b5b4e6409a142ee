/*
 * Declaration with an 8-bit reference count and two storage strings that also keeps the
 * FileContext it was read or built with.
 */
package com.aspose.note.internal;

public final class MetadataRecord extends ObjectDeclarationFileDataRefCount {

    private FileContext context;

    public MetadataRecord(FileNodeHeader fileNodeHeader, CompactId objectId, ObjectHeader jcid, byte refCount, StringInStorage fileDataReference, StringInStorage extension, FileContext context) {
        super(fileNodeHeader, objectId.copy(), jcid, refCount, fileDataReference, extension);
        setContext(context);
    }

    public final FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    @Override
    public void accept(FileNodeVisitor visitor) {
        // Passing this with the type MetadataRecord lets the visitor pick an overload declared for
        // that type, if it has one.
        visitor.visit(this);
    }
}
