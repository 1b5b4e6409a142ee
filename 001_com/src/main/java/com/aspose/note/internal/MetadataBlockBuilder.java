/*
 * Builds a MetadataRecord for one property entry: the wrapped builder creates the declaration, and
 * its type, id, jcid, reference count, file data reference and extension are copied into the new
 * record. Each build call asks the wrapped builder for a fresh declaration.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;

/**
 * Delegates to ObjectDeclarationFileDataRefCountBuilder and rewraps the result as a MetadataRecord, so the record
 * carries this file context.
 */
class MetadataBlockBuilder extends RevisionObjectSource {

    private final ObjectDeclarationFileDataRefCountBuilder reader;

    private FileContext context;

    public MetadataBlockBuilder(IDocumentContext documentContext, IGenericDictionary<ByteArrayWrapper2, Long> sizes, StoreReferenceInfo entry, IGenericDictionary<ObjectHandle, Byte> flags, FileContext context) {
        super(documentContext);
        reader = new ObjectDeclarationFileDataRefCountBuilder(documentContext, sizes, entry, flags);
        setContext(context);
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    public MetadataRecord build() {
        ObjectDeclarationFileDataRefCount obj = reader.createDeclaration();
        // copy() is called on the id here and again in the MetadataRecord constructor.
        return new MetadataRecord(obj.getType(), obj.getOid().copy(), obj.getJcid(), obj.getRefCount(), obj.getFileDataReference(), obj.getExtension(), getContext());
    }

    @Override
    public Object getRevisionObject() {
        return build();
    }
}
