/*
 * Chooses the builder that turns each revision entry or property entry into a file node carrying
 * this FileContext. Object entries with one of three file node ids get a CipherBlockBuilder, and
 * every other object entry gets an EncryptedPayloadBuilder. Property entries always get a
 * MetadataBlockBuilder.
 */
package com.aspose.note.internal;

import com.aspose.note.system.collections.Generic.IGenericDictionary;

class BlockBuilderFactory extends AbstractStreamBuilder {

    private FileContext context;

    public BlockBuilderFactory(IDocumentContext documentContext, FileContext context) {
        super(documentContext);
        setContext(context);
    }

    public FileContext getContext() {
        return context;
    }

    private void setContext(FileContext value) {
        context = value;
    }

    @Override
    protected IRevisionObjectProvider<? extends FileNode> createObjectWriter(IGenericDictionary<ByteArrayWrapper2, Long> sizes, RevisionEntry revisionEntry, IGenericDictionary<ObjectHandle, Byte> flags) {
        if (revisionEntry.getFileNodeId() == 1179649 || revisionEntry.getFileNodeId() == 1179725 || revisionEntry.getFileNodeId() == 1179715) {
            // super.context is the document context held by the base class; the FileContext stored
            // here is passed separately through getContext().
            return new CipherBlockBuilder(super.context, sizes, revisionEntry, flags, getContext());
        }
        return new EncryptedPayloadBuilder(super.context, sizes, revisionEntry, flags, getContext());
    }

    @Override
    protected IRevisionObjectProvider<? extends FileNode> createPropertyWriter(IGenericDictionary<ByteArrayWrapper2, Long> sizes, StoreReferenceInfo entry, IGenericDictionary<ObjectHandle, Byte> flags) {
        return new MetadataBlockBuilder(super.context, sizes, entry, flags, getContext());
    }
}
